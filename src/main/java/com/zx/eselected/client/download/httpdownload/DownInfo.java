package com.zx.eselected.client.download.httpdownload;

/**
 * One download: the file URL, the folder it is saved into, its state and progress.
 */
public class DownInfo {
    /** 下载地址 */
    private String url;
    /** 保存的文件夹 */
    private String savePath;
    /** 下载完成后文件的完整路径 */
    private String filePath;
    /** 文件总长度 */
    private long countLength;
    /** 已下载长度 */
    private long readLength;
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

    public String getFilePath() {
        return filePath;
    }

    void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getCountLength() {
        return countLength;
    }

    void setCountLength(long countLength) {
        this.countLength = countLength;
    }

    public long getReadLength() {
        return readLength;
    }

    void setReadLength(long readLength) {
        this.readLength = readLength;
    }

    public DownState getState() {
        return state;
    }

    public void setState(DownState state) {
        this.state = state;
    }
}
