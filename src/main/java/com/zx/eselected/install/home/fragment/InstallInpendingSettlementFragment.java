/*
 * Shows, as a paged list, the installation orders in the single status passed as 待结算, with
 * pull-down refresh and pull-up load-more. refreshData sends the page request through
 * OrdersPresenter, and onInstallerOrderInstallPage or onError handles the result, sharing pageNum
 * and mRows between request and callback. A page-1 result replaces the list, a later page is
 * appended, and a failed or empty load-more steps pageNum back so the page can be asked for again.
 * The list only displays orders: there are no item clicks, and every other presenter callback does
 * nothing.
 */
package com.zx.eselected.install.home.fragment;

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
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.factory.publish.adapte.SpaceItemDecoration;
import com.zx.eselected.install.home.adapte.InstallationOrdersListAdapter;
import com.zx.eselected.install.home.entity.ReturnInstallOrderInstallArriveBen;
import com.zx.eselected.install.home.entity.ReturnInstallerOrderInstallAssignBen;
import com.zx.eselected.install.home.entity.ReturnInstallerOrderInstallDeleteBen;
import com.zx.eselected.install.home.entity.ReturnInstallerOrderInstallDetailBen;
import com.zx.eselected.install.home.entity.ReturnInstallerOrderInstallPageBen;
import com.zx.eselected.install.home.entity.ReturnInstallerOrderInstallSubmitBen;
import com.zx.eselected.install.home.entity.ReturnInstallerOrderInstallSummaryBen;
import com.zx.eselected.install.home.entity.ReturnInstallerOrderInstallespeakBen;
import com.zx.eselected.install.home.presenter.OrdersPresenter;
import com.zx.eselected.install.home.view.OrdersView;

import java.util.ArrayList;
import java.util.List;

public class InstallInpendingSettlementFragment extends BaseFragment implements OrdersView {
    private static final String ARG_PARAM1 = "param1";

    /**
     * Created before the first refresh and released in onDestroy; results come back through the
     * OrdersView callbacks.
     */
    private OrdersPresenter ordersPresenter = null;

    private InstallationOrdersListAdapter installationOrdersListAdapter = null;

    /**
     * Rows per page; a result shorter than this turns load-more off.
     */
    private Integer pageSize = 20;
    /**
     * One-based page counter shared by refreshData and the result callbacks.
     */
    private Integer pageNum = 1;

    private ImageView mIvEmpty = null;   // 空列表
    /**
     * Every row loaded since the last page-1 result; the adapter receives a copy after each page.
     */
    private final List<ReturnInstallerOrderInstallPageBen.RowsBean> mRows = new ArrayList<>();

    private SmartRefreshLayout pull_to_refresh_layout = null;
    private RecyclerView rv_list = null;

    /**
     * The argument is kept in the fragment's arguments bundle, which Android restores when it
     * recreates the fragment.
     */
    public static InstallInpendingSettlementFragment newInstance(String param1) {
        InstallInpendingSettlementFragment fragment = new InstallInpendingSettlementFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_ongoings, container, false);
        // The first page is requested inside initializeView, before the view is returned.
        initializeView(root);
        return root;
    }




    private void initializeView(View root) {
        // Must exist before refreshData runs at the end of this method.
        ordersPresenter = new OrdersPresenter(this);
        // 初始化视图
        rv_list = root.findViewById(R.id.rv_list);
        mIvEmpty = root.findViewById(R.id.iv_empty);
        pull_to_refresh_layout = root.findViewById(R.id.pull_to_refresh_layout);

        // 创建适配器
        installationOrdersListAdapter = new InstallationOrdersListAdapter(getContext());

        // 创建和设置布局管理器
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
        rv_list.setLayoutManager(layoutManager);
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.px16);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(getContext(), spacingInPixels);
        rv_list.addItemDecoration(spaceItemDecoration);
        rv_list.setAdapter(installationOrdersListAdapter);


        // 设置事件监听器
        setUpListeners();

        // 初始化数据
        refreshData();
    }

    /**
     * 设置事件监听器
     */
    private void setUpListeners() {
        // 下拉刷新
        pull_to_refresh_layout.setOnRefreshListener(refreshLayout -> {
            // Restarting at page 1 makes the result replace the list rather than extend it.
            pageNum = 1;
            refreshData();
        });

        // 上拉加载更多
        pull_to_refresh_layout.setOnLoadMoreListener(refreshLayout -> {
            // Raised before the request; onError or an empty response lowers it again.
            pageNum += 1;
            refreshData();
        });
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        // For the first page it drops the current child views and sets a new layout manager, so
        // the list lays out again from its first row; a later page keeps the scroll position.
        rv_list.setItemAnimator(null);
        if (pageNum == 1) {
            rv_list.removeAllViews();
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
            rv_list.setLayoutManager(layoutManager);
        }


        List<String> stateList = new ArrayList<>();
        // This screen lists only the one status, mapped through Constants.InstallationOrderStatus
        // and passed as a string.
        stateList.add(String.valueOf(Constants.InstallationOrderStatus("待结算")));

        // The rows arrive later in onInstallerOrderInstallPage, or onError is called.
        ordersPresenter.InstallerOrderInstallPage(
                pageNum,
                pageSize,
                stateList
        );


    }


    @Override
    public void onError(String errorMessage) {
        ToastUtils.ShowToast(getContext(), errorMessage);
        // A failed load-more goes back to the page that is still shown.
        if (pull_to_refresh_layout.isLoading() && pageNum > 1) {
            pageNum -= 1;
        }
        // Both indicators stop with a failure flag because the callback cannot tell whether a
        // refresh or a load-more was running.
        pull_to_refresh_layout.finishRefresh(false);
        pull_to_refresh_layout.finishLoadMore(false);

    }

    @Override
    public void onInstallOrderInstallArrive(ReturnInstallOrderInstallArriveBen returnInstallOrderInstallArriveBen) {

    }

    @Override
    public void onInstallerOrderInstallAssign(ReturnInstallerOrderInstallAssignBen returnInstallerOrderInstallAssignBen) {

    }

    @Override
    public void onInstallerOrderInstallDelete(ReturnInstallerOrderInstallDeleteBen returnInstallerOrderInstallDeleteBen) {

    }

    @Override
    public void onInstallerOrderInstallDetail(ReturnInstallerOrderInstallDetailBen returnInstallerOrderInstallDetailBen) {

    }

    @Override
    public void onInstallerOrderInstallespeak(ReturnInstallerOrderInstallespeakBen installerOrderInstallespeakBen) {

    }


    @Override
    public void onInstallerOrderInstallPage(ReturnInstallerOrderInstallPageBen returnInstallerOrderInstallPageBen) {
        // A null response or null row list leaves the list, empty view and load-more switch
        // unchanged; as on a failure, the indicators stop and a load-more goes back to the page
        // still shown.
        if (returnInstallerOrderInstallPageBen == null || returnInstallerOrderInstallPageBen.getRows() == null) {
            if (pull_to_refresh_layout.isLoading() && pageNum > 1) {
                pageNum -= 1;
            }
            pull_to_refresh_layout.finishRefresh(false);
            pull_to_refresh_layout.finishLoadMore(false);
            return;
        }


        // Page 1 starts the list again; a later page is added after the rows already shown.
        if (pageNum == 1) {
            mRows.clear();
        }
        // Rows are appended in the order the server returned them.
        mRows.addAll(returnInstallerOrderInstallPageBen.getRows());
        // 根据列表大小来显示或隐藏空视图
        if (mRows.size() > 0) {
            mIvEmpty.setVisibility(View.GONE);
        } else {
            mIvEmpty.setVisibility(View.VISIBLE);
        }

        // 更新适配器数据
        installationOrdersListAdapter.setData(new ArrayList<>(mRows));

        // 设置刷新和加载状态
        pull_to_refresh_layout.finishRefresh();
        pull_to_refresh_layout.finishLoadMore();


        // 检查是否需要加载更多数据
        if (!returnInstallerOrderInstallPageBen.getRows().isEmpty() && returnInstallerOrderInstallPageBen.getRows().size() >= pageSize) {
            pull_to_refresh_layout.setEnableLoadMore(true);
        } else {
            pull_to_refresh_layout.setEnableLoadMore(false);
        }
    }


        @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter after the fragment's own teardown.
        ordersPresenter.onDestroy();
    }

    @Override
    public void onInstallerOrderInstallSummary(ReturnInstallerOrderInstallSummaryBen installerOrderInstallSummaryBen) {

    }


    @Override
    public void onInstallerOrderInstallSubmit(ReturnInstallerOrderInstallSubmitBen installerOrderInstallSubmitBen) {

    }

}
