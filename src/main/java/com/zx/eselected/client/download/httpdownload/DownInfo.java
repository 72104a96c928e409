package com.zx.eselected.client.download.httpdownload;

/**
 * One download: the file URL, the folder it is saved into, its state and progress.
 */
public class DownInfo {
    /** 下载地址 */
    private String url;
    /** 保存的文件夹 */
    private String savePath;
    /** 文件总长度 */
    private long countLength;
    /** 下载状态 */
    private DownState state;

    public DownInfo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public long getCountLength() {
        return countLength;
    }

    void setCountLength(long countLength) {
        this.countLength = countLength;
    }

    public void setState(DownState state) {
        this.state = state;
    }
}
