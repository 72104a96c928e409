/*
 * Holds one option's name, read through its getter; null when absent.
 */
package com.zx.eselected.designer.assess.entity;

/**
 * 评估位置 / 工艺选项
 */
public class LocationSelectionBen {
    private String position_name;

    public String getPosition_name() {
        return position_name;
    }
}
