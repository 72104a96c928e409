package com.zx.eselected.acceptance.order.list;

import com.zx.eselected.measure.order.list.MeasurerOrderListBean;

/**
 * 验收订单分页：与量尺订单分页同一结构
 */
public class AcceptanceOrderListBean extends MeasurerOrderListBean {
}
