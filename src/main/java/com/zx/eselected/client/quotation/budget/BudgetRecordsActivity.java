/*
 * Shows the budget records screen: a back button and a vertical list driven by
 * BudgetRecordsAdapter. onCreate sets the layout first, because both GoBack and CategoryList look
 * up views that exist only after setContentView. The list gets a layout manager, an adapter, a
 * Glide pause/resume scroll listener and a grey divider before twenty generated strings are handed
 * to the adapter. start opens the screen with an explicit intent.
 */
package com.zx.eselected.client.quotation.budget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zx.eselected.R;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.quotation.budget.adapte.BudgetRecordsAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class BudgetRecordsActivity extends BaseActivity {
    private ImageView btn_return = null; //返回
    private RecyclerView rv_current_list = null; //列表引导到Adapter中
    private RecyclerView rv_previous_period_list = null; //列表引导到Adapter中
    private BudgetRecordsAdapter budgetRecordsAdapter = null;
    private List<String> dataList = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_budget_records);
        GoBack();
        CategoryList();
    }

    private void GoBack(){
        btn_return = findViewById(R.id.btn_return);
        // finish ends this activity so the previous screen shows again.
        btn_return.setOnClickListener(view -> finish());
    }

    private void CategoryList(){
        rv_current_list = findViewById(R.id.rv_list);

        // todo 测试
        dataList = generateFakeDataList(20);

        // Turning off focus and nested scrolling keeps the list from taking focus and from sending
        // nested scroll events to parent views.
        rv_current_list.setFocusable(false);
        rv_current_list.setNestedScrollingEnabled(false);

        //初始化布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        rv_current_list.setLayoutManager(layoutManager);
        budgetRecordsAdapter = new BudgetRecordsAdapter(this);
        rv_current_list.setAdapter(budgetRecordsAdapter);
        rv_current_list.setDrawingCacheEnabled(true);

        rv_current_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Any non-idle state, dragging or settling, pauses Glide loads; they resume once
                // scrolling stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 恢复加载图片
                    Glide.with(BudgetRecordsActivity.this).resumeRequests();
                } else {
                    // 滑动时暂停加载图片
                    Glide.with(BudgetRecordsActivity.this).pauseRequests();
                }
            }

        });

        // 设置分隔线
        DividerItemDecoration lineDecoration = new DividerItemDecoration(BudgetRecordsActivity.this, DividerItemDecoration.VERTICAL);
        // requireNonNull throws at once if the divider drawable cannot be loaded, rather than
        // passing null to the decoration.
        lineDecoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(BudgetRecordsActivity.this, R.drawable.divider_grey)));
        rv_current_list.addItemDecoration(lineDecoration);
        // Data is set last. The adapter started empty with zero rows, and the refresh in setmData
        // binds all the strings.
        budgetRecordsAdapter.setmData(dataList);
    }

    /**
     * 生成自定义数据
     *
     * @param num 数量
     * @return 生成的数据集合
     */
    private List<String> generateFakeDataList(int num) {
        List<String> mList = new ArrayList<>();
        // For num 3 this yields 数据1, 数据2, 数据3; a num of 0 or less gives an empty list.
        for (int i = 0; i < num; i++) {
            mList.add("数据" + (i + 1));
        }
        return mList;
    }

    public static void start(Context context) {
        // No flags are added, so the activity opens in the caller's task.
        Intent intent = new Intent(context, BudgetRecordsActivity.class);
        context.startActivity(intent);
    }
}
