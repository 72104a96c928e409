/*
 * Shows two swipeable pages under a pair of tab headers and keeps the headers in step with
 * whichever page is showing. onCreateView looks up the header views and wires their clicks, builds
 * the two child pages, then highlights tab 0. A header click jumps the pager without animation and
 * restyles the headers. A swipe reaches the same restyling through the registered page callback.
 * The selected icon and label are kept in shared fields so that the next switch can clear them
 * first.
 */
package com.zx.eselected.client.found;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.zx.eselected.R;
import com.zx.eselected.client.adapter.FragmentAdapter;
import com.zx.eselected.client.common.BaseFragment;
import com.zx.eselected.client.found.recommend.PagerPlayerFragment;
import com.zx.eselected.client.found.works.WorksFragment;

import java.util.ArrayList;
import java.util.List;

public class ClientFoundFragment extends BaseFragment{
    private static final String ARG_PARAM1 = "param1";
    private View imCurrent = null;
    private TextView tvCurrent = null;
    private ViewPager2 viewPager2 = null;

    private View[] tabIcons = null;
    private TextView[] tabTexts = null;
    private LinearLayout[] tabLayouts = null;
    private List<Fragment> fragmentList = null;
    private ViewPager2.OnPageChangeCallback pageChangeCallback = null;

    /**
     * These three arrays run in parallel, indexed by tab position: 0 is recommend and 1 is works.
     * Their order must match the order of fragmentList, and each must hold at least the two
     * entries the loops read.
     */
    private final int[] tabIds = new int[]{R.id.btn_recommend,R.id.btn_works};
    private final int[] iconIds = new int[]{R.id.line_recommend, R.id.line_works};
    private final int[] textIds = new int[]{R.id.tv_recommend, R.id.tv_works};

    public static ClientFoundFragment newInstance(String param1) {
        ClientFoundFragment fragment = new ClientFoundFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_found, container, false);
        initializeViews(view);
        initViewPager();
        changeTab(0);
        return view;
    }

    private void initializeViews(View view) {
        viewPager2 = (ViewPager2) view.findViewById(R.id.viewPager2);
        tabLayouts = new LinearLayout[2];
        tabIcons = new View[2];
        tabTexts = new TextView[2];
        for (int i = 0; i < 2; i++) {
            tabLayouts[i] = (LinearLayout) view.findViewById(tabIds[i]);
            tabIcons[i] = view.findViewById(iconIds[i]);
            tabTexts[i] = (TextView) view.findViewById(textIds[i]);
            // Copying i into a final local gives each click lambda its own index, because a lambda
            // cannot capture the changing loop variable.
            final int tabIndex = i;
            tabLayouts[i].setOnClickListener( v -> {
                // Passing false jumps straight to the page with no scroll animation. Moving to a
                // different page also fires onPageSelected, so changeTab can run twice for one
                // click; both runs apply the same styling.
                viewPager2.setCurrentItem(tabIndex,false);
                changeTab(tabIndex);
            });
        }
    }

    private void initViewPager() {
        fragmentList = new ArrayList<>();
        //在页面中创建两个子页面
        fragmentList.add(PagerPlayerFragment.newInstance("推荐"));
        fragmentList.add(WorksFragment.newInstance(getString(R.string.tv_works)));
        // The adapter uses the child fragment manager and this fragment's lifecycle, so the pages
        // live inside this fragment. Page index n is fragmentList.get(n), which must line up with
        // tab index n.
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getChildFragmentManager(),getLifecycle(),fragmentList);
        viewPager2.setAdapter(fragmentAdapter);
        //设置是否允许滑动
        viewPager2.setUserInputEnabled(true);
        //设置页面切换监听
        pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Fires once a page is actually selected, so a cancelled drag keeps the highlight.
                changeTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        };
        viewPager2.registerOnPageChangeCallback(pageChangeCallback);

    }

    /**
     * Clears the previous highlight, then styles the headers for the page. Page 0 gets white
     * labels, a white indicator and no top padding. Page 1 gets black labels, a black indicator
     * and 72 px of top padding. The position must be 0 or 1 because the arrays hold two entries.
     */
    private void changeTab(int position) {
        // Both fields are null on the first call from onCreateView, so there is nothing to clear
        // yet.
        if (imCurrent != null && tvCurrent != null) {
            imCurrent.setSelected(false);
            tvCurrent.setSelected(false);
        }

        if(position == 0){
            tabIcons[0].setVisibility(View.VISIBLE);
            tabIcons[1].setVisibility(View.INVISIBLE);

            tabIcons[0].setBackgroundResource(R.drawable.recommended_choices_bg_white);
            tabTexts[0].setTextColor(Color.WHITE);
            tabTexts[1].setTextColor(Color.WHITE);
            // setPadding takes raw pixels, so page 0 fills the pager from its top edge.
            viewPager2.setPadding(0,0,0,0);

        }else if(position == 1){
            tabIcons[0].setVisibility(View.INVISIBLE);
            tabIcons[1].setVisibility(View.VISIBLE);

            tabIcons[1].setBackgroundResource(R.drawable.recommended_choices_bg_black);
            tabTexts[0].setTextColor(Color.BLACK);
            tabTexts[1].setTextColor(Color.BLACK);
            viewPager2.setPadding(0,72,0,0);

        }
        // Remembered so that the next call can clear this selected state.
        imCurrent = tabIcons[position];
        tvCurrent = tabTexts[position];

        imCurrent.setSelected(true);
        tvCurrent.setSelected(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the callback added in initViewPager so that page changes stop calling changeTab.
        viewPager2.unregisterOnPageChangeCallback(pageChangeCallback);
    }
}
