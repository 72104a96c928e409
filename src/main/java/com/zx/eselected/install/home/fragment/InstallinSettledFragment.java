/*
 * Shows a paged, pull-to-refresh list of installer install orders filtered to one fixed status.
 * initializeView builds the presenter, list and adapter, wires the listeners and asks for the
 * first page. Both the pull-down and load-more listeners move pageNum and call refreshData, which
 * sends the page request through OrdersPresenter. The result comes back asynchronously through the
 * OrdersView callbacks: onInstallerOrderInstallPage merges rows into mRows and hands the adapter a
 * copy, while onError and empty payloads stop the indicators and undo a load-more step; the other
 * OrdersView callbacks do nothing here.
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

public class InstallinSettledFragment extends BaseFragment implements OrdersView {


    /**
     * Bundle key under which newInstance stores its single string argument.
     */
    private static final String ARG_PARAM1 = "param1";
    private OrdersPresenter ordersPresenter = null;
    private InstallationOrdersListAdapter installationOrdersListAdapter = null;
    /**
     * Rows asked for per request; onInstallerOrderInstallPage also compares each page's size
     * against it to decide whether load-more stays on.
     */
    private Integer pageSize = 20;
    /**
     * One-based page number shared by the listeners, refreshData and the callbacks; it is changed
     * before a request goes out and rolled back when that request fails.
     */
    private Integer pageNum = 1;
    private ImageView mIvEmpty = null;
    /**
     * Rows from every page loaded so far; cleared only when a first-page result arrives, so old
     * rows stay on screen while a refresh is in flight.
     */
    private final List<ReturnInstallerOrderInstallPageBen.RowsBean> mRows = new ArrayList<>();

    private SmartRefreshLayout pull_to_refresh_layout = null;
    private RecyclerView rv_list = null;

    public InstallinSettledFragment() {
        // Required empty public constructor
    }


    public static InstallinSettledFragment newInstance(String param1) {
        InstallinSettledFragment fragment = new InstallinSettledFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // initializeView must finish before the view is returned, because it already starts the
        // first request.
        View view = inflater.inflate(R.layout.fragment_ongoings, container, false);
        initializeView(view);
        return view;

    }



    private void initializeView(View view) {
        // Created first, because refreshData at the end of this method uses it.
        ordersPresenter = new OrdersPresenter(this);
        rv_list = view.findViewById(R.id.rv_list);
        mIvEmpty = view.findViewById(R.id.iv_empty);
        pull_to_refresh_layout = view.findViewById(R.id.pull_to_refresh_layout);
        installationOrdersListAdapter = new InstallationOrdersListAdapter(getContext());
        // A span count of 1 makes the grid a single-column list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
        rv_list.setLayoutManager(gridLayoutManager);
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.px16); // 设置间隙大小
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(getContext(), spacingInPixels);

        rv_list.addItemDecoration(itemDecoration);
        rv_list.setAdapter(installationOrdersListAdapter);
        setUpListeners();
        //请求接口加载数据
        refreshData();

    }



    private void setUpListeners() {
        // Going back to page 1 makes the next result replace mRows instead of appending to it.
        pull_to_refresh_layout.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;
            refreshData();
        });
        // The page is advanced before the request; if it fails it is stepped back, so pageNum 3
        // failing returns to 2.
        pull_to_refresh_layout.setOnLoadMoreListener(refreshLayout -> {
            pageNum++;
            refreshData();
        });

    }

    private void refreshData() {
        // With no item animator, rows changed by a new page are not animated.
        rv_list.setItemAnimator(null);
        // Only the first page starts the list again; a later page keeps the scroll position.
        if (pageNum == 1) {
            rv_list.removeAllViews();
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
            rv_list.setLayoutManager(gridLayoutManager);
        }
        List<String> list = new ArrayList<>();
        // The status filter holds one value, taken from Constants.InstallationOrderStatus for a
        // fixed label.
        list.add(String.valueOf(Constants.InstallationOrderStatus("已完成")));
        // The answer arrives later in onInstallerOrderInstallPage or onError, not as a return
        // value.
        ordersPresenter.InstallerOrderInstallPage(pageNum, pageSize,list);

    }

    @Override
    public void onError(String msg) {
        // Only load-more raises pageNum, so stepping back only above 1 keeps it at a minimum of 1.
        ToastUtils.ShowToast(getContext(), msg);
        pull_to_refresh_layout.finishRefresh();
        pull_to_refresh_layout.finishLoadMore();
        if (pageNum > 1) {
            pageNum--;
        }
    }

    @Override
    public void onInstallerOrderInstallDelete(ReturnInstallerOrderInstallDeleteBen ayload) {

    }

    @Override
    public void onInstallerOrderInstallPage(ReturnInstallerOrderInstallPageBen ayload) {
        // A null payload or null rows leaves the list as it was; as on a failure, the indicators
        // stop and a load-more goes back to the page still shown.
        if (ayload != null && ayload.getRows() != null) {
            // A first page starts mRows again; later pages append, e.g. page 2 adds its rows after
            // the 20 from page 1.
            if (pageNum == 1) {
                mRows.clear();
            }
            mRows.addAll(ayload.getRows());
            // The empty image depends on all accumulated rows, so it appears only when page 1
            // brings none.
            if (mRows.size() > 0) {
                mIvEmpty.setVisibility(View.GONE);
            } else {
                mIvEmpty.setVisibility(View.VISIBLE);
            }
            // The adapter gets a fresh list each time, so later changes to mRows do not alter the
            // list it holds.
            installationOrdersListAdapter.setData(new ArrayList<>(mRows));
            pull_to_refresh_layout.finishRefresh();
            pull_to_refresh_layout.finishLoadMore();
            // Load-more stays on only after a full page: with pageSize 20, a page of 20 rows keeps
            // it on and a page of 7 turns it off.
            if(!ayload.getRows().isEmpty() && ayload.getRows().size() >= pageSize) {
                pull_to_refresh_layout.setEnableLoadMore(true);
            } else {
                pull_to_refresh_layout.setEnableLoadMore(false);
            }
        } else {
            pull_to_refresh_layout.finishRefresh();
            pull_to_refresh_layout.finishLoadMore();
            if (pageNum > 1) {
                pageNum--;
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the presenter release its work once the fragment is gone.
        ordersPresenter.onDestroy();
    }

    @Override
    public void onInstallerOrderInstallDetail(ReturnInstallerOrderInstallDetailBen payload) {

    }

    @Override
    public void onInstallerOrderInstallAssign(ReturnInstallerOrderInstallAssignBen payload) {

    }

    @Override
    public void onInstallerOrderInstallespeak(ReturnInstallerOrderInstallespeakBen payload) {

    }

    @Override
    public void onInstallerOrderInstallSubmit(ReturnInstallerOrderInstallSubmitBen payload) {

    }

    @Override
    public void onInstallerOrderInstallSummary(ReturnInstallerOrderInstallSummaryBen payload) {

    }

    @Override
    public void onInstallOrderInstallArrive(ReturnInstallOrderInstallArriveBen payload) {

    }
}
