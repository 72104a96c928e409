package com.zx.eselected.client.mine.personal.entity;

import com.zx.eselected.client.common.configs.user.entity.BaseBean;

/**
 * 修改头像
 */
public class ModifyHeadImgResult extends BaseBean {


}
