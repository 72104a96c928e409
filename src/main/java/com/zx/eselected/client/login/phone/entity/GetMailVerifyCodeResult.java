/*
 * Response bean that adds a public uuid string to the fields it inherits from BaseBean.
 */
package com.zx.eselected.client.login.phone.entity;

import com.zx.eselected.client.common.configs.user.entity.BaseBean;

public class GetMailVerifyCodeResult  extends BaseBean{

    public  String   uuid;

}
