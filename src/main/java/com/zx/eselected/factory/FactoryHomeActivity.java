/*
 * Hosts the undertaker side's main screen: four tab buttons sit over a ViewPager2 whose four pages
 * are the home, factory information, IM conversation list and mine fragments. Tab clicks are the
 * only way to change pages, because swiping is switched off. Each click jumps the pager and then
 * calls changeTab, which moves the selected state from the old tab's icon and text to the new one.
 * onResume pushes the logged-in user's avatar to the Tencent IM SDK as the IM profile face URL.
 */
package com.zx.eselected.factory;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.qcloud.tuikit.tuiconversation.classicui.page.TUIConversationFragment;
import com.zx.eselected.R;
import com.zx.eselected.client.adapter.FragmentAdapter;
import com.zx.eselected.client.common.configs.user.entity.User;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.factory.factorydata.FactoryInformationFragment;
import com.zx.eselected.factory.home.FactoryHomeFragment;
import com.zx.eselected.factory.mine.FactoryMineFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 承接方首页主界面
 *
 */
public class FactoryHomeActivity extends BaseActivity {
    /**
     * Page order here is the tab order: index 0 is the home fragment and index 3 is mine. It must
     * line up with tabIds, iconIds and textIds.
     */
    private final List<Fragment> fragmentList =new ArrayList<>();
    /**
     * The three id arrays are read by the same index i in initializeViews, so they must have equal
     * length and list the tabs in the same order as fragmentList.
     */
    private final int[] tabIds = new int[] { R.id.ll_workbench, R.id.ll_visit_factory, R.id.ll_message, R.id.ll_mine};
    private final int[] iconIds = new int[] { R.id.im_workbench, R.id.im_visit_factory, R.id.im_message, R.id.im_mine};
    private final int[] textIds = new int[] { R.id.tv_workbench, R.id.tv_visit_factory, R.id.tv_message, R.id.tv_mine};
    private ViewPager2 viewPager2 = null;
    private ImageView[] tabIcons = null;
    private TextView[] tabTexts = null;
    /**
     * imCurrent and tvCurrent remember the selected tab's views so that changeTab can clear them
     * before it selects a new tab. Both are null until the first changeTab call.
     */
    private ImageView imCurrent = null;
    private TextView tvCurrent = null;

    public static void start(Context context) {
        Intent intent = new Intent(context, FactoryHomeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_factory_home);
        // The order matters: the click listeners and initViewPager use viewPager2, and
        // changeTab(0) indexes tabIcons, so both init calls must come before it.
        initializeViews();
        initViewPager();
        changeTab(0);
    }

    //初始化控件
    private void initializeViews() {
        viewPager2 = findViewById(R.id.viewPager2);
        LinearLayout[] tabs = new LinearLayout[tabIds.length];
        tabIcons = new ImageView[iconIds.length];
        tabTexts = new TextView[textIds.length];
        for (int i = 0; i < tabIds.length; i++) {
            // The lambda needs an effectively final copy of the loop index. Each listener captures
            // its own tab position, for example 2 for the message tab.
            int finalI = i;
            tabs[i] = findViewById(tabIds[i]);
            tabIcons[i] = findViewById(iconIds[i]);
            tabTexts[i] = findViewById(textIds[i]);
            tabs[i].setOnClickListener(view -> {
                // Passing false makes the pager jump straight to the page without animating
                // through the pages in between.
                viewPager2.setCurrentItem(finalI, false);
                changeTab(finalI);
            });
        }
    }

    //初始化ViewPager2的适配器
    private void initViewPager() {
        fragmentList.add(FactoryHomeFragment.newInstance(getString(R.string.tv_ublish)));
        fragmentList.add(FactoryInformationFragment.newInstance(getString(R.string.tv_factory_information)));
        fragmentList.add(TUIConversationFragment.newInstance());
        fragmentList.add(FactoryMineFragment.newInstance(getString(R.string.tv_mine)));
        viewPager2.setAdapter(new FragmentAdapter(getSupportFragmentManager(),getLifecycle(), fragmentList));
        // Swiping is disabled, so the pager moves only through setCurrentItem from the tab
        // listeners.
        viewPager2.setUserInputEnabled(false);
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // changeTab also runs from the scroll callback. This keeps the highlight on
                // whatever page the pager reports, even though the click listener has already
                // selected it.
                changeTab(position);
            }
        });
    }

    // 切换Tab
    private void changeTab(int position) {
        // On the first call nothing is selected yet, so the clear step is skipped. changeTab
        // indexes the arrays directly, so position must be 0 to 3.
        if (imCurrent != null && tvCurrent != null) {
            imCurrent.setSelected(false);
            tvCurrent.setSelected(false);
        }
        imCurrent = tabIcons[position];
        tvCurrent = tabTexts[position];
        imCurrent.setSelected(true);
        tvCurrent.setSelected(true);
    }

    // 屏蔽返回键
    @Override
    public void onBackPressed() {}

    // 设置IM用户相关配置
    @Override
    protected void onResume() {
        super.onResume();
        // The IM profile is updated only for a logged-in user, and again on every return to this
        // screen.
        if (User.getInstance(getApplicationContext()).isLogin()) {
            V2TIMUserFullInfo userInfo = new V2TIMUserFullInfo();
            // An empty avatar leaves the face URL unset in the V2TIMUserFullInfo sent to
            // setSelfInfo.
            if (!TextUtils.isEmpty(User.getInstance(this).getAvator())){
                userInfo.setFaceUrl(User.getInstance(this).avatar);
            }
            // Both callbacks are empty, so a failed IM profile update is not reported to the user.
            V2TIMManager.getInstance().setSelfInfo(userInfo, new V2TIMCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(int code, String desc) {
                }
            });
        }
    }

}
