/*
 * Result callbacks for order requests: each method receives the parsed result of one request kind,
 * and the activities shown pass themselves to ClientPurchasePresenter as this view.
 */
package com.zx.eselected.client.orders.alls.view;

import com.zx.eselected.client.orders.alls.entity.ReturnAddNewOrderBen;
import com.zx.eselected.client.orders.alls.entity.ReturnCustomizeOrderDetailsBen;
import com.zx.eselected.client.orders.alls.entity.ReturnDeleteOrderBen;
import com.zx.eselected.client.orders.alls.entity.ReturnInquireAboutCustomOrdersBen;
import com.zx.eselected.client.orders.alls.entity.ReturnOptionallyModifyOrderBen;
import com.zx.eselected.client.view.ErrorMessageView;

/**
 * Both inquiry callbacks take the same result type, so an implementer tells a plain inquiry from a
 * status-filtered one only by which method is called.
 */
public interface PurchaseView extends ErrorMessageView {
    // 新增订单——返回参数
    void onAddNewOrder(ReturnAddNewOrderBen value);

    // 定制订单详情——返回参数
    void onCustomizeOrderDetails(ReturnCustomizeOrderDetailsBen value);

    // 删除订单——返回参数
    void onDeleteOrder(ReturnDeleteOrderBen value);

    // 可选修改订单——返回参数
    void onOptionallyModifyOrder(ReturnOptionallyModifyOrderBen value);

    // 咨询定制订单—返回参数
    void onInquireAboutCustomOrders(ReturnInquireAboutCustomOrdersBen value);

    // 咨询定制订单—按状态分类查询—返回参数
    void onClassifyInquireAboutCustomOrders(ReturnInquireAboutCustomOrdersBen value);
}
