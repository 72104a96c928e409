/*
 * Data model of one product-list page as built by ProductListParser. It holds the BaseBean status
 * fields, the total count, and a list of products. Each product has optional seller details and
 * SKUs with their properties.
 */
package com.zx.eselected.client.product.list;

import com.zx.eselected.client.common.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProductListBean extends BaseBean {
	public int total;
	/**
	 * Stays the empty default when the response has no rows.
	 */
	public List<ProductItem> list = new ArrayList<>();

	public static class ProductItem {
		public int categoryId;
		public String categoryName;
		public String code;
		public String cover;
		public String descr;
		public int id;
		public int salesCount;
		public String name;
		public String picUrls;
		public String sellerId;
		public int showStock;
		public int status;
		public String videoUrl;

		/**
		 * Prices are NaN when the field is missing from the response, because the parser uses
		 * optDouble.
		 */
		public double maxMarketPrice;
		public double minMarketPrice;
		public double maxPrice;
		public double minPrice;

		/**
		 * sellerInfo and skuList are null when the response lacks them; skuList is also null for
		 * an empty array.
		 */
		public SellerInfo sellerInfo;
		public List<Sku> skuList;

		public static class SellerInfo implements Serializable {
			public int type;
			public int id;
			public int baseId;
			public String uid;
			public String imId;
			public String nickname;
			public String avatar;
		}


	}


	public static class Sku {

		public long id;
		public String barCode;
		public double volume;
		public double weight;
		public String descr;
		public double marketPrice;
		public String picUrl;
		public double price;
		public List<Properties> properties;
		public String propertiesText;
		public String sellerId;
		public long spuId;
		public long status;
		public long stock;
		public long warnStock;
		public static class Properties {
			public long property;//属性ID
			public String propertyName;//属性名称
			public long propertyValue;//属性值ID
			public String propertyValueName;//属性值名称
		}

	}


}
