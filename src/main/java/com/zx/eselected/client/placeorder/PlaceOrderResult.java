/*
 * Order-creation response: status code and message plus the created order's ID.
 */
package com.zx.eselected.client.placeorder;

import com.zx.eselected.client.common.BaseBean;

public class PlaceOrderResult extends BaseBean {
    public String orderID;
}
