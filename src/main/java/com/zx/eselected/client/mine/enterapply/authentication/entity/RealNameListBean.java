/*
 * Holds a list of real-name records that starts empty.
 */
package com.zx.eselected.client.mine.enterapply.authentication.entity;

import com.zx.eselected.client.common.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class RealNameListBean extends BaseBean {
    public List<RealNameItem> list=new ArrayList<>() ;
    /**
     * Each item has the same fields as RealNameStatusBean: the ID card details, the photo
     * references, status, and the audit result with its completion time.
     */
    public static class RealNameItem {

        public long id;
        public long memberId;
        public String idCardName;
        public String idCardNo;
        public String idCardPortrait;
        public String idCardNationalEmblem;
        public String idCardValidity;
        public String createTime;
        public long status;
        public String remark;
        public int auditStatus;
        public String auditRemark;
        public String auditCompleteTime;
    }
}
