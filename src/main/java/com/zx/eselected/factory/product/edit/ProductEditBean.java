/*
 * Holds a product's editable fields and turns them with toObj into a JSONObject. The object has
 * the top-level product fields, an optional productParam array of key/value pairs, and a skuList
 * array. In skuList, each SKU carries its picture, price, name, descr and a list of
 * property/propertyValue id pairs.
 */
package com.zx.eselected.factory.product.edit;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductEditBean {
	public long				id;
	public String			cover;
	public String			name;
	public String			sellerId;
	/**
	 * These defaults, 0 and 2, are what toObj writes unless the caller sets them.
	 */
	public int				showStock		= 0;
	public int				status			= 2;
	public long				categoryId;
	/**
	 * descr and picUrls default to "" because org.json drops a key whose value is null. Unset
	 * name, cover or sellerId are left out of the JSON this way.
	 */
	public String			descr			= "";
	public String			picUrls			= "";

	public List<SkuItem>	skuList			= new ArrayList<SkuItem>();
	public List<Param> paramList = new ArrayList<Param>();

	public static class SkuItem {
		public double				price;
		public String				name;
		public String				descr;
		public String				picUrl;

		public List<SkuValueItem>	properties	= new ArrayList<SkuValueItem>();

		public static class SkuValueItem {
			public long				property;
			public long				propertyValue;

			public SkuValueItem() {
			}
		}

		public SkuItem() {
		}
	}

	public static class Param {
		public String key;
		public String value;

		public Param(String key, String value) {
			this.key = key;
			this.value = value;
		}
	}

	public JSONObject toObj() {
		JSONObject obj = new JSONObject();
		try {
			obj.put("id", id);
			obj.put("categoryId", categoryId);
			obj.put("name", name);
			obj.put("sellerId", sellerId);
			obj.put("showStock", showStock);
			obj.put("cover", cover);
			obj.put("status", status);
			obj.put("descr", descr);
			obj.put("picUrls", picUrls);
			// productParam is written only when there is at least one param, so an empty list
			// omits the key. skuList is always written, even as an empty array.
			JSONArray paramList = new JSONArray();
			if (this.paramList != null && this.paramList.size() != 0) {
				for (int i=0; i < this.paramList.size(); i++) {
					Param param = this.paramList.get(i);
					JSONObject paramItem = new JSONObject();
					paramItem.put("key", param.key);
					paramItem.put("value", param.value);
					paramList.put(paramItem);
				}
				obj.put("productParam", paramList);
			}

			JSONArray skuList = new JSONArray();
			// A null skuList or properties list throws inside the try, which makes toObj return
			// null.
			for (int i = 0; i < this.skuList.size(); i++) {
				SkuItem sku = this.skuList.get(i);
				JSONObject skuItem = new JSONObject();
				skuItem.put("picUrl", sku.picUrl);
				// org.json rejects NaN or infinite doubles, so such a price also ends in null.
				skuItem.put("price", sku.price);
				skuItem.put("name", sku.name);
				skuItem.put("descr", sku.descr);
				JSONArray skuProperties = new JSONArray();
				for (int j = 0; j < sku.properties.size(); j++) {
					SkuItem.SkuValueItem pro = sku.properties.get(j);
					JSONObject proObj = new JSONObject();
					proObj.put("property", pro.property);
					proObj.put("propertyValue", pro.propertyValue);
					skuProperties.put(proObj);
				}

				skuItem.put("properties", skuProperties);
				skuList.put(skuItem);
			}

			obj.put("skuList", skuList);

			return obj;
		} catch (Exception e) {}

		// Any failure while building the JSON ends here, so callers must handle a null result.
		return null;
	}
}
