/*
 * Lists the callbacks DesignerOrderPresenter uses to hand results to the screen, one per request
 * type, with errors going to the onError inherited from ErrorMessageView.
 */
package com.zx.eselected.designer.home.view;

import com.zx.eselected.client.view.ErrorMessageView;
import com.zx.eselected.designer.home.entity.RerturnDesignerOrderDesignPageBen;
import com.zx.eselected.designer.home.entity.ReturnDeleteOrderBen;
import com.zx.eselected.designer.home.entity.ReturnDesignerOrderDesignDetailsBen;
import com.zx.eselected.designer.home.entity.ReturnDesignerOrderDesignSubmitBen;
import com.zx.eselected.designer.home.entity.ReturnDesignerOrderDesignSummaryBen;
import com.zx.eselected.designer.home.entity.ReturnOrderDesignEvaluateBen;

/**
 * 设计订单View
 */

public interface DesignerOrderView extends ErrorMessageView {
    /**
     * Called on the main thread with the parsed delete response; the presenter does not inspect it
     * first.
     */
    void OnDeleteOrder(ReturnDeleteOrderBen returnDeleteOrderBen);

    void OnOrderDesignEvaluate(ReturnOrderDesignEvaluateBen returnOrderDesignEvaluateBen);

    /**
     * Receives one page per call; any merging across pages must happen in the implementation.
     */
    void OnDesignerOrderDesignPage(RerturnDesignerOrderDesignPageBen rerturnDesignerOrderDesignPageBen);

    void OnDesignerOrderDesignSubmit(ReturnDesignerOrderDesignSubmitBen designerOrderDesignSubmitBen);

    void OnDesignerOrderDesignSummary(ReturnDesignerOrderDesignSummaryBen designerOrderDesignSummaryBen);

    void OnDesignerOrderDesignDetails(ReturnDesignerOrderDesignDetailsBen returnDesignerOrderDesignDetailsBen);
}
