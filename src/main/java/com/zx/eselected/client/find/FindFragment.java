/*
 * Shows the recommendation feed as a two-column staggered grid with pull-to-refresh and load-more,
 * and acts as the view for FindPresenter. onCreateView builds the list, wires the refresh gestures
 * to refreshRecommend and appendRecommend, and starts the first load. The presenter reports back
 * through IFindView: onClearList when a refresh is subscribed, onRefreshList or onAppendList with
 * each page, and the finish methods to stop the indicators. onDestroy hands on to the presenter so
 * pending requests are dropped.
 */
package com.zx.eselected.client.find;

import android.os.Bundle;
import android.os.Parcelable;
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
import com.zx.eselected.client.found.details.NewDesignerDetailsActivity;
import com.zx.eselected.client.home.newhome.GridSpacingItemDecoration;
import com.zx.eselected.client.home.newhome.HomeRecommendListBean;
import com.zx.eselected.client.home.newhome.RecommendListAdapter;
import com.zx.eselected.client.toools.UnitUtils;

import java.util.ArrayList;

public class FindFragment extends BaseFragment implements IFindView {

    private SmartRefreshLayout mPullRefreshLayout = null;
    private FindPresenter mPresenter = null;
    private RecyclerView mRecyclerView = null;
    private RecommendListAdapter mAdapter;

    public static FindFragment newInstance() {
        FindFragment fragment = new FindFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find, container, false);

        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.list);
        mAdapter = new RecommendListAdapter(getActivity());

        // A tap opens a detail screen chosen by the item's type, reading the id from the matching
        // designer or artwork field; any other type value is ignored.
        mAdapter.setOnItemOptListener(new RecommendListAdapter.OnItemOpt() {

            @Override
            public void toDetail(HomeRecommendListBean.RecommendItem item) {
                // type 2: designer, type 1: artwork
                if (item.type == 2) {
                    NewDesignerDetailsActivity.start(getActivity(), item.designer.id);
                } else if (item.type == 1) {
                    NewDesignerWorkDetailActivity.start(getActivity(), item.artwork.id);
                }
            }
        });

        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        // The spacing is 12 dp, converted to pixels for the device's density, for a grid of 2
        // columns.
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2,
                UnitUtils.dp2px(getActivity(), 12), false));

        mPullRefreshLayout = view.findViewById(R.id.pull_to_refresh_layout);
        mPullRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPresenter.appendRecommend();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.refreshRecommend();
            }
        });

        // The listeners above reach mPresenter only on user gestures, after onCreateView has
        // returned, so it is set by then.
        mPresenter = new FindPresenter(this, getActivity());
        mPresenter.refreshRecommend();
        return view;
    }



    /**
     * Applies a first-page response. A null bean or a code other than 200 only shows a tip and
     * leaves the items as they are. A 200 stops the refresh indicator and replaces the items,
     * using an empty list and a no-data tip when the page has none.
     */
    @Override
    public void onRefreshList(HomeRecommendListBean homeRecommendListBean) {
        if (homeRecommendListBean == null) {
            showErrTip(getString(R.string.fail));
        } else {
            if (homeRecommendListBean.code != 200) {
                showErrTip(homeRecommendListBean.msg);
            } else {
                finishRefreshing();
                if (homeRecommendListBean.list == null || homeRecommendListBean.list.size() == 0) {
                    mAdapter.setData(new ArrayList<HomeRecommendListBean.RecommendItem>());
                    showErrTip("无数据");
                } else {
                    mAdapter.setData(homeRecommendListBean.list);
                }
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Adds a later page below the current items; the presenter calls this only with a non-empty
     * list.
     */
    @Override
    public void onAppendList(HomeRecommendListBean homeRecommendListBean) {
        finishLoadMore(false);
        mAdapter.appendData(homeRecommendListBean.list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void finishRefreshing() {
        mPullRefreshLayout.finishRefresh();
    }

    /**
     * true puts the layout in its no-more-data state, while false just ends the current load.
     */
    @Override
    public void finishLoadMore(boolean noMoreData) {
        if(noMoreData) {
            mPullRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        else
            mPullRefreshLayout.finishLoadMore();
    }


    @Override
    public void showRefreshing() {
        mPullRefreshLayout.autoRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }

    /**
     * Runs when a refresh is subscribed, so the old items vanish and the list returns to the top
     * while the first page loads.
     */
    @Override
    public void onClearList() {
        mAdapter.setData(new ArrayList<HomeRecommendListBean.RecommendItem>());
        mAdapter.notifyDataSetChanged();
        mRecyclerView.smoothScrollToPosition(0);
    }

    /**
     * Each resume re-binds the adapter and installs a fresh two-column layout manager. The old
     * manager's scroll position is carried over to it.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The state is read from the current manager before setLayoutManager replaces it, so the
        // scroll position survives the swap.
        Parcelable listState = mRecyclerView.getLayoutManager().onSaveInstanceState();
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        gridLayoutManager.onRestoreInstanceState(listState);
    }
}
