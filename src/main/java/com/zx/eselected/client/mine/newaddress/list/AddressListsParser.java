/*
 * Turns a JSON reply holding one page of addresses into an AddressListBean, copying code, msg and
 * total from the top level and building one AddressItem for each element of the rows array.
 */
package com.zx.eselected.client.mine.newaddress.list;

import android.text.TextUtils;

import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.client.mine.newaddress.entity.AddressItem;
import com.zx.eselected.client.mine.newaddress.entity.AddressListBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 数据解析器
 */
public class AddressListsParser implements IBaseParser<AddressListBean> {


    @Override
    public AddressListBean parse(String json) throws Exception {
        if (TextUtils.isEmpty(json))
            return null;
        JSONObject jsonObject = new JSONObject(json);
        AddressListBean dataBean = new AddressListBean();
        dataBean.code = jsonObject.optInt("code");
        dataBean.msg = jsonObject.optString("msg");
        dataBean.total = jsonObject.optInt("total");


        JSONArray jsonArray = jsonObject.optJSONArray("rows");
        // Without a rows array the whole reply becomes null, even though code, msg and total were
        // already read; an empty rows array instead gives a bean with an empty list.
        if (jsonArray == null)
            return null;
        List<AddressItem> addressItemList = new ArrayList<>();

        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject json_data = jsonArray.getJSONObject(i);
            if (json_data != null) {
                AddressItem bean = new AddressItem();
                // The opt getters fill missing keys with defaults, so a row with no phone gets ""
                // and one with no regionId gets 0, and the page still parses; a rows element that
                // is not an object makes getJSONObject throw out of parse.
                bean.area = json_data.optString("area");
                bean.city = json_data.optString("city");
                bean.province = json_data.optString("province");

                bean.regionId = json_data.optLong("regionId");
                bean.defaultStatus = json_data.optInt("defaultStatus");

                bean.detailAddress = json_data.optString("detailAddress");
                bean.id = json_data.optLong("id");
                bean.memberId = json_data.optLong("memberId");
                bean.name = json_data.optString("name");
                bean.phone = json_data.optString("phone");
                bean.postCode = json_data.optString("postCode");
                addressItemList.add(bean);
            }
        }
        dataBean.addressItems = addressItemList;
        return dataBean;
    }
}
