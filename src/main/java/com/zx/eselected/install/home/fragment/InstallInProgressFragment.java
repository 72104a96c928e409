/*
 * Shows installation orders in four in-progress states as a paged list, and lets the installer
 * book a visit time, confirm arrival, or open the confirmation screen for an order. Pull-down sets
 * pageNum to 1 and pull-up raises it; refreshData then asks OrdersPresenter for that page. The
 * answer comes back through onInstallerOrderInstallPage, which merges the rows into mRows and
 * updates the adapter, the empty image and the load-more switch; onError steps pageNum back
 * instead. The page and row state is shared between request and callback, so each result is
 * applied against the pageNum current when it arrives.
 */
package com.zx.eselected.install.home.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.TimePickerView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zx.eselected.R;
import com.zx.eselected.client.common.BaseFragment;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.factory.publish.adapte.SpaceItemDecoration;
import com.zx.eselected.install.home.adapte.InstallationOrdersListAdapter;
import com.zx.eselected.install.home.confirm.InstallationConfirmationActivity;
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class InstallInProgressFragment extends BaseFragment implements OrdersView {
    private static final String ARG_PARAM1 = "param1";

    /**
     * Created in initializeView with this fragment as its view, so results come back through the
     * OrdersView callbacks below; released in onDestroy.
     */
    private OrdersPresenter ordersPresenter = null;

    private InstallationOrdersListAdapter installationOrdersListAdapter = null;

    /**
     * Rows asked for per page; also the threshold in onInstallerOrderInstallPage for whether
     * another page may exist.
     */
    private Integer pageSize = 20;
    /**
     * One-based page counter: reset to 1 by pull-down and by a submitted arrival, raised by
     * load-more, and lowered again when a load-more fails.
     */
    private Integer pageNum = 1;

    private ImageView mIvEmpty = null;   // 空列表
    /**
     * Every row loaded since the last page-1 result, in page order; the adapter gets a fresh copy
     * of it after each page.
     */
    private final List<ReturnInstallerOrderInstallPageBen.RowsBean> mRows = new ArrayList<>();

    private SmartRefreshLayout pull_to_refresh_layout = null;
    private RecyclerView rv_list = null;


    /**
     * The dialog and its views are replaced on every DoorDialog call, so they refer only to the
     * most recently opened dialog.
     */
    private BottomSheetDialog bottomSheetDialog = null;
    private View bottomView = null;
    private ImageView btn_shutdown = null;
    private TextView tv_door_time = null;
    private TextView tv_addres = null;
    private TextView btn_cancel = null;
    private TextView btn_submit = null;


    /**
     * A new picker is built on each ShowTimePicker call.
     */
    private TimePickerView pickerView = null;

    /**
     * The argument is stored in the fragment's arguments bundle, which Android keeps when it
     * recreates the fragment.
     */
    public static InstallInProgressFragment newInstance(String param1) {
        InstallInProgressFragment fragment = new InstallInProgressFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_ongoings, container, false);
        // Runs before the view is returned, so the first page request is already on its way when
        // the fragment shows.
        initializeView(root);
        return root;
    }




    private void initializeView(View root) {
        // Must come before refreshData at the end of this method, which calls the presenter.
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
        // The px16 dimension, read as whole pixels, sets the gap the decoration puts between rows.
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
            // Pull-down always restarts at page 1, so the result replaces mRows instead of adding
            // to it.
            pageNum = 1;
            refreshData();
        });

        // 上拉加载更多
        pull_to_refresh_layout.setOnLoadMoreListener(refreshLayout -> {
            // The page number is raised before the request; onError or an empty response lowers it
            // again, so a failed page can be asked for again.
            pageNum += 1;
            refreshData();
        });
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        // Turns off item animations before the new page arrives.
        rv_list.setItemAnimator(null);
        // For the first page, cleared child views and a new layout manager make the list lay out
        // again from its first row; a later page keeps the scroll position.
        if (pageNum == 1) {
            rv_list.removeAllViews();
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
            rv_list.setLayoutManager(layoutManager);
        }


        // Only orders in these four statuses appear here: each name is mapped through
        // Constants.InstallationOrderStatus and passed to the presenter as a string.
        List<String> stateList = new ArrayList<>();
        stateList.add(String.valueOf(Constants.InstallationOrderStatus("待预约")));
        stateList.add(String.valueOf(Constants.InstallationOrderStatus("待上门")));
        stateList.add(String.valueOf(Constants.InstallationOrderStatus("待提交")));
        stateList.add(String.valueOf(Constants.InstallationOrderStatus("审核中")));

        // The result arrives later in onInstallerOrderInstallPage or onError, not as a return
        // value.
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
        // Both indicators are stopped with a failure flag because the callback does not know
        // whether a refresh or a load-more started the request.
        pull_to_refresh_layout.finishRefresh(false);
        pull_to_refresh_layout.finishLoadMore(false);

    }

    @Override
    public void onInstallOrderInstallArrive(ReturnInstallOrderInstallArriveBen returnInstallOrderInstallArriveBen) {
        // Only the server message is shown; the list was already reloaded when the arrival was
        // submitted.
        ToastUtils.ShowToast(getContext(), returnInstallOrderInstallArriveBen.getMsg());
    }

    @Override
    public void onInstallerOrderInstallAssign(ReturnInstallerOrderInstallAssignBen returnInstallerOrderInstallAssignBen) {

    }

    @Override
    public void onInstallerOrderInstallDelete(ReturnInstallerOrderInstallDeleteBen returnInstallerOrderInstallDeleteBen) {

    }

    @Override
    public void onInstallerOrderInstallDetail(ReturnInstallerOrderInstallDetailBen returnInstallerOrderInstallDetailBen) {
        // 显示上门对话框
        if (returnInstallerOrderInstallDetailBen != null && returnInstallerOrderInstallDetailBen.getData() != null) {
            // Reached after a door click asks for the order detail; a null response or missing
            // data opens no dialog.
            DoorDialog(returnInstallerOrderInstallDetailBen);
        }
    }

    @Override
    public void onInstallerOrderInstallespeak(ReturnInstallerOrderInstallespeakBen installerOrderInstallespeakBen) {
        // The booking result is only shown as a toast; the list is not reloaded here.
        ToastUtils.ShowToast(getContext(),installerOrderInstallespeakBen.getMsg());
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
        // Rows are appended in the order the server sent them.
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

        // 设置列表项的点击事件监听器
        installationOrdersListAdapter.setOnRecyclerViewItemClickListener(new InstallationOrdersListAdapter.OnItemClickListener() {
            @Override
            public void onDookingClick(int position, String id) {
                // 显示时间选择器
                try {
                    // The picker parses its start date and may throw ParseException; any exception
                    // becomes a toast instead of reaching the caller.
                    ShowTimePicker(id);
                } catch (Exception e) {
                    ToastUtils.ShowToast(getContext(), "时间选择出错！");
                }
            }

            @Override
            public void onSubmittedClick(int position, String id) {
                // Opens the confirmation screen for this order id; nothing here reloads the list
                // afterwards.
                InstallationConfirmationActivity.start(getContext(), id);
            }

            @Override
            public void onDoorClick(int position, String id) {
                // 请求订单详情，结果返回后显示上门对话框
                ordersPresenter.InstallerOrderInstallDetail(id);
            }
        });
    }




    /**
     *
     * 上门对话框
     */
    private void DoorDialog(ReturnInstallerOrderInstallDetailBen ben ){
        // 创建底部弹框对话框
        bottomSheetDialog = new BottomSheetDialog(getContext());
        // 加载底部视图
        bottomView = getLayoutInflater().inflate(R.layout.item_door, null);
        // 设置底部视图到对话框
        bottomSheetDialog.setContentView(bottomView);

        // 初始化控件
        tv_door_time = bottomView.findViewById(R.id.tv_door_time);
        // Looked up from the newly inflated sheet, so each open dialog writes into its own views.
        tv_addres = bottomView.findViewById(R.id.tv_addres);
        btn_cancel = bottomView.findViewById(R.id.btn_cancel);
        btn_submit = bottomView.findViewById(R.id.btn_submit);

        // 设置关闭按钮点击事件
        btn_shutdown = bottomView.findViewById(R.id.btn_shutdown);
        // The close icon and the cancel button both only cancel the dialog, sending nothing.
        btn_shutdown.setOnClickListener(v -> {
            bottomSheetDialog.cancel();
        });

        btn_cancel.setOnClickListener(v -> {
            bottomSheetDialog.cancel();
        });

        btn_submit.setOnClickListener(v -> {
            // Sends the arrival for this order, closes the dialog and reloads from page 1 at once.
            // The reload does not wait for the arrival result.
            ordersPresenter.InstallOrderInstallArrive(
                    ben.getData().getId()
            );
            // Setting pageNum to 1 first makes refreshData clear and replace the list rather than
            // append a page.
            bottomSheetDialog.cancel();
            pageNum = 1;
            refreshData();
        });

        // 获取上门时间和地址信息
        ReturnInstallerOrderInstallDetailBen.DataBean dataBean = ben.getData();
        String arrTime = dataBean.getArriveTime();
        // The address comes from the order's customization info, through its address info, to the
        // full address string.
        String address = dataBean.getOrderCustomizationInfo().getAddressInfo().getFullAddress();


        // 设置上门时间和地址信息到对应的 TextView
        tv_door_time.setText(arrTime);
        tv_addres.setText(address);

        // 显示底部弹框对话框
        bottomSheetDialog.show();

    }


    /**
     *
     * 预约时间选择弹窗
     * @throws ParseException
     */
    public void ShowTimePicker(String id) throws ParseException {
        // 创建时间选择器
        pickerView = new TimePickerView.Builder(getContext(), (date, v) -> {
                // 处理选定的日期

                // 创建日期时间格式化标准
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // 格式化日期时间对象
                String formatDateTime = sdf.format(date);
                // Logs the order id and the chosen time before the booking request is sent.
                Log.d("预约页列表",id);
                Log.d("预约页列表",formatDateTime);
                // The time is sent as "yyyy-MM-dd HH:mm:ss" text with the order id; the result
                // comes back in onInstallerOrderInstallespeak.
                ordersPresenter.InstallerOrderInstallespeak(
                        formatDateTime,
                        id
                );
        })
                .setSubmitText("确定")
                .setCancelText("取消") // 设置取消按钮（默认为“取消”）
                .setSubmitColor(Color.BLACK) //确定按钮文字颜色
                .setCancelColor(Color.BLACK) // 设置取消按钮颜色（默认为黑色）
                .setType(new boolean[]{true, true, true, true, true, true}) // Y, m, d, H, min, s
                .isCenterLabel(false) // 是否显示标签
                .isCyclic(true) // 是否循环显示
                .setTextColorOut(Color.GRAY)
                .setTextColorCenter(Color.BLACK)
                .build();

        // 设置日期
        Calendar selectedCalendar = Calendar.getInstance();
        // The picker opens on a fixed date parsed from the literal, not on the current time.
        selectedCalendar.setTime(new SimpleDateFormat("yyyyMMdd").parse("20231104"));
        pickerView.setDate(selectedCalendar);
        pickerView.show();

    }


        @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter after the fragment's own teardown; any result arriving later has
        // no fragment to update.
        ordersPresenter.onDestroy();
    }

    @Override
    public void onInstallerOrderInstallSummary(ReturnInstallerOrderInstallSummaryBen installerOrderInstallSummaryBen) {

    }


    @Override
    public void onInstallerOrderInstallSubmit(ReturnInstallerOrderInstallSubmitBen installerOrderInstallSubmitBen) {

    }

}
