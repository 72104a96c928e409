/*
 * Result of the category request: BaseBean's code and msg plus the category list. Each entry's
 * selected flag is UI state changed by the grid and activity, never by the parser.
 */
package com.zx.eselected.factory.product.cate;

import com.zx.eselected.client.login.wechat.entity.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class ProductCatesBean extends BaseBean {

	public List<ProductCate> list = new ArrayList<ProductCate>();

	public static class ProductCate {
		public int 		id;
		public String 	name = null;
		public boolean	selected = false;
	}
}
