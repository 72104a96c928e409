/*
 * Sets up the client's main screen: five tabs in a bottom bar over a pager holding one fragment
 * per tab. onCreate must call initializeViews before initViewPager and changeTab, because both use
 * the pager and the icon and text arrays built there. A tab click moves the pager and marks the
 * tab, and a page change reported by the pager also calls changeTab. This keeps the bar and the
 * pager in step whichever side moves.
 */
package com.zx.eselected.client;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.zx.eselected.R;
import com.zx.eselected.client.adapter.FragmentAdapter;
import com.zx.eselected.client.chat.ChatConversationListFragment;
import com.zx.eselected.client.customized.ClientCustomizedFragment;
import com.zx.eselected.client.found.ClientFoundFragment;
import com.zx.eselected.client.homev4.ClientHomeNewV4Fragment;
import com.zx.eselected.client.mine.ClientMeFragment;
import com.zx.eselected.client.network.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The client's home (role 20): home, found, customized, message and mine tabs over a ViewPager2.
 * The three id arrays are parallel: index i is the same tab in each, and the page index.
 */
public class HomeActivity extends BaseActivity {
    /**
     * Page order here must match the tab order in the id arrays, since both use the same index.
     */
    private final List<Fragment> fragmentList = new ArrayList<>();

    private final int[] tabIds = {R.id.ll_home, R.id.ll_found, R.id.ll_customized, R.id.ll_message, R.id.ll_mine};
    private final int[] iconIds = {R.id.im_home, R.id.im_found, R.id.im_customized, R.id.im_message, R.id.im_mine};
    private final int[] textIds = {R.id.tv_home, R.id.tv_found, R.id.tv_customized, R.id.tv_message, R.id.tv_mine};

    private ViewPager2 viewPager2 = null;
    private ImageView[] tabIcons = null;
    private TextView[] tabTexts = null;
    /**
     * The currently marked icon and label; null until the first changeTab, which is why that
     * method checks them.
     */
    private ImageView imCurrent = null;
    private TextView tvCurrent = null;

    public static void start(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        initializeViews();
        initViewPager();
        // Marks the first tab to match the pager's starting page 0.
        changeTab(0);
    }

    private void initializeViews() {
        viewPager2 = findViewById(R.id.viewPager2);
        tabIcons = new ImageView[tabIds.length];
        tabTexts = new TextView[tabIds.length];
        for (int i = 0; i < tabIds.length; i++) {
            LinearLayout tab = findViewById(tabIds[i]);
            tabIcons[i] = findViewById(iconIds[i]);
            tabTexts[i] = findViewById(textIds[i]);
            // The loop variable is copied into a final local so each listener captures its own
            // index.
            final int index = i;
            tab.setOnClickListener(v -> {
                // false switches without the slide animation. If the pager also reports the
                // change, changeTab runs twice for the same index, and the second call just clears
                // and re-marks the same pair.
                viewPager2.setCurrentItem(index, false);
                changeTab(index);
            });
        }
    }

    private void initViewPager() {
        // Five fragments in tab order. Changing this count means changing all three id arrays too,
        // or changeTab will index past them.
        fragmentList.add(ClientHomeNewV4Fragment.newInstance());
        fragmentList.add(ClientFoundFragment.newInstance(getString(R.string.tv_found)));
        fragmentList.add(ClientCustomizedFragment.newInstance(getString(R.string.tv_customized)));
        fragmentList.add(ChatConversationListFragment.newInstance());
        fragmentList.add(ClientMeFragment.newInstance(getString(R.string.tv_mine)));

        viewPager2.setAdapter(new FragmentAdapter(getSupportFragmentManager(), getLifecycle(), fragmentList));
        // Pages change only through the tab bar.
        viewPager2.setUserInputEnabled(false);
        // Keeps the bar in sync when the page changes by any route other than a tab click.
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                changeTab(position);
            }
        });
    }

    private void changeTab(int index) {
        if (imCurrent != null && tvCurrent != null) {
            imCurrent.setSelected(false);
            tvCurrent.setSelected(false);
        }
        // index must lie between 0 and tabIds.length minus 1.
        imCurrent = tabIcons[index];
        tvCurrent = tabTexts[index];
        imCurrent.setSelected(true);
        tvCurrent.setSelected(true);
    }
}
