/*
 * Callback for a successful full profile update; error reporting comes from ErrorMessageView.
 */
package com.zx.eselected.factory.factoryinformation;

import com.zx.eselected.client.view.ErrorMessageView;

public interface FactorySideInformationView extends ErrorMessageView {
    public void onFactorySideInformation(FactorySideInformationResult factorySideInformationResult);
}
