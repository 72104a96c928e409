/*
 * Callbacks that ConcernPresenter calls with a follow result or an error text.
 */
package com.zx.eselected.client.designerwork.collection;

public interface ConcernView {
    void onConcern(ConcernBen concernBen);

    void showErrTip(String errTip);
}
