/*
 * Response of the help-text request: the BaseBean status fields plus the HTML content.
 */
package com.zx.eselected.client.product.detail.otherservice;

import com.zx.eselected.client.common.BaseBean;

public class OtherServiceBean extends BaseBean {
    public String content;
}
