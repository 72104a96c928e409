/*
 * Callbacks through which FactoryProductsPresenter hands successful page and detail responses to
 * the screen. Failures come through the onError inherited from ErrorMessageView.
 */
package com.zx.eselected.designer.assess;

import com.zx.eselected.client.view.ErrorMessageView;
import com.zx.eselected.designer.assess.entity.ReturnMarketProductSpuPageBen;
import com.zx.eselected.designer.assess.entity.ReturnProductSpuDetailsBen;

public interface FactoryProductsView extends ErrorMessageView {
    void onMarketProductSpuPage(ReturnMarketProductSpuPageBen returnMarketProductSpuPageBen);
    void onProductSpuDetails(ReturnProductSpuDetailsBen returnProductSpuDetailsBen);
}
