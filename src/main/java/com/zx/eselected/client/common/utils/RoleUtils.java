/*
 * Answers role questions about the logged-in user from the UserInfoBean held by User. Each check
 * is false when there is no user info or login role, and otherwise compares loginRole.type with a
 * fixed code.
 */
package com.zx.eselected.client.common.utils;

import android.content.Context;

import com.zx.eselected.client.common.configs.user.entity.User;
import com.zx.eselected.client.common.configs.user.entity.UserInfoBean;

/**
 * 角色工具
 */
public class RoleUtils {

    //是否为设计师角色
    public static boolean isDesigner(Context context){
        UserInfoBean userInfo = User.getInstance(context).getUserInfo();
        return  userInfo !=null&& userInfo.loginRole != null && (userInfo.loginRole.type == 22);
    }

    //是否为普通用户角色
    public static boolean isNormalUser(Context context){
        UserInfoBean userInfo = User.getInstance(context).getUserInfo();
        return  userInfo !=null&& userInfo.loginRole != null && (userInfo.loginRole.type == 20);
    }
}
