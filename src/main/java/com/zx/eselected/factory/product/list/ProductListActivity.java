/*
 * Product list screen. It hands itself as the view to a ProductListPresenter and asks it to
 * refresh on every resume and on pull-down, to append on pull-up, to change a product's on/off
 * status, and to fetch factory details when the add button is tapped. Results come back through
 * the IProductListView callbacks: rows go to a ProductListAdapter, and the factory status decides
 * whether adding a product opens the category menu, a prompt to complete factory info, or a
 * banned-account tip.
 */
package com.zx.eselected.factory.product.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.zx.eselected.R;
import com.zx.eselected.client.common.CommonResultBean;
import com.zx.eselected.client.common.TipDialog;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.factory.factorydata.entity.ReturnMyFactoryDetailsBen;
import com.zx.eselected.factory.factorydata.infoedit.FactoryInfoEditActivity;
import com.zx.eselected.factory.product.cate.CateMenuActivity;
import com.zx.eselected.factory.product.edit.ProductEditActivity;

import java.util.ArrayList;

public class ProductListActivity extends BaseActivity implements IProductListView {
    private TextView mAddProductBtn = null;
    private SmartRefreshLayout mPullRefreshLayout = null;
    private ProductListPresenter mPresenter = null;
    private ListView mListView = null;
    private ProductListAdapter mAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);
        initTitleBack();
        mAddProductBtn = findViewById(R.id.add_product);
        mAddProductBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adding a product is gated: the tap only fetches factory details, and
                // onGetFatoryDetail decides where to go next.
                mPresenter.MyFactoryDetails();

            }
        });

        mPresenter = new ProductListPresenter(this, this);

        mPullRefreshLayout = findViewById(R.id.pull_to_refresh_layout);
        mPullRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPresenter.appendList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.refreshList();
            }
        });

        mListView = findViewById(R.id.list);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        mAdapter = new ProductListAdapter(this);
        mListView.setAdapter(mAdapter);

        mAdapter.setListener(new ProductListAdapter.OnItemOptListener() {
            @Override
            public void onItemDetail(ProductListBean.ProductItem item) {
            }

            @Override
            public void onItemEdit(ProductListBean.ProductItem item) {
                // Passes the product id so the edit screen opens that product.
                ProductEditActivity.start(ProductListActivity.this, item.id);
            }

            @Override
            public void onItemOnOff(ProductListBean.ProductItem item) {
                // Only statuses 2 and 3 can be toggled: 2 requests 3 and 3 requests 2; any other
                // status, e.g. 1, shows a tip and sends no request.
                int targetStatus = -1;
                if (item.status == 2) {
                    // 已上架
                    targetStatus = 3;
                } else if (item.status == 3) {
                    // 已下架
                    targetStatus = 2;
                } else {
                    showErrTip("当前状态不允许上下架操作");
                    return;
                }
                mPresenter.onOff(item.id+"",targetStatus);

            }
        });

    }

    @Override
    public void onGetFatoryDetail(ReturnMyFactoryDetailsBen detailsBen) {
        ReturnMyFactoryDetailsBen.DataBean data = detailsBen.getData();
        // Status 1 asks the user to complete factory info, and confirming opens the info edit
        // screen; 2 shows the banned tip; 0 opens the category menu to start a new product; any
        // other value does nothing.
        if(data.getStatus() == 1){
            TipDialog tipDialog = new TipDialog(this);
            tipDialog.setConfirmText("去完善");
            tipDialog.show("提示", "请先去完善工厂资料", new TipDialog.OnActionListener() {
                @Override
                public void onConfirm() {
                    FactoryInfoEditActivity.start(ProductListActivity.this);
                }

                @Override
                public void onCancle() {
                }
            });

        }else if(data.getStatus() == 2){
            showErrTip("您的账号已封禁，请联系管理员");
        }else if(data.getStatus() == 0){
            CateMenuActivity.start(this);
        }

    }

    @Override
    public void onOffResult(CommonResultBean bean) {
        // After a successful change the list is reloaded through refreshList so rows show the new
        // status, rather than patching the one item.
        showErrTip("操作成功");
        mPresenter.refreshList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }

    @Override
    protected void onResume() {
        // onResume also runs at first launch, so this refresh is the initial load as well as the
        // reload after returning from the edit or category screens.
        super.onResume();
        // 刷新数据
        mPresenter.refreshList();
    }

    @Override
    public void onRefreshList(ProductListBean bean) {
        // Ends the refresh animation, replaces the adapter rows with the new page and scrolls back
        // to the top.
        finishRefreshing();
        mAdapter.setData(bean.list);
        mAdapter.notifyDataSetChanged();
        mListView.smoothScrollToPosition(0);
    }

    @Override
    public void onAppendList(ProductListBean bean) {
        // Appending always ends load-more as if more data may follow; the no-more-data state is
        // set only when finishLoadMore(true) is called.
        finishLoadMore(false);
        mAdapter.appendData(bean.list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void finishRefreshing() {
        mPullRefreshLayout.finishRefresh();
    }

    @Override
    public void finishLoadMore(boolean noMore) {
        if (noMore) {
            mPullRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            mPullRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showRefreshing() {
        // Starts the layout's refresh, which also fires the onRefresh listener registered in
        // onCreate and so calls refreshList.
        mPullRefreshLayout.autoRefresh();
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ProductListActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onClearList() {
        // A fresh empty list rather than null keeps appendData usable afterwards.
        mAdapter.setData(new ArrayList<ProductListBean.ProductItem>());
        mAdapter.notifyDataSetChanged();
    }
}
