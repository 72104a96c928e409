/*
 * Shows artwork search results in a single-column list inside a pull-to-refresh layout and acts as
 * the view for DesignerPiecesPresenter. onCreateView creates the presenter and takes the search
 * word from the arguments, unless updateSearchData already set one. It then starts the first
 * refresh and wires pull-down to refreshList and pull-up to appendList, both using the current
 * word. Results come back through onRefreshList, which replaces the adapter's rows, and
 * onAppendList, which adds to them.
 */
package com.zx.eselected.client.search.details.fragment.works;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.zx.eselected.R;
import com.zx.eselected.client.common.BaseFragment;
import com.zx.eselected.client.found.works.entity.ReturnDesignArtworkListBen;
import com.zx.eselected.client.home.newhome.GridSpacingItemDecoration;
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.client.toools.UnitUtils;

import java.util.ArrayList;

/**
 * 搜索->作品搜索
 */
public class WorkSearchFragment extends BaseFragment implements DesignerPiecesView {
    /**
     * Argument key that carries the initial search word into the fragment.
     */
    private static final String ARG_PARAM1 = "param1";
    private DesignerPiecesPresenter designerPiecesPresenter = null;
    /**
     * The word used by every refresh and load-more. It starts empty, never null, so the isEmpty
     * check in onCreateView is safe.
     */
    private String searchData = "";
    private RecyclerView mHomeFactoryList=null;
    private SmartRefreshLayout mPullRefreshLayout = null;
    private DesignerIntroductionListAdapter designerIntroductionListAdapter = null;
    /**
     * 用户在搜索作品界面输入的字符，手动刷新数据
     * @param searchData
     */
    public void updateSearchData(String searchData){
        Log.d("用户输入搜索数据:",searchData);
        this.searchData = searchData;
        // The presenter exists only after onCreateView, so this must not be called before the view
        // is created. The end of the previous word's list no longer holds for the new word.
        mPullRefreshLayout.resetNoMoreData();
        this.designerPiecesPresenter.refreshList(searchData);
    }
    /**
     * The word is stored in the fragment arguments, which Android keeps when it recreates the
     * fragment.
     */
    public static WorkSearchFragment newInstance(String param1) {
        WorkSearchFragment fragment = new WorkSearchFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_work_search, container, false);

        designerPiecesPresenter = new DesignerPiecesPresenter(this,getContext());
        // A word set earlier through updateSearchData takes precedence over the one in the
        // arguments.
        if (searchData.isEmpty() && getArguments() != null) {
            searchData = getArguments().getString(ARG_PARAM1, "");
        }
        // The first refresh starts before the views below are looked up. Its result is delivered
        // through a post to the main thread, which runs after this method has assigned the list
        // and the refresh layout.
        designerPiecesPresenter.refreshList(searchData);

        mHomeFactoryList = (RecyclerView) view.findViewById(R.id.list);
        mPullRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.pull_to_refresh_layout);

        //适配
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.VERTICAL);
        // A staggered grid with a span count of 1 lays the cards out as one vertical column.
        mHomeFactoryList.setLayoutManager(layoutManager);
        designerIntroductionListAdapter = new DesignerIntroductionListAdapter(getActivity());
        mHomeFactoryList.setAdapter(designerIntroductionListAdapter);
        // Item spacing is 12 dp, converted to pixels for the current screen.
        mHomeFactoryList.addItemDecoration(new GridSpacingItemDecoration(1, UnitUtils.dp2px(getActivity(), 12), false));

        mPullRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Reads searchData at the moment of the pull, so a word changed through
                // updateSearchData is used for later pages.
                designerPiecesPresenter.appendList(searchData);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                designerPiecesPresenter.refreshList(searchData);
            }
        });
        return view;
    }

    @Override
    public void showErrTip(String err) {
        ToastUtils.ShowToast(getContext(),err);
    }

    @Override
    public void onRefreshList(ReturnDesignArtworkListBen returnDesignArtworkListBen) {
        // A null response shows a failure tip and leaves the list unchanged.
        if(returnDesignArtworkListBen ==null){
            showErrTip("获取列表失败");
        }else{
            // For a code other than 200, the server's message is shown and the rows are kept. The
            // presenter has already stopped the refresh indicator.
            if(returnDesignArtworkListBen.getCode()!=200){
                showErrTip(returnDesignArtworkListBen.getMsg());
            }else{
                finishRefreshing();
                if(returnDesignArtworkListBen.getRows()==null||returnDesignArtworkListBen.getRows().size()==0){
                    // A fresh empty list clears the rows of the previous search and gives
                    // appendData a list it can add to.
                    designerIntroductionListAdapter.setData(new ArrayList<>());
                    showErrTip("暂无数据哦~");
                }else{
                    // The adapter keeps this response's list itself, so later pages are appended
                    // into it.
                    designerIntroductionListAdapter.setData(returnDesignArtworkListBen.getRows());
                }
                designerIntroductionListAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onAppendList(ReturnDesignArtworkListBen returnDesignArtworkListBen) {
        finishLoadMore(false);
        // The adapter does not signal an append, so the notify on the next line is what makes the
        // new rows appear.
        designerIntroductionListAdapter.appendData(returnDesignArtworkListBen.getRows());
        designerIntroductionListAdapter.notifyDataSetChanged();
    }

    @Override
    public void finishRefreshing() {
        mPullRefreshLayout.finishRefresh();
    }

    @Override
    public void finishLoadMore(boolean noMore) {
        if (noMore) {
            // After this call the layout shows that the list has ended. updateSearchData resets
            // that state when a new word arrives.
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
        ToastUtils.ShowToast(getContext(),errorMessage);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any request still running, so no response reaches this fragment's views after it
        // is destroyed.
        designerPiecesPresenter.onDestroy();
    }
}
