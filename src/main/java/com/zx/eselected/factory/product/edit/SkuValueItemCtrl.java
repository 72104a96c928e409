/*
 * Builds and drives one row of the product-edit form for a single SKU property: the row shows the
 * property's name and a tappable value field. Tapping the field fetches that property's values
 * from the server on an IO thread, handles the reply on the main thread, and opens a picker
 * listing the value names. Picking a name maps it back to the matching value object, which the
 * owner reads through getSelectedValue or can preset with setSelectedValue. Requests are gathered
 * in one CompositeSubscription that onDestroy cancels and then drops, so onDestroy has to be the
 * last call on an instance.
 */
package com.zx.eselected.factory.product.edit;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.example.pickerviewlibrary.picker.TeaPickerView;
import com.example.pickerviewlibrary.picker.entity.PickerData;
import com.example.pickerviewlibrary.picker.listener.OnPickerClickListener;
import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.R;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.factory.sku.manage.SkuListBean;
import com.zx.eselected.factory.skuvalue.manage.SkuValueListBean;
import com.zx.eselected.factory.skuvalue.manage.SkuValueListParser;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class SkuValueItemCtrl {
    private View mRootView = null;
    private SkuListBean.SkuItem mSku = null;
    /**
     * Starts as an empty bean and is replaced only by a non-empty server result, so the pick
     * handler searches the same list that the open picker was built from.
     */
    private SkuValueListBean mSkuValueList = new SkuValueListBean();
    private TeaPickerView mSkuValuesPicker = null;
    private SkuValueListBean.SkuValueItem mSelectedValue = null;
    /**
     * Name text of the current choice; setSelectedValue and a picker click both set it together
     * with mSelectedValue.
     */
    private String mSelectedValueStr = null;
    private TextView mVauleTV = null;
    private Activity mActivity = null;

    public SkuValueItemCtrl(Activity activity, SkuListBean.SkuItem sku) {
        mActivity = activity;
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflated with no parent, so the caller must attach getView() to its own container.
        mRootView = inflater.inflate(R.layout.new_product_sku_value_item, null);

        TextView skuName = (TextView) mRootView.findViewById(R.id.sku_name);
        skuName.setText(sku.name);
        mVauleTV = (TextView) mRootView.findViewById(R.id.sku_value);
        mVauleTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap sends a fresh request and builds a new picker; values are not cached
                // between taps.
                getSkuValues();
            }
        });

        mSku = sku;
    }

    public View getView(){
        return mRootView;
    }

    public SkuListBean.SkuItem getSku(){
        return mSku;
    }

    /**
     * Presets the choice without any network call; value must be non-null because its name is read
     * directly.
     */
    public void setSelectedValue(SkuValueListBean.SkuValueItem value) {
        mSelectedValue = value;
        mSelectedValueStr = value.name;
        mVauleTV.setText(mSelectedValue.name);
    }

    private CompositeSubscription mSubs = new CompositeSubscription();
    /**
     * Requests the values page for this row's property, sending mSku.id as the propertyId query.
     * On a non-empty reply it replaces mSkuValueList and shows a newly built picker anchored on
     * the row. Failures surface only as a toast of the exception message.
     */
    public void getSkuValues(){
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.Host.OFFICAL_HOST + "/client/market/mine/productPropertyValue/page")
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new SkuValueListParser())
                .addQuery("propertyId", mSku.id+"")
                .build();
        Observable o = NetworkEngine.getInstance().request(request);
        // Keeping the subscription in mSubs lets onDestroy cancel a request still in flight when
        // the screen closes.
        mSubs.add(o.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .subscribe(new Subscriber<SkuValueListBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(mActivity, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(SkuValueListBean skuValueListBean) {
                        // A null bean and a null or empty list get the same toast and leave the
                        // previous list and selection untouched.
                        if (skuValueListBean == null){
                            Toast.makeText(mActivity, "无数据", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (skuValueListBean.list == null || skuValueListBean.list.size() == 0) {
                            Toast.makeText(mActivity, "无数据", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        mSkuValueList = skuValueListBean;

                        mSkuValuesPicker = initValuesPicker(skuValueListBean.list);
                        mSkuValuesPicker.setOnPickerClickListener(new OnPickerClickListener() {
                            @Override
                            public void OnPickerClick(PickerData data) {
                                // The picker reports only the chosen text, so the item is
                                // recovered by name; the first item with an equal name wins, so
                                // duplicate names always resolve to the earliest one.
                                mSelectedValueStr = data.getFirstText();
                                List<SkuValueListBean.SkuValueItem> list = mSkuValueList.list;
                                for(int i=0;i<list.size();i++){
                                    SkuValueListBean.SkuValueItem item = list.get(i);
                                    // Skipping null entries matches initValuesPicker, which also
                                    // leaves nulls out of the picker.
                                    if (item != null) {
                                        if (TextUtils.equals(item.name, mSelectedValueStr)) {
                                            // 找到选中的值
                                            mSelectedValue = item;
                                            break;
                                        }
                                    }
                                }
                                mVauleTV.setText(mSelectedValue.name);
                                mSkuValuesPicker.dismiss();
                            }
                        });
                        mSkuValuesPicker.show(mRootView);

                    }
                }));
    }

    public SkuValueListBean.SkuValueItem getSelectedValue(){
        return mSelectedValue;
    }


    /**
     * Builds a one-column picker from the names of the non-null items in list order, e.g. items
     * [A, null, B] give the choices "A" and "B", with a prompt text shown before any pick. The
     * caller attaches the click listener and shows it.
     */
    private TeaPickerView initValuesPicker(List<SkuValueListBean.SkuValueItem> list){
        List<String> values = new ArrayList<>();
        for(int i=0;i<list.size();i++){
            SkuValueListBean.SkuValueItem item = list.get(i);
            if (item != null) {
                values.add(item.name);
            }
        }
        PickerData pickerData = new PickerData();
        pickerData.setFirstDatas(values);
        pickerData.setInitSelectText("请选择");
        TeaPickerView pickerView = new TeaPickerView(mActivity, pickerData);
        pickerView.setScreenH(3).setDiscolourHook(true).setRadius(25).setContentLine(true)
                .setRadius(25).build();
        return pickerView;
    }

    public void onDestroy(){
        // The guard lets onDestroy run more than once without error; after it, mSubs is null.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
