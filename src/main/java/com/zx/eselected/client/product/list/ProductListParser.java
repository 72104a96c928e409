/*
 * Turns the product-page JSON into a ProductListBean. The status code, msg and total are read from
 * the top level. Each object in the rows array then becomes a ProductItem, with its sellerInfo
 * object, its skuList array and each SKU's properties array mapped in nested loops of the same
 * shape. Missing fields take the opt defaults: "" for strings, 0 for whole numbers and NaN for
 * doubles.
 */
package com.zx.eselected.client.product.list;

import android.text.TextUtils;

import com.ichaos.dm.networklib.core.IBaseParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductListParser implements IBaseParser<ProductListBean> {

	@Override
	public ProductListBean parse(String s) throws Exception {
		if(TextUtils.isEmpty(s)) {
			// An empty body yields null; a body that is not JSON makes the JSONObject constructor
			// throw out of parse.
			return null;
		}

		ProductListBean bean = new ProductListBean();

		JSONObject json = new JSONObject(s);
		int code = json.optInt("code");
		String msg = json.optString("msg");
		// total sits at the top level next to code, not under a data object.
		int total = json.optInt("total");

		bean.code = code;
		bean.msg = msg;
		bean.total = total;

		JSONArray rows = json.optJSONArray("rows");
		// With no rows the bean keeps its default empty list, so list is never null here.
		if(rows == null || rows.length()==0) {
			return bean;
		}

		List<ProductListBean.ProductItem> arrVal = new ArrayList<>();
		for(int i=0; i<rows.length(); i++) {
			// getJSONObject throws a JSONException for an element that is not an object, which
			// ends the whole parse.
			JSONObject arrValObj = rows.getJSONObject(i);
			if(arrValObj == null) {
				continue;
			}

			ProductListBean.ProductItem item = new ProductListBean.ProductItem();
			item.categoryId = arrValObj.optInt("categoryId");
			item.categoryName = arrValObj.optString("categoryName");
			item.code = arrValObj.optString("code");
			item.cover = arrValObj.optString("cover");
			item.descr = arrValObj.optString("descr");
			item.id = arrValObj.optInt("id");
			item.name = arrValObj.optString("name");
			item.picUrls = arrValObj.optString("picUrls");
			item.salesCount= arrValObj.optInt("salesCount");
			// sellerId is kept as text; the list screen parses it to a long when a product is
			// tapped.
			item.sellerId= arrValObj.optString("sellerId");
			item.showStock= arrValObj.optInt("showStock");
			item.status= arrValObj.optInt("status");
			item.videoUrl= arrValObj.optString("videoUrl");

			item.maxMarketPrice= arrValObj.optDouble("maxMarketPrice");
			item.maxPrice= arrValObj.optDouble("maxPrice");
			item.minMarketPrice= arrValObj.optDouble("minMarketPrice");
			// Example: a row without minPrice gets NaN here, which the adapter's
			// BigDecimal.valueOf rejects when the row is drawn.
			item.minPrice= arrValObj.optDouble("minPrice");

			JSONObject sellerInfoObj = arrValObj.optJSONObject("sellerInfo");
			// sellerInfo is set only when the field holds an object; otherwise it stays null.
			if(sellerInfoObj != null){
				ProductListBean.ProductItem.SellerInfo bean2 = new ProductListBean.ProductItem.SellerInfo();
				bean2.type = sellerInfoObj.optInt("type");
				bean2.id = sellerInfoObj.optInt("id");
				bean2.baseId = sellerInfoObj.optInt("baseId");
				bean2.uid = sellerInfoObj.optString("uid");
				bean2.imId = sellerInfoObj.optString("imId");
				bean2.nickname = sellerInfoObj.optString("nickname");
				bean2.avatar = sellerInfoObj.optString("avatar");
				item.sellerInfo = bean2;
			}

			JSONArray skuList = arrValObj.optJSONArray("skuList");
			// An absent or empty skuList leaves item.skuList null rather than an empty list.
			if(skuList != null && skuList.length() !=0){
				List<ProductListBean.Sku> skus = new ArrayList<>();
				for(int skuIndex=0; skuIndex<skuList.length(); skuIndex++) {
					JSONObject sku= skuList.getJSONObject(skuIndex);
					if(sku == null) {
						continue;
					}

					ProductListBean.Sku Sbean = new ProductListBean.Sku();
					Sbean.barCode= sku.optString("barCode");
					Sbean.id= sku.optLong("id");

					Sbean.marketPrice= sku.optDouble("marketPrice");
					Sbean.price= sku.optDouble("price");
					Sbean.descr= sku.optString("descr");

					JSONArray properties = sku.optJSONArray("properties");
					// Likewise, properties stays null when the array is absent or empty.
					if(properties != null && properties.length() !=0){
						List<ProductListBean.Sku.Properties>  temList = new ArrayList<>();
						for(int propertiesIndex=0; propertiesIndex<properties.length(); propertiesIndex++){
							JSONObject property = properties.getJSONObject(propertiesIndex);
							if(property == null) {
								continue;
							}

							ProductListBean.Sku.Properties pbean = new ProductListBean.Sku.Properties();
							pbean.property= property.optLong("property");
							pbean.propertyName= property.optString("propertyName");
							pbean.propertyValue= property.optLong("propertyValue");
							pbean.propertyValueName= property.optString("propertyValueName");
							temList.add(pbean);
						}
						Sbean.properties = temList;
					}

					Sbean.propertiesText= sku.optString("propertiesText");

					Sbean.sellerId= sku.optString("sellerId");
					Sbean.spuId= sku.optLong("spuId");
					Sbean.status= sku.optLong("status");
					Sbean.stock= sku.optLong("stock");
					Sbean.volume= sku.optDouble("volume");
					Sbean.warnStock= sku.optLong("warnStock");
					Sbean.weight= sku.optDouble("weight");

					skus.add(Sbean);
				}
				item.skuList = skus;
			}
			arrVal.add(item);
		}
		// Rows are kept in response order and replace the default list.
		bean.list = arrVal;

		return bean;
	}

}
