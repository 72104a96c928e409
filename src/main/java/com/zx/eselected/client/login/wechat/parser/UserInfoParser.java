/*
 * Turns response text into a UserInfoBean in three layers: top-level code and msg, then profile
 * fields from the data object, then the optional nested loginRole and realName objects. Missing
 * keys fall back to the org.json opt defaults (0, empty string) instead of throwing, so a partial
 * response still yields a bean. Empty text gives null, and malformed JSON throws from parse.
 */
package com.zx.eselected.client.login.wechat.parser;

import android.text.TextUtils;

import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.client.common.configs.user.entity.UserInfoBean;

import org.json.JSONObject;

/**
 * 获取个人信息-解析
 */

public class UserInfoParser implements IBaseParser<UserInfoBean> {

    @Override
    public UserInfoBean parse(String o) throws Exception {

        // Null or empty text returns null, which the presenter reports as a generic failure.
        if (TextUtils.isEmpty(o)) return null;

        // Text that is not a JSON object throws here and leaves parse through its throws clause.
        JSONObject obj = new JSONObject(o);
        UserInfoBean userInfoResult = new UserInfoBean();
        int code = obj.optInt("code");
        String msg = obj.optString("msg");

        userInfoResult.code = code;
        userInfoResult.msg = msg;

        JSONObject jsonObject = obj.optJSONObject("data");

        // With no data object, only code and msg are set, as in an error response.
        if (jsonObject == null) return userInfoResult;

        userInfoResult.avatar = jsonObject.optString("avatar");
        userInfoResult.birthday = jsonObject.optString("birthday");
        userInfoResult.createTime = jsonObject.optString("createTime");
        userInfoResult.gender = jsonObject.optInt("gender");
        userInfoResult.id = jsonObject.optInt("id");
        userInfoResult.nickname = jsonObject.optString("nickname");
        userInfoResult.phone = jsonObject.optString("phone");
        userInfoResult.realNameStatus = jsonObject.optInt("realNameStatus");
        userInfoResult.realNameTime = jsonObject.optString("realNameTime");
        userInfoResult.status = jsonObject.optInt("status");

        // Without loginRole, the bean's loginRole field is not assigned.
        JSONObject roleObj = jsonObject.optJSONObject("loginRole");

        if (roleObj != null) {

            UserInfoBean.RoleInfo roleInfo = new UserInfoBean.RoleInfo();

            // Ids here are read as long, while the top-level id above is read with optInt.
            roleInfo.baseId = roleObj.optLong("baseId");
            roleInfo.id = roleObj.optLong("id");
            roleInfo.name = roleObj.optString("name");
            roleInfo.type = roleObj.optInt("type");

            userInfoResult.loginRole = roleInfo;
        }

        // Without realName, the bean's realName field is not assigned.
        JSONObject realNameObj = jsonObject.optJSONObject("realName");

        if (realNameObj != null) {

            UserInfoBean.RealNameInfo realNameInfo = new UserInfoBean.RealNameInfo();

            realNameInfo.idCardName = realNameObj.optString("idCardName");
            realNameInfo.idCardNationalEmblem = realNameObj.optString("idCardNationalEmblem");
            realNameInfo.idCardNo = realNameObj.optString("idCardNo");
            realNameInfo.idCardPortrait = realNameObj.optString("idCardPortrait");
            realNameInfo.idCardValidity = realNameObj.optString("idCardValidity");
            realNameInfo.realNameId = realNameObj.optLong("realNameId");

            userInfoResult.realName = realNameInfo;
        }

        return userInfoResult;
    }
}
