/*
 * Screen for a quotation budget with three parts: a vertical list filled with generated labels, a
 * link to the budget records screen, and a round button. The button opens a bottom dialog for
 * picking materials and products. onCreate binds each part in turn. The dialog's view, its two
 * three-column grids and the DialogFromBottom are built once in AddProduct and reused on every
 * open. Tapping a grid item only stores its position in that grid's adapter and redraws the grid.
 * The confirm button just closes the dialog, and no selection is read back here.
 */
package com.zx.eselected.client.quotation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zx.eselected.R;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.quotation.adapte.MaterialSelectionAdapter;
import com.zx.eselected.client.quotation.adapte.ProductSelectionAdapter;
import com.zx.eselected.client.quotation.adapte.QuotationBudgetListAdapter;
import com.zx.eselected.client.quotation.budget.BudgetRecordsActivity;
import com.zx.eselected.client.toools.DialogFromBottom;
import com.zx.eselected.client.toools.NoScrollLinearLayoutManager;
import com.zx.eselected.client.toools.ShopClassificationData;
import com.zx.eselected.client.toools.SpacesItemDecoration;
import com.zx.eselected.client.toools.UnitUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class QuotationBudgetActivity extends BaseActivity {
    private QuotationBudgetListAdapter quotationBudgetListAdapter = null;
    private List<String> dataList = null;
    private TextView btn_budget_records = null;
    private ImageView btn_return = null;
    private RecyclerView rv_list = null;
    private RelativeLayout btn_add_product = null;
    /**
     * Built once in AddProduct and reused on every tap of btn_add_product.
     */
    private DialogFromBottom dialogFromBottom = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first because every helper below looks up views in it.
        // btn_add_product must also be found before AddProduct, which attaches its click listener.
        setContentView(R.layout.activity_quotation_budget);
        //返回主页面
        GoBack();
        //预算记录详情
        BudgetRecordsListDetails();
        //预算清单分类列表
        CategoryList();
        //圆形按钮
        btn_add_product = findViewById(R.id.btn_add_product);
        //添加产品
        AddProduct();
    }

    private void GoBack() {
        btn_return = findViewById(R.id.btn_return);
        btn_return.setOnClickListener(view ->
                finish()
        );
    }

    private void BudgetRecordsListDetails() {
        btn_budget_records = findViewById(R.id.btn_budget_records);
        btn_budget_records.setOnClickListener(view ->
                BudgetRecordsActivity.start(QuotationBudgetActivity.this)
        );
    }

    /**
     * Static launcher that starts this screen from any context; no extras are passed.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, QuotationBudgetActivity.class);
        context.startActivity(starter);
    }

    private void CategoryList() {
        rv_list = findViewById(R.id.rv_list);
        // Creates 20 entries, labelled 数据1 through 数据20.
        dataList = generateFakeDataList(20);
        rv_list.setFocusable(false);
        NoScrollLinearLayoutManager layoutManager = new
                NoScrollLinearLayoutManager(QuotationBudgetActivity.this);
        layoutManager.setScrollEnabled(false);
        rv_list.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_list.setLayoutManager(linearLayoutManager);
        //实例化预算清单适配器
        quotationBudgetListAdapter = new QuotationBudgetListAdapter(this);
        rv_list.setAdapter(quotationBudgetListAdapter);

        //滑动事件
        rv_list.setDrawingCacheEnabled(true);
        // Glide image requests are paused while the list is dragged or flung and resumed once it
        // is idle, so images are not loaded mid-scroll.
        rv_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(QuotationBudgetActivity.this).resumeRequests();
                } else {
                    Glide.with(QuotationBudgetActivity.this).pauseRequests();
                }
            }
        });

        //添加分割线
        DividerItemDecoration divider_rv_list = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        // requireNonNull makes a missing divider drawable fail here with a NullPointerException
        // instead of inside the decoration later.
        divider_rv_list.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(this, R.drawable.divider_grey)));
        rv_list.addItemDecoration(divider_rv_list);
        quotationBudgetListAdapter.setmData(dataList);
    }

    //虚拟数据
    private List<String> generateFakeDataList(int count) {
        // Builds count labels numbered from 1; for example, count 3 gives 数据1, 数据2 and 数据3. A
        // count of 0 or less gives an empty list.
        List<String> fakeDataList = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            fakeDataList.add("数据" + (i + 1));
        }
        return fakeDataList;
    }


    //添加产品
    private void AddProduct() {
        // Inflated without a parent because it becomes the dialog's content view at the end of
        // this method.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_add_product, null, false);

        // The listener reads dialogFromBottom only when tapped, and by then the end of this method
        // has created it.
        btn_add_product.setOnClickListener(view1 ->
                DialogFromBottom()
        );

        //材料选择
        RecyclerView rv_material_selection = view.findViewById(R.id.rv_material_selection);
        GridLayoutManager layoutManager_rv_material_selection = new
                GridLayoutManager(this, 3);
        // 8 dp converted to pixels, used as the spacing between grid cells.
        SpacesItemDecoration divider = new SpacesItemDecoration(UnitUtils.dp2px(this, 8f));

        MaterialSelectionAdapter materialSelectionAdapter = new MaterialSelectionAdapter(this);
        rv_material_selection.setAdapter(materialSelectionAdapter);

        rv_material_selection.setLayoutManager(layoutManager_rv_material_selection);
        rv_material_selection.addItemDecoration(divider);
        materialSelectionAdapter.setmData(ShopClassificationData.getShopClassificationData());
        // Tapping a material stores its position as the selected one and redraws the whole grid,
        // so the old and new selection both update.
        materialSelectionAdapter.setOnRecyclerViewItemClickListener((position, item) -> {
            materialSelectionAdapter.setThisPosition(position);
            materialSelectionAdapter.notifyDataSetChanged();
        });
        //设计师推荐
        RecyclerView rv_product_selection = view.findViewById(R.id.rv_product_selection);
        GridLayoutManager layoutManager_rv_product_selection = new
                GridLayoutManager(this, 3);
        SpacesItemDecoration divider_rv_product_selection = new
                SpacesItemDecoration(UnitUtils.dp2px(this, 8f));
        ProductSelectionAdapter productSelectionAdapter = new ProductSelectionAdapter(this);
        rv_product_selection.setAdapter(productSelectionAdapter);

        rv_product_selection.setLayoutManager(layoutManager_rv_product_selection);
        rv_product_selection.addItemDecoration(divider_rv_product_selection);
        productSelectionAdapter.setmData(ShopClassificationData.getShopClassificationData());
        // Same single-selection behaviour for the designer-recommended grid, kept separately from
        // the material grid.
        productSelectionAdapter.setOnRecyclerViewItemClickListener((position, item) -> {
            productSelectionAdapter.setThisPosition(position);
            productSelectionAdapter.notifyDataSetChanged();
        });
        //确定按钮
        TextView btn_determine = view.findViewById(R.id.btn_determine);
        // Only closes the dialog. The selected positions stay in the reused adapters, so reopening
        // shows the same choices.
        btn_determine.setOnClickListener(v ->
                dialogFromBottom.dismiss()
        );

        dialogFromBottom = new DialogFromBottom(this);
        dialogFromBottom.setContentView(view);
    }

    private void DialogFromBottom() {
        // Shows the single dialog built in AddProduct; the field is null until AddProduct has run.
        dialogFromBottom.show();
    }
}
