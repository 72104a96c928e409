/*
 * Holds one designer's detail response. The data object adds work experience and a nested member
 * record whose imId links the designer to a chat identity.
 */
package com.zx.eselected.client.home.stroll.detail.designer.entity;

import java.math.BigDecimal;

/**
 * 设计师详情（DESIGN_DESIGNER + id）。
 */
public class DesignDesignerPageListDetailsBen {

    private int code;
    private String msg;
    /**
     * Null when the response carries no data object.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Boxed Long here while the list row uses a primitive long, so convert with care when
         * moving between the two.
         */
        private Long id;
        private String nickname;
        private String avatar;
        private BigDecimal score;
        /**
         * Free text; null when absent.
         */
        private String workExperience;
        /**
         * Null when the response omits the member object, so check it before reading imId.
         */
        private MemberInfoBean memberInfo;

        public Long getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public BigDecimal getScore() {
            return score;
        }

        public String getWorkExperience() {
            return workExperience;
        }

        public MemberInfoBean getMemberInfo() {
            return memberInfo;
        }

        public static class MemberInfoBean {
            /**
             * Kept as a String, and null when the member record lacks it.
             */
            private String imId;

            public String getImId() {
                return imId;
            }
        }
    }
}
