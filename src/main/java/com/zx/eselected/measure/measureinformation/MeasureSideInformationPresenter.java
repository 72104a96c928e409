/*
 * Runs the full profile save from MeasureSideInformationManager on the io scheduler and delivers
 * the result on the main thread to a MeasureSideInformationView. A result with code 200 goes to
 * onMeasureSideInformation, any other code only shows a toast, and a failure passes the
 * throwable's text to onError. Each subscription is kept in mSubs so onDestroy can cancel them
 * together.
 */
package com.zx.eselected.measure.measureinformation;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.toools.ToastUtils;

import java.math.BigDecimal;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MeasureSideInformationPresenter extends BasePresenter {
    private Context mContext;
    private MeasureSideInformationView mView;
    private MeasureSideInformationManager mData;
    private CompositeSubscription mSubs = new CompositeSubscription();


    public MeasureSideInformationPresenter(Context context, MeasureSideInformationView view) {
        this.mContext = context;
        this.mView = view;
        mData = new MeasureSideInformationManager();
    }

    public void getMeasureSideInformationData(String avatar, String nickname, String address, String area, String city, BigDecimal lat, BigDecimal lon, String province, String workExperience) {
        mSubs.add(mData.getMeasureSideInformation(avatar, nickname, address, area, city, lat, lon, province, workExperience)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                })
                .subscribe(new Subscriber<MeasureSideInformationResult>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(MeasureSideInformationResult measureSideInformationResult) {
                        // A non-200 result never reaches the view. For example, code 500 with msg
                        // "busy" only shows the toast "busy".
                        if (measureSideInformationResult.getCode() == 200) {
                            mView.onMeasureSideInformation(measureSideInformationResult);
                        } else {
                            // The "" + prefix turns a null msg into the text "null" instead of
                            // passing null to the toast.
                            ToastUtils.ShowToast(mContext, "" + measureSideInformationResult.getMsg());
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
    }

    @Override
    public void onDestroy() {
        // mSubs is nulled after unsubscribing, so calling getMeasureSideInformationData after
        // onDestroy fails at mSubs.add with a NullPointerException. onDestroy therefore has to be
        // the last call.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
