/*
 * Turns a type-list JSON body into a TypeListBean by copying the top-level code and msg and then
 * building one TypeItem for each object in the data array. The opt getters make absent keys read
 * as 0 or an empty string instead of throwing.
 */
package com.zx.eselected.designer.publishopt;

import android.text.TextUtils;

import com.ichaos.dm.networklib.core.IBaseParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TypeListParser implements IBaseParser<TypeListBean>{
    @Override
    public TypeListBean parse(String body) throws Exception {

        // A null or empty body gives a null bean, which the presenter reports as no data.
        if(TextUtils.isEmpty(body)) {
            return null;
        }

        TypeListBean bean = new TypeListBean();
        // Malformed JSON throws a JSONException out of parse.
        JSONObject json = new JSONObject(body);
        int code = json.optInt("code");
        String info = json.optString("msg");
        bean.code = code;
        bean.msg = info;

        JSONArray arr = json.optJSONArray("data");
        // A missing or empty data array leaves the bean's default empty list in place.
        if(arr != null && arr.length() != 0){
            List<TypeListBean.TypeItem> list = new ArrayList<TypeListBean.TypeItem>();
            for(int i = 0; i < arr.length(); i ++){
                // Throws if an element is not a JSON object.
                JSONObject json2 = arr.getJSONObject(i);
                if(json2 != null){
                    TypeListBean.TypeItem item = new TypeListBean.TypeItem();
                    item.deleted = json2.optInt("deleted");
                    item.id = json2.optInt("id");
                    item.label = json2.optString("label");
                    item.remark = json2.optString("remark");
                    item.sort = json2.optInt("sort");
                    item.status = json2.optInt("status");
                    item.type = json2.optString("type");
                    item.value = json2.optString("value");
                    list.add(item);
                }
            }
            bean.list = list;
        }

        return bean;
    }
}
