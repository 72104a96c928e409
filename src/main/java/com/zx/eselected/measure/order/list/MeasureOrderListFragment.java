/*
 * Shows one tab of a measurer's orders as a list with pull-to-refresh and load-more, and acts as
 * the view for MeasureOrderListPresenter. The tab type, kept in the arguments bundle, decides
 * which order statuses are requested. Each refresh and load-more passes that status list to the
 * presenter, which reports back through the IMeasuringOrderListView methods. Buttons on a row open
 * the order detail, confirm arrival, or book a visit after a confirmation dialog and a date
 * picker. The list reloads on every resume and after each successful booking or arrival.
 */
package com.zx.eselected.measure.order.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.gzuliyujiang.calendarpicker.CalendarPicker;
import com.github.gzuliyujiang.calendarpicker.OnSingleDatePickListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.zx.eselected.R;
import com.zx.eselected.client.common.BaseFragment;
import com.zx.eselected.client.common.CommonResultBean;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.common.TipDialog;
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.factory.publish.adapte.SpaceItemDecoration;
import com.zx.eselected.measure.order.detail.MeasureOrderDetailActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MeasureOrderListFragment extends BaseFragment implements IMeasuringOrderListView {
    /**
     * These three tab types decide which status codes go into mStatusList in onCreateView.
     */
    public static final int TYPE_IN_PROGRESS = 1; // 进行中
    public static final int TYPE_PENDING_SETTLEMENT = 2; // 待结算
    public static final int TYPE_SETTLED = 3; // 已结算

    private MeasureOrderListPresenter mPresenter = null;
    private MeasureOrdersListAdapter mAdapter = null;
    private ImageView mIvEmpty = null;
    private SmartRefreshLayout pull_to_refresh_layout = null;
    private RecyclerView rv_list = null;
    private View bottomView = null;
    private BottomSheetDialog bottomSheetDialog = null;
    private ImageView btn_shutdown = null;

    private TextView tv_door_time = null;
    private TextView tv_addres = null;
    private TextView btn_cancel = null;
    private TextView btn_submit = null;


    /**
     * The value passed to the constructor is only a default; onCreateView replaces it with the
     * "type" argument whenever arguments are present.
     */
    public int mCurType = TYPE_IN_PROGRESS; // 1：进行中；2:待结算； 3:已结算
    /**
     * This list holds the status codes sent as statusIn. If mCurType matches none of the three
     * types, it stays empty and the query sends an empty statusIn.
     */
    private List<String> mStatusList = new ArrayList<>();

    private MeasureOrderListFragment(int type) {
        mCurType = type;
    }

    public MeasureOrderListFragment() {
    }

    /**
     * The type is also copied into the arguments bundle. When the system recreates the fragment
     * through the public no-arg constructor, onCreateView still reads the type from there.
     */
    public static MeasureOrderListFragment newInstance(int type) {
        MeasureOrderListFragment fragment = new MeasureOrderListFragment(type);
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ongoings, container, false);
        if (getArguments() != null) {
            mCurType = getArguments().getInt("type", mCurType);
        }

        // If the view is created again, the old presenter's pending requests are cancelled before
        // a new presenter replaces it.
        if (mPresenter != null)
            mPresenter.onDestroy();
        mPresenter = new MeasureOrderListPresenter(getContext(), this);
        rv_list = view.findViewById(R.id.rv_list);
        mIvEmpty = (ImageView) view.findViewById(R.id.iv_empty);
        pull_to_refresh_layout = view.findViewById(R.id.pull_to_refresh_layout);

        mAdapter = new MeasureOrdersListAdapter(getActivity());
        mAdapter.setOnRecyclerViewItemClickListener(new MeasureOrdersListAdapter.OnItemClickListener() {
            @Override
            public void onToDetail(final MeasurerOrderListBean.RowsBean orderItem) {
                MeasureOrderDetailActivity.start(getActivity(), orderItem.getId());
            }

            @Override
            public void onDoorToDoor(MeasurerOrderListBean.RowsBean orderItem) {
                TipDialog dlg = new TipDialog(getActivity());
                // Arrival is only sent after the user confirms this dialog; cancelling does
                // nothing.
                dlg.show("提示", "确认到达客户现场量房？", new TipDialog.OnActionListener() {
                    @Override
                    public void onConfirm() {
                        mPresenter.doorToDoor(orderItem.getId());
                    }

                    @Override
                    public void onCancle() {

                    }
                });
            }

            @Override
            public void onReservation(MeasurerOrderListBean.RowsBean orderItem) {
                TipDialog dlg = new TipDialog(getActivity());
                // Confirming here only opens the date picker; the booking itself is sent later
                // from showTimePicker.
                dlg.show("提示", "请先跟客户确认好上门时间后再提交预约", new TipDialog.OnActionListener() {
                    @Override
                    public void onConfirm() {
                        showTimePicker(orderItem);
                    }

                    @Override
                    public void onCancle() {

                    }
                });
            }
        });

        // A grid with a span count of 1 lays the rows out as a single column.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 1);
        rv_list.setLayoutManager(manager);
        int space = getResources().getDimensionPixelSize(R.dimen.px16);
        SpaceItemDecoration decoration = new SpaceItemDecoration(getContext(), space);
        rv_list.addItemDecoration(decoration);
        rv_list.setAdapter(mAdapter);

        // Each status label is turned into its code by Constants.MeasuringRulerOrderStatus and
        // stored as a string. The in-progress tab therefore sends four codes joined by commas, and
        // each of the other two tabs sends one.
        if (mCurType == TYPE_IN_PROGRESS) {
            mStatusList = new ArrayList<>();
            mStatusList.add(String.valueOf(Constants.MeasuringRulerOrderStatus("待预约")));
            mStatusList.add(String.valueOf(Constants.MeasuringRulerOrderStatus("待上门")));
            mStatusList.add(String.valueOf(Constants.MeasuringRulerOrderStatus("待提交")));
            mStatusList.add(String.valueOf(Constants.MeasuringRulerOrderStatus("审核中")));
        } else if (mCurType == TYPE_PENDING_SETTLEMENT) {
            mStatusList = new ArrayList<>();
            mStatusList.add(String.valueOf(Constants.MeasuringRulerOrderStatus("待结算")));
        } else if (mCurType == TYPE_SETTLED) {
            mStatusList = new ArrayList<>();
            mStatusList.add(String.valueOf(Constants.MeasuringRulerOrderStatus("已完成")));
        }

        // Pulling down restarts from page 1, and scrolling to the end asks for the page after the
        // presenter's current one. Both use the same status list.
        pull_to_refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPresenter.appendList(mStatusList);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.refreshList(mStatusList);
            }
        });

        return view;
    }


    @Override
    public void showErrTip(String err) {
        ToastUtils.ShowToast(getContext(), err);
    }

    @Override
    public void onRefreshList(MeasurerOrderListBean result) {
        // A refresh replaces the adapter's rows, while onAppendList adds after them.
        mAdapter.setData(result.getRows());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAppendList(MeasurerOrderListBean result) {
        finishLoadMore(false);
        mAdapter.appendData(result.getRows());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void finishRefreshing() {
        pull_to_refresh_layout.finishRefresh();
    }

    @Override
    public void finishLoadMore(boolean noMoreData) {
        // Once finishLoadMoreWithNoMoreData is used, the layout stops offering load-more, marking
        // the end of the list.
        if (noMoreData)
            pull_to_refresh_layout.finishLoadMoreWithNoMoreData();
        else
            pull_to_refresh_layout.finishLoadMore();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page 1 is reloaded on every resume, including the first display and every return from
        // the detail screen, so status changes made elsewhere show up.
        mPresenter.refreshList(mStatusList);
    }

    public void showTimePicker(MeasurerOrderListBean.RowsBean orderItem) {
        CalendarPicker picker = new CalendarPicker(getActivity());
        picker.setRangeDateOnFuture(3);
        picker.setSelectedDate(System.currentTimeMillis());

        picker.setOnSingleDatePickListener(new OnSingleDatePickListener() {
            @Override
            public void onSingleDatePicked(Date date) {

                // str holds only the day and is used in the confirmation text; the value sent to
                // the server is built separately below.
                SimpleDateFormat timeSd = new SimpleDateFormat(
                        "yyyy-MM-dd");
                String str = timeSd.format(date);

                // These calls change the picked Date itself, moving it to midnight local time. A
                // day picked as 2000-01-02 is then sent as "2000-01-02 00:00:00".
                date.setHours(0);
                date.setMinutes(0);
                date.setSeconds(0);

                final String formatcommit = (new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss")).format(date);
                TipDialog tipDialog = new TipDialog(getActivity());
                tipDialog.show("提示", "确定跟客户预约 "+str+" 上门量房么?", new TipDialog.OnActionListener() {
                    @Override
                    public void onConfirm() {
                        // The booking uses the midnight timestamp and the row's id, and runs only
                        // if the user confirms the dialog.
                        mPresenter.reservation(formatcommit, orderItem.getId());

                    }

                    @Override
                    public void onCancle() {

                    }
                });

            }
        });
        picker.show();
    }

    @Override
    public void onReservation(CommonResultBean result) {
        TipDialog dlg = new TipDialog(getActivity());
        dlg.show("提示", "提交预约成功，请按时给客户上门量房", new TipDialog.OnActionListener() {
            @Override
            public void onConfirm() {
                mPresenter.refreshList(mStatusList);
            }

            @Override
            public void onCancle() {

            }
        });
    }

    @Override
    public void onDoorToDoorResult(CommonResultBean result) {
        // The success text reuses the toast path, and the reload shows the order's new status.
        showErrTip("确认上门成功");
        mPresenter.refreshList(mStatusList);
    }


    @Override
    public void showRefreshing() {
        // autoRefresh shows the refresh header and runs the onRefresh listener above, which calls
        // refreshList.
        pull_to_refresh_layout.autoRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This cancels any requests still in flight, so their callbacks no longer reach this
        // fragment.
        mPresenter.onDestroy();
    }

}
