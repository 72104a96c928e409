/*
 * Carries a single mutable title with a getter and setter; title is null until setTitle is called.
 */
package com.zx.eselected.client.home.stroll.entity;

/**
 * 一个可选菜单项（分类、颜色、材质等），只有标题。
 */
public class StrollingMenu {

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
