/*
 * Sends the full profile update (avatar path, nickname, description and location) through
 * AcceptanceEngineerMemberEditorManager on the io scheduler and delivers the result on the main
 * thread. The subscription is held in a CompositeSubscription that onDestroy cancels; a code 200
 * result goes to the view, other codes become a toast, and stream errors are logged and passed to
 * the view's onError.
 */
package com.zx.eselected.acceptance.acceptorinformation;

import android.content.Context;
import android.util.Log;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.toools.ToastUtils;

import java.math.BigDecimal;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AcceptanceEngineerMemberEditorPresenter  extends BasePresenter {
    private Context mContext = null;
    private AcceptanceEngineerMemberEditorView mView = null;
    private AcceptanceEngineerMemberEditorManager mData = null;

    /**
     * Becomes null in onDestroy, so requests must be made before that call.
     */
    private CompositeSubscription mSubs = new CompositeSubscription();

    public AcceptanceEngineerMemberEditorPresenter(Context context, AcceptanceEngineerMemberEditorView view) {
        mContext = context;
        mView = view;
        mData = new AcceptanceEngineerMemberEditorManager();
    }

    /**
     * 验收端发送昵称、图片、个人简介、地址接口
     *
     * @param path 图片
     * @param name 昵称
     * @param description 描述
     */
    public void getAcceptanceEngineerMemberEditorData(String path, String name, String  mCurStreet, String  mCurDistrict, String  mCurCity, BigDecimal  mCurLat, BigDecimal mCurLon, String  mCurProvince, String description) {
        // Arguments go to the manager in the same order; the manager writes mCurStreet as address
        // and mCurDistrict as area.
        mSubs.add(mData.getAcceptanceModifications(path ,name, mCurStreet, mCurDistrict, mCurCity, mCurLat, mCurLon, mCurProvince, description)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {

                    }
                })
                .subscribe(new Subscriber<AcceptanceModificationsResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("验收端返回2",e.toString());
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(AcceptanceModificationsResult acceptanceModificationsResult) {
                        // Only code 200 counts as success; any other code shows the server
                        // message, with a null message shown as the text null.
                        if (acceptanceModificationsResult.getCode() == 200) {
                            mView.onAcceptanceModifications(acceptanceModificationsResult);
                        } else {
                            ToastUtils.ShowToast(mContext, acceptanceModificationsResult.getMsg() + "");
                        }
                    }
                }));
    }

    @Override
    public void onDestroy() {
        // Guards against a repeat call, which would find mSubs already null.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
