/*
 * Category entry holding an id, a display name and a selection flag that starts unselected.
 */
package com.zx.eselected.client.factory.detail.product;

public class ProductCate {
    public int cateId;
    public String cateName;
    public boolean isSelected = false;
}
