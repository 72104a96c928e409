/*
 * Collect reply: BaseBean code and msg, plus bizId, bizType and status.
 */
package com.zx.eselected.client.product.detail;

import com.zx.eselected.client.common.BaseBean;

public class ProductCollectResultBean extends BaseBean {
    public int bizId;
    public int bizType;
    public int status;
}
