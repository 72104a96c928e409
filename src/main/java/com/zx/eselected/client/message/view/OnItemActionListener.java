/*
 * Lets a list report click, delete and pin-to-top actions by item position.
 */
package com.zx.eselected.client.message.view;

/**
 * 列表项操作回调：点击、删除、置顶
 */
public interface OnItemActionListener {
    void OnItemClick(int position);
    void OnItemDelete(int position);
    void OnItemTop(int position);
}
