/*
 * Callback for a successful avatar or name-and-location update; errors come through
 * ErrorMessageView.
 */
package com.zx.eselected.factory.factoryinformation;

import com.zx.eselected.client.view.ErrorMessageView;

public interface NewFactorySideInformationView extends ErrorMessageView {
    public void onFactorySideInformation(FactorySideInformationResult factorySideInformationResult);
}
