/*
 * Sends the acceptance engineer's profile edits to the server and reports the outcome to a
 * NewAcceptanceEngineerMemberEditorView. Each setter wraps one AcceptanceModificationsResult
 * observable from AcceptanceEngineerMemberEditorManager. The request runs on the IO scheduler and
 * its result is delivered on the main thread. A response with code 200 goes to the view's
 * onAcceptanceModifications, any other code shows its msg as a toast, and a stream error is logged
 * and passed to onError. Every subscription is kept in one composite that onDestroy cancels, so
 * the setters belong before onDestroy.
 */
package com.zx.eselected.acceptance.acceptorinformation;

import android.content.Context;
import android.util.Log;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.toools.ToastUtils;

import java.math.BigDecimal;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class NewAcceptanceEngineerMemberEditorPresenter extends BasePresenter {
    /**
     * Collects every request subscription so onDestroy can cancel all pending ones in a single
     * unsubscribe.
     */
    private CompositeSubscription mSubs = new CompositeSubscription();
    private AcceptanceEngineerMemberEditorManager mData;
    private NewAcceptanceEngineerMemberEditorView mView;
    private Context mContext;


    public NewAcceptanceEngineerMemberEditorPresenter(Context context, NewAcceptanceEngineerMemberEditorView view) {
        mContext = context;
        mView = view;
        mData = new AcceptanceEngineerMemberEditorManager();

    }

    /**
     * Passes the avatar string to the manager's getAvatar. The result is observed on the main
     * thread because the view callbacks and the toast below touch UI.
     */
    public void setAvatarData(String avatar) {
        mSubs.add(mData.getAvatar(avatar)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {

                })
                .subscribe(new Subscriber<AcceptanceModificationsResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("验收端返回2", e.toString());
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(AcceptanceModificationsResult acceptanceModificationsResult) {
                        // Only code 200 counts as success. Any other code, for example 500, skips
                        // the view callback and toasts the server message; the "" prefix turns a
                        // null msg into the text "null" instead of failing.
                        if (acceptanceModificationsResult.getCode() == 200) {
                            mView.onAcceptanceModifications(acceptanceModificationsResult);
                        } else {
                            ToastUtils.ShowToast(mContext, "" + acceptanceModificationsResult.getMsg());
                        }
                    }
                }));
    }


    /**
     * Uses the same pipeline and result handling as setAvatarData, but forwards the nickname,
     * address, province/city/area, BigDecimal coordinates and work experience to
     * getOtherInformation.
     */
    public void setOtherInformationData(String nickname, String address, String area, String city, BigDecimal lat, BigDecimal lon, String province, String workExperience) {
        mSubs.add(mData.getOtherInformation(nickname, address, area, city, lat, lon, province, workExperience)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {

                })
                .subscribe(new Subscriber<AcceptanceModificationsResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("验收端返回2", e.toString());
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(AcceptanceModificationsResult acceptanceModificationsResult) {
                        if (acceptanceModificationsResult.getCode() == 200) {
                            mView.onAcceptanceModifications(acceptanceModificationsResult);
                        } else {
                            ToastUtils.ShowToast(mContext, "" + acceptanceModificationsResult.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void onDestroy() {
        // Unsubscribing cancels in-flight requests so no callback reaches a destroyed view. mSubs
        // is then set to null, so neither setter may be called after this.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
