/*
 * Hosts a two-page ViewPager2 under a custom two-tab bar and keeps the highlighted tab in step
 * with the visible page. Tapping a tab jumps to its page without animation and calls changeTab,
 * while swiping reaches changeTab through onPageSelected. imCurrent and tvCurrent remember the
 * highlighted icon and label, so changeTab can clear them before it selects the new pair.
 * InitializeView must seed them before any tap or page callback.
 */
package com.zx.eselected.client.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.zx.eselected.R;
import com.zx.eselected.client.adapter.FragmentAdapter;
import com.zx.eselected.client.common.BaseFragment;
import com.zx.eselected.client.home.recommend.HomeRecommendFragment;
import com.zx.eselected.client.home.stroll.HomeStrollFragment;

import java.util.ArrayList;
import java.util.List;

public class ClientHomeFragment extends BaseFragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private ViewPager2 viewPager2 = null;
    private TextView tvVisitingFactories = null;
    private ImageView imVisitingFactories = null;
    private LinearLayout homeTabOne = null;
    private TextView tvFound = null;
    private ImageView imFound = null;
    private LinearLayout homeTabTwo = null;
    /**
     * The icon and label currently drawn as selected; changeTab dereferences both, so they must be
     * set before it runs.
     */
    private ImageView imCurrent = null;
    private TextView tvCurrent = null;

    public ClientHomeFragment() {
        // Required empty public constructor
    }

    public static ClientHomeFragment newInstance(String param1) {
        ClientHomeFragment fragment = new ClientHomeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        InitializeView(view);
        return view;
    }

    private void InitializeView(View view) {
        viewPager2 = view.findViewById(R.id.viewPager2);
        tvVisitingFactories = view.findViewById(R.id.tv_visiting_factories);
        imVisitingFactories = view.findViewById(R.id.im_visiting_factories);
        homeTabOne = view.findViewById(R.id.home_tab_one);
        tvFound = view.findViewById(R.id.tv_found);
        imFound = view.findViewById(R.id.im_found);
        homeTabTwo = view.findViewById(R.id.home_tab_two);
        // Page 0 starts highlighted to match ViewPager2's initial item, and this seeds imCurrent
        // and tvCurrent for the first changeTab.
        tvVisitingFactories.setSelected(true);
        imVisitingFactories.setSelected(true);
        imCurrent = imVisitingFactories;
        tvCurrent = tvVisitingFactories;
        homeTabOne.setOnClickListener(v -> {
            // false turns off smooth scrolling, so the page switches at once.
            viewPager2.setCurrentItem(0, false);
            changeTab(0);
        });
        homeTabTwo.setOnClickListener(v -> {
            viewPager2.setCurrentItem(1, false);
            changeTab(1);
        });
        initViewPager();
    }

    private void initViewPager() {
        // List order fixes the page indices: stroll at 0 for the visiting-factories tab and
        // recommend at 1 for the tvFound tab, the same mapping that changeTab uses.
        List<Fragment> data_list = new ArrayList<>();
        data_list.add(HomeStrollFragment.newInstance(getString(R.string.tv_visiting_factories)));
        data_list.add(HomeRecommendFragment.newInstance(getString(R.string.tv_recommend)));
        // The child fragment manager nests the pages under this fragment, and this fragment's
        // lifecycle is handed to the adapter alongside it.
        FragmentAdapter mAdapter = new FragmentAdapter(getChildFragmentManager(), getLifecycle(), data_list);
        viewPager2.setAdapter(mAdapter);
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Fires once a page is actually selected, so a cancelled drag keeps the highlight.
                changeTab(position);
            }
        });
    }

    /**
     * Calling it again with the same position leaves the same state, so a tab tap followed by a
     * page callback does no harm; a position other than 0 or 1 only clears the current highlight.
     */
    private void changeTab(int position){
        imCurrent.setSelected(false);
        tvCurrent.setSelected(false);
        if (position == 0) {
            tvVisitingFactories.setSelected(true);
            imVisitingFactories.setSelected(true);
            imCurrent = imVisitingFactories;
            tvCurrent = tvVisitingFactories;
        } else if (position == 1) {
            tvFound.setSelected(true);
            imFound.setSelected(true);
            imCurrent = imFound;
            tvCurrent = tvFound;
        }
    }
}
