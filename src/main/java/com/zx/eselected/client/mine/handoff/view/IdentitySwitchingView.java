/*
 * Callback contract for a role-switching screen: an implementer receives the list of roles it can
 * switch to, the result of a switch and the member's user data, and through the two extended
 * interfaces it also gets error-message and loading-state callbacks.
 */
package com.zx.eselected.client.mine.handoff.view;

import com.zx.eselected.client.common.ILoadingView;
import com.zx.eselected.client.common.configs.user.entity.UserInfoBean;
import com.zx.eselected.client.mine.handoff.entity.ReturnMemberInfoSwitchRoleBen;
import com.zx.eselected.client.mine.handoff.entity.ReturnSwitchableRoleListBen;
import com.zx.eselected.client.view.ErrorMessageView;

public interface IdentitySwitchingView extends ErrorMessageView, ILoadingView {

    /**
     * 获取角色数据
     *
     * @param returnSwitchableRoleListBen 角色数据集
     */
    void onSwitchableRoleList(ReturnSwitchableRoleListBen returnSwitchableRoleListBen);


    /**
     * 角色切换成功
     *
     * @param returnMemberInfoSwitchRoleBen 数据集
     */
    void onReturnMemberInfoSwitchRole(ReturnMemberInfoSwitchRoleBen returnMemberInfoSwitchRoleBen);

    /**
     * 获取用户数据
     *
     * @param userInfoBean 用户数据
     */
    void onMemberDetailsSuccess(UserInfoBean userInfoBean);
}
