/*
 * Handles one property row: it shows the property name and a tappable value label. Each tap
 * fetches that property's values from the server through NetworkEngine, on an io thread, and
 * delivers them on the main thread. A non-empty result opens a picker of value names, and the
 * picked text is matched back to a value item by name and shown in the label.
 * SkuItemCtrl.checkData reads the result through getSelectedValue. Every request goes into mSubs,
 * and the owner must call onDestroy to cancel requests still pending.
 */
package com.zx.eselected.factory.product.add;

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

    private Activity mActivity;
    private View mRootView;
    private SkuListBean.SkuItem mSku;
    /**
     * Collects the subscription of every tap's request so onDestroy can cancel any still pending.
     */
    private CompositeSubscription mSubs = new CompositeSubscription();
    /**
     * Replaced on each non-empty response; the pick listener looks up names in this list.
     */
    private SkuValueListBean mSkuValueList = new SkuValueListBean();
    private TeaPickerView mSkuValuesPicker = null;
    /**
     * Null until the user picks a value. Later fetches do not clear it, so a pick is kept until a
     * new one is made.
     */
    private SkuValueListBean.SkuValueItem mSelectedValue = null;
    private String mSelectedValueStr = null;
    private TextView mVauleTV = null;

    public SkuValueItemCtrl(Activity activity, SkuListBean.SkuItem skuItem) {
        mActivity = activity;
        mRootView = LayoutInflater.from(activity).inflate(R.layout.new_product_sku_value_item, null);
        TextView skuNameTV = mRootView.findViewById(R.id.sku_name);
        skuNameTV.setText(skuItem.name);
        mVauleTV = mRootView.findViewById(R.id.sku_value);
        mVauleTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every tap sends a new request; nothing is cached, so repeated taps send repeated
                // requests.
                getSkuValues();
            }
        });
        mSku = skuItem;
    }

    public View getView() {
        return mRootView;
    }

    public SkuListBean.SkuItem getSku() {
        return mSku;
    }

    public void getSkuValues() {
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.Host.OFFICAL_HOST + "/client/market/mine/productPropertyValue/page")
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new SkuValueListParser())
                .addQuery("propertyId", mSku.id + "")
                .build();
        Observable observable = NetworkEngine.getInstance().request(request);
        // Network work runs on Schedulers.io(), and results come back on the main thread so toasts
        // and view updates are allowed.
        mSubs.add(observable.subscribeOn(Schedulers.io())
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
                    public void onNext(SkuValueListBean bean) {
                        if(bean == null) {
                            Toast.makeText(mActivity, "无数据", Toast.LENGTH_SHORT).show();
                        }else {
                            // An empty or null result only shows a toast, leaving the earlier list
                            // and selection as they were.
                            if(bean.list == null || bean.list.size() == 0) {
                                Toast.makeText(mActivity, "无数据", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            mSkuValueList = bean;
                            // A new picker is built for every successful response.
                            mSkuValuesPicker = initValuesPicker(bean.list);
                            mSkuValuesPicker.setOnPickerClickListener(new OnPickerClickListener() {
                                @Override
                                public void OnPickerClick(PickerData pickerData) {
                                    // The picker gives back only the text, so the value is found
                                    // by name; with duplicate names the first item wins, and if no
                                    // name matches the earlier selection stays.
                                    mSelectedValueStr = pickerData.getFirstText();
                                    List<SkuValueListBean.SkuValueItem> skuValueItems = mSkuValueList.list;
                                    for(int i=0;i<skuValueItems.size();i++) {
                                        SkuValueListBean.SkuValueItem item = skuValueItems.get(i);
                                        if(item != null) {
                                            if(TextUtils.equals(item.name, mSelectedValueStr)) {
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
                    }
                })
        );
    }

    public SkuValueListBean.SkuValueItem getSelectedValue() {
        return mSelectedValue;
    }

    /**
     * Null items are skipped, so picker positions need not match list indexes, which is why
     * selection is matched by name.
     */
    private TeaPickerView initValuesPicker(List<SkuValueListBean.SkuValueItem> list) {
        List<String> data = new ArrayList<>();
        for(int i=0;i<list.size();i++) {
            SkuValueListBean.SkuValueItem item = list.get(i);
            if(item != null) {
                data.add(item.name);
            }
        }

        PickerData pickerData = new PickerData();
        pickerData.setFirstDatas(data);
        pickerData.setInitSelectText("请选择");
        TeaPickerView teaPickerView = new TeaPickerView(mActivity, pickerData);
        teaPickerView.setScreenH(3)
                .setDiscolourHook(true)
                .setRadius(25)
                .setContentLine(true)
                .setRadius(25)
                .build();

        return teaPickerView;
    }

    /**
     * After this mSubs is null and no further results reach this row.
     */
    public void onDestroy() {
        if(mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
