/*
 * Shows the installer's install orders in a pull-to-refresh list and lets the installer book a
 * visit date or confirm arrival for an order. The fragment is the view for
 * InstallOrderListPresenter. Refresh, load-more and onResume ask the presenter for pages filtered
 * by mStatusList, and the presenter answers through the IInstallOrderListView callbacks, which
 * fill the adapter and close the refresh header or load-more footer. Item buttons pass through
 * confirmation TipDialogs before reaching the presenter, and a reservation also goes through a
 * calendar picker. A successful action reloads the list; for a reservation this happens only after
 * its success dialog is confirmed.
 */
package com.zx.eselected.install.order.list;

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
import com.zx.eselected.install.order.detail.InstallOrderDetailActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class InstallOrderListFragment extends BaseFragment implements IInstallOrderListView {

    /**
     * Recreated on every onCreateView; all list loads and order actions go through it, and
     * onDestroy destroys it.
     */
    private InstallOrderListPresenter mPresenter = null;
    private InstallOrdersListAdapter mAdapter = null;
    private ImageView mIvEmpty = null;
    private SmartRefreshLayout pull_to_refresh_layout = null;
    private RecyclerView rv_list = null;
    private View bottomView = null;
    private ImageView btn_shutdown = null;
    private TextView tv_door_time = null;
    private TextView tv_addres = null;
    private TextView btn_cancel = null;
    private TextView btn_submit = null;
    /**
     * Status filter sent with every page request; it is filled in onCreateView and reused by
     * refresh, load-more and the reloads after each action.
     */
    private List<String> mStatusList = new ArrayList<>();

    public static InstallOrderListFragment newInstance(){
        InstallOrderListFragment fragment = new InstallOrderListFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_install_order_list, container, false);
        // If the view is rebuilt on the same fragment instance, the earlier presenter's requests
        // would otherwise stay alive and keep delivering to this fragment.
        if (mPresenter != null)
            mPresenter.onDestroy();
        mPresenter = new InstallOrderListPresenter(getContext(), this);
        rv_list = view.findViewById(R.id.rv_list);
        mIvEmpty = view.findViewById(R.id.iv_empty);
        pull_to_refresh_layout = view.findViewById(R.id.pull_to_refresh_layout);
        mAdapter = new InstallOrdersListAdapter(getActivity());
        InstallOrdersListAdapter.OnItemClickListener itemClickListener = new InstallOrdersListAdapter.OnItemClickListener() {
            @Override
            public void onToDetail(InstallOrderListBean.RowsBean orderItem) {
                // Opens the detail screen by order id only; the row object itself is not passed
                // on.
                InstallOrderDetailActivity.start(
                        InstallOrderListFragment.this.getActivity(),
                        orderItem.getId());
            }

            @Override
            public void onDoorToDoor(InstallOrderListBean.RowsBean orderItem) {
                TipDialog dialog = new TipDialog(InstallOrderListFragment.this.getActivity());
                // Arrival is reported only once this dialog is confirmed; cancelling does nothing.
                dialog.show("提示", "确认到达客户现场安装？", new TipDialog.OnActionListener() {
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
            public void onReservation(InstallOrderListBean.RowsBean orderItem) {
                TipDialog dialog = new TipDialog(InstallOrderListFragment.this.getActivity());
                dialog.show("提示", "请先跟客户确认好上门时间后再提交预约",
                        new TipDialog.OnActionListener() {
                    @Override
                    public void onConfirm() {
                        // The reminder must be confirmed before the date picker opens.
                        showTimePicker(orderItem);
                    }

                    @Override
                    public void onCancle() {

                    }
                });
            }
        };
        mAdapter.setOnRecyclerViewItemClickListener(itemClickListener);
        // A one-column grid, so items stack vertically like a plain list.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 1);
        rv_list.setLayoutManager(manager);
        int px16 = getResources().getDimensionPixelSize(R.dimen.px16);
        SpaceItemDecoration mDecoration = new SpaceItemDecoration(getContext(), px16);
        rv_list.addItemDecoration(mDecoration);
        rv_list.setAdapter(mAdapter);
        // The fragment instance outlives its view, so clearing first keeps a rebuilt view from
        // sending each status twice.
        mStatusList.clear();
        // The values are the codes Constants maps these status labels to, turned into strings and
        // joined with commas by the data manager.
        mStatusList.add(String.valueOf(Constants.MeasuringRulerOrderStatus("待预约")));
        mStatusList.add(String.valueOf(Constants.MeasuringRulerOrderStatus("待上门")));
        mStatusList.add(String.valueOf(Constants.MeasuringRulerOrderStatus("待提交")));
        mStatusList.add(String.valueOf(Constants.MeasuringRulerOrderStatus("审核中")));
        // Pull-down reloads from page 1; pull-up asks the presenter for the page after the last
        // one loaded.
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
    public void showErrTip(String msg) {
        ToastUtils.ShowToast(getContext(), msg);
    }

    @Override
    public void onRefreshList(InstallOrderListBean rows) {
        // Replaces the adapter's rows with the first page rather than adding to them.
        mAdapter.setData(rows.getRows());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAppendList(InstallOrderListBean rows) {
        finishLoadMore(false);
        mAdapter.appendData(rows.getRows());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void finishRefreshing() {
        pull_to_refresh_layout.finishRefresh();
    }

    @Override
    public void finishLoadMore(boolean resetNoMoreData) {
        if (resetNoMoreData) {
            pull_to_refresh_layout.finishLoadMoreWithNoMoreData();
        } else {
            pull_to_refresh_layout.finishLoadMore();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 each time the fragment becomes visible, e.g. after returning from the
        // detail screen, so changed order statuses show up.
        mPresenter.refreshList(mStatusList);
    }

    /**
     * The picked day is shown to the user as a plain date. After a second confirmation it is sent
     * to the presenter as a timestamp at that day's midnight.
     */
    public void showTimePicker(InstallOrderListBean.RowsBean orderItem) {
        CalendarPicker picker=new CalendarPicker(getActivity());
        picker.setRangeDateOnFuture(3);
        picker.setSelectedDate(System.currentTimeMillis());
        picker.setOnSingleDatePickListener(new OnSingleDatePickListener(){
            @Override
            public void onSingleDatePicked(Date date) {
                String formatStr ="yyyy-MM-dd";
                // The day text for the dialog is formatted before the time fields change; only the
                // time is reset, so both strings name the same day.
                SimpleDateFormat sdf_day = new SimpleDateFormat(formatStr);
                String tips = sdf_day.format(date);
                // Date.setHours, setMinutes and setSeconds work in the default time zone, so
                // whatever time the picker returns, the sent value becomes the chosen day followed
                // by 00:00:00.
                date.setHours(0);
                date.setMinutes(0);
                date.setSeconds(0);
                SimpleDateFormat sdf_day2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String formatcommit = sdf_day2.format(date);
                TipDialog dialog = new TipDialog(InstallOrderListFragment.this.getActivity());
                dialog.show("提示", "确定跟客户预约 " +
                                tips + " 上门安装么?", new TipDialog.OnActionListener() {
                                                            @Override
                                                            public void onConfirm() {
                                                                // formatcommit and orderItem are captured when the
                                                                // date is picked; nothing is sent if this dialog is
                                                                // cancelled.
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
    public void onReservation(CommonResultBean resultBean) {
        // The list reloads only when this success dialog is confirmed; cancelling leaves the old
        // rows on screen.
        TipDialog dialog = new TipDialog(InstallOrderListFragment.this.getActivity());
        dialog.show("提示", "提交预约成功，请按时给客户上门安装", new TipDialog.OnActionListener() {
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
    public void onDoorToDoorResult(CommonResultBean resultBean) {
        // The success message reuses the toast path, then the list reloads at once so the order
        // shows its new status.
        showErrTip("确认上门成功");
        mPresenter.refreshList(mStatusList);
    }

    @Override
    public void showRefreshing() {
        // autoRefresh plays the header animation and fires the onRefresh listener, which reloads
        // page 1.
        pull_to_refresh_layout.autoRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribes pending requests so no callback reaches the destroyed fragment.
        mPresenter.onDestroy();
    }
}
