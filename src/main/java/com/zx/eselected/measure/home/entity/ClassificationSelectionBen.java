/*
 * Holds one classification entry: a title, a count and an integer for its logo. All three are null
 * until they are set through the plain getters and setters.
 */
package com.zx.eselected.measure.home.entity;

public class ClassificationSelectionBen {
    //标题名称
    private String title_name = null;
    //数量
    private Long quantity = null;
    //logo对应的
    private Integer logotype = null;


    public String getTitle_name() {
        return title_name;
    }

    public void setTitle_name(String title_name) {
        this.title_name = title_name;
    }

    public Long getQuantity() {
        return quantity;
    }

    public void setQuantity(Long quantity) {
        this.quantity = quantity;
    }

    public Integer getLogotype() {
        return logotype;
    }

    public void setLogotype(Integer logotype) {
        this.logotype = logotype;
    }
}
