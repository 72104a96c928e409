/*
 * Hosts a three-tab screen: a ViewPager2 holds the measure home fragment, the chat conversation
 * list and the "mine" fragment, and a bottom bar of three tabs switches between them. Swiping is
 * turned off, so pages change only when a tab is tapped, and changeTab keeps exactly one tab's
 * icon and label in the selected state. onCreate has to build the views before the pager, because
 * initViewPager uses the pager found there and changeTab uses the tab arrays. Each time the screen
 * resumes with a logged-in user, the user's avatar is pushed to the Tencent IM self profile.
 */
package com.zx.eselected.measure;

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
import com.zx.eselected.measure.home.MeasureHomeFragment;
import com.zx.eselected.measure.mine.MemberMineFragment;

import java.util.ArrayList;
import java.util.List;

public class MeasureHomeActivity extends BaseActivity {
    private ViewPager2 viewPager2 = null;
    private final List<Fragment> fragmentList = new ArrayList<>();

    /**
     * These three arrays and fragmentList are matched by index, so tab i, its icon, its label and
     * page i must stay in the same order.
     */
    private final int[] tabIds = {R.id.ll_home, R.id.ll_message, R.id.ll_mine};
    private final int[] iconIds = {R.id.im_home, R.id.im_message, R.id.im_mine};
    private final int[] textIds = {R.id.tv_home, R.id.tv_customized, R.id.tv_mine};
    private ImageView[] tabIcons = null;
    private TextView[] tabTexts = null;
    private ImageView imCurrent = null;
    private TextView tvCurrent = null;

    /**
     * changeTab(0) marks the first tab as selected, matching the pager's starting page.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_measure_home);

        initializeViews();
        initViewPager();

        changeTab(0);
    }

    /**
     * Returns without calling super, so the back key does not close this screen.
     */
    @Override
    public void onBackPressed() {
        return;
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, MeasureHomeActivity.class));
    }

    /**
     * 初始化Views
     */
    private void initializeViews() {
        // The loop below assumes exactly three tabs, matching the length of the id arrays.
        viewPager2 = findViewById(R.id.viewPager2);
        LinearLayout[] location = new LinearLayout[3];
        tabIcons = new ImageView[3];
        tabTexts = new TextView[3];

        for (int i = 0; i < 3; i++) {
            location[i] = (LinearLayout) findViewById(tabIds[i]);
            tabIcons[i] = findViewById(iconIds[i]);
            tabTexts[i] = findViewById(textIds[i]);

            // Copied into a final local so that each click lambda keeps its own tab index.
            final int index = i;

            location[i].setOnClickListener(v -> {
                // Jumps straight to the page without the scroll animation, then updates the tab
                // bar at once.
                viewPager2.setCurrentItem(index, false);
                changeTab(index);
            });
        }
    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        fragmentList.add(MeasureHomeFragment.newInstance());
        fragmentList.add(TUIConversationFragment.newInstance());
        fragmentList.add(MemberMineFragment.newInstance(getString(R.string.tv_mine)));

        viewPager2.setAdapter(new FragmentAdapter(this.getSupportFragmentManager(), this.getLifecycle(), fragmentList));
        //设置不能滑动
        viewPager2.setUserInputEnabled(false);
        //滑动监听
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                changeTab(position);
            }
        });
    }

    /**
     * 切换底部tab的文字和图片
     */
    private void changeTab(int index) {
        if (imCurrent != null && tvCurrent != null) {
            imCurrent.setSelected(false);
            tvCurrent.setSelected(false);
        }
        this.imCurrent = tabIcons[index];
        this.tvCurrent = tabTexts[index];
        this.imCurrent.setSelected(true);
        this.tvCurrent.setSelected(true);
    }

    /**
     * Runs on every resume, so a changed avatar reaches the IM profile when the user comes back
     * here; if the avatar is empty, the profile is sent with no face URL set.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (User.getInstance(getApplicationContext()).isLogin()) {
            V2TIMUserFullInfo info = new V2TIMUserFullInfo();
            if (!TextUtils.isEmpty(User.getInstance(this).getAvator())) {
                info.setFaceUrl(User.getInstance(this).avatar);
            }
            // Success and failure of the profile update are both ignored.
            V2TIMManager.getInstance().setSelfInfo(info, new V2TIMCallback() {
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
