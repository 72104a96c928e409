/*
 * Drives the server calls behind the measuring-order screen. Each public request method takes an
 * Observable from OrdersManager, runs it on Schedulers.io(), delivers the result on the Android
 * main thread and adds the subscription to mSubs. A reply whose code is 200 goes to the matching
 * IOrderListView callback. Any other code shows the reply's msg as a toast, and transport or parse
 * errors reach mView.onError as text. Requests are independent and can overlap, because no method
 * cancels an earlier one. onDestroy unsubscribes all pending requests, after which the presenter
 * must not be used again.
 */
package com.zx.eselected.measure.home.presenter;

import android.content.Context;
import android.util.Log;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.measure.home.entity.ReturnMeasurerOrderMeasureArriveBen;
import com.zx.eselected.measure.home.entity.ReturnMeasurerOrderMeasureBen;
import com.zx.eselected.measure.home.entity.ReturnMeasurerOrderMeasureBespeakBen;
import com.zx.eselected.measure.home.entity.ReturnMeasurerOrderMeasureDeleteBen;
import com.zx.eselected.measure.home.entity.ReturnMeasurerOrderMeasureSubmitBen;
import com.zx.eselected.measure.home.entity.ReturnMeasurerOrderMeasureSummaryBen;
import com.zx.eselected.measure.home.manager.OrdersManager;
import com.zx.eselected.measure.home.view.IOrderListView;

import java.math.BigDecimal;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 量尺表
 */
public class OrdersPresenter extends BasePresenter {
    /**
     * Holds every request subscription so that onDestroy can cancel them all together.
     */
    private CompositeSubscription mSubs = new CompositeSubscription();
    /**
     * Receives successful replies and error text; because of observeOn, it is always called on the
     * main thread.
     */
    private IOrderListView mView;

    private int mCurPage = 1;
    private int mPageSize = 10;

    /**
     * Builds the request Observables; the constructor creates it, so each presenter has its own
     * instance.
     */
    private OrdersManager mData;
    /**
     * Used only as the context for the toasts shown on non-200 replies.
     */
    private Context mContext;

    public OrdersPresenter(Context context, IOrderListView view) {
        mView = view;
        mData = new OrdersManager();
        mContext = context;
    }

    /**
     * 量尺开始
     */
    public void MeasurerOrderMeasureArrive(final String id) {
        // subscribeOn(io) keeps the network call and the parsing off the main thread;
        // observeOn(mainThread) brings onNext and onError back, so the view and toast calls touch
        // the UI from the right thread.
        mSubs.add(mData.getMeasurerOrderMeasureArrive(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {

                })
                .subscribe(new Subscriber<ReturnMeasurerOrderMeasureArriveBen>() {
                    @Override
                    public void onError(Throwable e) {
                        // Network or parse failures arrive here and are passed on as the
                        // exception's toString, for example its class name followed by its
                        // message.
                        mView.onError(e.toString());
                    }
                    @Override
                    public void onNext(ReturnMeasurerOrderMeasureArriveBen measurerOrderMeasureArriveBen) {
                        // Code 200 is the only success value; a reply with code 500, for example,
                        // never reaches the view and only shows a toast.
                        if(measurerOrderMeasureArriveBen.getCode()==200){
                            mView.onMeasurerOrderMeasure(measurerOrderMeasureArriveBen);
                        }else{
                            // Appending "" turns a null msg into the text "null", so the toast
                            // always gets a non-null string.
                            ToastUtils.ShowToast(mContext, measurerOrderMeasureArriveBen.getMsg()+"");
                        }

                    }
                    @Override
                    public void onCompleted() {

                    }
                }));
    }


    /**
     * 量尺预约上门
     * @param date
     * @param id
     */
    public void MeasurerOrderMeasureBespeak(final String date,final String id) {
        // date and id are forwarded unchanged to the manager; the reply takes the same
        // success/toast split as the other requests.
        mSubs.add(mData.getMeasurerOrderMeasureBespeak(date,id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {

                })
                .subscribe(new Subscriber<ReturnMeasurerOrderMeasureBespeakBen>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.toString());
                    }
                    @Override
                    public void onNext(ReturnMeasurerOrderMeasureBespeakBen measurerOrderMeasureBespeakBen) {
                        if(measurerOrderMeasureBespeakBen.getCode()==200){
                            mView.onMeasurerOrderMeasureBespeak(measurerOrderMeasureBespeakBen);
                        }else{
                            ToastUtils.ShowToast(mContext, measurerOrderMeasureBespeakBen.getMsg()+"");
                        }

                    }
                    @Override
                    public void onCompleted() {

                    }
                }));
    }

    /**
     * 量尺删除列表量尺
     * @param id
     */
    public void MeasurerOrderMeasureDelete(final String id) {
        // On code 200 the view receives the delete reply; the presenter keeps no list itself, so
        // updating the displayed list is left to the view.
        mSubs.add(mData.getMeasurerOrderMeasureDelete(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {

                })
                .subscribe(new Subscriber<ReturnMeasurerOrderMeasureDeleteBen>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.toString());
                    }
                    @Override
                    public void onNext(ReturnMeasurerOrderMeasureDeleteBen measurerOrderMeasureDeleteBen) {
                        if(measurerOrderMeasureDeleteBen.getCode()==200){
                            mView.onMeasurerOrderMeasureDelete(measurerOrderMeasureDeleteBen);
                        }else{
                            ToastUtils.ShowToast(mContext, measurerOrderMeasureDeleteBen.getMsg()+"");
                        }

                    }
                    @Override
                    public void onCompleted() {

                    }
                }));
    }

    /**
     * 量尺订单信息录入
     * @param id
     */
    public void MeasurerOrderMeasureSubmit(final String id ,final BigDecimal measureArea1,final String orderProductIds1,
                                           final BigDecimal measureArea2,final String orderProductId2) {
        // The two area/product pairs are forwarded to the manager in this order without any
        // checks, so null BigDecimals or ids reach the request as given.
        mSubs.add(mData.getMeasurerOrderMeasureSubmit(id ,measureArea1 ,orderProductIds1 ,measureArea2 ,orderProductId2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {

                })
                .subscribe(new Subscriber<ReturnMeasurerOrderMeasureSubmitBen>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.toString());
                    }
                    @Override
                    public void onNext(ReturnMeasurerOrderMeasureSubmitBen measurerOrderMeasureSubmitBen) {
                        if(measurerOrderMeasureSubmitBen.getCode()==200){
                            mView.onMeasurerOrderMeasureSubmit(measurerOrderMeasureSubmitBen);
                        }else{
                            ToastUtils.ShowToast(mContext, measurerOrderMeasureSubmitBen.getMsg()+"");
                        }

                    }
                    @Override
                    public void onCompleted() {

                    }
                }));
    }

    /**
     * 量尺统计
     */
    public void MeasurerOrderMeasureSummary() {
        // Takes no arguments; the manager alone decides what the summary request covers.
        mSubs.add(mData.getMeasurerOrderMeasureSummary()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {

                })
                .subscribe(new Subscriber<ReturnMeasurerOrderMeasureSummaryBen>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.toString());
                    }
                    @Override
                    public void onNext(ReturnMeasurerOrderMeasureSummaryBen returnMeasurerOrderMeasureSummaryBen) {
                        if(returnMeasurerOrderMeasureSummaryBen.getCode()==200){
                            mView.onMeasurerOrderMeasureSummary(returnMeasurerOrderMeasureSummaryBen);
                        }else{
                            ToastUtils.ShowToast(mContext, returnMeasurerOrderMeasureSummaryBen.getMsg()+"");
                        }

                    }
                    @Override
                    public void onCompleted() {

                    }
                }));
    }

    /**
     * 获取量尺订单详细信息
     * @param id
     */
    public void MeasurerOrderMeasure(final String id) {
        // Loads one order's details by id, with the same threading and success check as the other
        // requests.
        mSubs.add(mData.getMeasurerOrderMeasure(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {

                })
                .subscribe(new Subscriber<ReturnMeasurerOrderMeasureBen>() {
                    @Override
                    public void onError(Throwable e) {
                        // Logs the failure under its own tag before forwarding it; this is the
                        // only request here that logs errors.
                        Log.d("量尺详情错误：", e.toString());
                        mView.onError(e.toString());
                    }
                    @Override
                    public void onNext(ReturnMeasurerOrderMeasureBen returnMeasurerOrderMeasureBen) {
                        if(returnMeasurerOrderMeasureBen.getCode()==200){
                            mView.onMeasurerOrderMeasure(returnMeasurerOrderMeasureBen);
                        }else{
                            ToastUtils.ShowToast(mContext, returnMeasurerOrderMeasureBen.getMsg()+"");
                        }

                    }
                    @Override
                    public void onCompleted() {

                    }
                }));
    }


    @Override
    public void onDestroy() {
        // The null check handles a second onDestroy call, because mSubs is set to null below;
        // unsubscribing stops pending requests so that no callback reaches a destroyed view.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            // From here on mSubs is null, so a request method called afterwards would throw at
            // mSubs.add; a fresh presenter is needed instead.
            mSubs = null;
        }
    }
}
