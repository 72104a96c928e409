/*
 * Declares the callback that receives the factory account's details, plus error reporting
 * inherited from ErrorMessageView.
 */
package com.zx.eselected.factory.mine;

import com.zx.eselected.client.view.ErrorMessageView;

public interface FactoryUserDetailsView extends ErrorMessageView {

    void onFactoryUserDetails(FactoryUserDetailsResult designerUserDetailsResult);

}
