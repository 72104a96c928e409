/*
 * Inflates a two-column grid with item spacing, a pull-to-refresh layout and an empty-state image
 * that is visible from the start. The refresh and load-more listeners only change pageNum and end
 * their animations at once.
 */
package com.zx.eselected.designer.search.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.zx.eselected.R;
import com.zx.eselected.client.common.BaseFragment;
import com.zx.eselected.factory.publish.adapte.SpaceItemDecoration;

/**
 * 产品分类（FactorySearchDetailsActivity 的产品页签），与工厂分类同一布局：两列列表，下拉刷新重置页码
 */
public class ProductClassificationFragment extends BaseFragment {
    /**
     * Page counter starting at 1; refresh sets it back to 1 and each load-more adds one, so after
     * two load-mores it is 3.
     */
    private Integer pageNum = 1;
    private ImageView mIvEmpty = null;
    private SmartRefreshLayout pull_to_refresh_layout = null;
    private RecyclerView rv_list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_factory_side_work, container, false);
        rv_list = view.findViewById(R.id.rv_list);
        mIvEmpty = view.findViewById(R.id.iv_empty);
        pull_to_refresh_layout = view.findViewById(R.id.pull_to_refresh_layout);
        rv_list.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // px16 is converted to pixels for the current screen before the decoration uses it as the
        // gap.
        int mSpace = getResources().getDimensionPixelSize(R.dimen.px16);
        rv_list.addItemDecoration(new SpaceItemDecoration(getContext(), mSpace));
        mIvEmpty.setVisibility(View.VISIBLE);
        pull_to_refresh_layout.setOnRefreshListener((RefreshLayout refreshLayout) -> {
            pageNum = 1;
            // Finishing at once stops the refresh spinner within the same callback.
            refreshLayout.finishRefresh();
        });
        pull_to_refresh_layout.setOnLoadMoreListener((RefreshLayout refreshlayout) -> {
            pageNum += 1;
            refreshlayout.finishLoadMore();
        });
        return view;
    }
}
