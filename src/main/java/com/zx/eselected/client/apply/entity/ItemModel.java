/*
 * Holds one selectable option: a name fixed at construction and a selected flag that starts false
 * and is toggled by the grid adapters.
 */
package com.zx.eselected.client.apply.entity;

/**
 * 可多选的选项：名称与是否选中
 */
public class ItemModel {

    private String name;
    private boolean selected;

    public ItemModel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
