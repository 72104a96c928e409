/*
 * Carries the text content of a platform help notice fetched by its id.
 */
package com.zx.eselected.client.mine.enterapply.authentication.entity;

import com.zx.eselected.client.common.BaseBean;

public class EntryNoticeBean extends BaseBean {
    public String content;
}
