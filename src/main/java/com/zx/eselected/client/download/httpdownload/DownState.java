package com.zx.eselected.client.download.httpdownload;

/**
 * 下载状态
 * 开始 下载中 暂停 停止 错误 完成
 */

public enum DownState {
    /**
     * Constants follow the doc order above: start, downloading, pause, stop, error, finish.
     */
    START, DOWN, PAUSE, STOP, ERROR, FINISH;
}
