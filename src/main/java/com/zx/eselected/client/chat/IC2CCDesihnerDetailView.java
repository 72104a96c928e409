/*
 * Receives loaded designer details, or an error message, from its caller.
 */
package com.zx.eselected.client.chat;

public interface IC2CCDesihnerDetailView {
    void showErrTip(String msg);
    /**
     * 设计师详情回调
     */
    void onDesignerDetails(DesignerDetailsBen detailsBen);
}
