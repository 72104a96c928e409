/*
 * Drives the acceptance order details screen: each public method sends one OrdersManager request
 * for an order id (confirm arrival, book an acceptance time, or load the details) and hands the
 * reply to the view. Requests run on the IO scheduler and deliver on the Android main thread, so
 * every view and toast call below happens on the UI thread. A reply whose code is 200 goes to the
 * matching view callback, any other code only shows its message as a toast, and a transport
 * failure goes to mView.onError. Each subscription is collected in mSubs so onDestroy can cancel
 * the ones still pending.
 */
package com.zx.eselected.acceptance.home.presenter;

import android.content.Context;
import android.util.Log;

import com.zx.eselected.acceptance.home.entity.ReturnInspectingEngineerOrderInspectingArriveBen;
import com.zx.eselected.acceptance.home.entity.ReturnInspectingEngineerOrderInspectingBen;
import com.zx.eselected.acceptance.home.entity.ReturnInspectingEngineerOrderInspectingBespeakBen;
import com.zx.eselected.acceptance.home.manager.OrdersManager;
import com.zx.eselected.acceptance.home.view.AcceptanceOrderDetailsView;
import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.toools.ToastUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AcceptanceOrderDetailsPresenter extends BasePresenter {
    private AcceptanceOrderDetailsView mView;
    private CompositeSubscription mSubs = new CompositeSubscription();
    private OrdersManager mData;
    private Context mContext;

    public AcceptanceOrderDetailsPresenter(Context context, AcceptanceOrderDetailsView view) {
        mView = view;
        // Each presenter builds its own OrdersManager, and the context is used here only to show
        // toasts.
        mData = new OrdersManager();
        mContext = context;

    }

    /**
     * 确认到场
     */
    public void InspectingEngineerOrderInspectingArrive(String id) {
        // Sends the arrival confirmation for order id once; nothing is retried here, so after a
        // failure the screen has to call this again.
        mSubs.add(mData.getInspectingEngineerOrderInspectingArrive(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                })
                .subscribe(new Subscriber<ReturnInspectingEngineerOrderInspectingArriveBen>() {

                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        // toString() gives the exception class name followed by its message, so
                        // the view gets some text even when the message is null.
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(ReturnInspectingEngineerOrderInspectingArriveBen returnInspectingEngineerOrderInspectingArriveBen) {
                        // Only code 200 counts as success; for any other code the view callback is
                        // skipped, so the screen keeps its old state and the toast is the only
                        // feedback.
                        if(returnInspectingEngineerOrderInspectingArriveBen.getCode() == 200){
                            mView.onInspectingEngineerOrderInspectingArrive(returnInspectingEngineerOrderInspectingArriveBen);
                        }else{
                            // Appending an empty string turns the message into a String, and a
                            // null message is shown as the text null.
                            ToastUtils.ShowToast(mContext,returnInspectingEngineerOrderInspectingArriveBen.getMsg()+"");
                        }
                    }
                }));
    }
    /**
     * 预约验收时间
     */
    public void InspectingEngineerOrderInspectingBespeak(String time,String id) {
        // Books the acceptance time for order id; time is passed to the manager as given, with no
        // format check in this presenter.
        mSubs.add(mData.getInspectingEngineerOrderInspectingBespeak(time,id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                })
                .subscribe(new Subscriber<ReturnInspectingEngineerOrderInspectingBespeakBen>() {

                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(ReturnInspectingEngineerOrderInspectingBespeakBen returnInspectingEngineerOrderInspectingBespeakBen) {
                        if(returnInspectingEngineerOrderInspectingBespeakBen.getCode() == 200){
                            mView.onInspectingEngineerOrderInspectingBespeak(returnInspectingEngineerOrderInspectingBespeakBen);
                        }else{
                            ToastUtils.ShowToast(mContext,returnInspectingEngineerOrderInspectingBespeakBen.getMsg()+"");
                        }
                    }
                }));
    }
    /**
     * 获取验收端详情
     */
    public void InspectingEngineerOrderInspecting(String id) {
        // Loads the full details of order id; unlike the other two requests, a failure here is
        // also written to the debug log before it reaches the view.
        mSubs.add(mData.getInspectingEngineerOrderInspecting(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                })
                .subscribe(new Subscriber<ReturnInspectingEngineerOrderInspectingBen>() {

                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        Log.d("验收端获取详情报错：",e.toString());
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(ReturnInspectingEngineerOrderInspectingBen returnInspectingEngineerOrderInspectingBen) {
                        if(returnInspectingEngineerOrderInspectingBen.getCode() == 200){
                            mView.onInspectingEngineerOrderInspecting(returnInspectingEngineerOrderInspectingBen);
                        }else{
                            ToastUtils.ShowToast(mContext,returnInspectingEngineerOrderInspectingBen.getMsg()+"");
                        }
                    }
                }));
    }


    @Override
    public void onDestroy() {
        // The null and isUnsubscribed checks make a second onDestroy call do nothing.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            // Unsubscribing cancels every request still pending, so no reply is delivered to the
            // view after teardown.
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
