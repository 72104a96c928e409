/*
 * Adds nothing to its parent, so any change to ProductStyleAdapter's binding changes this grid as
 * well.
 */
package com.zx.eselected.client.apply.adapte;

import com.zx.eselected.client.apply.entity.ItemModel;

import java.util.List;

/**
 * 定制意向多选网格：与产品风格网格相同，点击一项切换它的选中状态
 */
public class CustomizationIntentionAdapter extends ProductStyleAdapter {

    public CustomizationIntentionAdapter(List<ItemModel> items) {
        super(items);
    }
}
