/*
 * Hosts three pages, home, conversation list and mine, in a ViewPager2 driven by a bottom bar of
 * three tabs. Tab views are found through parallel id arrays, and position i in them must match
 * the i-th fragment added to fragmentList. changeTab keeps only one tab's icon and text selected
 * by remembering the last pair it selected. On each resume, a logged-in user's avatar is pushed to
 * the chat SDK profile.
 */
package com.zx.eselected.install;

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
import com.zx.eselected.install.home.InstallationHomeFragment;
import com.zx.eselected.install.mine.InstallationMineFragment;

import java.util.ArrayList;
import java.util.List;

public class InstallationHomeActivity extends BaseActivity {

    private final List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Index 0, 1 and 2 of these three arrays describe the same tab, and that order must match the
     * order of fragments in initViewPager.
     */
    private final int[] tabIds = {R.id.ll_home,R.id.ll_message, R.id.ll_mine};
    private final int[] iconIds = {R.id.im_home,R.id.im_message, R.id.im_mine};
    private final int[] textIds = {R.id.tv_home,R.id.tv_customized, R.id.tv_mine};

    private ViewPager2 viewPager2 = null;

    private ImageView[] tabIcons = null;
    private TextView[] tabTexts = null;

    /**
     * The tab pair currently shown as selected; it is null until the first changeTab call, which
     * is why changeTab checks it before clearing.
     */
    private ImageView imCurrent = null;
    private TextView tvCurrent = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_installation_home);
        // Views must be looked up first, because initViewPager uses viewPager2 and changeTab(0)
        // reads tabIcons.
        initializeViews();
        initViewPager();
        changeTab(0);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, InstallationHomeActivity.class);
        context.startActivity(intent);
    }

    private void initializeViews() {
        viewPager2 = findViewById(R.id.viewPager2);

        LinearLayout[] layouts = new LinearLayout[3];

        tabIcons = new ImageView[3];
        tabTexts = new TextView[3];

        for (int i = 0; i < 3; i++) {
            layouts[i] = findViewById(tabIds[i]);
            tabIcons[i] = findViewById(iconIds[i]);
            tabTexts[i] = findViewById(textIds[i]);
            // Copied into a final local so each click listener captures its own tab number.
            final int index = i;
            layouts[i].setOnClickListener(v -> {
                // Passing false jumps straight to the page without a smooth-scroll animation.
                viewPager2.setCurrentItem(index, false);
                changeTab(index);
            });
        }
    }

    private void initViewPager() {
        fragmentList.add(InstallationHomeFragment.newInstance(getString(R.string.tv_gallery)));
       fragmentList.add(TUIConversationFragment.newInstance());
        fragmentList.add(InstallationMineFragment.newInstance(getString(R.string.tv_mine)));
        viewPager2.setAdapter(new FragmentAdapter(getSupportFragmentManager(), getLifecycle(), fragmentList));
        // With swiping off, the pager moves only through setCurrentItem from the tab listeners.
        viewPager2.setUserInputEnabled(false);
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // Reports the leftmost visible page on each scroll callback, so a tap on tab 2
                // ends with changeTab(2) both here and in the click listener; the second call
                // selects the same pair again.
                changeTab(position);
            }
        });
    }

    private void changeTab(int index) {
        if (imCurrent != null && tvCurrent != null) {
            imCurrent.setSelected(false);
            tvCurrent.setSelected(false);
        }
        imCurrent = tabIcons[index];
        tvCurrent = tabTexts[index];
        imCurrent.setSelected(true);
        tvCurrent.setSelected(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (User.getInstance(getApplicationContext()).isLogin()) {
            V2TIMUserFullInfo v2TIMUserFullInfo = new V2TIMUserFullInfo();
            // A face URL is set only when the avatar is non-empty; otherwise setSelfInfo gets a
            // profile object with no face URL set.
            if (!TextUtils.isEmpty(User.getInstance(InstallationHomeActivity.this).getAvator())) {
                v2TIMUserFullInfo.setFaceUrl(User.getInstance(InstallationHomeActivity.this).avatar);
            }
            // Both outcomes are ignored, so a failed profile update changes nothing on screen.
            V2TIMManager.getInstance().setSelfInfo(v2TIMUserFullInfo, new V2TIMCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(int code, String desc) {
                }
            });
        }
    }

    @Override
    public void onBackPressed() {

    }
}
