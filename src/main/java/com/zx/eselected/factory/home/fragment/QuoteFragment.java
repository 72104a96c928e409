/*
 * Holds a button that switches a child container between a CurrentOffersFragment and a
 * HistoricalQuotesFragment. Both child instances are created once, and the first is shown at
 * startup. Each accepted click replaces the container's content with the other instance, updates
 * the button text and flips isFragment1Visible. Clicks within 300 ms of the last accepted toggle
 * are ignored.
 */
package com.zx.eselected.factory.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zx.eselected.R;
import com.zx.eselected.client.common.BaseFragment;

public class QuoteFragment extends BaseFragment {

    private static final String ARG_PARAM1 = "param1";
    private Fragment fragment1 = null;
    private Fragment fragment2 = null;
    private TextView btnToggle = null;

    /**
     * Puts param1 into the arguments bundle under ARG_PARAM1.
     */
    public static QuoteFragment newInstance(String param1) {
        QuoteFragment fragment = new QuoteFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_quote, container, false);
        InitializeView(view);
        return view;
    }

    private void InitializeView(View view) {
        btnToggle = view.findViewById(R.id.btn_toggle);
        // Fragments come before listeners, so isFragment1Visible is set before any click can read
        // it.
        initFragments();
        initListeners();
    }

    private void initFragments() {
        fragment1 = new CurrentOffersFragment();
        fragment2 = new HistoricalQuotesFragment();
        // Has to match the fragment shown on the next line, or the first toggle would show the one
        // already displayed.
        isFragment1Visible = true;

        // 显示第一个Fragment
        showFragment(fragment1);
    }

    private long lastToggleClickTime; // 记录上一次点击按钮的时间
    private boolean isFragment1Visible; // 当前是否显示第一个Fragment

    private void initListeners() {
        btnToggle.setOnClickListener(v -> {
            long currentTime = System.currentTimeMillis();
            // Measured from the last accepted toggle, because the time is only stored when a
            // toggle runs. For example, clicks at 1000 and 1200 ms: 200 is not over 300, so the
            // second click is dropped.
            if (currentTime - lastToggleClickTime > 300) { // 300毫秒防抖时间
                toggleFragment();
                lastToggleClickTime = currentTime;
            }
        });
    }

    private void toggleFragment() {
        // Picks the fragment that is not showing now.
        Fragment currentFragment = isFragment1Visible ? fragment2 : fragment1;
        // The button names the view the user can switch back to: once the historical quotes are
        // shown, it reads current offers.
        if (isFragment1Visible) {
            // 更改按钮文字
            btnToggle.setText(R.string.tv_current_offers);
        } else {
            // 更改按钮文字
            btnToggle.setText(R.string.tv_historical_quotes);
        }
        showFragment(currentFragment);

        // Flipped only after the switch, so the checks above still see the old state.
        isFragment1Visible = !isFragment1Visible;
    }

    private void showFragment(Fragment fragment) {

        // replace takes out whatever the container holds; the same two instances are put back each
        // time.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit();
    }
}
