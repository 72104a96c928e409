/*
 * Builds a form screen from one layout: onCreate wires a back button, a confirm button, seven
 * three-column grid pickers and one reference-image uploader, each through its own setup method.
 * Five pickers (budget, colour, material, brand, detail) share one pattern. Each adapter is fed
 * from ShopClassificationData, and its click listener moves that adapter's highlighted position
 * and redraws. Product style and customization intention show fixed lists of ItemModel with no
 * click handling here. The uploader lives in an ImgHolder. Result, permission and destroy
 * callbacks are passed on to it, the first two only under request code 11.
 */
package com.zx.eselected.client.apply;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zx.eselected.R;
import com.zx.eselected.client.apply.adapte.BrandPptionAdapter;
import com.zx.eselected.client.apply.adapte.ColorSelectionAdapter;
import com.zx.eselected.client.apply.adapte.CustomizationIntentionAdapter;
import com.zx.eselected.client.apply.adapte.CustomizedBudgetAdapter;
import com.zx.eselected.client.apply.adapte.DetailSelectionAdapter;
import com.zx.eselected.client.apply.adapte.MaterialSelectionAdapter;
import com.zx.eselected.client.apply.adapte.ProductStyleAdapter;
import com.zx.eselected.client.apply.entity.ItemModel;
import com.zx.eselected.client.common.picture.ImgHolder;
import com.zx.eselected.client.common.picture.StringUtils;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.toools.ShopClassificationData;
import com.zx.eselected.client.toools.SpacesItemDecoration;
import com.zx.eselected.client.toools.UnitUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps each section's views and adapters in fields. Only mZZImgHolder is read outside its setup
 * method, by the lifecycle callbacks further down.
 */
public class NonDesignerApplicationTwoActivity extends BaseActivity {

    private ImageView btn_return = null;
    private TextView btn_determine = null;

    private MaterialSelectionAdapter materialSelectionAdapter = null;
    private DetailSelectionAdapter detailSelectionAdapter = null;
    private CustomizedBudgetAdapter customizedBudgetAdapter = null;
    private ColorSelectionAdapter colorSelectionAdapter = null;
    private BrandPptionAdapter brandPptionAdapter = null;
    private ProductStyleAdapter productStyleAdapter = null;
    private CustomizationIntentionAdapter customizationIntentionAdapter = null;

    private RecyclerView rv_customized_budget = null;
    private RecyclerView rv_material_selection = null;
    private RecyclerView rv_product_style = null;
    private RecyclerView brand_pption = null;
    private RecyclerView color_selection = null;
    private RecyclerView rv_detailSelection = null;
    private RecyclerView rv_customization_intention = null;
    /**
     * Reassigned by every grid section, so it ends up holding the customization intention grid's
     * manager. Each RecyclerView gets a fresh instance because a LayoutManager already attached to
     * one RecyclerView cannot be set on another.
     */
    private GridLayoutManager gridLayoutManager = null;
    /**
     * Assigned by the budget, material and brand sections. The colour and detail sections declare
     * a local of the same name instead, so this field ends up holding the brand grid's decoration.
     */
    private SpacesItemDecoration decoration = null;

    private RelativeLayout mZZImgUploaderContainer = null;
    private ImgHolder mZZImgHolder = null;

    /**
     * Handed to ImgHolder at construction and tested in onActivityResult and
     * onRequestPermissionsResult, which pass a callback on to the holder only when its code equals
     * this one.
     */
    private static final int REQUEST_CODE_PICK_ZZ_IMG = 11;

    /**
     * Uses an explicit Intent with no extras, so every section starts from its built-in data and
     * default selection.
     */
    public static void start(Context context){

        Intent intent = new Intent(context,NonDesignerApplicationTwoActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate

            (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the setup calls below, because each of them looks its views up with
        // findViewById, which finds nothing until the layout is set.
        setContentView(R.layout.activity_non_designer_application_two);

        //1.返回
        GoBack();
        //2.自定义预算价格
        CustomizedBudget();
        //3.产品风格
        ProductStyle();
        //4.颜色选择
        ColorSelection();
        //5.材料选择
        MaterialSelection();
        //6.品牌选择
        BrandPption();
        //7.确定
        Determine();
        //8.详细定制
        DetailSelection();
        //9.意图定制
        CustomizationIntention();
        //10.照片选择

         PhotoSelection();



    }



    /**
     * Back simply finishes the activity; nothing chosen on this screen is kept.
     */
    private void GoBack() {
        btn_return = findViewById(R.id.btn_return);
        btn_return.setOnClickListener(v -> finish());
    }

    /**
     * Confirm opens AppointmentSuccessfulActivity with only this activity as context; none of the
     * selections made here are passed along.
     */
    private void Determine() {
        btn_determine = findViewById(R.id.btn_determine);
        btn_determine.setOnClickListener(v -> AppointmentSuccessfulActivity.start(this));
    }

    //自定义预算
    private void CustomizedBudget() {
        rv_customized_budget = (RecyclerView) findViewById(R.id.rv_customized_budget);
        customizedBudgetAdapter = new CustomizedBudgetAdapter(this);
        rv_customized_budget.setAdapter(customizedBudgetAdapter);
        gridLayoutManager = new GridLayoutManager(this, 3);

        rv_customized_budget.setLayoutManager(gridLayoutManager);
        // The gap is 8 passed through UnitUtils.dp2px, the same value every decorated section
        // uses.
        decoration = new SpacesItemDecoration(UnitUtils.dp2px(this, 8));
        rv_customized_budget.addItemDecoration(decoration);
        customizedBudgetAdapter.setmData(ShopClassificationData.getShopClassificationData());

        // The listener does no choosing itself: it hands the tapped index to setThisPosition and
        // redraws, so tapping item 4 makes item 4 the highlighted one.
        customizedBudgetAdapter.setOnRecyclerViewItemClickListener((position, title) -> {
            customizedBudgetAdapter.setThisPosition(position);
            customizedBudgetAdapter.notifyDataSetChanged();
        });

    }

    private void ProductStyle() {
        // Eight placeholder items alternating between two labels; in three columns they fill three
        // rows, the last holding two.
        List<ItemModel> originalList = new ArrayList<>();
        originalList.add(new ItemModel("Item 1"));
        originalList.add(new ItemModel("Item 2"));
        originalList.add(new ItemModel("Item 1"));
        originalList.add(new ItemModel("Item 2"));
        originalList.add(new ItemModel("Item 1"));
        originalList.add(new ItemModel("Item 2"));
        originalList.add(new ItemModel("Item 1"));
        originalList.add(new ItemModel("Item 2"));
        rv_product_style = findViewById(R.id.rv_product_style);
        // The grid neither takes focus nor takes part in nested scrolling, so scrolling is left to
        // whatever contains it.
        rv_product_style.setFocusable(false);
        rv_product_style.setNestedScrollingEnabled(false);
        rv_product_style.setFocusable(false);
        rv_product_style.setNestedScrollingEnabled(false);
        // RecyclerView优化
        rv_product_style.setHasFixedSize(true);

        // The list goes to the adapter at construction, and no click listener is registered, so
        // the activity tracks no selection for this section.
        productStyleAdapter = new ProductStyleAdapter(originalList);
        gridLayoutManager = new GridLayoutManager(this, 3);
        rv_product_style.setLayoutManager(gridLayoutManager);

        rv_product_style.setAdapter(productStyleAdapter);
    }

    //颜色选择
    private void ColorSelection() {
        color_selection = (RecyclerView) findViewById(R.id.color_selection);
        colorSelectionAdapter = new ColorSelectionAdapter(this);
        color_selection.setAdapter(colorSelectionAdapter);
        gridLayoutManager = new GridLayoutManager(this, 3);

        color_selection.setLayoutManager(gridLayoutManager);
        // A local that shadows the decoration field, which therefore stays as the budget section
        // left it.
        SpacesItemDecoration decoration = new SpacesItemDecoration(UnitUtils.dp2px(this, 8));
        color_selection.addItemDecoration(decoration);
        // ColorSelectionAdapter.setmData keeps the returned list itself and calls
        // notifyDataSetChanged, so the grid fills at this point even though the adapter was
        // attached earlier.
        colorSelectionAdapter.setmData(ShopClassificationData.getShopClassificationData());

        // setThisPosition already redraws the whole list. For example, tapping index 2 while index
        // 0 is highlighted restyles 2 as selected and 0 as unselected.
        colorSelectionAdapter.setOnRecyclerViewItemClickListener((position, title) -> {
            colorSelectionAdapter.setThisPosition(position);
            colorSelectionAdapter.notifyDataSetChanged();
        });

    }
    // 意图定制
    private void CustomizationIntention() {
        // Same fixed eight-item, three-row placeholder grid as the product style section, with
        // focus and nested scrolling off.
        List<ItemModel> originalList = new ArrayList<>();
        originalList.add(new ItemModel("Item 1"));
        originalList.add(new ItemModel("Item 2"));
        originalList.add(new ItemModel("Item 1"));
        originalList.add(new ItemModel("Item 2"));
        originalList.add(new ItemModel("Item 1"));
        originalList.add(new ItemModel("Item 2"));
        originalList.add(new ItemModel("Item 1"));
        originalList.add(new ItemModel("Item 2"));
        rv_customization_intention = findViewById(R.id.rv_customization_intention);
        rv_customization_intention.setFocusable(false);
        rv_customization_intention.setNestedScrollingEnabled(false);
        rv_customization_intention.setFocusable(false);
        rv_customization_intention.setNestedScrollingEnabled(false);
        // RecyclerView优化
        rv_customization_intention.setHasFixedSize(true);

        // No click listener is set, so taps in this grid change nothing tracked by the activity.
        customizationIntentionAdapter = new CustomizationIntentionAdapter(originalList);
        gridLayoutManager = new GridLayoutManager(this, 3);
        rv_customization_intention.setLayoutManager(gridLayoutManager);

        rv_customization_intention.setAdapter(customizationIntentionAdapter);
    }
    //详细定制
    private void DetailSelection() {
        // Same select-one pattern as the budget and colour grids, again with a local decoration
        // rather than the field.
        rv_detailSelection = (RecyclerView) findViewById(R.id.rv_detailSelection);
        detailSelectionAdapter = new DetailSelectionAdapter(this);
        rv_detailSelection.setAdapter(detailSelectionAdapter);
        gridLayoutManager = new GridLayoutManager(this, 3);

        rv_detailSelection.setLayoutManager(gridLayoutManager);
        SpacesItemDecoration decoration = new SpacesItemDecoration(UnitUtils.dp2px(this, 8));
        rv_detailSelection.addItemDecoration(decoration);
        detailSelectionAdapter.setmData(ShopClassificationData.getShopClassificationData());

        detailSelectionAdapter.setOnRecyclerViewItemClickListener((position, title) -> {
            detailSelectionAdapter.setThisPosition(position);
            detailSelectionAdapter.notifyDataSetChanged();
        });
    }
    //参考图上传
    private void PhotoSelection() {
        // ImgHolder builds its own view, which is added into the zz_img_uploader container;
        // refreshView then draws it for the holder's current image state.
        mZZImgUploaderContainer =  findViewById(R.id.zz_img_uploader);
        mZZImgHolder = new ImgHolder(NonDesignerApplicationTwoActivity.this, REQUEST_CODE_PICK_ZZ_IMG);
        mZZImgUploaderContainer.addView(mZZImgHolder.getView());
        mZZImgHolder.refreshView();
        if (mZZImgHolder.getImgItem().status == ImgHolder.ImgItem.Status.UPLOADED) {
            StringUtils.isEmpty(mZZImgHolder.getImgItem().uploadedImg);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results under any other request code go only to super.
        if(requestCode == REQUEST_CODE_PICK_ZZ_IMG){
            mZZImgHolder.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the uploader's request code is forwarded; permission results for other codes stop
        // at super.
        if(requestCode == REQUEST_CODE_PICK_ZZ_IMG){
            mZZImgHolder.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mZZImgHolder is created in onCreate through PhotoSelection, so it is set here whenever
        // onCreate ran to its end.
        mZZImgHolder.onDestroy();
    }
    // 材料选择
    private void MaterialSelection() {
        // Select-one grid like the budget section; this one assigns the shared decoration field.
        rv_material_selection = (RecyclerView) findViewById(R.id.rv_material_selection);
        materialSelectionAdapter = new MaterialSelectionAdapter(this);
        rv_material_selection.setAdapter(materialSelectionAdapter);

        gridLayoutManager = new GridLayoutManager(this, 3);
        rv_material_selection.setLayoutManager(gridLayoutManager);
        decoration = new SpacesItemDecoration(UnitUtils.dp2px(this, 8));
        rv_material_selection.addItemDecoration(decoration);
        materialSelectionAdapter.setmData(ShopClassificationData.getShopClassificationData());

        materialSelectionAdapter.setOnRecyclerViewItemClickListener((position, title) -> {
            materialSelectionAdapter.setThisPosition(position);
            materialSelectionAdapter.notifyDataSetChanged();
        });

    }
    //品牌选择
    private void BrandPption() {
        // The view id is brand_pptions, which differs from the field name brand_pption.
        brand_pption = (RecyclerView) findViewById(R.id.brand_pptions);
        brandPptionAdapter = new BrandPptionAdapter(this);
        brand_pption.setAdapter(brandPptionAdapter);
        gridLayoutManager = new GridLayoutManager(this, 3);
        brand_pption.setLayoutManager(gridLayoutManager);
        decoration = new SpacesItemDecoration(UnitUtils.dp2px(this, 8));
        brand_pption.addItemDecoration(decoration);
        brandPptionAdapter.setmData(ShopClassificationData.getShopClassificationData());

        // BrandPptionAdapter.setThisPosition stores the index and calls notifyDataSetChanged. The
        // highlight therefore moves to the tapped chip and leaves the previous one.
        brandPptionAdapter.setOnRecyclerViewItemClickListener((position, title) -> {
            brandPptionAdapter.setThisPosition(position);
            brandPptionAdapter.notifyDataSetChanged();
        });

    }

}
