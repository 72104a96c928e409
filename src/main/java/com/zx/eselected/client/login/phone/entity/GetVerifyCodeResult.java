/*
 * Verify-code response. GetVerifyCodeResultParser sets uuid from the reply's nested data object
 * and leaves it null when that object is absent.
 */
package com.zx.eselected.client.login.phone.entity;

import com.zx.eselected.client.login.wechat.entity.BaseBean;

public class GetVerifyCodeResult extends BaseBean{

    public  String   uuid;

}
