package com.zx.eselected.client.common;

//常用的失败信息，返回 code,msg
public class CommonResultBean extends com.zx.eselected.client.common.configs.user.entity.BaseBean{
//复用了baseBean，直接提供最通用的返回码和返回信息
}
