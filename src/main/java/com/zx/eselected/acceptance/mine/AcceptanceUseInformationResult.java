package com.zx.eselected.acceptance.mine;

import com.zx.eselected.measure.mine.MeasureUseInformationResult;

/**
 * 验收师资料：与量尺师资料同一结构
 */
public class AcceptanceUseInformationResult extends MeasureUseInformationResult {
}
