/*
 * Builds and runs one product-style row of the publish form: an image slot, a name, a sale price,
 * and three optional price-part inputs. It also holds a list of per-property value pickers
 * (SkuValueItemCtrl), keyed by property id. refreshSkuItems brings those pickers in line with the
 * properties the host has chosen. checkData then reads every input in a fixed order: it shows a
 * toast for the first problem and returns null, or returns a filled ProductPublishBean.SkuItem.
 * The host must pass activity and permission results to this row, which hands them to its
 * ImgHolder only when they carry the request code given at construction. The delete button only
 * tells the OnItemListener, and the host decides what to remove.
 */
package com.zx.eselected.factory.product.add;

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
import com.zx.eselected.factory.sku.manage.SkuListBean;
import com.zx.eselected.factory.skuvalue.manage.SkuValueListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class SkuItemCtrl {

    /**
     * Called only from the delete button; the row never takes its own view out of a layout, so the
     * listener must do that.
     */
    public interface OnItemListener {
        void onSkuItemDelete(SkuItemCtrl ctrl);
    }

    private View mRootView;
    private int mRequestCode;
    private OnItemListener mListener;
    private Activity mActivity;
    private ImgHolder mImgHolder = null;
    private LinearLayout mSkuItemsContainer = null;
    private TextView mDeleteBtn = null;
    private EditText mSalePriceInput = null;
    private EditText mSkuNameInput = null;
    /**
     * Keyed by property id (getSku().id) so refreshSkuItems can diff against a new list; HashMap
     * iteration order is unspecified, so checkData emits properties in no set order.
     */
    private Map<Long, SkuValueItemCtrl> skuValueItemCtrls = new HashMap<>();

    //如果商品是地柜类的
    private LinearLayout mPricePartsContainer = null;
    private EditText mPricePart1Input = null;
    private EditText mPricePart2Input = null;
    private EditText mPricePart3Input = null;

    /**
     * Product category; the value 101 turns on the price-part inputs here and the price-part
     * checks in checkData.
     */
    private long mProductCate;

    public SkuItemCtrl(Activity activity, OnItemListener listener, int requestCode, int productCate) {
        mRequestCode = requestCode;
        mListener = listener;
        mActivity = activity;
        mProductCate = productCate;

        mRootView = LayoutInflater.from(activity).inflate(R.layout.new_product_sku_item_layout, null);
        mSkuItemsContainer = mRootView.findViewById(R.id.sku_items_container);
        mPricePartsContainer = mRootView.findViewById(R.id.price_parts_container);
        mSalePriceInput = mRootView.findViewById(R.id.sale_price_input);
        mSkuNameInput = mRootView.findViewById(R.id.sku_name_input);
        mPricePart1Input = mRootView.findViewById(R.id.price_part1_input);
        mPricePart2Input = mRootView.findViewById(R.id.price_part2_input);
        mPricePart3Input = mRootView.findViewById(R.id.price_part3_input);
        mDeleteBtn = mRootView.findViewById(R.id.sku_delete_btn);
        mDeleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mListener != null) {
                    mListener.onSkuItemDelete(SkuItemCtrl.this);
                }
            }
        });

        RelativeLayout imgContainer = mRootView.findViewById(R.id.sku_img_contaienr);
        // The same request code goes to the image holder, which ties its picker and permission
        // results to this row.
        mImgHolder = new ImgHolder(mActivity, requestCode);
        imgContainer.addView(mImgHolder.getView());
        mImgHolder.refreshView();

        // Only category 101 shows the three price-part inputs; any other category hides them and
        // checkData skips them.
        if(productCate == 101) {
            //如果是地柜类的商品才显示
            mPricePartsContainer.setVisibility(View.VISIBLE);
        }else {
            mPricePartsContainer.setVisibility(View.GONE);
        }
    }

    public ImgHolder getImgHolder() {
        return mImgHolder;
    }

    /**
     * Checks run in this order: uploaded image, name, sale price, then price parts (category 101
     * only), then one chosen value per property. The first failure shows a toast and returns null,
     * so callers must treat null as "row not complete".
     */
    public ProductPublishBean.SkuItem checkData() {
        ProductPublishBean.SkuItem skuItem = new ProductPublishBean.SkuItem();

        // A picked image that is still uploading, or has no uploaded URL, fails here even though
        // it shows in the slot.
        if(mImgHolder.getImgItem().status != ImgHolder.ImgItem.Status.UPLOADED || StringUtils.isEmpty(mImgHolder.getImgItem().uploadedImg)) {
            Toast.makeText(mActivity, "请完善款式图片", Toast.LENGTH_SHORT).show();
            return null;
        }
        skuItem.picUrl = mImgHolder.getImgItem().uploadedImg;

        String name = mSkuNameInput.getText().toString();
        if(StringUtils.isEmpty(name)) {
            Toast.makeText(mActivity, "请完善款式名称", Toast.LENGTH_SHORT).show();
            return null;
        }
        skuItem.name = name;

        String priceStr = mSalePriceInput.getText().toString();
        if(StringUtils.isEmpty(priceStr)) {
            Toast.makeText(mActivity, "请完善款式价格信息", Toast.LENGTH_SHORT).show();
            return null;
        }

        double price = 0;
        try {
            price = Double.parseDouble(priceStr);
        }catch (Exception e) {
            Toast.makeText(mActivity, "款式价格信息有误", Toast.LENGTH_SHORT).show();
            return null;
        }
        // The NaN test is needed because Double.parseDouble accepts "NaN", and NaN <= 0 is false,
        // so it would otherwise pass.
        if(price <= 0 || Double.isNaN(price)) {
            Toast.makeText(mActivity, "款式价格信息有误", Toast.LENGTH_SHORT).show();
            return null;
        }
        skuItem.price = price;

        if(mProductCate == 101) { //地柜类
            double price1 = 0, price2 = 0, price3 = 0;
            try{
                String priceStr1 = mPricePart1Input.getText().toString();
                String priceStr2 = mPricePart2Input.getText().toString();
                String priceStr3 = mPricePart3Input.getText().toString();

                // A blank part counts as 0, so the inputs "120", "" and "80" give 120, 0 and 80.
                price1 = TextUtils.isEmpty(priceStr1) ? 0 : Double.parseDouble(priceStr1);
                price2 = TextUtils.isEmpty(priceStr2) ? 0 : Double.parseDouble(priceStr2);
                price3 = TextUtils.isEmpty(priceStr3) ? 0 : Double.parseDouble(priceStr3);
            }catch (Exception e) {
                Toast.makeText(mActivity, "价格组成信息有误", Toast.LENGTH_SHORT).show();
                return null;
            }

            if(price1 < 0 || price2 < 0 || price3 < 0) {
                Toast.makeText(mActivity, "价格组成信息有误", Toast.LENGTH_SHORT).show();
                return null;
            }
            // At least one part must be positive; negatives were already rejected above.
            if(price1 == 0 && price2 == 0 && price3 == 0) {
                Toast.makeText(mActivity, "价格组成信息不能都是0", Toast.LENGTH_SHORT).show();
                return null;
            }
            // Only positive parts are written, so 120, 0, 80 gives a two-entry JSON array (floor
            // cabinet and countertop, per metre) stored as a string in descr. The sale price is
            // not compared with the parts.
            try {
                JSONArray partArr = new JSONArray();
                if(price1 > 0) partArr.put(new PricePartItem("地柜", price1, "元/m").toObj());
                if(price2 > 0) partArr.put(new PricePartItem("吊柜", price2, "元/m").toObj());
                if(price3 > 0) partArr.put(new PricePartItem("台面", price3, "元/m").toObj());

                skuItem.descr = partArr.toString();
            }catch (Exception e){

            }
        }

        // Each property row must have a picked value, and one missing value rejects the whole
        // style. When no properties are chosen, properties is left unset.
        if(skuValueItemCtrls != null && skuValueItemCtrls.size() != 0) {
            //开始组装数据
            List<ProductPublishBean.SkuItem.SkuValueItem> skuValueItems = new ArrayList<>();
            //收集数据
            Iterator<Map.Entry<Long, SkuValueItemCtrl>> iterator = skuValueItemCtrls.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Long, SkuValueItemCtrl> entry = iterator.next();
                SkuValueItemCtrl skuValueItemCtrl = entry.getValue();
                if(skuValueItemCtrl == null) {
                    continue;
                }

                ProductPublishBean.SkuItem.SkuValueItem skuValueItem1 = new ProductPublishBean.SkuItem.SkuValueItem();
                SkuValueListBean.SkuValueItem skuValue = skuValueItemCtrl.getSelectedValue();
                if(skuValue == null) {
                    Toast.makeText(mActivity, "请完善款式信息", Toast.LENGTH_SHORT).show();
                    return null;
                }
                // property is the property id and propertyValue is the picked value's id.
                skuValueItem1.property = skuValueItemCtrl.getSku().id;
                skuValueItem1.propertyValue = skuValue.id;

                skuValueItems.add(skuValueItem1);
            }
            skuItem.properties = skuValueItems;
        }

        return skuItem;
    }

    /**
     * Results with any other request code are ignored, so each row reacts only to the picker it
     * started.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == mRequestCode) {
            mImgHolder.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if(requestCode == mRequestCode) {
            mImgHolder.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public View getView() {
        return mRootView;
    }

    /**
     * Brings the picker rows in line with items by property id. Rows whose id is gone are removed,
     * rows for new ids are created, and rows already present stay as they are, so their picked
     * values survive. Both lists are built before the map changes, so it is never changed while
     * being iterated. Example: existing {1, 2} with items [2, 3] removes 1, adds 3, and keeps 2.
     */
    public void refreshSkuItems(List<SkuListBean.SkuItem> items) {
        List<SkuValueItemCtrl> willRemove = new ArrayList<>();
        Iterator<Map.Entry<Long, SkuValueItemCtrl>> iterator = skuValueItemCtrls.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Long, SkuValueItemCtrl> entry = iterator.next();
            boolean exist = false;
            for(int i = 0; i < items.size(); i++) {
                SkuListBean.SkuItem item = items.get(i);
                if(entry.getKey() == item.id) {
                    exist = true;
                }
            }
            if(!exist) {
                willRemove.add(entry.getValue());
            }
        }

        List<SkuValueItemCtrl> willAdd = new ArrayList<>();
        for(int i =0; i < items.size(); i++) {
            SkuListBean.SkuItem item = items.get(i);
            boolean isNew = true;
            Iterator<Map.Entry<Long, SkuValueItemCtrl>> iterator1 = skuValueItemCtrls.entrySet().iterator();
            while (iterator1.hasNext()) {
                Map.Entry<Long, SkuValueItemCtrl> entry = iterator1.next();
                if(entry.getKey() == item.id) {
                    isNew = false;
                }
            }

            if(isNew) {
                // New rows start with no picked value; their values are fetched only when the user
                // taps.
                SkuValueItemCtrl skuValueItemCtrl = new SkuValueItemCtrl(mActivity, item);
                willAdd.add(skuValueItemCtrl);
            }
        }

        //delete
        for(int i = 0; i < willRemove.size(); i++) {
            mSkuItemsContainer.removeView(willRemove.get(i).getView());
            // Removal uses the row's own property id, which is the key it was stored under.
            skuValueItemCtrls.remove(willRemove.get(i).getSku().id);
        }
        //add
        for(int i = 0; i < willAdd.size();i++) {
            SkuValueItemCtrl skuValueItemCtrl = willAdd.get(i);
            // New rows go to the end of the container, after the rows that were kept.
            mSkuItemsContainer.addView(skuValueItemCtrl.getView());
            skuValueItemCtrls.put(skuValueItemCtrl.getSku().id, skuValueItemCtrl);
        }
    }
}
