/*
 * Callbacks the designer presenter uses to deliver its results: one for the designer list and one
 * for a designer's details, plus the error callback inherited from ErrorMessageView.
 */
package com.zx.eselected.client.home.stroll.detail.designer.view;

import com.zx.eselected.client.home.stroll.detail.designer.entity.DesignDesignerPageListBen;
import com.zx.eselected.client.home.stroll.detail.designer.entity.DesignDesignerPageListDetailsBen;
import com.zx.eselected.client.view.ErrorMessageView;

/**
 * 设计师
 */
public interface DesignerView extends ErrorMessageView {
    public void onDesignDesignerPageListSuccess(DesignDesignerPageListBen designerPageList);//设计师列表
    public void ondesignDesignerPageListDetailsSuccess(DesignDesignerPageListDetailsBen designerPageListDetails);//设计师明细
}
