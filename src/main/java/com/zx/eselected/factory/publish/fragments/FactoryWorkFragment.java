/*
 * Shows a paged list of factory images in a pull-to-refresh layout, and lets the user delete an
 * image by clicking it. Building the view creates a PublishPresenter with this fragment as its
 * PublishView, sets up the list and listeners, and requests the first page. Each request resets
 * the list to a two-column grid and sends the shared pageNum and pageSize to FactoryImagePage.
 * onFactoryImagePage fills or extends the adapter and binds the click-to-delete listener.
 * onDeleteclientFactoryImage and onFactoryDeleteDescr toast the returned message, and most of the
 * other callbacks are empty.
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
import com.zx.eselected.factory.publish.adapte.PublishImagesListAdapter;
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

/**
 * A {@link BaseFragment} subclass.
 * Use the {@link FactoryWorkFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class FactoryWorkFragment extends BaseFragment implements PublishView {

    /**
     * Bundle key under which newInstance stores its single string argument.
     */
    private static final String ARG_PARAM1 = "param1";

    /**
     * Holds the image rows. onFactoryImagePage writes to it, and its click listener starts
     * deletes.
     */
    private PublishImagesListAdapter publishImagesListAdapter = null;
    private PublishPresenter publishPresenter;
    /**
     * Rows asked for per request, and also the threshold for deciding whether another page can
     * exist.
     */
    private Integer pageSize = 20;
    /**
     * One-based page to request next: pull-down resets it, pull-up raises it, and a failed pull-up
     * lowers it.
     */
    private Integer pageNum = 1;
    private ImageView mIvEmpty = null;
    private SmartRefreshLayout pull_to_refresh_layout = null;
    private RecyclerView rv_list = null;

    /**
     * The presenter is created only in initializeView, once the view exists.
     */
    public FactoryWorkFragment() {
        publishPresenter = null;
    }

    @SuppressWarnings("unused")
    public static FactoryWorkFragment newInstance(String pageParam) {
        // The argument is kept in the fragment's Bundle so it survives recreation by the
        // framework.
        FactoryWorkFragment fragment = new FactoryWorkFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, pageParam);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the framework attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_factory_work, container, false);
        initializeView(view);
        return view;
    }

    /**
     * 初始化界面
     */
    private void initializeView(View view) {

        // Must exist before refreshData runs at the end of this method, and it answers through the
        // PublishView callbacks below.
        publishPresenter = new PublishPresenter(this);
        // 初始化视图控件
        rv_list = view.findViewById(R.id.rv_list);
        mIvEmpty = view.findViewById(R.id.iv_empty);
        pull_to_refresh_layout = view.findViewById(R.id.pull_to_refresh_layout);
        publishImagesListAdapter = new PublishImagesListAdapter(getContext());
        // This single-column manager lasts only until refreshData installs its two-column grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
        rv_list.setLayoutManager(gridLayoutManager);
        // The px16 dimension, converted to pixels, sets the gap that SpaceItemDecoration adds
        // around items.
        int px16 = getResources().getDimensionPixelSize(R.dimen.px16);
        rv_list.addItemDecoration(new SpaceItemDecoration(getContext(), px16));
        rv_list.setAdapter(publishImagesListAdapter);
        //监听
        setUpListeners();
        //刷新数据
        refreshData();

    }


    private void setUpListeners() {
        //下拉刷新
        pull_to_refresh_layout.setOnRefreshListener(refreshLayout -> {
            // Page 1 makes onFactoryImagePage replace the adapter rows instead of appending to
            // them.
            pageNum = 1;
            refreshData();
        });
        //上拉加载
        pull_to_refresh_layout.setOnLoadMoreListener(refreshLayout -> {
            // For example, after page 2 this requests page 3 with up to 20 rows.
            pageNum++;
            refreshData();
        });
    }

    private void refreshData() {
        // Before every request the current child views are removed, item animations are turned
        // off, and a new GridLayoutManager replaces the one in use.
        rv_list.removeAllViews();
        rv_list.removeAllViews();
        rv_list.setItemAnimator(null);
        int spanCount = 2; // 设置为每行显示两列
        // With spanCount 2, a full page of 20 images fills 10 rows of two.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), spanCount);
        rv_list.removeAllViews();
        rv_list.setLayoutManager(gridLayoutManager);
        //刷新数据
        publishPresenter.FactoryImagePage(pageNum, pageSize);
    }

    /**
     * isLoading is true only while a pull-up is running, so only a failed load-more steps the page
     * back. For example, if page 3 fails, pageNum returns to 2 and the next pull-up asks for page
     * 3 again.
     */
    @Override
    public void onError(String msg) {
        ToastUtils.ShowToast(getContext(), msg);
        if (pull_to_refresh_layout.isLoading() && pageNum > 1) {
            pageNum--;
        }
        // Both indicators are finished so that neither spinner keeps running after the failure.
        pull_to_refresh_layout.finishRefresh();
        pull_to_refresh_layout.finishLoadMore();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passes the destroy on to the presenter created in initializeView.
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
        // A null response or a null row list is ignored, and the list stays as it was.
        if (null != returnFactoryImagePageBen && returnFactoryImagePageBen.getRows() != null) {
            // pageNum is 1 on the first load and after a pull-down, so these rows replace the old
            // ones.
            if (pageNum == 1) {
                publishImagesListAdapter.setData(returnFactoryImagePageBen.getRows());
            } else {
                // Load-more adds its page to the rows already shown.
                publishImagesListAdapter.mData.addAll(returnFactoryImagePageBen.getRows());
                // The extended adapter list goes back through setData so the adapter shows old and
                // new rows together.
                publishImagesListAdapter.setData(publishImagesListAdapter.mData);
            }
            // The empty image shows only when no rows remain, for example when page 1 comes back
            // with zero rows.
            if (publishImagesListAdapter.getItemCount() > 0) {
                mIvEmpty.setVisibility(View.GONE);
            } else {
                mIvEmpty.setVisibility(View.VISIBLE);
            }
            pull_to_refresh_layout.finishRefresh();
            pull_to_refresh_layout.finishLoadMore();
            // With pageSize 20, a page of 20 rows keeps pull-up on, while 13 or 0 rows turn it off
            // because no further page is expected.
            if (returnFactoryImagePageBen.getRows().isEmpty() || returnFactoryImagePageBen.getRows().size() < pageSize) {
                pull_to_refresh_layout.setEnableLoadMore(false);
            } else {
                pull_to_refresh_layout.setEnableLoadMore(true);
            }

            // Clicking an image deletes it by the id the adapter passes
            publishImagesListAdapter.setOnRecyclerViewItemClickListener((position, imageId) -> {
                // The listener is bound again after every successful page response. The delete
                // result comes back through onDeleteclientFactoryImage.
                publishPresenter.DeleteclientFactoryImage(imageId);
            });
        }
    }

    @Override
    public void onDeleteclientFactoryImage(ReturnDeleteclientFactoryImageBen returnDeleteclientFactoryImageBen) {
        // Shows the message returned by the image delete request.
        ToastUtils.ShowToast(getContext(), returnDeleteclientFactoryImageBen.getMsg());
    }

    @Override
    public void onFactoryInfoVideo(ReturnFactoryInfoVideoBen returnFactoryInfoVideoBen) {

    }

    @Override
    public void onFactoryVideoAdd(ReturnFactoryVideoAddBen returnFactoryVideoAddBen) {

    }

    @Override
    public void onFactoryVideoPage(ReturnFactoryVideoPageBen returnFactoryVideoPageBen) {

    }

    @Override
    public void onDeleteFactoryVideo(ReturnDeleteFactoryVideoBen returnDeleteFactoryVideoBen) {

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
        // Shows the message returned by the description delete request.
        ToastUtils.ShowToast(getContext(), factoryDeleteDescrBen.getMsg().toString());
    }
}
