/*
 * One page of selectable designers: total counts all matches and rows holds the designers on this
 * page. RowsBean and its nested MemberInfoBean implement Serializable, so a single designer row
 * can be passed whole through a Bundle, while the outer page class cannot.
 */
package com.zx.eselected.client.designerselect;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 可选设计师分页列表（rows/total 在顶层）。serviceStatus: 1 可接单 2 忙碌。
 */
public class DesignerSelectListBen {

    private int code;
    private String msg;
    private int total;
    private List<RowsBean> rows;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getTotal() {
        return total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean implements Serializable {
        /**
         * id has the only setter in the row, so it is the one value callers can change afterwards.
         */
        private long id;
        private String memberId;
        private String nickname;
        private String avatar;
        /**
         * gender is a boxed Long and may be null, so check it before unboxing. customerCount is a
         * primitive long and reads 0 when unset.
         */
        private Long gender;
        private long customerCount;
        /**
         * score is a BigDecimal, which keeps the decimal exact. Compare scores with compareTo,
         * since equals also compares scale: 2.0 and 2.00 are not equal under equals.
         */
        private BigDecimal score;
        private String scoreLevel;
        private int serviceStatus;
        private String workExperience;
        private String workYears;
        private MemberInfoBean memberInfo;
        /**
         * A public field with no getter, read directly, and it may be null.
         */
        public List<String> evaluateAvatarList;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getMemberId() {
            return memberId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public Long getGender() {
            return gender;
        }

        public long getCustomerCount() {
            return customerCount;
        }

        public BigDecimal getScore() {
            return score;
        }

        public String getScoreLevel() {
            return scoreLevel;
        }

        public int getServiceStatus() {
            return serviceStatus;
        }

        public String getWorkExperience() {
            return workExperience;
        }

        public String getWorkYears() {
            return workYears;
        }

        public MemberInfoBean getMemberInfo() {
            return memberInfo;
        }

        public static class MemberInfoBean implements Serializable {
            private String imId;

            public String getImId() {
                return imId;
            }
        }
    }
}
