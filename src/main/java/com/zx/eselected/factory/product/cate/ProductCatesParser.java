/*
 * Turns the category response text into a ProductCatesBean. It copies code and msg and reads each
 * object of the rows array into a category holding only id and name.
 */
package com.zx.eselected.factory.product.cate;

import android.text.TextUtils;

import com.ichaos.dm.networklib.core.IBaseParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductCatesParser implements IBaseParser<ProductCatesBean> {
	@Override
	public ProductCatesBean parse(String data) throws Exception {
		// An empty or null body yields null, not an empty bean.
		if (TextUtils.isEmpty(data)) {
			return null;
		}

		ProductCatesBean result = new ProductCatesBean();
		JSONObject jsonBean = new JSONObject(data);
		// optInt and optString return 0 and "" for missing keys instead of throwing.
		int resultCode = jsonBean.optInt("code");
		String resultMsg = jsonBean.optString("msg");
		result.code = resultCode;
		result.msg = resultMsg;

		JSONArray list = jsonBean.optJSONArray("rows");
		// When rows is missing or empty, the bean keeps its initial empty list, so list is not
		// null on this path.
		if (list != null && list.length() != 0) {
			List<ProductCatesBean.ProductCate> productCates = new ArrayList<ProductCatesBean.ProductCate>();
			for (int i = 0; i < list.length(); i++) {
				JSONObject cateItem = list.getJSONObject(i);
				// Null entries are skipped, so the list can be shorter than rows.
				if (cateItem == null) continue;

				ProductCatesBean.ProductCate cate = new ProductCatesBean.ProductCate();
				cate.id = cateItem.optInt("id");
				cate.name = cateItem.optString("name");
				productCates.add(cate);
			}
			result.list = productCates;
		}

		return result;
	}
}
