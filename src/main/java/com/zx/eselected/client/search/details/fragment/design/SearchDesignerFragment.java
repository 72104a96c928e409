/*
 * Shows designers that match a search word in a pull-to-refresh list. The word comes from the
 * fragment arguments when the view is first built, or later from updateSearchData. Pulling down
 * reloads page 1 and pulling up asks for the next page; both go through the presenter, which calls
 * back into the DesignerSearchListView methods here. Results fill the adapter, and tapping a row
 * opens the designer work detail screen with that row's designer id.
 */
package com.zx.eselected.client.search.details.fragment.design;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.zx.eselected.R;
import com.zx.eselected.client.common.BaseFragment;
import com.zx.eselected.client.designerwork.NewDesignerWorkDetailActivity;
import com.zx.eselected.client.home.newhome.GridSpacingItemDecoration;
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.client.toools.UnitUtils;

import java.util.ArrayList;

/**
 * 设计师搜索界面
 */
public class SearchDesignerFragment extends BaseFragment implements DesignerSearchListView {

    /**
     * Current search word; each refresh and each load-more sends it, so a change takes effect only
     * with the next request.
     */
    private String searchData;

    private DesignerSearchListPresenter designerSearchListPresenter = null;
    private RecyclerView mDdesignerSearchList = null;
    private SmartRefreshLayout mPullRefreshLayout = null;
    private DesignerSearchListAdapter designerSearchListAdapter = null;

    public SearchDesignerFragment() {
    }

    /**
     * Needs onCreateView to have run first, since it uses the refresh layout and the presenter
     * created there.
     */
    public void updateSearchData(String preSearchData) {
        Log.d("用户输入搜索数据:", preSearchData);
        //因此刷新数据
        this.searchData = preSearchData;
        // The end of the previous word's list no longer holds for the new word.
        mPullRefreshLayout.resetNoMoreData();
        designerSearchListPresenter.refreshList(this.searchData);

    }

    /**
     * Bundle key under which newInstance stores the initial search word.
     */
    private static final String ARG_PARAM1 = "param1";

    public static SearchDesignerFragment newInstance(String param1) {
        SearchDesignerFragment fragment = new SearchDesignerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_designer, container, false);

        // A new presenter is built with each view, so a recreated view starts with a fresh page
        // counter.
        designerSearchListPresenter = new DesignerSearchListPresenter(this, getContext());

        mDdesignerSearchList = view.findViewById(R.id.list);
        mPullRefreshLayout = view.findViewById(R.id.pull_to_refresh_layout);

        // One column in the vertical direction gives a plain single list of rows.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        designerSearchListAdapter = new DesignerSearchListAdapter(getActivity());
        mDdesignerSearchList.setAdapter(designerSearchListAdapter);
        mDdesignerSearchList.setLayoutManager(layoutManager);
        // Spaces rows 12dp apart, converted to pixels for this device.
        mDdesignerSearchList.addItemDecoration(new GridSpacingItemDecoration(1, UnitUtils.dp2px(getActivity(), 12), false));

        // The argument is read only when no word is set yet, so a word set through
        // updateSearchData survives a rebuilt view instead of falling back to the first one.
        if (this.searchData == null && getArguments() != null) {
            this.searchData = getArguments().getString(ARG_PARAM1);
        }

        designerSearchListPresenter.refreshList(this.searchData);

        mPullRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                designerSearchListPresenter.appendList(searchData);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                designerSearchListPresenter.refreshList(searchData);
            }
        });

        // rb here is the designer id passed by the adapter; getContext() is cast to Activity, so
        // the fragment must be hosted by an Activity.
        designerSearchListAdapter.setOnRecyclerViewItemClickListener((position, rb) -> {

                    NewDesignerWorkDetailActivity.start((Activity) getContext(), rb);

                }

        );
        return view;
    }

    @Override
    public void showErrTip(String err) {
        ToastUtils.ShowToast(getContext(), err);
    }

    @Override
    public void onRefreshList(ReturnDesignerListBen returnDesignerListBen) {
        if (returnDesignerListBen == null) {
            showErrTip("获取列表失败");
            return;
        }

        // Any code other than 200 shows the server message and leaves the list as it is.
        if (returnDesignerListBen.getCode() != 200) {
            showErrTip(returnDesignerListBen.getMsg());
            return;
        }

        finishRefreshing();


        // An empty result empties the adapter so that rows from an earlier word do not remain.
        if (returnDesignerListBen.getRows() == null || returnDesignerListBen.getRows().size() == 0) {
            designerSearchListAdapter.setData(new ArrayList<>());
            showErrTip("暂无数据哦~");
        } else {
            designerSearchListAdapter.setData(returnDesignerListBen.getRows());
        }
        designerSearchListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAppendList(ReturnDesignerListBen returnDesignerListBen) {
        // appendData does not notify the view, so notifyDataSetChanged follows it to show the new
        // rows.
        finishLoadMore(false);
        designerSearchListAdapter.appendData(returnDesignerListBen.getRows());
        designerSearchListAdapter.notifyDataSetChanged();
    }

    @Override
    public void finishRefreshing() {
        mPullRefreshLayout.finishRefresh();
    }

    @Override
    public void finishLoadMore(boolean noMore) {
        // With noMore true the layout shows its no-more-data footer and stops loading more until
        // resetNoMoreData is called, which updateSearchData does.
        if (noMore) {
            mPullRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            mPullRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showRefreshing() {
        mPullRefreshLayout.autoRefresh();
    }

    @Override
    public void onError(String errorMessage) {
        ToastUtils.ShowToast(getContext(), errorMessage);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending requests so no result reaches this fragment after it is destroyed.
        designerSearchListPresenter.onDestroy();
    }
}
