/*
 * Shows a privacy-settings screen with a back button, a list with dividers and a privacy switch.
 * onCreate sets the layout first and then calls three setup helpers. Each helper finds its own
 * views with findViewById and attaches listeners. The switch starts unchecked every time the
 * screen is created. Toggling it only shows a toast saying whether privacy protection is on or
 * off.
 */
package com.zx.eselected.client.mine.privacy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.suke.widget.SwitchButton;
import com.zx.eselected.R;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.toools.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class PrivacySettingsActivity extends BaseActivity {

    /**
     * 返回
     */
    private ImageView btn_return = null;


    /**
     * 列表
     */
    private RecyclerView rv_list = null;
    private List<String> dataList = null;

    /**
     * 隐私保护开关
     */
    private SwitchButton privacy_switch = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the helpers below run, because findViewById returns null
        // until then.
        setContentView(R.layout.activity_privacy_settings);
        GoBack();
        CategoryList();
        PrivacySwitch();
    }


    /**
     * 隐私保护
     */
    private void PrivacySwitch() {
        privacy_switch = findViewById(R.id.privacy_switch);
        // The switch is reset to off on each creation, whatever it was set to before.
        privacy_switch.setChecked(false);
        privacy_switch.setOnCheckedChangeListener((view, isChecked) -> {
            if (isChecked) {

                ToastUtils.ShowToast(PrivacySettingsActivity.this,"已开启隐私保护");
            }else{
                ToastUtils.ShowToast(PrivacySettingsActivity.this,"已关闭隐私保护");
            }
        });
    }

    /**
     * 分类列表
     */
    private void CategoryList(){
        rv_list =findViewById(R.id.rv_list);
        // Fills the list with ten placeholder strings, 数据1 to 数据10.
        dataList = generateFakeDataList(10);
        // With focus and nested scrolling turned off, the list neither takes focus nor scrolls
        // separately when placed inside a scrolling parent.
        rv_list.setFocusable(false);
        rv_list.setNestedScrollingEnabled(false) ;
        DividerItemDecoration mDivider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        rv_list.addItemDecoration(mDivider);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_list.setLayoutManager(layoutManager);

    }

    /**
     * Builds length entries numbered from 1. For example, 3 gives 数据1, 数据2 and 数据3, while zero or
     * a negative length gives an empty list.
     */
    private List<String> generateFakeDataList(int length) {
        List<String> result = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            result.add("数据" + (i+1));
        }
        return result;
    }

    /**
     * 返回点击事件
     */
    private void GoBack() {
        btn_return = findViewById(R.id.btn_return);
        // Back simply finishes the activity and returns to the previous screen.
        btn_return.setOnClickListener(view -> {
            finish();
        });
    }


    /**
     * Lets other screens open this one with just a Context.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, PrivacySettingsActivity.class));
    }
}
