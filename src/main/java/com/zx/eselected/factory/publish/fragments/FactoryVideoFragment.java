/*
 * Shows a paged list of factory videos in a single-column list inside a pull-to-refresh layout.
 * Building the view creates a PublishPresenter with this fragment as its PublishView, wires the
 * pull-down and pull-up listeners, and requests the first page. Every request sends the shared
 * pageNum and pageSize to FactoryVideoPage. Results come back through onFactoryVideoPage, which
 * either replaces or extends the adapter rows depending on pageNum, while onError steps pageNum
 * back. Apart from these, onDeleteFactoryVideo and onFactoryDeleteDescr only toast the returned
 * message, and the other callbacks do nothing.
 */
package com.zx.eselected.factory.publish.fragments;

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
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.factory.publish.adapte.PublishVideoListAdapter;
import com.zx.eselected.factory.publish.adapte.SpaceItemDecoration;
import com.zx.eselected.factory.publish.entity.ReturnAddFactoryImageBen;
import com.zx.eselected.factory.publish.entity.ReturnDeleteFactoryVideoBen;
import com.zx.eselected.factory.publish.entity.ReturnDeleteclientFactoryImageBen;
import com.zx.eselected.factory.publish.entity.ReturnFactoryDeleteDescrBen;
import com.zx.eselected.factory.publish.entity.ReturnFactoryDescrAddBen;
import com.zx.eselected.factory.publish.entity.ReturnFactoryDescrPageBen;
import com.zx.eselected.factory.publish.entity.ReturnFactoryImagePageBen;
import com.zx.eselected.factory.publish.entity.ReturnFactoryInfoDescrBen;
import com.zx.eselected.factory.publish.entity.ReturnFactoryInfoImageBen;
import com.zx.eselected.factory.publish.entity.ReturnFactoryInfoVideoBen;
import com.zx.eselected.factory.publish.entity.ReturnFactoryVideoAddBen;
import com.zx.eselected.factory.publish.entity.ReturnFactoryVideoPageBen;
import com.zx.eselected.factory.publish.entity.ReturnMyFactoryInfoBen;
import com.zx.eselected.factory.publish.presenter.PublishPresenter;
import com.zx.eselected.factory.publish.view.PublishView;

public class FactoryVideoFragment extends BaseFragment implements PublishView {
    /**
     * Bundle key under which newInstance stores its single string argument.
     */
    private static final String ARG_PARAM1 = "param1";

    private PublishPresenter publishPresenter;
    /**
     * Rows asked for per request, and also the threshold onFactoryVideoPage uses to decide whether
     * another page can exist.
     */
    private Integer pageSize = 20;
    /**
     * One-based page to request next: pull-down resets it to 1, pull-up raises it by one, and
     * onError lowers it again.
     */
    private Integer pageNum = 1;
    private ImageView mIvEmpty = null;
    private SmartRefreshLayout pull_to_refresh_layout = null;
    private RecyclerView rv_list = null;
    private PublishVideoListAdapter publishVideoListAdapter = null;

    /**
     * The presenter stays null until onCreateView builds the view, so no request can be sent
     * before then.
     */
    public FactoryVideoFragment() {
        publishPresenter = null;
    }

    @SuppressWarnings("unused")
    public static FactoryVideoFragment newInstance(String pageParam) {
        FactoryVideoFragment fragment = new FactoryVideoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, pageParam);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the framework attaches the returned view to the container
        // itself.
        View view = inflater.inflate(R.layout.fragment_factory_video, container, false);
        InitializeView(view);
        return view;
    }
    /**
     * 初始化界面
     */
    private void InitializeView(View view) {

        // Must be created before RefreshData runs at the end of this method, and it reports back
        // to this fragment through the PublishView callbacks.
        publishPresenter = new PublishPresenter(this);
        // 初始化视图控件
        rv_list = view.findViewById(R.id.rv_list);
        mIvEmpty = view.findViewById(R.id.iv_empty);
        pull_to_refresh_layout = view.findViewById(R.id.pull_to_refresh_layout);
        publishVideoListAdapter = new PublishVideoListAdapter(getContext());
        // A span count of 1 lays the videos out as a single column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
        rv_list.setLayoutManager(gridLayoutManager);
        // The px16 dimension, converted to pixels, sets the spacing that SpaceItemDecoration puts
        // between items.
        int px16 = getResources().getDimensionPixelSize(R.dimen.px16);
        rv_list.addItemDecoration(new SpaceItemDecoration(getContext(), px16));
        rv_list.setAdapter(publishVideoListAdapter);
        //监听
        setUpListeners();
        //刷新数据
        RefreshData();
    }

    private void setUpListeners() {
        //下拉刷新
        pull_to_refresh_layout.setOnRefreshListener(refreshLayout -> {
            // Going back to page 1 makes onFactoryVideoPage replace the list instead of appending
            // to it.
            pageNum = 1;
            RefreshData();
        });
        //上拉加载
        pull_to_refresh_layout.setOnLoadMoreListener(refreshLayout -> {
            // The page is advanced before the request, so after page 1 this asks for page 2 with
            // 20 rows.
            pageNum++;
            RefreshData();
        });
    }
    /**
     * The answer arrives later, either in onFactoryVideoPage or in onError.
     */
    private void RefreshData() {
        //刷新数据
        publishPresenter.FactoryVideoPage(pageNum, pageSize);
    }

    @Override
    public void onError(String msg) {
        ToastUtils.ShowToast(getContext(), msg);
        // Step back over the page that failed to load so the next pull-up asks for it again.
        if (pageNum > 1) {
            pageNum--;
        }
        // Both indicators are finished because this callback cannot tell whether a pull-down or a
        // pull-up started the failed request.
        pull_to_refresh_layout.finishRefresh();
        pull_to_refresh_layout.finishLoadMore();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passes the destroy on to the presenter created in InitializeView.
        publishPresenter.onDestroy();
    }

    @Override
    public void onMyFactoryInfo(ReturnMyFactoryInfoBen returnMyFactoryInfoBen) {

    }

    @Override
    public void onFactoryInfoImage(ReturnFactoryInfoImageBen returnFactoryInfoImageBen) {

    }

    @Override
    public void onAddFactoryImage(ReturnAddFactoryImageBen returnAddFactoryImageBen) {

    }

    @Override
    public void onFactoryImagePage(ReturnFactoryImagePageBen returnFactoryImagePageBen) {

    }

    @Override
    public void onDeleteclientFactoryImage(ReturnDeleteclientFactoryImageBen returnDeleteclientFactoryImageBen) {

    }

    @Override
    public void onFactoryInfoVideo(ReturnFactoryInfoVideoBen returnFactoryInfoVideoBen) {

    }

    @Override
    public void onFactoryVideoAdd(ReturnFactoryVideoAddBen returnFactoryVideoAddBen) {

    }

    @Override
    public void onFactoryVideoPage(ReturnFactoryVideoPageBen returnFactoryVideoPageBen) {
        // A null response or a null row list is ignored, and the list stays as it was.
        if (null != returnFactoryVideoPageBen && returnFactoryVideoPageBen.getRows() != null) {
            // pageNum is 1 on the first load and after a pull-down, so these rows replace whatever
            // was shown.
            if (pageNum == 1) {
                publishVideoListAdapter.setData(returnFactoryVideoPageBen.getRows());
            } else {
                // Load-more adds its page to the rows already shown.
                publishVideoListAdapter.mData.addAll(returnFactoryVideoPageBen.getRows());
                // The adapter's own list, now extended, goes back through setData so the adapter
                // shows the combined rows.
                publishVideoListAdapter.setData(publishVideoListAdapter.mData);
            }
            // The empty image shows only when the adapter ends up with no rows, for example when
            // page 1 returns zero rows.
            if (publishVideoListAdapter.getItemCount() > 0) {
                mIvEmpty.setVisibility(View.GONE);
            } else {
                mIvEmpty.setVisibility(View.VISIBLE);
            }
            pull_to_refresh_layout.finishRefresh();
            pull_to_refresh_layout.finishLoadMore();
            // A short page means the end has been reached: with pageSize 20, a page of 7 or 0 rows
            // turns pull-up off, while 20 rows leaves it on. A later pull-down turns it back on
            // only if page 1 comes back full.
            if (returnFactoryVideoPageBen.getRows().isEmpty() || returnFactoryVideoPageBen.getRows().size() < pageSize) {
                pull_to_refresh_layout.setEnableLoadMore(false);
            } else {
                pull_to_refresh_layout.setEnableLoadMore(true);
            }
        }
    }

    @Override
    public void onDeleteFactoryVideo(ReturnDeleteFactoryVideoBen returnDeleteFactoryVideoBen) {
        // Shows the message returned by the video delete request.
        ToastUtils.ShowToast(getContext(), returnDeleteFactoryVideoBen.getMsg());
    }

    @Override
    public void onFactoryInfoDescr(ReturnFactoryInfoDescrBen factoryInfoDescrBen) {

    }

    @Override
    public void onFactoryDescrAdd(ReturnFactoryDescrAddBen returnFactoryDescrAddBen) {

    }

    @Override
    public void onFactoryDescrPage(ReturnFactoryDescrPageBen factoryDescrPageBen) {

    }

    @Override
    public void onFactoryDeleteDescr(ReturnFactoryDeleteDescrBen factoryDeleteDescrBen) {
        ToastUtils.ShowToast(getContext(), factoryDeleteDescrBen.getMsg().toString());
    }
}
