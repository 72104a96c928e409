/*
 * Callback contract for a publish screen: inherited loading state, plus error text, the publish
 * result, and the type and style lists.
 */
package com.zx.eselected.designer.publishopt;

import com.zx.eselected.client.common.CommonResultBean;
import com.zx.eselected.client.common.ILoadingView;

public interface IPublishWorkView extends ILoadingView {

    void showErrTip(String err);

    void onPublishResult(CommonResultBean result);

    void onGetTypeList(TypeListBean result);

    void onGetStyleList(StyleListBean result);

}
