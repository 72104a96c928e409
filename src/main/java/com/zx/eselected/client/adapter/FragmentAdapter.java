/*
 * Feeds ViewPager2 a fixed list of prebuilt fragments, one page per list entry, handing out the
 * caller's own fragment instances rather than creating new ones.
 */
package com.zx.eselected.client.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class FragmentAdapter extends FragmentStateAdapter {
    private List<Fragment> fragmentList;

    public FragmentAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, List<Fragment> fragmentList) {
        super(fragmentManager, lifecycle);
        this.fragmentList = fragmentList;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the pager shows no pages and never calls createFragment.
        if (fragmentList == null || fragmentList.isEmpty()) {
            return 0;
        } else {
            return fragmentList.size();
        }

    }
}
