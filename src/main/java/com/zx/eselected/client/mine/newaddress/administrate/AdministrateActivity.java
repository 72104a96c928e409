/*
 * Shows the member's saved addresses in a pull-to-refresh list and routes row actions to
 * AdministratePresenter. Pulling down calls refreshList and pulling up calls appendList; the
 * presenter answers through onRefreshList, onAppendList and the finish callbacks. Checking a row's
 * default box or tapping delete sends a request. When the presenter reports the result through
 * onModifyDefault or onDelete, the adapter is cleared and the first page reloaded. onRestart does
 * the same, so addresses added or edited on the screens started from here appear on return.
 */
package com.zx.eselected.client.mine.newaddress.administrate;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.zx.eselected.R;
import com.zx.eselected.client.mine.newaddress.add.AddsActivity;
import com.zx.eselected.client.mine.newaddress.edit.EditActivity;
import com.zx.eselected.client.mine.newaddress.entity.AddressListBean;
import com.zx.eselected.client.mine.newaddress.entity.ModifyDefaultBen;
import com.zx.eselected.client.mine.newaddress.entity.ReturnOperationSuccessfulBen;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.toools.SpacesItemDecoration;
import com.zx.eselected.client.toools.UnitUtils;
import com.zx.eselected.client.toools.VerticalSpaceItemDecoration;

public class AdministrateActivity extends BaseActivity implements AdministrateView {

    private AdministratePresenter administratePresenter = null;
    private RecyclerView rv_list = null;
    private ImageView btn_return = null;
    private AdministrateListAdapter administrateListAdapter = null;
    private TextView btn_complete = null;
    private SpacesItemDecoration mCurrentDecoration = null;
    private TextView btn_add = null;
    private SmartRefreshLayout pull_refresh_layout = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_administrate);


        // The activity serves as both the view and the Context for the presenter.
        administratePresenter = new AdministratePresenter(this, this);
        btn_return = findViewById(R.id.btn_return);
        btn_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();//实现返回
            }
        });
        btn_add = findViewById(R.id.btn_add);
        btn_complete = findViewById(R.id.btn_complete);
        pull_refresh_layout = findViewById(R.id.pull_refresh_layout);
        rv_list = findViewById(R.id.rv_list);

        // The add screen is started without waiting for a result; onRestart reloads the list when
        // the user comes back.
        btn_add.setOnClickListener(v -> AddsActivity.start(this));

        administrateListAdapter = new AdministrateListAdapter(this);
        rv_list.setAdapter(administrateListAdapter);

        // One span makes the grid a single-column vertical list.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        rv_list.setLayoutManager(layoutManager);

        // Removing any previous decoration keeps spacing from stacking if this setup runs again;
        // in a fresh activity the field is still null here.
        if (mCurrentDecoration != null) {
            rv_list.removeItemDecoration(mCurrentDecoration);
        }
        mCurrentDecoration = new SpacesItemDecoration(UnitUtils.dp2px(this, 8.0F));
        rv_list.addItemDecoration(mCurrentDecoration);

        // Both decorations stay attached, and RecyclerView combines the offsets of every added
        // decoration.
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.item_spacing);//这里设置间距
        rv_list.addItemDecoration(new VerticalSpaceItemDecoration(spacingInPixels));

        // Loads the first page once at creation; later loads come from the pull gestures, row
        // actions and onRestart.
        administratePresenter.refreshList();

        pull_refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                administratePresenter.appendList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                administratePresenter.refreshList();
            }
        });

        // Each callback receives the row position and the address id; only the id is used here.
        administrateListAdapter.setOnRecyclerViewItemClickListener(new AdministrateListAdapter.OnItemClickListener() {
            @Override
            public void SetdefaultYes(int position, Long data) {

                administratePresenter.setModifyDefaultData(data);
            }

            // Unchecking a row's default box sends no request.
            @Override
            public void SetdefaultNO(int position, Long data) {

            }

            @Override
            public void DeleteonClick(int position, Long data) {

                administratePresenter.setDelete(data);//删除
            }

            @Override
            public void ModifyonClick(int position, Long data) {

                EditActivity.start(AdministrateActivity.this, data);//编辑
            }

        });


    }

    public static void start(Context context) {
        Intent intent = new Intent(context, AdministrateActivity.class);
        context.startActivity(intent);
    }


    /**
     * Replaces the adapter's list with the parsed items; the adapter keeps this same list object,
     * and later appends and clears act on it.
     */
    @Override
    public void onRefreshList(AddressListBean addressListBean) {
        administrateListAdapter.setmData(addressListBean.addressItems);
        administrateListAdapter.notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onAppendList(AddressListBean addressListBean) {
        // Stops the load-more footer without marking the end, then appends the page and redraws.
        finishLoadMore(false);
        administrateListAdapter.appendData(addressListBean.addressItems);
        administrateListAdapter.notifyDataSetChanged();
    }

    @Override
    public void finishRefreshing() {
        pull_refresh_layout.finishRefresh();
    }

    @Override
    public void finishLoadMore(boolean noMore) {

        // true shows the no-more-data footer state, and false just ends the loading animation.
        if (noMore) {
            pull_refresh_layout.finishLoadMoreWithNoMoreData();
        } else {
            pull_refresh_layout.finishLoadMore();
        }
    }

    @Override
    public void showRefreshing() {
        // Starts the layout's refresh animation from code.
        pull_refresh_layout.autoRefresh();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onDelete(ReturnOperationSuccessfulBen returnOperationSuccessfulBen) {

        // Clearing before the reload empties the list at once, so the deleted row is not shown
        // while the new page loads.
        administrateListAdapter.clearData();
        administrateListAdapter.notifyDataSetChanged();
        administratePresenter.refreshList();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onModifyDefault(ModifyDefaultBen modifyDefaultBen) {
        // Same reload as after a delete, so the badges and checkboxes reflect the new default.
        administrateListAdapter.clearData();
        administrateListAdapter.notifyDataSetChanged();
        administratePresenter.refreshList();
    }


    @SuppressLint("NotifyDataSetChanged")
    @Override
    protected void onRestart() {
        // Runs whenever the activity comes back from being stopped, for example after the add or
        // edit screen closes, so their changes appear.
        super.onRestart();
        administrateListAdapter.clearData();
        administratePresenter.refreshList();
        administrateListAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        administratePresenter.onDestroy();
    }
}
