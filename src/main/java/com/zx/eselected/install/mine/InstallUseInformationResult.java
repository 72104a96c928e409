package com.zx.eselected.install.mine;

import com.zx.eselected.measure.mine.MeasureUseInformationResult;

/**
 * 安装师资料：与量尺师资料同一结构
 */
public class InstallUseInformationResult extends MeasureUseInformationResult {
}
