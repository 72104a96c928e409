package com.zx.eselected.install.order.list;

import com.zx.eselected.measure.order.list.MeasurerOrderListBean;

/**
 * 安装订单分页：与量尺订单分页同一结构
 */
public class InstallOrderListBean extends MeasurerOrderListBean {
}
