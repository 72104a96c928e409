package com.zx.eselected.install.order.detail;

import com.zx.eselected.measure.order.detail.MeasureOrderDetailBean;

/**
 * 安装订单详情：与量尺订单详情同一结构
 */
public class InstallOrderDetailBean extends MeasureOrderDetailBean {
}
