/*
 * Callback through which a screen receives a queried page of custom orders to choose from, besides
 * ErrorMessageView's methods.
 */
package com.zx.eselected.client.complaints.view;

import com.zx.eselected.client.orders.alls.entity.ReturnInquireAboutCustomOrdersBen;
import com.zx.eselected.client.view.ErrorMessageView;

public interface OrderSelectionView extends ErrorMessageView {
    void OnOrderSelection(ReturnInquireAboutCustomOrdersBen returnInquireAboutCustomOrdersBen);
}
