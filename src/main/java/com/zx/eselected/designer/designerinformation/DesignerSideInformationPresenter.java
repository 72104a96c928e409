/*
 * Sends a full designer profile, including the avatar and BigDecimal coordinates, through
 * DesignerSideInformationManager.getDesignerSideInformation. The request runs on the io scheduler
 * and delivers on the main thread. A code 200 response goes to the view, any other code becomes a
 * toast of the server message, and stream errors go to the view's onError. The subscription is
 * kept so that onDestroy can cancel it.
 */
package com.zx.eselected.designer.designerinformation;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.toools.ToastUtils;

import java.math.BigDecimal;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class DesignerSideInformationPresenter extends BasePresenter {
    private Context mContext;
    private DesignerSideInformationView mView;
    /**
     * Collects request subscriptions for onDestroy; it is null once onDestroy has run.
     */
    private CompositeSubscription mSubs = new CompositeSubscription();
    private DesignerSideInformationManager mData;

    public DesignerSideInformationPresenter(Context context, DesignerSideInformationView view) {
        this.mContext = context;
        this.mView = view;
        mData = new DesignerSideInformationManager();
    }

    public void getDesignerSideInformationData(  String avatar,
                                                 String nickname,
                                                 String address,
                                                 String area,
                                                 String city,
                                                 BigDecimal lat,
                                                 BigDecimal lon,
                                                 String province,
                                                 String workExperience) {
        // The arguments are passed in the manager's parameter order; swapping two Strings, such as
        // area and city, would not be caught by the compiler.
        mSubs.add(mData.getDesignerSideInformation(
                avatar,
                nickname,
                address,
                area,
                city,
                lat,
                lon,
                province,
                workExperience)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                })
                .subscribe(new Subscriber<DesignerSideInformationResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(DesignerSideInformationResult titleThemeChoiceResult) {
                        // Only code 200 reaches the view; any other code shows the server msg,
                        // with a null msg shown as "null".
                        if (titleThemeChoiceResult.getCode() == 200) {
                            mView.onDesignerSideInformation(titleThemeChoiceResult);
                        } else {
                            ToastUtils.ShowToast(mContext, "" + titleThemeChoiceResult.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void onDestroy() {
        // A repeated call does nothing, because mSubs is already null.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
