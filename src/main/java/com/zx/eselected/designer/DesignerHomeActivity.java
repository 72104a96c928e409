/*
 * Hosts the designer's home screen: four bottom tabs drive a ViewPager2 of four fragments, and
 * swiping is disabled, so pages change only through tab clicks. onCreate must find the views
 * before building the pager, because initViewPager uses viewPager2 and changeTab reads the tab
 * arrays. On each resume of a logged-in user, the stored avatar is pushed to the Tencent IM
 * profile and DesignerHomePresenter is asked for membership details. Those details return through
 * onMemberDetailsSuccess and are saved to User.
 */
package com.zx.eselected.designer;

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
import com.zx.eselected.R;
import com.zx.eselected.client.adapter.FragmentAdapter;
import com.zx.eselected.client.chat.ChatConversationListFragment;
import com.zx.eselected.client.common.configs.user.entity.User;
import com.zx.eselected.client.common.configs.user.entity.UserInfoBean;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.designer.home.DesignerWorkbenchFragment;
import com.zx.eselected.designer.mine.DesignerMineFragment;
import com.zx.eselected.designer.publish.DesignerPublishFragment;

import java.util.ArrayList;
import java.util.List;

public class DesignerHomeActivity extends BaseActivity implements IDesignerHomeView {
    private DesignerHomePresenter mPresenter = null;
    private final List<Fragment> fragmentList = new ArrayList<>();

    /**
     * These three arrays are parallel: index i names the container, icon and label of the page at
     * position i in fragmentList. Their order must match initViewPager (workbench, publish,
     * message, mine).
     */
    private final int[] tabIds = {R.id.ll_workbench, R.id.ll_publish, R.id.ll_message, R.id.ll_mine};
    private final int[] iconIds = {R.id.im_workbench, R.id.im_publish, R.id.im_message, R.id.im_mine};
    private final int[] textIds = {R.id.tv_workbench, R.id.tv_publish, R.id.tv_message, R.id.tv_mine};

    private ViewPager2 viewPager2 = null;
    private ImageView[] tabIcons = null;
    private TextView[] tabTexts = null;
    /**
     * Hold the one selected icon and label, so changeTab clears only that pair instead of looping
     * over every tab. Both are null until the first changeTab call.
     */
    private ImageView imCurrent = null;
    private TextView tvCurrent = null;

    public static void start(Context context) {
        Intent intent = new Intent(context, DesignerHomeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_designer_home);
        initializeViews();
        initViewPager();
        // Marks tab 0 as selected to match the pager's initial page.
        changeTab(0);

        mPresenter = new DesignerHomePresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (User.getInstance(getApplicationContext()).isLogin()) {
            //同步IM头像
            V2TIMUserFullInfo info = new V2TIMUserFullInfo();
            // The face URL is set only when a stored avatar is non-empty, so an empty value is
            // never sent as the face.
            if (!TextUtils.isEmpty(User.getInstance(DesignerHomeActivity.this).getAvator()))
                info.setFaceUrl(User.getInstance(DesignerHomeActivity.this).avatar);
            // Both callbacks are empty, so a failed IM sync is ignored and does not stop the VIP
            // request below.
            V2TIMManager.getInstance().setSelfInfo(info, new V2TIMCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(int i, String s) {
                }
            });
            mPresenter.getVipDetails();
        }
    }

    /**
     * Without a call to super, the back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
        // 禁用返回键
    }

    @Override
    public void onMemberDetailsSuccess(UserInfoBean returnMemberDetailsBen) {
        //修改Vip信息
        User.getInstance(this).saveUserInfo(returnMemberDetailsBen);
    }

    private void initializeViews() {
        viewPager2 = findViewById(R.id.viewPager2);
        LinearLayout[] tabLayout = new LinearLayout[tabIds.length];
        tabIcons = new ImageView[tabIds.length];
        tabTexts = new TextView[tabIds.length];

        for (int i = 0; i < tabIds.length; i++) {
            tabLayout[i] = findViewById(tabIds[i]);
            tabIcons[i] = findViewById(iconIds[i]);
            tabTexts[i] = findViewById(textIds[i]);
            final int index = i;

            // index is a per-iteration copy because the lambda needs an effectively final value.
            // Passing false to setCurrentItem jumps straight to the page without a smooth scroll.
            tabLayout[i].setOnClickListener(v -> {
                viewPager2.setCurrentItem(index, false);
                changeTab(index);
            });
        }
    }

    private void initViewPager() {
        fragmentList.add(DesignerWorkbenchFragment.newInstance(getString(R.string.tv_workbench)));
        fragmentList.add(DesignerPublishFragment.newInstance(getString(R.string.tv_ublish)));
        fragmentList.add(ChatConversationListFragment.newInstance());
        fragmentList.add(DesignerMineFragment.newInstance(getString(R.string.tv_mine)));

        // 配置ViewPager2
        viewPager2.setAdapter(new FragmentAdapter(getSupportFragmentManager(), getLifecycle(), fragmentList));
        viewPager2.setUserInputEnabled(false);
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // Keeps the highlight in step with the page shown. The position is the leftmost
                // visible page, which equals the target once the jump ends.
                changeTab(position);
            }
        });
    }

    /**
     * index must be 0 to 3. For example, changeTab(2) while tab 0 is current deselects icon and
     * label 0, then selects the message tab's pair.
     */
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
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a pending VIP request so its result does not reach a destroyed activity.
        mPresenter.onDestroy();
    }
}
