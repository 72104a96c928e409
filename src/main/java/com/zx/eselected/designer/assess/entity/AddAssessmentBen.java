/*
 * Carries one assessment entry: an order id, a selected name, a specifications id, location,
 * technology and decoration text, an area and a count. All eight values come in through the single
 * constructor. After that, each can be read or replaced through its getter and setter, and the six
 * public fields can also be read or written directly.
 */
package com.zx.eselected.designer.assess.entity;

import java.math.BigDecimal;

public class AddAssessmentBen {
    private String order_id;
    private String select_name;
    /**
     * Set from the argument named evaluation_id in both the constructor and setSpecifications_id,
     * and printed by toString under that label.
     */
    public Long specifications_id;
    //评价位置
    public String evaluate_location;
    //技术评价
    public String evaluate_technology;
    //装饰评价
    public String evaluate_decor;
    /**
     * BigDecimal keeps the area's decimal digits exactly, which a double would not.
     */
    public BigDecimal evaluate_area;
    public Long evaluate_number;

    public String getSelect_name() {
        return select_name;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setSelect_name(String select_name) {
        this.select_name = select_name;
    }

    /**
     * The third argument, evaluation_id, is stored in specifications_id. Because this constructor
     * is declared, Java adds no no-argument constructor, so every instance is built with all eight
     * values, any of which may be null.
     */
    public AddAssessmentBen(String order_id, String select_name, Long evaluation_id, String evaluate_location, String evaluate_technology, String evaluate_decor, BigDecimal evaluate_area, Long evaluate_number) {
        this.order_id = order_id;
        this.select_name = select_name;
        this.specifications_id = evaluation_id;
        this.evaluate_location = evaluate_location;
        this.evaluate_technology = evaluate_technology;
        this.evaluate_decor = evaluate_decor;
        this.evaluate_area = evaluate_area;
        this.evaluate_number = evaluate_number;
    }

    public Long getSpecifications_id() {
        return specifications_id;
    }

    public void setSpecifications_id(Long evaluation_id) {
        this.specifications_id = evaluation_id;
    }

    public String getEvaluate_location() {
        return evaluate_location;
    }

    public void setEvaluate_location(String evaluate_location) {
        this.evaluate_location = evaluate_location;
    }

    public String getEvaluate_technology() {
        return evaluate_technology;
    }

    public void setEvaluate_technology(String evaluate_technology) {
        this.evaluate_technology = evaluate_technology;
    }

    public String getEvaluate_decor() {
        return evaluate_decor;
    }

    public void setEvaluate_decor(String evaluate_decor) {
        this.evaluate_decor = evaluate_decor;
    }

    public BigDecimal getEvaluate_area() {
        return evaluate_area;
    }

    public void setEvaluate_area(BigDecimal evaluate_area) {
        this.evaluate_area = evaluate_area;
    }

    public Long getEvaluate_number() {
        return evaluate_number;
    }

    public void setEvaluate_number(Long evaluate_number) {
        this.evaluate_number = evaluate_number;
    }

    /**
     * Lists select_name before order_id, shows specifications_id under the label evaluation_id,
     * and puts the area in quotes although it is a number. Null fields print as null.
     */
    @Override
    public String toString() {
        return "AddAssessmentBen{" +
                "select_name='" + select_name + '\'' +
                ", order_id='" + order_id + '\'' +
                ", evaluation_id=" + specifications_id +
                ", evaluate_location='" + evaluate_location + '\'' +
                ", evaluate_technology='" + evaluate_technology + '\'' +
                ", evaluate_decor='" + evaluate_decor + '\'' +
                ", evaluate_area='" + evaluate_area + '\'' +
                ", evaluate_number=" + evaluate_number +
                '}';
    }
}
