/*
 * Builds an AddressListBean from a paged address-list response by reading the JSON by hand with
 * org.json. The top-level code, msg and total go straight into the bean. Each element of the rows
 * array then becomes one AddressItem, kept in the same order.
 */
package com.zx.eselected.client.mine.address.parser;

import android.text.TextUtils;

import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.client.mine.newaddress.entity.AddressItem;
import com.zx.eselected.client.mine.newaddress.entity.AddressListBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddressListParser implements IBaseParser<AddressListBean> {

    @Override
    public AddressListBean parse(String data) throws Exception {
        if (TextUtils.isEmpty(data)) return null;
        JSONObject rot = new JSONObject(data);
        AddressListBean addressListBean = new AddressListBean();

        // The opt getters never throw for a missing key: a missing code or total becomes 0, and a
        // missing msg becomes an empty string.
        addressListBean.code = rot.optInt("code");
        addressListBean.msg = rot.optString("msg");
        addressListBean.total = rot.optInt("total");

        // 地址详情JSONArray
        JSONArray mAddressItem = rot.optJSONArray("rows");
        // If rows is missing or is not an array, the whole result is null, so the code, msg and
        // total read above are dropped as well.
        if (mAddressItem == null) return null;

        // 创建地址详情容器
        List<AddressItem> addressItems = new ArrayList<>();
        // 转换地址详情
        for (int i = 0; i < mAddressItem.length(); i++) {

            // getJSONObject throws if an element is not an object, which aborts the whole parse
            // instead of skipping that row.
            JSONObject mAddressJO = mAddressItem.getJSONObject(i);
            if (mAddressJO == null) continue;

            // 创建地址详情容器
            AddressItem mItem = new AddressItem();
            // 设置数据
            mItem.area = mAddressJO.optString("area");
            mItem.city = mAddressJO.optString("city");
            mItem.province = mAddressJO.optString("province");
            mItem.regionId = mAddressJO.optLong("regionId");
            mItem.defaultStatus = mAddressJO.optInt("defaultStatus");
            mItem.detailAddress = mAddressJO.optString("detailAddress");
            mItem.id = mAddressJO.optLong("id");
            mItem.memberId = mAddressJO.optLong("memberId");
            mItem.name = mAddressJO.optString("name");
            mItem.phone = mAddressJO.optString("phone");
            mItem.postCode = mAddressJO.optString("postCode");

            // 添加容器
            addressItems.add(mItem);
        }


        addressListBean.addressItems = addressItems;

        return addressListBean;
    }
}
