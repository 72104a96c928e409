/*
 * Turns the category endpoint's JSON into a ClientHomeCateBean by hand with org.json, copying
 * code, msg and each object in rows into a ProductCate.
 */
package com.zx.eselected.client.homev2;

import android.text.TextUtils;

import com.ichaos.dm.networklib.core.IBaseParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ClientHomeCateParser implements IBaseParser<ClientHomeCateBean> {

    @Override
    public ClientHomeCateBean parse(String json) throws Exception {
        // Empty or null input yields null rather than a bean, so callers must null-check the
        // result.
        if(TextUtils.isEmpty(json)){
            return null;
        }
        ClientHomeCateBean bean=new ClientHomeCateBean();
        JSONObject jobj=new JSONObject(json);
        // optInt and optString give 0 and an empty string when a key is missing, so absent fields
        // never throw.
        int code=jobj.optInt("code");
        String msg=jobj.optString("msg");
        bean.code=code;
        bean.msg=msg;
        JSONArray rows=jobj.optJSONArray("rows");
        // Missing or empty rows returns the bean still holding its initial empty list.
        if(rows==null||rows.length()==0){
            return bean;
        }
        List<ClientHomeCateBean.ProductCate> list=new ArrayList<>();
        for (int i = 0; i < rows.length(); i++) {
            // getJSONObject throws if an element is not an object, which aborts the whole parse.
            JSONObject cateJons=rows.getJSONObject(i);
            if(cateJons!=null){
                ClientHomeCateBean.ProductCate cate=new ClientHomeCateBean.ProductCate();
                cate.id=cateJons.optInt("id");
                cate.name=cateJons.optString("name");
                cate.icon=cateJons.optString("icon");
                cate.sort=cateJons.optInt("sort");
                cate.status=cateJons.optInt("status");
                list.add(cate);

            }
        }
        bean.list=list;
        return bean;
    }
}
