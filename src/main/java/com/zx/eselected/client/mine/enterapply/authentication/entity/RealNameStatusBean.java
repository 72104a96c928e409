/*
 * Describes one real-name record: the ID card name, number, two photo references and validity,
 * when it was created, a status, a remark, and the audit status, remark and completion time.
 */
package com.zx.eselected.client.mine.enterapply.authentication.entity;

import com.zx.eselected.client.common.BaseBean;

public class RealNameStatusBean  extends BaseBean {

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
