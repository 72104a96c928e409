/*
 * Converts the member-details response body into a UserInfoBean. The top-level code and msg are
 * copied first. Profile fields and the nested loginRole and realName objects are filled only when
 * present, using the opt getters, so a missing key gives a default instead of an exception.
 */
package com.zx.eselected.client.mine;

import android.text.TextUtils;

import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.client.common.configs.user.entity.UserInfoBean;

import org.json.JSONObject;

public class MineParser implements IBaseParser<UserInfoBean> {

    //会员详情
    @Override
    public UserInfoBean parse(String response) throws Exception {
        // A null or empty body returns null rather than a bean, so callers must handle a null
        // result.
        if (TextUtils.isEmpty(response)) {
            return null;
        }
        // Malformed JSON makes this constructor throw JSONException, which parse passes on through
        // its throws clause.
        JSONObject jsonObject = new JSONObject(response);
        UserInfoBean userInfoBean = new UserInfoBean();

        //系统级字段
        int code = jsonObject.optInt("code");
        String msg = jsonObject.optString("msg");
        userInfoBean.code = code;
        userInfoBean.msg = msg;

        //业务数据（data 对象）
        JSONObject data = jsonObject.optJSONObject("data");
        // Without a data object the bean still carries code and msg, so a server error message
        // reaches the caller while the profile fields keep their defaults.
        if (data == null) {
            return userInfoBean;
        }

        // A missing key gives an empty string from optString and 0 from optInt. For example,
        // {"code":0,"data":{}} yields nickname "" and id 0.
        userInfoBean.avatar = data.optString("avatar");
        userInfoBean.birthday = data.optString("birthday");
        userInfoBean.createTime = data.optString("createTime");
        userInfoBean.gender = data.optInt("gender");
        userInfoBean.id = data.optInt("id");
        userInfoBean.nickname = data.optString("nickname");
        userInfoBean.phone = data.optString("phone");
        userInfoBean.realNameStatus = data.optInt("realNameStatus");
        userInfoBean.realNameTime = data.optString("realNameTime");
        userInfoBean.status = data.optInt("status");

        // 解析嵌套对象 loginRole
        JSONObject loginRole = data.optJSONObject("loginRole");
        // When loginRole is absent or not an object, the bean's loginRole is left untouched, so
        // readers should null-check it.
        if (loginRole != null) {
            UserInfoBean.RoleInfo roleInfo = new UserInfoBean.RoleInfo();
            roleInfo.baseId = loginRole.optLong("baseId");
            roleInfo.id = loginRole.optLong("id");
            roleInfo.name = loginRole.optString("name");
            roleInfo.type = loginRole.optInt("type");
            userInfoBean.loginRole = roleInfo;
        }

        // 解析嵌套对象 realName
        JSONObject realName = data.optJSONObject("realName");
        // realName follows the same rule: it is set only when the key holds a JSON object.
        if (realName != null) {
            UserInfoBean.RealNameInfo realNameInfo = new UserInfoBean.RealNameInfo();
            realNameInfo.idCardName = realName.optString("idCardName");
            realNameInfo.idCardNationalEmblem = realName.optString("idCardNationalEmblem");
            realNameInfo.idCardNo = realName.optString("idCardNo");
            realNameInfo.idCardPortrait = realName.optString("idCardPortrait");
            realNameInfo.idCardValidity = realName.optString("idCardValidity");
            // optLong reads realNameId as a long and gives 0 when the key is missing.
            realNameInfo.realNameId = realName.optLong("realNameId");
            userInfoBean.realName = realNameInfo;
        }
        return userInfoBean;
    }

}
