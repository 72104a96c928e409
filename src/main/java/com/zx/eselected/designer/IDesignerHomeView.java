/*
 * Callbacks through which a presenter reports results back to the designer home screen.
 */
package com.zx.eselected.designer;

import com.zx.eselected.client.common.ILoadingView;
import com.zx.eselected.client.common.configs.user.entity.UserInfoBean;

public interface IDesignerHomeView extends ILoadingView {
    void showErrTip(String message);
    void onMemberDetailsSuccess(UserInfoBean userInfoBean);
}
