/*
 * Shows the address list in a pull-to-refresh RecyclerView and pages through
 * AddressListsPresenter, which calls back through the AddressListsView methods here. Pulling down
 * calls refreshList and pulling up calls appendList; the presenter then clears, replaces or
 * extends the adapter's list and closes the matching indicator. When the screen is opened by
 * startForResult (mode 2), tapping a row returns that AddressItem and finishes; when it is opened
 * by start, a tap does nothing. The add and manage buttons open other screens.
 */
package com.zx.eselected.client.mine.newaddress.list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.zx.eselected.R;
import com.zx.eselected.client.mine.newaddress.add.AddsActivity;
import com.zx.eselected.client.mine.newaddress.administrate.AdministrateActivity;
import com.zx.eselected.client.mine.newaddress.entity.AddressItem;
import com.zx.eselected.client.mine.newaddress.entity.AddressListBean;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.toools.SpacesItemDecoration;
import com.zx.eselected.client.toools.UnitUtils;
import com.zx.eselected.client.toools.VerticalSpaceItemDecoration;

import java.util.ArrayList;

/**
 * 我的收货地址视图类
 * 选择模式下点击地址后返回所选地址
 */
public class AddressListsActivity extends BaseActivity implements AddressListsView, View.OnClickListener {
    private AddressListsAdapter addressListsAdapter = null;
    private AddressListsPresenter addressListsPresenter = null;
    private RecyclerView rv_list = null;
    private ImageView btn_return = null;
    private SmartRefreshLayout pull_to_refresh_layout = null; //下拉刷新 上拉加载控件
    private TextView btn_manage, btn_add;

    private SpacesItemDecoration mCurrentDecoration = null;

    /**
     * Read once in onCreate from the mode extra; it is 0 when the extra is absent, as with start.
     */
    private int mMode = 0; // 2 为选择模式，其他为浏览模式

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_lists);
        mMode = getIntent().getIntExtra("mode", 0);
        addressListsPresenter = new AddressListsPresenter(this, this);

        rv_list = findViewById(R.id.rv_list);
        pull_to_refresh_layout = findViewById(R.id.pull_to_refresh_layout);
        btn_add = findViewById(R.id.btn_add);
        btn_manage = findViewById(R.id.btn_manage);
        btn_return = findViewById(R.id.btn_return);

        btn_add.setOnClickListener(this);
        btn_manage.setOnClickListener(this);
        btn_return.setOnClickListener(this);

        addressListsAdapter = new AddressListsAdapter(this);
        rv_list.setAdapter(addressListsAdapter);


        // A span count of 1 lays the rows out in a single column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        rv_list.setLayoutManager(gridLayoutManager);
        if (mCurrentDecoration != null) {
            rv_list.removeItemDecoration(mCurrentDecoration);
        }
        // Converts 8dp to pixels for the screen density; this and the VerticalSpaceItemDecoration
        // below are both attached, and RecyclerView adds up the offsets of all decorations.
        mCurrentDecoration = new SpacesItemDecoration(UnitUtils.dp2px(this, 8)); // 8dp 间距

        rv_list.addItemDecoration(mCurrentDecoration);

        int spacing = getResources().getDimensionPixelSize(R.dimen.item_spacing);
        rv_list.addItemDecoration(new VerticalSpaceItemDecoration(spacing));

        // Pulling down restarts from page 1 and pulling up asks for the next page; the presenter
        // keeps track of which page that is.
        pull_to_refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                addressListsPresenter.appendList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                addressListsPresenter.refreshList();
            }
        });

        // Taps act only in selection mode: AddressItem is Serializable, so it can travel in the
        // result Intent under the address key, and RESULT_OK followed by finish hands it back to
        // the caller of startForResult.
        addressListsAdapter.setOnRecyclerViewItemClickListener((int position, AddressItem rb_Address_List) -> {
            if (mMode == 2) {
                Log.d("选择地址：", JSON.toJSONString(rb_Address_List));
                Intent intent = new Intent();
                intent.putExtra("address", rb_Address_List);
                setResult(RESULT_OK, intent);
                finish();//结束当前的activity
            }
        });
        addressListsPresenter.refreshList();
    }

    /**
     * @param activity    请求跳转的界面
     * @param requestCode 请求码
     */
    public static void startForResult(Activity activity, int requestCode) {
        // The caller receives the chosen AddressItem in onActivityResult under the address extra,
        // with the requestCode passed here.
        Intent intent = new Intent(activity, AddressListsActivity.class);
        intent.putExtra("mode", 2); //选择模式
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onRefreshList(AddressListBean addressListData) {
        // The adapter keeps the bean's own list rather than a copy, so later appends add to that
        // same list.
        addressListsAdapter.setmData(addressListData.addressItems);
        addressListsAdapter.notifyDataSetChanged();
    }

    @Override
    public void clearList() {
        addressListsAdapter.setmData(new ArrayList<>());
        addressListsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAppendList(AddressListBean addressListData) {
        // Closes the load-more indicator before adding rows; the presenter may already have called
        // finishLoadMore(true) for the last page just before this.
        finishLoadMore(false);
        addressListsAdapter.appendData(addressListData.addressItems);
        addressListsAdapter.notifyDataSetChanged();
    }

    @Override
    public void finishRefreshing() {
        pull_to_refresh_layout.finishRefresh();
    }

    @Override
    public void finishLoadMore(boolean error) {
        // true means the presenter found no further pages, so load-more is switched off; false
        // only ends the current load.
        if (error) {
            pull_to_refresh_layout.finishLoadMoreWithNoMoreData();
        } else {
            pull_to_refresh_layout.finishLoadMore();
        }
    }

    @Override
    public void showRefreshing() {
        pull_to_refresh_layout.autoRefresh();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add:
                AddsActivity.start(this);
                break;
            case R.id.btn_manage:
                AdministrateActivity.start(this);
                break;
            case R.id.btn_return:
                finish();
                break;
            default:
                break;
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, AddressListsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen returns to the front, for example after the add or manage
        // screens, so their changes are fetched; onCreate also starts a refresh before the first
        // onResume.
        addressListsPresenter.refreshList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request still in flight, so no callback reaches this finished activity.
        addressListsPresenter.onDestroy();
    }
}
