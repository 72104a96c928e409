/*
 * Home screen for the acceptance role. A three-tab bottom bar (home, conversation list, mine)
 * drives a ViewPager2 that does not allow swiping. The id arrays are matched by index with
 * fragmentList, so tab i's layout, icon and label belong to page i. A tab click jumps the pager to
 * that page and calls changeTab. Page scroll callbacks also call changeTab, which moves the
 * selected state from the previous icon and label to the new ones. The back key is ignored on this
 * screen.
 */
package com.zx.eselected.acceptance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.tencent.qcloud.tuikit.tuiconversation.classicui.page.TUIConversationFragment;
import com.zx.eselected.R;
import com.zx.eselected.acceptance.home.AcceptanceHomeFragment;
import com.zx.eselected.acceptance.mine.AcceptanceMineFragment;
import com.zx.eselected.client.adapter.FragmentAdapter;
import com.zx.eselected.client.network.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class AcceptanceHomeActivity extends BaseActivity {
    /**
     * Pages in tab order. Their positions must match the indexes of the id arrays below.
     */
    private final List<Fragment> fragmentList = new ArrayList<>();
    // 控件id集合
    private final int[] tabIds = new int[]{R.id.ll_home, R.id.ll_message,
            R.id.ll_mine};
    /**
     * Icon and label ids line up with tabIds by index. initializeViews sizes every array from
     * tabIds, so these two arrays must be at least as long.
     */
    private final int[] iconIds = new int[]{R.id.im_home, R.id.im_message,
            R.id.im_mine};
    private final int[] textIds = new int[]{R.id.tv_home, R.id.tv_customized,
            R.id.tv_mine};
    // 页面对象
    private ViewPager2 viewPager2 = null;
    // 控件对象
    private ImageView[] tabIcons = null;
    private TextView[] tabTexts = null;
    // 记录显示的控件对象
    private ImageView imCurrent = null;
    // 记录文字
    private TextView tvCurrent = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_acceptance_home);
        initializeViews();
        initViewPager();
        // Marks the first tab at launch, matching the pager's starting page 0. Otherwise no tab
        // would look selected until a scroll callback fired.
        changeTab(0);

    }

    public static void start(Context context) {
        Intent starter = new Intent(context, AcceptanceHomeActivity.class);
        context.startActivity(starter);
    }

    /**
     * 初始化控件
     */
    private void initializeViews() {
        viewPager2 = findViewById(R.id.viewPager2);

        // The count comes from tabIds. If iconIds or textIds were shorter, the loop would throw
        // ArrayIndexOutOfBoundsException.
        LinearLayout[] navigationBar = new LinearLayout[tabIds.length];
        int tabNum = navigationBar.length;
        tabIcons = new ImageView[tabNum];
        tabTexts = new TextView[tabNum];

        for (int i = 0; i < tabNum; i++) {
            navigationBar[i] = findViewById(tabIds[i]);
            tabIcons[i] = findViewById(iconIds[i]);
            tabTexts[i] = findViewById(textIds[i]);

            // Copies the loop index because the click lambda can only capture an effectively final
            // variable.
            final int number = i;
            // 设置导航栏的点击事件
            navigationBar[i].setOnClickListener(view -> {
                // Passing false jumps straight to the page with no sliding animation.
                viewPager2.setCurrentItem(number, false);
                // Updates the bar right away. If the jump also triggers onPageScrolled, changeTab
                // runs again with the same index, which only reselects the same views.
                changeTab(number);
            });
        }
    }

    /**
     * 初始化 ViewPager
     */
    private void initViewPager() {
        // 创建页面对象
        AcceptanceHomeFragment acceptanceHomeFragment = AcceptanceHomeFragment.newInstance(getString(R.string.tv_gallery));
        TUIConversationFragment tuiConversationFragment = TUIConversationFragment.newInstance();
        AcceptanceMineFragment acceptanceMineFragment = AcceptanceMineFragment.newInstance(getString(R.string.tv_mine));
        // 添加页面
        fragmentList.add(acceptanceHomeFragment);
        fragmentList.add(tuiConversationFragment);
        fragmentList.add(acceptanceMineFragment);
        // 设置适配器
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), getLifecycle(), fragmentList);
        // The adapter builds pages from fragmentList, so the list must be filled before this call.
        viewPager2.setAdapter(fragmentAdapter);
        // 设置是否允许滑动
        viewPager2.setUserInputEnabled(false);

        // Swiping is disabled, so scroll events come only from setCurrentItem. The position here
        // is the page at the left edge of the view, and that page is what the bar follows.
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                changeTab(position);
            }
        });
    }

    /**
     * 改变导航栏状态
     */
    private void changeTab(int index) {
        // On the first call nothing is selected yet, so the deselect step is skipped.
        if (imCurrent != null && tvCurrent != null) {
            imCurrent.setSelected(false);
            tvCurrent.setSelected(false);
        }
        // index must be 0 to 2. Any other value throws when the arrays are read.
        imCurrent = tabIcons[index];
        tvCurrent = tabTexts[index];

        imCurrent.setSelected(true);
        tvCurrent.setSelected(true);
    }


    /**
     * 界面销毁
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * 屏蔽页面回退按键
     */
    @Override
    public void onBackPressed() {

    }
}
