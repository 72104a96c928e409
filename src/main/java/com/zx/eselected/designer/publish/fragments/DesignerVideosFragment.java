/*
 * Shows a paged, single-column list of videos inside a pull-to-refresh layout, loaded through
 * DesignerVideoPresenter. initializeView wires the views, adapter and listeners, then asks for
 * page 1. Pull-down resets pageNum to 1 and pull-up increments it, and each then calls
 * refreshData. onQueryVideoPagingListSuccess reads pageNum to decide whether to replace or extend
 * mRows, so pageNum must still hold the page that was requested. onError stops both spinners and
 * steps pageNum back.
 */
package com.zx.eselected.designer.publish.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zx.eselected.R;
import com.zx.eselected.client.common.BaseFragment;
import com.zx.eselected.client.home.recommend.entity.ReturnQueryVideoPagingListBen;
import com.zx.eselected.client.home.recommend.entity.ReturnVideoDetailsBen;
import com.zx.eselected.designer.publish.adapte.DesignerVideoListAdapter;
import com.zx.eselected.designer.publish.presenter.DesignerVideoPresenter;
import com.zx.eselected.designer.publish.view.DesignerVideoView;
import com.zx.eselected.factory.publish.adapte.SpaceItemDecoration;

public class DesignerVideosFragment extends BaseFragment implements DesignerVideoView{

    /**
     * Key under which newInstance stores its argument in the fragment's Bundle.
     */
    private static final String ARG_PARAM1 = "param1";

    private DesignerVideoPresenter designerVideoPresenter = null;
    private DesignerVideoListAdapter designerVideoListAdapter = null;
    /**
     * Rows asked for per request. It is also the threshold: a page with fewer rows than this turns
     * load-more off.
     */
    private Integer pageSize = 20;
    /**
     * One-based number of the page being requested. The value 1 means the response replaces the
     * list instead of extending it.
     */
    private Integer pageNum = 1;
    private ImageView mIvEmpty = null;
    private SmartRefreshLayout pull_to_refresh_layout = null;
    private RecyclerView rv_list = null;
    /**
     * Every row loaded so far across pages. The adapter always receives a new ArrayList built from
     * it, so later additions here do not change the list the adapter already holds.
     */
    private List mRows = new ArrayList();

    public DesignerVideosFragment() {

    }

    /**
     * Arguments set through setArguments are restored by the framework when the fragment is
     * recreated, unlike constructor parameters.
     */
    public static DesignerVideosFragment newInstance(String param1) {
        DesignerVideosFragment fragment = new DesignerVideosFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_designer_videos,container,false);
        // Must run before the view is returned, because initializeView also fires the first
        // request, which needs rv_list and the presenter.
        initializeView(view);
        return view;
    }

    private void initializeView(View view) {
        // The presenter is given this fragment as its view, so results come back through
        // onQueryVideoPagingListSuccess and onError.
        designerVideoPresenter = new DesignerVideoPresenter(this);
        rv_list = view.findViewById(R.id.rv_list);
        mIvEmpty = view.findViewById(R.id.iv_empty);
        pull_to_refresh_layout = view.findViewById(R.id.pull_to_refresh_layout);
        designerVideoListAdapter = new DesignerVideoListAdapter(getContext());
        // A span count of 1 makes the grid a plain vertical single-column list.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(getContext(), 1);
        rv_list.setLayoutManager(linearLayoutManager);
        int px16dp = getResources().getDimensionPixelSize(R.dimen.px16);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(getContext(), px16dp);
        rv_list.addItemDecoration(spaceItemDecoration);
        rv_list.setAdapter(designerVideoListAdapter);
        // Listeners are attached before the first load, and pageNum is still 1 here, so
        // refreshData fetches the first page.
        setUpListeners();
        refreshData();
    }

    private void setUpListeners() {
        pull_to_refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes the success callback clear mRows rather than append to it.
                pageNum = 1;
                refreshData();
            }
        });

        pull_to_refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number is raised before the request; onError lowers it again if the
                // request fails.
                pageNum++;
                refreshData();
            }
        });
    }

    /**
     * Each request drops the item animator, clears the views and installs a fresh single-column
     * layout manager for page 1, then asks the presenter for page pageNum of pageSize rows.
     */
    private void refreshData() {
        rv_list.setItemAnimator(null);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
        if (pageNum == 1) {
            // A new layout manager carries no saved position, so a first-page reload lays out from
            // the top of the list.
            rv_list.removeAllViews();
            rv_list.setLayoutManager(gridLayoutManager);
        }
        designerVideoPresenter.QueryVideoPagingList(22, pageNum, pageSize);
    }

    @Override
    public void onQueryVideoPagingListSuccess(ReturnQueryVideoPagingListBen returnQueryVideoPagingListBen) {
        // When the response or its rows are null, nothing changes, and neither spinner is
        // finished.
        if (returnQueryVideoPagingListBen != null && returnQueryVideoPagingListBen.getRows() != null) {
            // The empty image shows only while no rows are loaded.
            if (returnQueryVideoPagingListBen.getRows().size() > 0 || (pageNum > 1 && !mRows.isEmpty())) {
                mIvEmpty.setVisibility(View.GONE);
            } else {
                mIvEmpty.setVisibility(View.VISIBLE);
            }
            // Example: page 1 with 20 rows leaves mRows at 20. Page 2 with 20 more brings it to
            // 40, and the adapter gets a copy of all 40.
            if (pageNum == 1) {
                mRows.clear();
                mRows.addAll(returnQueryVideoPagingListBen.getRows());
                designerVideoListAdapter.setData(new ArrayList(mRows));
            } else {
                mRows.addAll(returnQueryVideoPagingListBen.getRows());
                designerVideoListAdapter.setData(new ArrayList(mRows));
            }
            // Both are finished whichever gesture started the request, since the callback cannot
            // tell them apart.
            pull_to_refresh_layout.finishRefresh();
            pull_to_refresh_layout.finishLoadMore();
            // Example with pageSize 20: a page of 20 rows keeps load-more on, and a page of 13 or
            // 0 turns it off. A later pull-down that returns a full page turns it back on.
            if (returnQueryVideoPagingListBen.getRows().isEmpty() || returnQueryVideoPagingListBen.getRows().size() < pageSize) {
                pull_to_refresh_layout.setEnableLoadMore(false);
            } else {
                pull_to_refresh_layout.setEnableLoadMore(true);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passes the fragment's destruction on to the presenter after the framework's own
        // teardown.
        designerVideoPresenter.onDestroy();
    }

    /**
     * Required by DesignerVideoView; this screen does not use video details.
     */
    @Override
    public void onVideoDetailsSuccess(ReturnVideoDetailsBen returnVideoDetailsBen) {

    }

    @Override
    public void onError(String err) {
        pull_to_refresh_layout.finishRefresh();
        pull_to_refresh_layout.finishLoadMore();
        // Undoes the increment made in onLoadMore, so the next pull-up asks for the same page
        // again. Page 1 is never lowered.
        if (pageNum > 1) {
            pageNum--;
        }
    }
}
