/*
 * Shows the user's collected videos as a paged list with pull-to-refresh and load-more. The
 * fragment is the view side of a presenter pair. Setup creates the presenter, wires the list and
 * triggers a first refresh, and pull gestures are routed to refreshList or appendList. The
 * presenter answers through the view callbacks, which replace or extend the adapter data and end
 * the refresh layout's animations. Destroying the fragment tells the presenter to drop its pending
 * requests.
 */
package com.zx.eselected.client.mine.collect.fragment.videos;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.zx.eselected.R;
import com.zx.eselected.client.collect.entity.ReturnVideoCollectionsListBen;
import com.zx.eselected.client.common.BaseFragment;
import com.zx.eselected.client.mine.collect.adapte.CollectVideoColletListAdapter;
import com.zx.eselected.client.toools.SpaceItemDecoration;
import com.zx.eselected.client.toools.ToastUtils;

import java.util.Objects;

/**
 * 视频收藏
 */
public class VideoCollectFragment extends BaseFragment implements VideoCollectionsView {
    private static final String ARG_PARAM1 = "param1";
    private CollectVideoColletListAdapter collectVideoColletListAdapter = null;
    private VideoCollectionsPresenter videoCollectionsPresenter = null;


    private RecyclerView rv_list = null;
    private SmartRefreshLayout pull_refresh_layout = null;

    /**
     * Puts param1 in the arguments bundle so it survives the framework re-creating the fragment.
     */
    public static VideoCollectFragment newInstance(String param1) {
        VideoCollectFragment fragment = new VideoCollectFragment();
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
        // The presenter is created first because refreshList below calls back into this view. It
        // keeps that reference until onDestroy or until the view is rebuilt.
        if (videoCollectionsPresenter != null) {
            videoCollectionsPresenter.onDestroy();
        }
        videoCollectionsPresenter = new VideoCollectionsPresenter(getContext(), this);
        rv_list = view.findViewById(R.id.rv_list);
        pull_refresh_layout = view.findViewById(R.id.pull_to_refresh_layout);
        // Decorations stack in the order they are added, so each row gets this default divider,
        // then the grey drawable divider, then the 16 spacing.
        DividerItemDecoration cartListItemDecoration = new DividerItemDecoration(this.getContext(), DividerItemDecoration.VERTICAL);
        rv_list.addItemDecoration(cartListItemDecoration);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.getContext());
        rv_list.setLayoutManager(linearLayoutManager);
        collectVideoColletListAdapter = new CollectVideoColletListAdapter(getContext());
        rv_list.setAdapter(collectVideoColletListAdapter);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        // requireNonNull throws here if the divider drawable cannot be resolved, rather than
        // passing null to the decoration.
        dividerItemDecoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(getContext(), R.drawable.divider_grey))); // 灰色分割线
        rv_list.addItemDecoration(dividerItemDecoration);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(16);
        rv_list.addItemDecoration(spaceItemDecoration);
        // The first page is requested during setup, before the pull listener is attached.
        videoCollectionsPresenter.refreshList();
        // Pulling up asks for the next page, and pulling down reloads from page 1.
        pull_refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                videoCollectionsPresenter.appendList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                videoCollectionsPresenter.refreshList();
            }
        });
    }

    @Override
    public void showErrTip(String err) {
        ToastUtils.ShowToast(getContext(), err);
    }

    @Override
    public void onRefreshList(ReturnVideoCollectionsListBen returnVideoCollectionsListBen) {
        // A refresh replaces the whole adapter list with the page rows and redraws every item.
        collectVideoColletListAdapter.setmData(returnVideoCollectionsListBen.getRows());
        collectVideoColletListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAppendList(ReturnVideoCollectionsListBen returnVideoCollectionsListBen) {
        finishLoadMore(false);
        // Load-more rows are added after the rows already shown.
        collectVideoColletListAdapter.appendData(returnVideoCollectionsListBen.getRows());
        collectVideoColletListAdapter.notifyDataSetChanged();
    }

    @Override
    public void finishRefreshing() {
        pull_refresh_layout.finishRefresh();
    }

    @Override
    public void finishLoadMore(boolean noMore) {
        // true switches the footer to its no-more-data state, which stops further load-more pulls;
        // false only ends the loading animation.
        if (noMore) {
            pull_refresh_layout.finishLoadMoreWithNoMoreData();
        } else {
            pull_refresh_layout.finishLoadMore();
        }
    }

    @Override
    public void showRefreshing() {
        // autoRefresh plays the refresh animation and fires onRefresh, which calls refreshList.
        pull_refresh_layout.autoRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribes the presenter's requests so no response is delivered to this fragment after
        // it is destroyed.
        videoCollectionsPresenter.onDestroy();
    }
}
