/*
 * Loads the measurer profile for a MeasureUseInformationView. The manager's Observable runs on the
 * io scheduler, results arrive on the Android main thread, and the view gets either
 * onMeasureUseInformation or onError. Each subscription is kept in a CompositeSubscription, so
 * onDestroy can cancel requests still in flight and stop callbacks from reaching a destroyed view.
 */
package com.zx.eselected.measure.mine;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.toools.ToastUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MeasureUseInformationPresenter extends BasePresenter {

    private MeasureUseInformationView mView;
    private Context mContext;

    private MeasureUseInformationManager mData;
    /**
     * Holds every request started by getMeasureUseInformationData until onDestroy unsubscribes
     * them together.
     */
    private CompositeSubscription mSubs = new CompositeSubscription();

    public MeasureUseInformationPresenter(MeasureUseInformationView view) {
        this.mView = view;
        this.mData = new MeasureUseInformationManager();
    }


    public void getMeasureUseInformationData() {

        mSubs.add(
                mData.getMeasureUseInformation()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(() -> {
                        })
                        .subscribe(new Subscriber<MeasureUseInformationResult>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Transport and parse failures arrive here; toString gives the
                                // exception class name followed by its message.
                                mView.onError(e.toString());
                            }

                            @Override
                            public void onNext(MeasureUseInformationResult installUseInformationResult) {

                                // Only code 200 reaches the success callback. Any other code passes
                                // the server message to onError, and prefixing "" turns a null message into
                                // the text null.
                                if (installUseInformationResult.getCode() == 200) {
                                    mView.onMeasureUseInformation(installUseInformationResult);
                                } else {
                                    mView.onError("" + installUseInformationResult.getMsg());
                                }


                            }
                        }));


    }

    @Override
    public void onDestroy() {

        // After the first call unsubscribes and clears the field, this check makes a repeated
        // onDestroy do nothing.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }

    }

}
