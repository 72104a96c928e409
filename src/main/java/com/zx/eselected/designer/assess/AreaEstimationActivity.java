/*
 * Lets a designer build a list of evaluation rows for one order and send them. Tapping add opens a
 * bottom sheet that loads the first page of market products through FactoryProductsPresenter.
 * Confirming a product requests its details, and onProductSpuDetails turns each response into a
 * new row in assessmentList, with that product's SKU list stored at the same index in rowSkuLists.
 * Per-row location, process and colour pickers write back into that row. The submit button sends
 * one OrderDesignEvaluate request per row through DesignerOrderPresenter, and results and errors
 * come back as toasts through the view callbacks.
 */
package com.zx.eselected.designer.assess;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zx.eselected.R;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.designer.assess.adapte.AddSpecificationsAdapter;
import com.zx.eselected.designer.assess.adapte.LocationSelectionAdapter;
import com.zx.eselected.designer.assess.adapte.ProductDecorSelectionAdapter;
import com.zx.eselected.designer.assess.adapte.ProductListsAdapter;
import com.zx.eselected.designer.assess.adapte.ProductProcessSelectionAdapter;
import com.zx.eselected.designer.assess.entity.AddAssessmentBen;
import com.zx.eselected.designer.assess.entity.LocationSelectionBen;
import com.zx.eselected.designer.assess.entity.ReturnMarketProductSpuPageBen;
import com.zx.eselected.designer.assess.entity.ReturnProductSpuDetailsBen;
import com.zx.eselected.designer.home.adapte.ProductSpecificationsAdapter;
import com.zx.eselected.designer.home.entity.RerturnDesignerOrderDesignPageBen;
import com.zx.eselected.designer.home.entity.ReturnDeleteOrderBen;
import com.zx.eselected.designer.home.entity.ReturnDesignerOrderDesignDetailsBen;
import com.zx.eselected.designer.home.entity.ReturnDesignerOrderDesignSubmitBen;
import com.zx.eselected.designer.home.entity.ReturnDesignerOrderDesignSummaryBen;
import com.zx.eselected.designer.home.entity.ReturnOrderDesignEvaluateBen;
import com.zx.eselected.designer.home.presenter.DesignerOrderPresenter;
import com.zx.eselected.designer.home.view.DesignerOrderView;
import com.zx.eselected.factory.publish.adapte.SpaceItemDecoration;
import com.zx.eselected.factory.specification.presenter.SpecificationPresenter;
import com.zx.eselected.views.QuantityView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements both view interfaces because both presenters are built with this activity as their
 * view, so their results arrive in the callbacks below.
 */
public class AreaEstimationActivity extends BaseActivity implements DesignerOrderView,FactoryProductsView{
    /**
     * Created in initializeView and released in onDestroy; sends one evaluate request per row on
     * submit.
     */
    private DesignerOrderPresenter designerOrderPresenter =null;

    /**
     * Loads the product page and the product details; also created in initializeView and released
     * in onDestroy.
     */
    private FactoryProductsPresenter factoryProductsPresenter =null;

    private ImageView btn_return =null;
    private TextView btn_submit =null;

    private EditText input_area =null;

    private BottomSheetDialog bottomSheetDialog = null;
    private View bottomView = null;

    private RecyclerView list_location =null;
    private ImageView btn_shutdown =null;
    private TextView btn_submit_location =null;

    private ProductSpecificationsAdapter productSpecificationsAdapter =null;
    private SpecificationPresenter specificationPresenter =null;

    /**
     * The product sheet always asks for page 1 with 20 items, since nothing here changes pageNum
     * or pageSize.
     */
    private Integer pageSize =20;
    private Integer pageNum =1;

    private EditText input_remark =null;
    private QuantityView quantity =null;

    /**
     * Order id from the "ID" extra; copied into every row created in onProductSpuDetails.
     */
    private String id ;
    private RelativeLayout btn_add =null;

    private RecyclerView product_list =null;
    private Integer somewhat =null;
    private ProductListsAdapter productListsAdapter =null;



    /**
     * Rows shown by addSpecificationsAdapter and sent on submit; row i always belongs to the SKU
     * list at index i of rowSkuLists.
     */
    private List<AddAssessmentBen> assessmentList;
    /**
     * Parallel to assessmentList: one SKU list per row, added and removed together with it so the
     * indexes stay aligned.
     */
    private List<List<ReturnProductSpuDetailsBen.DataBean.SkuListBean>> rowSkuLists = new ArrayList<>();

    /**
     * Backing list handed to the location picker each time it opens.
     */
    private List<LocationSelectionBen> LocationSelection;
    private LocationSelectionAdapter locationSelectionAdapter =null;

    /**
     * Backing list handed to the process picker each time it opens.
     */
    private List<LocationSelectionBen> TechnologySelection;
    private ProductProcessSelectionAdapter productProcessSelectionAdapter =null;

    private List<LocationSelectionBen> DecorSelection;
    private ProductDecorSelectionAdapter productDecorSelectionAdapter =null;

    private TextView btn_product_submit =null;

    /**
     * Remark of up to 200 characters, with a live counter in tv_numbers; the same text is sent
     * with every row.
     */
    private EditText add_remark =null;
    private TextView tv_numbers =null;


    /**
     * Shows assessmentList; it starts empty and is fed from onProductSpuDetails.
     */
    private AddSpecificationsAdapter addSpecificationsAdapter=null;
    private RecyclerView list = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initializeView, because every findViewById there reads
        // from it.
        setContentView(R.layout.activity_area_estimation);
        initializeView();
    }

    /**
     * Starts this screen for one order; the id travels under the "ID" key that initializeView
     * reads back.
     */
    public static void start(Context context,String id){
        Intent intent = new Intent(context,AreaEstimationActivity.class);
        intent.putExtra("ID",id);
        context.startActivity(intent);
    }

    private void initializeView() {
        add_remark = findViewById(R.id.add_remark);
        tv_numbers = findViewById(R.id.tv_numbers);

        add_remark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String input = charSequence.toString();
                // Remaining characters for the counter, e.g. 150 typed characters give 50 and the
                // label "(50/200)".
                int remainingChars = 200 - input.length();

                // Past 200, remainingChars goes negative, so the counter keeps its last text and a
                // toast is shown on every further change instead.
                if (remainingChars >= 0) {
                    tv_numbers.setText("(" + remainingChars + "/200)");
                } else {
                    ToastUtils.ShowToast(AreaEstimationActivity.this, "已超过限制！");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // The lists are created before any listener or network callback can add to them.
        assessmentList = new ArrayList<>();
        LocationSelection = new ArrayList<>();
        TechnologySelection = new ArrayList<>();
        DecorSelection = new ArrayList<>();


        // getStringExtra returns null when the screen was started without the "ID" extra, and that
        // null is then copied into each row.
        id = getIntent().getStringExtra("ID");
        factoryProductsPresenter = new FactoryProductsPresenter(this);
        designerOrderPresenter = new DesignerOrderPresenter(this);
        addSpecificationsAdapter =new AddSpecificationsAdapter(this);

        list = findViewById(R.id.list);
        // A span count of 1 makes the row list a single column.
        GridLayoutManager gridLayoutManager =new GridLayoutManager(this,1);
        list.setLayoutManager(gridLayoutManager);
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.px16);
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(this, spacingInPixels);

        list.addItemDecoration(itemDecoration);
        list.setAdapter(addSpecificationsAdapter);


        btn_return = findViewById(R.id.btn_return);
        btn_add = findViewById(R.id.btn_add);
        input_remark = findViewById(R.id.input_remark);
        btn_submit =findViewById(R.id.btn_submit);


        // Each tap builds a new product sheet and fetches the product page again.
        btn_add.setOnClickListener(view -> {
            AddProductDialog();
        });

        btn_return.setOnClickListener(view -> {
            finish();
        });
    }

    /**
     * Shared error callback for both presenters; the message is shown as a toast.
     */
    @Override
    public void onError(String s) {
        ToastUtils.ShowToast(this,s);
    }

    /**
     * Called once per submitted row, so submitting three rows shows three toasts.
     */
    @Override
    public void OnOrderDesignEvaluate(ReturnOrderDesignEvaluateBen content) {
        ToastUtils.ShowToast(this,content.getMsg().toString());
    }

    private void AddProductDialog() {
        // The request is sent before the sheet exists. Its result is handled in
        // onMarketProductSpuPage, which fills productListsAdapter, the adapter created a few lines
        // below.
        factoryProductsPresenter.MarketProductSpuPage(pageNum,pageSize);
        // Each call replaces the bottomSheetDialog, bottomView and productListsAdapter fields with
        // new instances.
        bottomSheetDialog = new BottomSheetDialog(AreaEstimationActivity.this);
        bottomView = getLayoutInflater().inflate(R.layout.dialog_add,null);
        bottomSheetDialog.setContentView(bottomView);
        ImageView btn_shutdown = bottomView.findViewById(R.id.btn_shut_down);
        btn_product_submit = bottomView.findViewById(R.id.btn_submit);
        product_list = bottomView.findViewById(R.id.product_list);
        productListsAdapter =new ProductListsAdapter(AreaEstimationActivity.this);

        product_list.setLayoutManager(new GridLayoutManager(AreaEstimationActivity.this,2));
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.px16);
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(AreaEstimationActivity.this, spacingInPixels);

        product_list.addItemDecoration(itemDecoration);
        product_list.setAdapter(productListsAdapter);


        // The sheet's confirm button is the btn_submitt view; this local is separate from the
        // activity's btn_submit field.
        TextView btn_submit = bottomView.findViewById(R.id.btn_submitt);

        btn_shutdown.setOnClickListener(view -> {
            bottomSheetDialog.cancel();
        });
        btn_submit.setOnClickListener(view -> {
            // A negative position means no product is picked. In that case a toast is shown and
            // the sheet stays open. Otherwise the details request goes out and the sheet closes.
            int selectedPosition = productListsAdapter.getThisPosition();
            ReturnMarketProductSpuPageBen.RowsBean marketProductSpuDetailsBean = productListsAdapter.getSelectedItem();
            if (selectedPosition >= 0){
                Long ID = marketProductSpuDetailsBean.getId();
                // The details response arrives in onProductSpuDetails, which appends exactly one
                // row per confirmed product.
                factoryProductsPresenter.MarketProductSpuPageDetails(ID);
                bottomSheetDialog.cancel();
            }else{
                ToastUtils.ShowToast(AreaEstimationActivity.this, "请选择商品");
            }
        });

        Window window = bottomSheetDialog.getWindow();
        // getWindow can return null, in which case the sheet keeps its default height.
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Sheet height is 600dp
            layoutParams.height = (int) (600 * getResources().getDisplayMetrics().density);
            if (layoutParams.height > 600 * getResources().getDisplayMetrics().density) {
                layoutParams.height = (int) (600 * getResources().getDisplayMetrics().density);
            }
            window.setAttributes(layoutParams);
        }
        bottomSheetDialog.show();
    }


    @Override
    public void onMarketProductSpuPage(ReturnMarketProductSpuPageBen marketProductPageBen) {
        // Replaces the sheet's two-column grid with the rows of the page requested in
        // AddProductDialog.
        productListsAdapter.setmData(marketProductPageBen.getRows());
    }

    @Override
    public void onProductSpuDetails(ReturnProductSpuDetailsBen content) {
        ReturnProductSpuDetailsBen.DataBean data = content.getData();
        List<ReturnProductSpuDetailsBen.DataBean.SkuListBean> skuList = data.getSkuList();
        String select_name = data.getName();
        // New row for the current order with the product name, the three picker placeholder labels
        // and 1L. The pickers below overwrite the labels.
        AddAssessmentBen specificationsBean = new AddAssessmentBen(id,select_name,null,"选择位置","选择工艺","选择画色",null, 1L);
        // Both lists grow together, so the new row and its SKU list share the same index.
        assessmentList.add(specificationsBean);
        rowSkuLists.add(skuList);
        // The adapter is handed the whole list again so the new row appears.
        addSpecificationsAdapter.setmData(assessmentList);
        // The listener is replaced on every response. The colour picker for a row lists the SKUs
        // stored for that row in rowSkuLists.
        addSpecificationsAdapter.setOnRecyclerViewItemClickListener(new AddSpecificationsAdapter.OnItemClickListener() {
            @Override
            public void onDeleteClick(int position, Long id) {
                // Removing from both lists at the same index keeps them aligned. Otherwise every
                // later row's colour picker would list the SKUs of the product above it.
                assessmentList.remove(position);
                rowSkuLists.remove(position);
                addSpecificationsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPositionClick(int position, Long id) {
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(AreaEstimationActivity.this);
                View bottomView = getLayoutInflater().inflate(R.layout.dialog_add,null);
                bottomSheetDialog.setContentView(bottomView);
                ImageView btn_shutdown = bottomView.findViewById(R.id.btn_shut_down);
                RecyclerView list_location = bottomView.findViewById(R.id.product_list);


                TextView btn_submit_location = bottomView.findViewById(R.id.btn_submitt);
                list_location.setLayoutManager(new GridLayoutManager(AreaEstimationActivity.this,2));
                int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.px16);
                SpaceItemDecoration itemDecoration = new SpaceItemDecoration(AreaEstimationActivity.this, spacingInPixels);
                list_location.addItemDecoration(itemDecoration);

                // The field is replaced on every open; the process and colour handlers read this
                // field later.
                locationSelectionAdapter = new LocationSelectionAdapter(AreaEstimationActivity.this,LocationSelection);
                list_location.setAdapter(locationSelectionAdapter);

                btn_shutdown.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        bottomSheetDialog.cancel();
                    }
                });

                btn_submit_location.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int selectedPosition = locationSelectionAdapter.getSelectedPosition();
                        LocationSelectionBen selectedItem =locationSelectionAdapter.getSelectedItem();
                        // A null item means nothing was picked, so a toast is shown and the sheet
                        // stays open.
                        if(selectedItem!=null) {
                            String position_name =selectedItem.getPosition_name();
                            // Only the row whose index equals the tapped position changes. An
                            // empty name, or a null one, leaves the location as null.
                            for (int i = 0; i < assessmentList.size(); i++) {
                                AddAssessmentBen individual_stock = assessmentList.get(i);

                                if (i == position) {
                                    if ("".equals(position_name)) {
                                        individual_stock.setEvaluate_location(null);
                                    } else {
                                        individual_stock.setEvaluate_location(position_name);
                                    }

                                }

                            }

                            // The list is handed back and redrawn so the row shows its new label.
                            addSpecificationsAdapter.setmData(assessmentList);
                            addSpecificationsAdapter.notifyDataSetChanged();
                            bottomSheetDialog.cancel();
                        }else{
                            ToastUtils.ShowToast(AreaEstimationActivity.this, "请选择位置");
                        }
                    }
                });

                Window window = bottomSheetDialog.getWindow();
                if (window != null) {
                    WindowManager.LayoutParams layoutParams = window.getAttributes();
                    layoutParams.height = (int) (600 * getResources().getDisplayMetrics().density);
                    if (layoutParams.height > 600 * getResources().getDisplayMetrics().density) {
                        layoutParams.height = (int) (600 * getResources().getDisplayMetrics().density);
                    }
                    window.setAttributes(layoutParams);
                }

                // Preselects the picker entry whose index equals the row's index, e.g. tapping row
                // 2 opens the sheet with entry 2 selected.
                locationSelectionAdapter.setSelectedPosition(position);
                bottomSheetDialog.show();
            }

            @Override
            public void onTechnologyClick(int position, Long id) {
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(AreaEstimationActivity.this);
                View bottomView = getLayoutInflater().inflate(R.layout.dialog_add,null);
                bottomSheetDialog.setContentView(bottomView);
                ImageView btn_shutdown = bottomView.findViewById(R.id.btn_shut_down);
                RecyclerView list_location = bottomView.findViewById(R.id.product_list);


                TextView btn_submit_location = bottomView.findViewById(R.id.btn_submitt);
                list_location.setLayoutManager(new GridLayoutManager(AreaEstimationActivity.this,2));
                int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.px16);
                SpaceItemDecoration itemDecoration = new SpaceItemDecoration(AreaEstimationActivity.this, spacingInPixels);
                list_location.addItemDecoration(itemDecoration);

                productProcessSelectionAdapter = new ProductProcessSelectionAdapter(AreaEstimationActivity.this,TechnologySelection);
                list_location.setAdapter(productProcessSelectionAdapter);

                btn_shutdown.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        bottomSheetDialog.cancel();
                    }
                });

                btn_submit_location.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int selectedPosition = productProcessSelectionAdapter.getSelectedPosition();
                        LocationSelectionBen selectedItem =productProcessSelectionAdapter.getSelectedItem();
                        // Without a picked process the toast is shown and the sheet stays open.
                        if(selectedItem!=null) {
                            String position_name =selectedItem.getPosition_name();
                            for (int i = 0; i < assessmentList.size(); i++) {
                                AddAssessmentBen individual_stock = assessmentList.get(i);

                                // Only the tapped row is updated; an empty or null name stores
                                // null.
                                if (i == position) {
                                    if ("".equals(position_name)) {
                                        individual_stock.setEvaluate_technology(null);
                                    } else {
                                        individual_stock.setEvaluate_technology(position_name);
                                    }

                                }

                            }

                            addSpecificationsAdapter.setmData(assessmentList);
                            addSpecificationsAdapter.notifyDataSetChanged();
                            bottomSheetDialog.cancel();
                        }else{
                            ToastUtils.ShowToast(AreaEstimationActivity.this, "请选择位置");
                        }
                    }
                });

                Window window = bottomSheetDialog.getWindow();
                if (window != null) {
                    WindowManager.LayoutParams layoutParams = window.getAttributes();
                    layoutParams.height = (int) (600 * getResources().getDisplayMetrics().density);
                    if (layoutParams.height > 600 * getResources().getDisplayMetrics().density) {
                        layoutParams.height = (int) (600 * getResources().getDisplayMetrics().density);
                    }
                    window.setAttributes(layoutParams);
                }

                // The location adapter only exists once the location dialog has been opened
                if (locationSelectionAdapter != null) {
                    locationSelectionAdapter.setSelectedPosition(position);
                }
                bottomSheetDialog.show();
            }

            @Override
            public void onDecorClick(int position, Long id) {
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(AreaEstimationActivity.this);
                View bottomView = getLayoutInflater().inflate(R.layout.dialog_add,null);
                bottomSheetDialog.setContentView(bottomView);
                ImageView btn_shutdown = bottomView.findViewById(R.id.btn_shut_down);
                RecyclerView list_location = bottomView.findViewById(R.id.product_list);

                TextView btn_submit_location = bottomView.findViewById(R.id.btn_submitt);
                list_location.setLayoutManager(new GridLayoutManager(AreaEstimationActivity.this,2));
                int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.px16);
                SpaceItemDecoration itemDecoration = new SpaceItemDecoration(AreaEstimationActivity.this, spacingInPixels);
                list_location.addItemDecoration(itemDecoration);

                // rowSkuLists has one entry per row, so the tapped row's index also selects that
                // row's SKU list.
                productDecorSelectionAdapter = new ProductDecorSelectionAdapter(AreaEstimationActivity.this,rowSkuLists.get(position));
                list_location.setAdapter(productDecorSelectionAdapter);

                btn_shutdown.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        bottomSheetDialog.cancel();
                    }
                });

                btn_submit_location.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int selectedPosition = productDecorSelectionAdapter.getSelectedPosition();
                       ReturnProductSpuDetailsBen.DataBean.SkuListBean skuListBean =productDecorSelectionAdapter.getSelectedItem();
                        if(skuListBean!=null) {
                            // The SKU's properties text becomes the colour label, and its id
                            // becomes the row's specifications_id, which is sent on submit.
                            String position_name =skuListBean.getPropertiesText();
                            Long sku_id =skuListBean.getId();
                            for (int i = 0; i < assessmentList.size(); i++) {
                                AddAssessmentBen individual_stock = assessmentList.get(i);

                                if (i == position) {
                                    // An empty label clears the colour but leaves any earlier
                                    // specifications_id on the row unchanged.
                                    if ("".equals(position_name)) {
                                        individual_stock.setEvaluate_decor(null);
                                    } else {
                                        individual_stock.setEvaluate_decor(position_name);
                                        individual_stock.setSpecifications_id(sku_id);
                                    }

                                }

                            }

                            addSpecificationsAdapter.setmData(assessmentList);
                            addSpecificationsAdapter.notifyDataSetChanged();
                            bottomSheetDialog.cancel();
                        }else{
                            ToastUtils.ShowToast(AreaEstimationActivity.this, "请选择位置");
                        }
                    }
                });

                Window window = bottomSheetDialog.getWindow();
                if (window != null) {
                    WindowManager.LayoutParams layoutParams = window.getAttributes();
                    layoutParams.height = (int) (600 * getResources().getDisplayMetrics().density);
                    if (layoutParams.height > 600 * getResources().getDisplayMetrics().density) {
                        layoutParams.height = (int) (600 * getResources().getDisplayMetrics().density);
                    }
                    window.setAttributes(layoutParams);
                }

                // The location adapter only exists once the location dialog has been opened
                if (locationSelectionAdapter != null) {
                    locationSelectionAdapter.setSelectedPosition(position);
                }
                bottomSheetDialog.show();
            }
        });

        // The submit listener is attached here, so it exists only after the first product details
        // response; each later response attaches it again.
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("提交的最后数据：",assessmentList.toString());
                // Read once per tap and sent with every row.
                String remark= add_remark.getText().toString();
                // One evaluate request per row, each sent without waiting for the previous result;
                // an empty list sends nothing.
                for(AddAssessmentBen stockShoppingBen :assessmentList){
                    String select_name =stockShoppingBen.getSelect_name();
                    String order_id =stockShoppingBen.getOrder_id();
                    Long specifications_id =stockShoppingBen.getSpecifications_id();
                    BigDecimal evaluate_area =stockShoppingBen.getEvaluate_area();
                    Long evaluate_number =stockShoppingBen.getEvaluate_number();

                    // Area and number are taken from the row as they stand; nothing here edits
                    // evaluate_area.
                    designerOrderPresenter.OrderDesignEvaluate(order_id,select_name,evaluate_number,evaluate_area,specifications_id,remark);

                }

            }
        });

    }
    @Override
    protected void onDestroy() {
        // Both presenters are released after the activity's own teardown.
        super.onDestroy();
        designerOrderPresenter.onDestroy();
        factoryProductsPresenter.onDestroy();
    }

    /**
     * This screen only reacts to evaluate results and errors; the other DesignerOrderView
     * callbacks have empty bodies.
     */
    @Override
    public void OnDesignerOrderDesignPage(RerturnDesignerOrderDesignPageBen content) {

    }

    @Override
    public void OnDesignerOrderDesignSummary(ReturnDesignerOrderDesignSummaryBen content) {

    }

    @Override
    public void OnDesignerOrderDesignDetails(ReturnDesignerOrderDesignDetailsBen content) {

    }

    @Override
    public void OnDeleteOrder(ReturnDeleteOrderBen returnDeleteOrderBean) {

    }

    @Override
    public void OnDesignerOrderDesignSubmit(ReturnDesignerOrderDesignSubmitBen submitBean) {

    }
}
