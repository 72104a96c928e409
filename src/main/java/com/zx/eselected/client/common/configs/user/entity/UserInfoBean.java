/*
 * Carries a user's profile with the inherited code and msg, plus nested role and real-name
 * records. User.saveUserInfo persists avatar, birthday, gender, id, nickname, phone,
 * realNameStatus, status and the real-name id; the other fields stay only in the in-memory bean.
 */
package com.zx.eselected.client.common.configs.user.entity;

public class UserInfoBean extends BaseBean {
    /**
     * 头像
     */
    public String avatar;

    /**
     * 生日
     */
    public String birthday;

    /**
     * 创建时间
     */
    public String createTime;

    /**
     * 当前登录角色信息
     */
    public RoleInfo loginRole;

    /**
     * 性别
     */
    public int gender;

    /**
     * 用户ID
     */
    public int id;

    /**
     * 昵称
     */
    public String nickname;

    /**
     * 手机号
     */
    public String phone;

    /**
     * 实名认证记录
     */
    public RealNameInfo realName;

    /**
     * 实名认证状态
     */
    public int realNameStatus;

    /**
     * 实名认证时间
     */
    public String realNameTime;

    /**
     * 用户状态
     */
    public int status;

    public static class RoleInfo {
        /**
         * 基础记录ID
         */
        public long baseId;

        /**
         * 角色记录ID
         */
        public long id;

        /**
         * 角色名称
         */
        public String name;

        /**
         * 角色类型
         */
        public int type;
    }

    /**
     * May be null, in which case saveUserInfo stores -1 as the real-name id. Otherwise only
     * realNameId is persisted, and the certificate fields remain only in the bean.
     */
    public static class RealNameInfo {
        /**
         * 实名认证ID
         */
        public long realNameId;

        /**
         * 证件姓名
         */
        public String idCardName;

        /**
         * 证件国徽面
         */
        public String idCardNationalEmblem;

        /**
         * 证件号码
         */
        public String idCardNo;

        /**
         * 证件人像面
         */
        public String idCardPortrait;

        /**
         * 证件有效期
         */
        public String idCardValidity;
    }


}
