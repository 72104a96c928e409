/*
 * Sets up a collections tab on the same layout the video collections list uses. It finds the list,
 * the empty-state image and the refresh layout, lays the list out as a one-column grid with px16
 * spacing between items, and shows the empty-state image.
 */
package com.zx.eselected.client.mine.collect.fragment.decor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zx.eselected.R;
import com.zx.eselected.client.common.BaseFragment;
import com.zx.eselected.factory.publish.adapte.SpaceItemDecoration;

public class DecorFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private Integer pageSize = 1;
    private Integer pageNum = pageSize;
    private RecyclerView rv_list = null;
    private SmartRefreshLayout pull_to_refresh_layout = null;
    private ImageView mIvEmpty;

    /**
     * Stores param1 in the arguments bundle under ARG_PARAM1, which the framework keeps when it
     * re-creates the fragment.
     */
    public static DecorFragment newInstance(String param1) {
        DecorFragment fragment = new DecorFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_collect, container, false);
        setInitializeView(view);
        return view;
    }

    private void setInitializeView(View view) {
        rv_list = view.findViewById(R.id.rv_list);
        mIvEmpty = view.findViewById(R.id.iv_empty);
        pull_to_refresh_layout = view.findViewById(R.id.pull_to_refresh_layout);
        // A span count of 1 puts one item per row, so the grid behaves like a vertical list.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
        rv_list.setLayoutManager(layoutManager);
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.px16); // 定义间隔
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(getContext(), spacingInPixels);
        rv_list.addItemDecoration(itemDecoration);
        // The empty-state image is made visible as soon as the view is built.
        mIvEmpty.setVisibility(View.VISIBLE);
    }
}
