/*
 * Holds one upload request: two ids as strings, the designer and member ids as boxed Long, a
 * description, a creation time and two lists of addresses; the setters store the given list
 * references without copying, and nothing here checks that either list has entries.
 */
package com.zx.eselected.client.chat.vo;

import java.util.List;

/**
 * Request body of the designer's renderings upload (upload/renderings): picture and PDF addresses of one design communication.
 */
public class UploadRenderingsReq {

    private String communicationId;
    private String customizationOrderId;
    /**
     * Boxed, so null until set; unboxing null into a long throws NullPointerException.
     */
    private Long designerId;
    /**
     * ChatConversationListFragment carries the member id as a String that stays empty when no
     * message holds one; Long.valueOf on that empty text throws NumberFormatException, so it must
     * be checked before filling this field.
     */
    private Long memberId;
    private String description;
    private String createTime;
    private List<String> renderings;
    private List<String> pdfs;

    public String getCommunicationId() {
        return communicationId;
    }

    public void setCommunicationId(String communicationId) {
        this.communicationId = communicationId;
    }

    public String getCustomizationOrderId() {
        return customizationOrderId;
    }

    public void setCustomizationOrderId(String customizationOrderId) {
        this.customizationOrderId = customizationOrderId;
    }

    public Long getDesignerId() {
        return designerId;
    }

    public void setDesignerId(Long designerId) {
        this.designerId = designerId;
    }

    public Long getMemberId() {
        return memberId;
    }

    public void setMemberId(Long memberId) {
        this.memberId = memberId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public List<String> getRenderings() {
        return renderings;
    }

    public void setRenderings(List<String> renderings) {
        this.renderings = renderings;
    }

    public List<String> getPdfs() {
        return pdfs;
    }

    public void setPdfs(List<String> pdfs) {
        this.pdfs = pdfs;
    }
}
