/*
 * Turns a JSON response string into a UserRoleIDBean. It copies the top-level code and msg, then
 * takes baseId, id and name from only the first element of the "data" array. An empty input
 * returns null, and a missing or empty array returns a bean with only code and msg set. Malformed
 * JSON throws from the JSONObject constructor.
 */
package com.zx.eselected.client.chat;

import android.text.TextUtils;

import com.ichaos.dm.networklib.core.IBaseParser;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserRoleIDParser implements IBaseParser<UserRoleIDBean> {
    @Override
    public UserRoleIDBean parse(String s) throws Exception {
        if(TextUtils.isEmpty(s)){
            return null;
        }

        UserRoleIDBean bean=new UserRoleIDBean();
        JSONObject jsonObject=new JSONObject(s);
        // optInt, optLong and optString fall back to 0 or "" for missing keys, so absent fields
        // never throw here.
        int code=jsonObject.optInt("code");
        String msg=jsonObject.optString("msg");
        bean.code=code;
        bean.msg=msg;

        JSONArray array=jsonObject.optJSONArray("data");
        if(array==null || array.length()==0){
            return bean;
        }

        //只获取第一个数据
        bean.baseId=array.getJSONObject(0).optLong("baseId");
        bean.id=array.getJSONObject(0).optLong("id");
        bean.name=array.getJSONObject(0).optString("name");
        return bean;
    }
}
