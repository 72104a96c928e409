/*
 * Holds a video detail category label: a title with getter and setter, and a count written through
 * its setter or read directly.
 */
package com.zx.eselected.client.home.recommend.detail.entity;

/**
 * 视频详情页的分类标签：标题和条数。
 */
public class VideoDwtailClassificationBen {

    private String title;
    /**
     * Public with a setter but no getter, so reads go straight to the field.
     */
    public int numbers;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setNumbers(int numbers) {
        this.numbers = numbers;
    }
}
