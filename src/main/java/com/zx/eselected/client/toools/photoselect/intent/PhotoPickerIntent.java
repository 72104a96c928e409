/*
 * Builds an Intent that opens PhotoPickerActivity and stores the picker options as extras under
 * fixed keys. The options are the camera toggle, the maximum count, the selection mode, the
 * preselected paths and the image configuration.
 */
package com.zx.eselected.client.toools.photoselect.intent;

import android.content.Context;
import android.content.Intent;

import com.zx.eselected.client.toools.photoselect.ImageConfig;
import com.zx.eselected.client.toools.photoselect.PhotoPickerActivity;
import com.zx.eselected.client.toools.photoselect.SelectModel;

import java.util.ArrayList;

public class PhotoPickerIntent extends Intent{
    public PhotoPickerIntent(Context packageContext) {
        super(packageContext, PhotoPickerActivity.class);
    }

    //设置是否显示相机
    public void setShowCarema(boolean is){
        putExtra("show_camera",is);
    }

    //设置最多选多少张
    public void setMaxTotal(int count){
        putExtra("max_select_count",count);
    }

    //设置选择模式
    public void setSelectModel(SelectModel model){
        // The mode is stored as an int, so SelectModel's toString must return a numeric string, or
        // parseInt throws NumberFormatException.
        putExtra("select_count_mode",Integer.parseInt(model.toString()));
    }


    //设置已选数据
    public void setSelectedPaths(ArrayList<String> imagePathis){
        putStringArrayListExtra("default_result",imagePathis);
    }

    //设置图片配置
    public void setImageConfig(ImageConfig config){
        putExtra("image_config",config);
    }
}
