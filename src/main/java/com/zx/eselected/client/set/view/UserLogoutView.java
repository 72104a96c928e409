/*
 * Callbacks the logout presenter drives on the main thread: success with the parsed reply here,
 * and error text through ErrorMessageView's onError.
 */
package com.zx.eselected.client.set.view;

import com.zx.eselected.client.set.entity.ReturnUserLogoutBen;
import com.zx.eselected.client.view.ErrorMessageView;

public interface UserLogoutView extends ErrorMessageView {
    void onReturnUserLogoutSuccess(ReturnUserLogoutBen returnUserLogoutBen);


}
