/*
 * Receives either a successful designer result or an error message text.
 */
package com.zx.eselected.client.found.details;

public interface DesignerDetailsView {
    void onDesignerDetails(DesignerDetailsResult data);
    void showErrTip(String message);
}
