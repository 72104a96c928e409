/*
 * Declares the callback through which a presenter delivers the result of entering a tracking
 * number, plus error reporting inherited from ErrorMessageView.
 */
package com.zx.eselected.factory.home.view;

import com.zx.eselected.client.view.ErrorMessageView;
import com.zx.eselected.factory.home.entity.ReturnTrackingnumberEnteredBen;

public interface AddOddNumbersView extends ErrorMessageView {

    void onTrackingnumberEntered(ReturnTrackingnumberEnteredBen returnTrackingnumberEnteredBen);

}
