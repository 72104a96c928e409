/*
 * Runs the two partial profile saves from MeasureSideInformationManager: details without the
 * avatar, and the avatar alone. Both run on the io scheduler, switch to the main thread, and
 * report through the same NewMeasureSideInformationView callbacks, so the view cannot tell which
 * save produced a result. Subscriptions collect in mSubs until onDestroy cancels them together.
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

public class NewMeasureSideInformationPresenter extends BasePresenter {
    private Context mContext;
    private NewMeasureSideInformationView mView;
    private MeasureSideInformationManager mData;
    private CompositeSubscription mSubs = new CompositeSubscription();

    public NewMeasureSideInformationPresenter(Context context, NewMeasureSideInformationView view) {
        this.mContext = context;
        this.mView = view;
        mData = new MeasureSideInformationManager();
    }

    /**
     * Arguments go straight to getOtherInformation in the same order, and no avatar is sent.
     * Non-200 codes only show a toast.
     */
    public void setOtherInformationData(String nickname, String address, String area, String city, BigDecimal lat, BigDecimal lon, String province, String workExperience) {
        mSubs.add(mData.getOtherInformation(nickname, address, area, city, lat, lon, province, workExperience)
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
                        // Only code 200 reaches the view, so onMeasureSideInformation never
                        // receives a failure code from this presenter.
                        if (measureSideInformationResult.getCode() == 200) {
                            mView.onMeasureSideInformation(measureSideInformationResult);
                        } else {
                            ToastUtils.ShowToast(mContext, "" + measureSideInformationResult.getMsg());
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
    }

    /**
     * The activity calls this after an upload returns a file URL, and only that URL is sent.
     * Success lands in the same onMeasureSideInformation as the details save.
     */
    public void setAvatarData(String avatar) {
        mSubs.add(mData.getAvatar(avatar)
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
                        if (measureSideInformationResult.getCode() == 200) {
                            mView.onMeasureSideInformation(measureSideInformationResult);
                        } else {
                            // "" + turns a null msg into the text "null" before showing the toast.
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
        // mSubs is nulled after unsubscribing, so either save method called after onDestroy throws
        // a NullPointerException at mSubs.add.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
