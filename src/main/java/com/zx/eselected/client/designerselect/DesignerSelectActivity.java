/*
 * Shows a pull-to-refresh, paged list of designers that can be searched by keyword, sorted by tab
 * (recommend or newest) and filtered by one province picked from a drop-down popup. Every query
 * sends the same three values to DesignerSelectPresenter: the search box text, currentOrderBy and
 * province. The presenter answers through onRefreshList or onAppendList, which replace or extend
 * the adapter's rows and stop the refresh or load-more animation. The cart IDs from the launching
 * intent go to the list adapter and to the chat opened by onNewDesignCommunicateResult. A floating
 * service button either shows a consent dialog or, once consent is stored, opens the help page
 * directly.
 */
package com.zx.eselected.client.designerselect;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.zx.eselected.R;
import com.zx.eselected.client.chat.ChatActivity;
import com.zx.eselected.client.chat.DesignCommunicateBean;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.common.configs.user.entity.User;
import com.zx.eselected.client.login.LoginActivity;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.toools.StatusBar;
import com.zx.eselected.client.toools.UnitUtils;
import com.zx.eselected.client.web.plugins.RouterMediator;
import com.zx.eselected.factory.publish.adapte.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implements IDesignerSelectListView so the presenter can push list results and refresh or
 * load-more state back into this screen.
 */
public class DesignerSelectActivity extends BaseActivity implements IDesignerSelectListView {

    public static final String RESULT_EXTRA_KEY_DESIGNER = "designer";

    private SmartRefreshLayout mPullRefreshLayout = null;

    private DesignerSelectPresenter mPresenter = null;

    private RecyclerView mList = null;

    private DesignerSelectListAdapter mAdapter = null;

    private EditText mSearchInput = null;

    /**
     * Overwritten in onCreate with the intent's cartIDs extra, so the empty default never reaches
     * the adapter.
     */
    private String mCartIDs = "";

    private TextView mSearchBtn = null;

    ImageView service;  // 智能客服的控件

    private LinearLayout ly_dtbg;  //动态背景

    private TextView tvRecommend;
    private TextView tvLatest;
    private TextView tvFilter;

    private String currentType = "recommend";
    /**
     * Province filter sent with every query; empty means no filter. It is set only by the popup's
     * confirm button.
     */
    private String province = "";
    /**
     * Sort key sent with every query: empty for the recommend tab and "createTime" for the latest
     * tab. It is kept across searches, refreshes and load-more, so paging keeps the chosen order.
     */
    private String currentOrderBy = "";
    /**
     * Built on the first open of the filter tab and reused afterwards, so its adapter keeps the
     * checked row between openings.
     */
    private PopupWindow provinceWindow;
    private ProvinceAdapter provinceAdapter;
    private int iconSize; // 为了复用Drawable计算尺寸

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_designer_select);

        mCartIDs = getIntent().getStringExtra("cartIDs");

        // The adapter receives the cart IDs when it is created, before any list data arrives.
        mAdapter = new DesignerSelectListAdapter(this, mCartIDs);

        initTitleBack();

        //region 初始化智能客服的弹框

        service = findViewById(R.id.service_button);

        // Each tap builds a new dialog, but whether it is shown depends on User.getChecked(): 0
        // shows it, 1 skips straight to the help page, and any other value does nothing.
        service.setOnClickListener(v -> {
            Dialog dialog = new Dialog(DesignerSelectActivity.this, R.style.CustomDialogTheme);
            LayoutInflater inflater = LayoutInflater.from(DesignerSelectActivity.this);
            View dialogView = inflater.inflate(R.layout.dialog_intelligent_customer_service, null);
            dialog.setContentView(dialogView);
            Button btn_cancel = dialogView.findViewById(R.id.btn_cancel);
            Button btn_agree = dialogView.findViewById(R.id.btn_agree);

            TextView text3 = dialogView.findViewById(R.id.text3);
            text3.setOnClickListener(v1 -> {
                String url = Constants.H5_POLICY + "?id=129";
                RouterMediator.routerToH5PageIfNeedLogin(String.format(url), DesignerSelectActivity.this);
            });
            btn_cancel.setOnClickListener(v1 -> dialog.dismiss());
            btn_agree.setOnClickListener(v1 -> {
                // The token is put into the URL before the login check, so for a logged-out user
                // the URL is built but never opened.
                String url = String.format(Constants.H5_QNA + "?" + ("token=" + User.getInstance(DesignerSelectActivity.this).getToken()));
                // A logged-out user is sent to login and the dialog closes without saving consent,
                // so the next tap shows the dialog again.
                if(!User.getInstance(DesignerSelectActivity.this).isLogin()){
                    Toast.makeText(DesignerSelectActivity.this, "请登录!", Toast.LENGTH_SHORT).show();
                    LoginActivity.start(DesignerSelectActivity.this);
                    dialog.dismiss();
                }else{
                    // Consent is stored both as checked=1 in the user_preferences file and on the
                    // User singleton; the singleton value is what the check below reads on later
                    // taps.
                    SharedPreferences sharedPreferences = getSharedPreferences("user_preferences", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putInt("checked", 1);
                    editor.apply();
                    RouterMediator.routerToH5PageIfNeedLogin(url, DesignerSelectActivity.this);
                    User.getInstance(DesignerSelectActivity.this).setChecked(1);
                    dialog.dismiss();
                }
            });
            // 用户未同意过时显示弹框，已同意过则直接打开客服页
            if (User.getInstance(DesignerSelectActivity.this).getChecked() == 0) {
                dialog.show();
            } else if (User.getInstance(DesignerSelectActivity.this).getChecked() == 1) {
                // The help URL here is built from Constants.getH5Host() plus "/qna", not from
                // Constants.H5_QNA as in the agree button.
                String url1 = Constants.getH5Host() + "/qna" + String.format("?token=%s",User.getInstance(DesignerSelectActivity.this).getToken());
                RouterMediator.routerToH5PageIfNeedLogin(url1, DesignerSelectActivity.this);
            }
        });
        //endregion

        mSearchBtn = findViewById(R.id.search_btn);
        mSearchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty box makes this button do nothing, so it cannot clear an earlier
                // keyword. The tabs, pull-to-refresh and load-more send whatever the box holds,
                // including nothing.
                String keywords = mSearchInput.getText().toString();
                if(TextUtils.isEmpty(keywords)){
                    return;
                }
                mPresenter.refreshList(keywords, currentOrderBy, province);
            }
        });
// ===== 页签切换 =====
        tvRecommend = findViewById(R.id.tab_recommend);
        // Each tab first greys all tabs, then highlights itself and re-queries. The province
        // filter is left unchanged.
        tvRecommend.setOnClickListener(v -> {
            resetTabColor();
            tvRecommend.setTextColor(getColor(R.color.color_qqzone_iconbg));
            currentOrderBy = "";
            mPresenter.refreshList(mSearchInput.getText().toString(), currentOrderBy, province);
        });

        tvLatest = findViewById(R.id.tab_latest);
        tvLatest.setOnClickListener(v -> {
            resetTabColor();
            tvLatest.setTextColor(getColor(R.color.color_qqzone_iconbg));
            currentOrderBy = "createTime";
            mPresenter.refreshList(mSearchInput.getText().toString(), currentOrderBy, province);
        });

        // Must be set before the first setFilterDrawable call below, because that method uses it
        // as the icon bounds; at 0 the arrow would have no size.
        iconSize = UnitUtils.dp2px(this, 12); // 尺寸 12dp，复用
        tvFilter = findViewById(R.id.tab_filter);
        // Works as a toggle. If the popup is open, the tap closes it; otherwise the tab turns to
        // its selected colour and arrow and the popup opens.
        tvFilter.setOnClickListener(v -> {
            if (provinceWindow != null && provinceWindow.isShowing()) {
                resetTabColor();
                provinceWindow.dismiss();
            } else {
                resetTabColor();
                tvFilter.setTextColor(getColor(R.color.color_qqzone_iconbg));
                setFilterDrawable(R.drawable.top_o);   // 选中色
                showProvinceWindow();
            }
        });
        setFilterDrawable(R.drawable.buttom_g); // 初始未选中色（灰）

        // Looked up after the listeners above that read it. They run only on later taps, by which
        // time this field is set.
        mSearchInput = findViewById(R.id.search_input);

        ly_dtbg = findViewById(R.id.ly_dtbg);

        StatusBar.initStatusBar(getWindow(), ly_dtbg, Color.WHITE, true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mList = findViewById(R.id.rv_list);
        mList.setAdapter(mAdapter);
        mList.setLayoutManager(layoutManager);
        // 列表项底部间距16dp
        mList.addItemDecoration(new SpaceItemDecoration(this,0,0,0, UnitUtils.dp2px(this, 16)));
        mAdapter.setOnRecyclerViewItemClickListener(new DesignerSelectListAdapter.OnItemClickListener() {
            @Override
            public void onConfirmDesigner(DesignerSelectListBen.RowsBean designer) {
            }

            // Chatting from a row passes designer.getId() and no cart IDs, whereas
            // onNewDesignCommunicateResult passes getMemberId() and mCartIDs.
            @Override
            public void onChat(DesignerSelectListBen.RowsBean designer) {
                // 与设计师发起聊天
                ChatActivity.start(DesignerSelectActivity.this, designer.getNickname(), designer.getId() + "", designer.getMemberInfo().getImId());
            }

            @Override
            public void onToDetail(DesignerSelectListBen.RowsBean designer) {
            }
        });
        mPullRefreshLayout = findViewById(R.id.pull_to_refresh_layout);
        // Load-more asks the presenter to append the next rows using the same query values, and
        // pull-down asks it to rebuild the list.
        mPullRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPresenter.appendList(mSearchInput.getText().toString(), currentOrderBy, province);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.refreshList(mSearchInput.getText().toString(), currentOrderBy, province);
            }
        });
        // The presenter is created after every listener is wired. It then loads the first list
        // with whatever the box holds at startup, the default sort and no province.
        mPresenter = new DesignerSelectPresenter(this, this);
        mPresenter.refreshList(mSearchInput.getText().toString(), currentOrderBy, province);
    }

    /**
     * Hands the adapter a new empty list instead of clearing the one it holds, then redraws.
     */
    private void clearList(){
        ArrayList<DesignerSelectListBen.RowsBean> rows = new ArrayList<>();
        mAdapter.setData(rows);
        mAdapter.notifyDataSetChanged();
    }//清空列表添加刷新


    /**
     * Places the icon at the end side of the filter tab, sized iconSize square. The bounds are
     * needed because setCompoundDrawablesRelative uses the drawable's own bounds. A missing
     * resource leaves the current icon in place.
     */
    private void setFilterDrawable(int resId) {
        Drawable d = ContextCompat.getDrawable(this, resId);
        if (d != null) {
            d.setBounds(0, 0, iconSize, iconSize);
            TextViewCompat.setCompoundDrawablesRelative(tvFilter, null, null, d, null);
        }
    }

    @Override
    public void onRefreshList(DesignerSelectListBen designerSelectListBen) {
        // The list is emptied and the spinner stopped before any check, so a null result or a
        // non-200 code leaves an empty list with an error tip instead of the previous rows.
        clearList();
        finishRefreshing();
        if(null == designerSelectListBen){
            showErrTip("获取列表失败");
            return;
        }

        if(designerSelectListBen.getCode()!=200){
            showErrTip(designerSelectListBen.getMsg());
            return;
        }

        // A null or empty row list still gives the adapter an empty list, not null, and shows a
        // no-designers tip.
        if(null == designerSelectListBen.getRows() || designerSelectListBen.getRows().size() == 0){
            ArrayList<DesignerSelectListBen.RowsBean> rows = new ArrayList<>();
            mAdapter.setData(rows);
            showErrTip("暂无可接单设计师~");
        }else{
            mAdapter.setData(designerSelectListBen.getRows());
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAppendList(DesignerSelectListBen designerSelectListBen) {
        // Load-more is ended with more data still allowed, so the footer does not switch to its
        // no-more-data state from here. The rows are then appended as received.
        finishLoadMore(false);
        mAdapter.appendData(designerSelectListBen.getRows());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void finishRefreshing() {
        mPullRefreshLayout.finishRefresh();
    }

    @Override
    public void finishLoadMore(boolean isNoMoreData) {
        // When true, the footer switches to its no-more-data state and further load-more stops;
        // when false, only the loading animation ends.
        if (isNoMoreData) {
            mPullRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            mPullRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showRefreshing() {
        // Opens the refresh header and fires onRefresh, which re-queries through the presenter
        // with the current values.
        mPullRefreshLayout.autoRefresh();
    }

    @Override
    public void onNewDesignCommunicateResult(DesignCommunicateBean resultBean, DesignerSelectListBen.RowsBean designer) {
        // Opens chat using the designer's member id and carries mCartIDs. This is the only place
        // here that forwards the cart IDs to chat.
        ChatActivity.start(DesignerSelectActivity.this, designer.getNickname(), designer.getMemberId() + "", designer.getMemberInfo().getImId(), mCartIDs);
    }

    /**
     * Adds no cartIDs extra, so on this path getStringExtra returns null and mCartIDs is null.
     */
    public static void startForResult(Activity activity, int requestCode){
        Intent intent = new Intent(activity, DesignerSelectActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the screen normally with the cart IDs that onCreate forwards to the adapter and,
     * later, to chat.
     */
    public static void start(Activity activity, String cartIDs){
        Intent intent = new Intent(activity, DesignerSelectActivity.class);
        intent.putExtra("cartIDs", cartIDs);
        activity.startActivity(intent);
    }

    // 省份单选列表 Adapter
    class ProvinceAdapter extends RecyclerView.Adapter<ProvinceAdapter.VH> {
        // 当前选中项
        private int checked = -1;
        /**
         * Positions index into this list. checked is -1 until a row is tapped, and while it is -1
         * getCheckedValue returns an empty string.
         */
        private final List<String> data;

        /**
         * Keeps the given list as is; the caller passes a fixed-size Arrays.asList list.
         */
        ProvinceAdapter(java.util.List<String> d) { data = d; }

        // 供外部取出选中值
        String getCheckedValue() { return checked == -1 ? "" : data.get(checked); }

        // 布局里的两个视图：名称 + 勾选图标
        class VH extends RecyclerView.ViewHolder {
            TextView tv;
            ImageView iv;
            VH(View v) {
                super(v);
                tv = v.findViewById(R.id.tv_name);
                iv = v.findViewById(R.id.iv_check);
            }
        }

        // 创建 ViewHolder：加载 item_province 布局
        @Override public VH onCreateViewHolder(ViewGroup p, int v) {
            return new VH(LayoutInflater.from(p.getContext()).inflate(R.layout.item_province, p, false));
        }

        // 绑定数据：设置文字、颜色、图标，点击切换选中
        @Override public void onBindViewHolder(VH h, int pos) {
            h.tv.setText(data.get(pos));
            boolean on = pos == checked;
            // The selected colour comes from the chat kit library's resources, and the unselected
            // colour comes from this app's.
            h.tv.setTextColor(getColor(on ? com.tencent.qcloud.tuikit.tuichat.R.color.order_message_color : R.color.text_no_selection));
            h.iv.setImageResource(on ? R.drawable.right_o : R.drawable.right_g);
            // Stores the position captured at bind time and redraws every row, so the old choice
            // loses its highlight and only one row stays checked. This relies on the list never
            // changing size or order.
            h.itemView.setOnClickListener(x -> { checked = pos; notifyDataSetChanged(); });
        }

        @Override public int getItemCount() { return data.size(); }
    }

    // 恢复所有页签为默认“未选中”样式（文字灰 + 右侧下拉图标灰）
    private void resetTabColor() {
        // Greys all three tabs and restores the grey arrow; callers that want a tab highlighted
        // set it again afterwards.
        int g = getColor(R.color.text_no_selection);
        tvRecommend.setTextColor(g);
        tvLatest.setTextColor(g);
        tvFilter.setTextColor(g);
        setFilterDrawable(R.drawable.buttom_g);
    }

    // 弹出省份列表窗口：首次打开时创建并初始化
    private void showProvinceWindow() {
        // Built once; later calls only show it again, anchored below filter_bar.
        if (provinceWindow == null) {
            // 1. 加载弹窗布局 popup_province
            View root = LayoutInflater.from(this).inflate(R.layout.popup_province, null);

            // 2. 省份列表：单选，选中打对勾
            RecyclerView rv = root.findViewById(R.id.rv_province);
            rv.setLayoutManager(new LinearLayoutManager(this));
            // The confirm button reads the adapter's choice. An empty choice leaves province empty
            // and sends no query; a chosen province refreshes the list with it. Nothing unchecks a
            // row, so once a province is picked it stays the filter.
            rv.setAdapter(provinceAdapter = new ProvinceAdapter(
                    Arrays.asList("北京","上海","广东","浙江","江苏","湖北","四川")
            ));

            // 3. “确定”按钮：把选中的省份作为筛选条件
            root.findViewById(R.id.btn_ok).setOnClickListener(v -> {
                // 从 Adapter 里拿当前选中的省份字符串（未选时为空）
                province = provinceAdapter.getCheckedValue();
                // 只有选了省份，才用它发起查询
                if (!TextUtils.isEmpty(province)) {
                    // 用最新搜索词、排序、省份刷新列表
                    mPresenter.refreshList(
                            mSearchInput.getText().toString(),
                            currentOrderBy,
                            province
                    );
                }
                // 确定后恢复“筛选”页签的默认样式（灰色箭头）
                resetTabColor();
                setFilterDrawable(R.drawable.buttom_g);

                // 关闭省份弹窗
                provinceWindow.dismiss();
            });

            // 4. 创建下拉浮层
            provinceWindow = new PopupWindow(
                    root,
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT,   // 弹窗宽度占满屏幕
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT,   // 弹窗高度按内容自适应
                    true                                               // 可获取焦点，点击外部可关闭
            );
            // 5. 设置窗口背景为全透明
            provinceWindow.setBackgroundDrawable(new ColorDrawable(0));

            // 6. 监听弹窗关闭事件（无论是点“确定”还是点外面），恢复页签未选中样式
            provinceWindow.setOnDismissListener(() -> {
                // Runs on every close, whether by the confirm button, a tap outside the focusable
                // window or the filter tab's toggle, so the tabs return to grey each time.
                resetTabColor();
            });
        }
        // 以 id 为 filter_bar 的视图为锚点，在其下方展示弹窗
        provinceWindow.showAsDropDown(findViewById(R.id.filter_bar));
    }


    @Override
    public void onStop() {
        super.onStop();
        // Finishes the activity whenever it stops, for example when another full-screen page such
        // as chat or login opens on top. Returning then goes back to the caller, and a caller that
        // used startForResult receives the default cancelled result.
        finish();
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Passes the destroy on to the presenter that was created in onCreate.
        mPresenter.onDestroy();
    }
}
