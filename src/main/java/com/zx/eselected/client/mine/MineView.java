/*
 * Callback contract for MinePresenter: one success call carrying the user details, plus the error
 * callbacks inherited from ErrorMessageView.
 */
package com.zx.eselected.client.mine;

import com.zx.eselected.client.common.configs.user.entity.UserInfoBean;
import com.zx.eselected.client.view.ErrorMessageView;

public interface MineView extends ErrorMessageView {
    public abstract   void onMemberDetailsSuccess(UserInfoBean returnMemberDetailsBen);
}
