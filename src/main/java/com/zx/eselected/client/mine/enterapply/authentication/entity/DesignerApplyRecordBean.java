/*
 * Holds designer application records; applyItems starts as an empty list, and each item carries an
 * audit remark and an integer status.
 */
package com.zx.eselected.client.mine.enterapply.authentication.entity;

import com.zx.eselected.client.common.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class DesignerApplyRecordBean extends BaseBean {
    public List<ApplyItem> applyItems = new ArrayList<>();

    public static class ApplyItem {
        public String auditRemark;

        public int status;
    }
}
