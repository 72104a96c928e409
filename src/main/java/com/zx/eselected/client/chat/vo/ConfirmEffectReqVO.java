/*
 * Plain field holder for the confirmation notification; status and the two ids are boxed types, so
 * an unset value stays null instead of defaulting to 0.
 */
package com.zx.eselected.client.chat.vo;

/**
 * 小区提交图纸时，给对端发的 通知消息
 */
public class ConfirmEffectReqVO {
    public String communicationId;

    /**
     * 状态
     */
    public Integer status;

    /**
     * 设计师id
     */
    public Long designerId;

    /**
     * 会员id
     */
    public Long memberId;

    /**
     * 自定义订单id
     */
    public String customizationOrderId;

    /**
     * 设计订单id
     */
    public String designOrderId;

    /**
     * 当前小区内的设计版本
     */
    public String remainderDesignVersion;

    /**
     * 创建时间
     */
    public String createTime;
}
