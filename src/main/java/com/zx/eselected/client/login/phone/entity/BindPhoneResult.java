/*
 * Response bean for the bind-phone request. BindPhoneResultParser fills only its inherited code
 * and msg fields.
 */
package com.zx.eselected.client.login.phone.entity;

import com.zx.eselected.client.login.wechat.entity.BaseBean;

public class BindPhoneResult  extends BaseBean{

}
