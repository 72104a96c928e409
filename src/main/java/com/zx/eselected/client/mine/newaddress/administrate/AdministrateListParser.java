/*
 * Parses the address-list response: code, msg and total from the top level, and one AddressItem
 * per element of the rows array. An empty body, or a response without a rows array, yields null
 * even when code and msg are present. For example, {"code":200,"total":2,"rows":[{...},{...}]}
 * gives a bean with two items.
 */
package com.zx.eselected.client.mine.newaddress.administrate;

import android.text.TextUtils;

import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.client.mine.newaddress.entity.AddressItem;
import com.zx.eselected.client.mine.newaddress.entity.AddressListBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdministrateListParser implements IBaseParser<AddressListBean> {
    /**
     * 解析数据集的
     *
     * @param json body
     * @return AddressListBean 地址数据集
     * @throws Exception
     */
    @Override
    public AddressListBean parse(String json) throws Exception {
        if (TextUtils.isEmpty(json)) return null;
        JSONObject objects = new JSONObject(json);

        AddressListBean addressListBean = new AddressListBean();
        // The opt readers fall back to 0 or an empty string when a key is missing, so missing
        // top-level fields do not throw.
        addressListBean.code = objects.optInt("code");
        addressListBean.msg = objects.optString("msg");
        addressListBean.total = objects.optInt("total");

        JSONArray jsonArray = objects.optJSONArray("rows");

        if (jsonArray == null) return null;
        List<AddressItem> addressItemList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            // getJSONObject throws when an element is not an object, which aborts the whole parse.
            JSONObject obj = jsonArray.getJSONObject(i);
            if (obj == null) continue;
            AddressItem addressItem = new AddressItem();//数据对象


            // Missing row fields become empty strings or 0 rather than null, so an id of 0 then
            // reaches the row callbacks.
            addressItem.area = obj.optString("area");
            addressItem.city = obj.optString("city");
            addressItem.province = obj.optString("province");
            addressItem.regionId = obj.optLong("regionId");
            addressItem.defaultStatus = obj.optInt("defaultStatus");
            addressItem.detailAddress = obj.optString("detailAddress");
            addressItem.id = obj.optLong("id");
            addressItem.memberId = obj.optLong("memberId");
            addressItem.name = obj.optString("name");
            addressItem.phone = obj.optString("phone");
            addressItem.postCode = obj.optString("postCode");

            //添加对象
            addressItemList.add(addressItem);
        }
        addressListBean.addressItems = addressItemList;
        //对象赋值
        return addressListBean;
    }
}
