/*
 * Declares no members; SkuOptionPresenter creates one per presenter.
 */
package com.zx.eselected.client.product.detail;

public class SkuOptionDataManager {
}
