/*
 * Response bean type extending BaseBean, with no fields of its own.
 */
package com.zx.eselected.factory.product.add;

import com.zx.eselected.client.common.BaseBean;

public class ProductAddBean extends BaseBean {

}
