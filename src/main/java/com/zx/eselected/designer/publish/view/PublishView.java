/*
 * Callback contract that delivers the results of artwork add, delete, details, optional and page
 * requests, with one method for each response type and error reporting inherited from
 * ErrorMessageView.
 */
package com.zx.eselected.designer.publish.view;

import com.zx.eselected.client.view.ErrorMessageView;
import com.zx.eselected.designer.publish.entity.ReturnDesignMineArtworkAddBen;
import com.zx.eselected.designer.publish.entity.ReturnDesignMineArtworkDeleteBen;
import com.zx.eselected.designer.publish.entity.ReturnDesignMineArtworkDetailsBen;
import com.zx.eselected.designer.publish.entity.ReturnDesignMineArtworkOptionalBen;
import com.zx.eselected.designer.publish.entity.ReturnDesignMineArtworkPageBen;

public interface PublishView extends ErrorMessageView {

    void onDesignMineArtworkAdd(ReturnDesignMineArtworkAddBen returnDesignMineArtworkAddBen);

    void onDesignMineArtworkDelete(ReturnDesignMineArtworkDeleteBen returnDesignMineArtworkDeleteBen);

    void onDesignMineArtworkDetails(ReturnDesignMineArtworkDetailsBen returnDesignMineArtworkDetailsBen);

    void onDesignMineArtworkOptional(ReturnDesignMineArtworkOptionalBen returnDesignMineArtworkOptionalBen);

    /**
     * Takes the same page type that IDesignerWorksView uses to refresh and append its list, so one
     * response can feed either view.
     */
    void onDesignMineArtworkPage(ReturnDesignMineArtworkPageBen returnDesignMineArtworkPageBen);

}
