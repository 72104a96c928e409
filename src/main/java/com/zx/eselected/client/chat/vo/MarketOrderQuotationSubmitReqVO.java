/*
 * Groups one submission: two order ids and a creation time as strings, plus the list of lines; the
 * setter stores the list reference it is given, so later changes to that list show up in this
 * object.
 */
package com.zx.eselected.client.chat.vo;

import java.util.List;

/**
 * Request body of the designer's quotation (add/products) and valuation (add/appraisal).
 */
public class MarketOrderQuotationSubmitReqVO {

    private String customizationOrderId;
    private String designOrderId;
    /**
     * Kept as text; no date format is enforced here.
     */
    private String createTime;
    /**
     * Null until setResultList runs; nothing here keeps it non-empty.
     */
    private List<MarketOrderQuotationResultSubmitReqVO> resultList;

    public String getCustomizationOrderId() {
        return customizationOrderId;
    }

    public void setCustomizationOrderId(String customizationOrderId) {
        this.customizationOrderId = customizationOrderId;
    }

    public String getDesignOrderId() {
        return designOrderId;
    }

    public void setDesignOrderId(String designOrderId) {
        this.designOrderId = designOrderId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public List<MarketOrderQuotationResultSubmitReqVO> getResultList() {
        return resultList;
    }

    public void setResultList(List<MarketOrderQuotationResultSubmitReqVO> resultList) {
        this.resultList = resultList;
    }
}
