/*
 * Controls one SKU block in the product form. It inflates the block's layout, hosts an ImgHolder
 * for the SKU picture, and keeps one SkuValueItemCtrl row per property, keyed by property id.
 * setSkuData fills the block from a saved SKU, refreshSkuItems reconciles the rows with a new
 * property list, and checkData validates the inputs into a ProductEditBean.SkuItem. For category
 * 101 the three price-part inputs are shown, loaded from descr and written back to descr as a JSON
 * array. The owning activity must forward activity and permission results, which pass through only
 * when the request code matches the one given at construction.
 */
package com.zx.eselected.factory.product.edit;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zx.eselected.R;
import com.zx.eselected.client.common.picture.ImgHolder;
import com.zx.eselected.client.common.picture.StringUtils;
import com.zx.eselected.client.product.detail.ProductDetailBean;
import com.zx.eselected.factory.product.add.PricePartItem;
import com.zx.eselected.factory.sku.manage.SkuListBean;
import com.zx.eselected.factory.skuvalue.manage.SkuValueListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SkuItemCtrl {
    private ImgHolder mImgHolder = null;
    private LinearLayout mSkuItemsContainer = null;
    private TextView mDeleteBtn = null;
    private EditText mSalePriceInput = null;
    private EditText mSkuNameInput = null;
    private Activity mActivity = null;
    /**
     * Request code used for this block's image and permission results. Each SKU block needs its
     * own code, or results would reach the wrong ImgHolder.
     */
    private int mRequestCode = 0;
    private View mRootView = null;
    private OnItemListener mListener = null;
    /**
     * One row per property id. This is a HashMap, so the order of properties produced by checkData
     * is not the on-screen order.
     */
    private Map<Long, SkuValueItemCtrl> skuValueItemCtrls = new HashMap<>();
    /**
     * Product category. The value 101 switches on the price-part inputs in the constructor,
     * setSkuData and checkData.
     */
    private long mProductCate = 0;

    private LinearLayout mPricePartsContainer = null;
    private EditText mPricePart1Input = null;
    private EditText mPricePart2Input = null;
    private EditText mPricePart3Input = null;

    public interface OnItemListener {
        void onSkuItemDelete(SkuItemCtrl item);
    }

    public ImgHolder getImgHolder() {
        return mImgHolder;
    }

    public SkuItemCtrl(Activity context, OnItemListener listener, int requestCode, long cate) {
        mRequestCode = requestCode;
        mListener = listener;
        mActivity = context;
        mProductCate = cate;

        // Inflated with no parent; the caller must add getView() to its own container.
        mRootView = LayoutInflater.from(context).inflate(R.layout.new_product_sku_item_layout, null);
        mSkuItemsContainer = (LinearLayout) mRootView.findViewById(R.id.sku_items_container);
        mPricePartsContainer = (LinearLayout) mRootView.findViewById(R.id.price_parts_container);
        mSalePriceInput = (EditText) mRootView.findViewById(R.id.sale_price_input);
        mSkuNameInput = (EditText) mRootView.findViewById(R.id.sku_name_input);
        mPricePart1Input = mRootView.findViewById(R.id.price_part1_input);
        mPricePart2Input = mRootView.findViewById(R.id.price_part2_input);
        mPricePart3Input = mRootView.findViewById(R.id.price_part3_input);

        mDeleteBtn = (TextView) mRootView.findViewById(R.id.sku_delete_btn);
        mDeleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mListener != null){
                    mListener.onSkuItemDelete(SkuItemCtrl.this);
                }
            }
        });

        RelativeLayout skuImgContaienr = (RelativeLayout) mRootView.findViewById(R.id.sku_img_contaienr);
        mImgHolder = new ImgHolder(mActivity, requestCode);
        skuImgContaienr.addView(mImgHolder.getView());
        // Refreshed once after attaching, so the picture area shows its initial state before any
        // image is chosen.
        mImgHolder.refreshView();

        // category 101 has a price breakdown
        if(cate == 101L){
            mPricePartsContainer.setVisibility(View.VISIBLE);
        } else {
            mPricePartsContainer.setVisibility(View.GONE);
        }
    }


    /**
     * Fills the block from an existing SKU; a null SKU is ignored. Property rows are appended to
     * the container, not replaced.
     */
    public void setSkuData(ProductDetailBean.DataBean.SkuListBean skuItem) {
        if(skuItem == null){
            return;
        }
        mSkuNameInput.setText(skuItem.getName());
        mSalePriceInput.setText(skuItem.getPrice()+"");
        mImgHolder.setUploaded(skuItem.getPicUrl());
        mImgHolder.refreshView();

        // All three parts reset to "0" first, so any part missing from descr shows 0. For example,
        // a descr that names only one part leaves the other two at "0".
        mPricePart1Input.setText("0");
        mPricePart2Input.setText("0");
        mPricePart3Input.setText("0");
        if(mProductCate == 101L) {
            // descr is read as a JSON array of objects with name and price, and unknown names are
            // skipped. If parsing fails partway, parts already set keep their values and the rest
            // stay "0".
            if (!TextUtils.isEmpty(skuItem.descr)) {
                try {
                    JSONArray jarr = new JSONArray(skuItem.descr);
                    for (int i = 0; i < jarr.length(); i++) {
                        JSONObject item = jarr.getJSONObject(i);
                        if (item != null) {
                            String name = item.optString("name");
                            if (TextUtils.equals(name, "地柜")) {
                                mPricePart1Input.setText(item.optDouble("price") + "");
                            } else
                            if (TextUtils.equals(name, "吊柜")) {
                                mPricePart2Input.setText(item.optDouble("price") + "");
                            } else
                            if (TextUtils.equals(name, "台面")) {
                                mPricePart3Input.setText(item.optDouble("price") + "");
                            }
                        }
                    }
                } catch (Exception e) {

                }
            }
        }

        List<ProductDetailBean.DataBean.SkuListBean.PropertiesBean> properties = skuItem.getProperties();
        if(properties == null || properties.size() == 0){
            return;
        }
        for(int i = 0; i < properties.size(); i++){
            ProductDetailBean.DataBean.SkuListBean.PropertiesBean property = properties.get(i);
            if(property == null){
                continue;
            }

            // Rebuilds a property row from the saved SKU: the property id and name form the row's
            // SkuItem, and the saved value is preselected.
            SkuListBean.SkuItem itemData = new SkuListBean.SkuItem();
            itemData.id = property.getProperty();
            itemData.name = property.getPropertyName();

            SkuValueItemCtrl skuValueItemCtrl = new SkuValueItemCtrl(mActivity, itemData);

            SkuValueListBean.SkuValueItem selectedSkuValue = new SkuValueListBean.SkuValueItem();
            selectedSkuValue.name = property.getPropertyValueName();
            selectedSkuValue.id = property.getPropertyValue();

            skuValueItemCtrl.setSelectedValue(selectedSkuValue);

            // The row is keyed by the property id set above, so a repeated id replaces the earlier
            // map entry.
            skuValueItemCtrls.put(skuValueItemCtrl.getSku().id, skuValueItemCtrl);
            mSkuItemsContainer.addView(skuValueItemCtrl.getView());
        }
    }

    /**
     * Checks, in order, the picture, name, sale price, price parts (category 101 only) and each
     * property's selected value. The first failure shows a toast and returns null, so callers must
     * treat null as "stop".
     */
    public ProductEditBean.SkuItem checkData(){
        ProductEditBean.SkuItem skuItem = new ProductEditBean.SkuItem();

        // The picture must be fully uploaded with a non-empty address; a picture that is only
        // picked or still uploading is rejected.
        if(mImgHolder.getImgItem().status != ImgHolder.ImgItem.Status.UPLOADED
                || StringUtils.isEmpty(mImgHolder.getImgItem().uploadedImg) ) {
            Toast.makeText(mActivity, "请完善款式图片", Toast.LENGTH_SHORT).show();
            return null;
        }

        skuItem.picUrl = mImgHolder.getImgItem().uploadedImg;

        String skuName = mSkuNameInput.getText().toString();
        if(StringUtils.isEmpty(skuName)){
            Toast.makeText(mActivity, "请完善款式名称", Toast.LENGTH_SHORT).show();
            return null;
        }
        skuItem.name = skuName;

        String salePrice = mSalePriceInput.getText().toString();
        if(StringUtils.isEmpty(salePrice)){
            Toast.makeText(mActivity, "请完善款式价格信息", Toast.LENGTH_SHORT).show();
            return null;
        }
        double salePriceD = 0;
        try {
            salePriceD = Double.parseDouble(salePrice);
        } catch (Exception e){
            Toast.makeText(mActivity, "款式价格信息有误", Toast.LENGTH_SHORT).show();
            return null;
        }
        // The price must be positive. For example, "0" and "-5" are rejected here, and "abc" is
        // already rejected by the parse above.
        if(salePriceD <= 0) {
            Toast.makeText(mActivity, "款式价格信息有误", Toast.LENGTH_SHORT).show();
            return null;
        }
        skuItem.price = salePriceD;


        if(mProductCate == 101L){
            double p1 = 0;
            double p2 = 0;
            double p3 = 0;
            try {
                String p1S = mPricePart1Input.getText().toString();
                String p2S = mPricePart2Input.getText().toString();
                String p3S = mPricePart3Input.getText().toString();

                // An empty part input counts as 0 rather than as a parse error.
                if(TextUtils.isEmpty(p1S)){
                    p1 = 0;
                } else {
                    p1 = Double.parseDouble(p1S);
                }
                if(TextUtils.isEmpty(p2S)) {
                    p2 = 0;
                } else {
                    p2 = Double.parseDouble(p2S);
                }
                if(TextUtils.isEmpty(p3S)) {
                    p3 = 0;
                } else {
                    p3 = Double.parseDouble(p3S);
                }
            } catch (Exception e){
                Toast.makeText(mActivity, "价格组成信息有误", Toast.LENGTH_SHORT).show();
                return null;
            }

            if(p1 < 0 || p2 < 0 || p3 < 0){
                Toast.makeText(mActivity, "价格组成信息有误", Toast.LENGTH_SHORT).show();
                return null;
            }
            // At least one part must be positive. For example, 1200, 0, 0 passes, but 0, 0, 0 is
            // rejected.
            if(p1 == 0 && p2 == 0 && p3 == 0){
                Toast.makeText(mActivity, "价格组成信息不能都是0", Toast.LENGTH_SHORT).show();
                return null;
            }
            // Only positive parts are written, always in the same order. For example, 1200, 0, 300
            // gives a two-element array holding the first and third names. If building the array
            // throws, descr stays unset.
            try {
                JSONArray jarr = new JSONArray();
                if(p1 > 0){
                    PricePartItem item = new PricePartItem("地柜", p1, "元/m");
                    jarr.put(item.toObj());
                }
                if(p2 > 0){
                    PricePartItem item = new PricePartItem("吊柜", p2, "元/m");
                    jarr.put(item.toObj());
                }
                if(p3 > 0){
                    PricePartItem item = new PricePartItem("台面", p3, "元/m");
                    jarr.put(item.toObj());
                }
                skuItem.descr = jarr.toString();
            } catch (Exception e){
            }
        }

        // With no property rows, the SKU is returned without setting properties.
        if(skuValueItemCtrls == null || skuValueItemCtrls.size() == 0){
            return skuItem;
        }

        List<ProductEditBean.SkuItem.SkuValueItem> properties = new ArrayList<>();
        // Every row must have a selected value; one unselected row fails the whole SKU.
        for(Map.Entry<Long, SkuValueItemCtrl> entry : skuValueItemCtrls.entrySet()){
            SkuValueItemCtrl ctrl = entry.getValue();
            if(ctrl == null){
                continue;
            }
            ProductEditBean.SkuItem.SkuValueItem property = new ProductEditBean.SkuItem.SkuValueItem();
            SkuValueListBean.SkuValueItem value = ctrl.getSelectedValue();
            if(value == null){
                Toast.makeText(mActivity, "请完善款式信息", Toast.LENGTH_SHORT).show();
                return null;
            }
            property.property = ctrl.getSku().id;
            property.propertyValue = value.id;
            properties.add(property);
        }
        skuItem.properties = properties;

        return skuItem;
    }

    /**
     * Passes results on only for this block's request code, so several blocks can share one
     * activity.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == mRequestCode){
            mImgHolder.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        if (requestCode == mRequestCode) {
            mImgHolder.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public View getView() {
        return mRootView;
    }

    /**
     * Reconciles the property rows with skuList by id. Rows missing from the list are removed, new
     * ids get fresh rows, and existing rows keep their selections. For example, rows {1, 2} and a
     * list [2, 3] give row 1 removed, row 2 kept and row 3 appended.
     */
    public void refreshSkuItems(List<SkuListBean.SkuItem> skuList) {
        List<SkuValueItemCtrl> deleltes = new ArrayList<>();
        for(Map.Entry<Long, SkuValueItemCtrl> entry : skuValueItemCtrls.entrySet()){
            boolean have = false;
            for(int i = 0; i < skuList.size(); i++){
                SkuListBean.SkuItem temp = skuList.get(i);
                if(entry.getKey() == temp.id){
                    have = true;
                }
            }
            if(!have){
                deleltes.add(entry.getValue());
            }
        }

        List<SkuValueItemCtrl> needAdds = new ArrayList<>();
        for(int i = 0; i < skuList.size(); i++){
            SkuListBean.SkuItem temp = skuList.get(i);
            boolean have = false;
            for(Map.Entry<Long, SkuValueItemCtrl> entry : skuValueItemCtrls.entrySet()){
                if(entry.getKey() == temp.id){
                    have = true;
                }
            }
            if(!have){
                needAdds.add(new SkuValueItemCtrl(mActivity, temp));
            }
        }

        // Changes are made only after both scans, since altering the HashMap while iterating its
        // entrySet would throw ConcurrentModificationException.
        for(int i = 0; i < deleltes.size(); i++){
            mSkuItemsContainer.removeView(deleltes.get(i).getView());
            skuValueItemCtrls.remove(deleltes.get(i).getSku().id);
        }

        for(int i = 0; i < needAdds.size(); i++){
            SkuValueItemCtrl ctrl = needAdds.get(i);
            mSkuItemsContainer.addView(ctrl.getView());
            skuValueItemCtrls.put(ctrl.getSku().id, ctrl);
        }
    }
}
