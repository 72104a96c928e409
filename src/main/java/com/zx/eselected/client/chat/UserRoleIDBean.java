/*
 * Holds one entry's baseId, id and name, plus the inherited code and msg.
 */
package com.zx.eselected.client.chat;

import com.zx.eselected.client.common.BaseBean;

public class UserRoleIDBean extends BaseBean {

    public long baseId;
    public long id;
    public String name;
}
