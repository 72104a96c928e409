/*
 * Drives the logistics screen. Each public method gets an Observable from LogisticsManager, runs
 * the request on the io scheduler and delivers the result on the Android main thread to a
 * LogisticsView. A response with code 200 goes to the matching success callback, while other codes
 * and stream errors go to the view's onError as text. Every subscription is added to one
 * CompositeSubscription, which onDestroy unsubscribes so pending requests stop reporting to the
 * view.
 */
package com.zx.eselected.client.logistics.presenter;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.logistics.entity.ReturnExpressCompanyPageBen;
import com.zx.eselected.client.logistics.entity.ReturnExpressInfoContentBen;
import com.zx.eselected.client.logistics.manager.LogisticsManager;
import com.zx.eselected.client.logistics.view.LogisticsView;
import com.zx.eselected.client.toools.ToastUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class LogisticsPresenter extends BasePresenter {
    private Context mContext;
    private LogisticsView mView;
    private LogisticsManager mData;
    /**
     * Collects every request started by this presenter so onDestroy can cancel them all at once.
     * It is set to null after that.
     */
    private CompositeSubscription mSubs = new CompositeSubscription();

    public LogisticsPresenter(LogisticsView view) {
        mView = view;
        mData = new LogisticsManager();
    }

    /**
     * 获取快递公司分页列表
     * @param pageNum
     * @param pageSize
     */
    public void ExpressCompanyPage(Integer pageNum, Integer pageSize) {
        // subscribeOn moves the network call off the main thread. observeOn brings the callbacks
        // back to it, so the view can touch widgets directly.
        mSubs.add(
                mData.getExpressCompanyPage(pageNum, pageSize)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(() -> { })
                        .subscribe(new Subscriber<ReturnExpressCompanyPageBen>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Network and parse failures arrive here as text. They take the
                                // view's error path, as the messages of non-200 codes do.
                                mView.onError(e.toString());
                            }

                            @Override
                            public void onNext(ReturnExpressCompanyPageBen returnExpressCompanyPageBen) {
                                // A delivered response is not enough: only a body code of 200
                                // reaches the view. Any other code passes the server message to
                                // onError.
                                if (returnExpressCompanyPageBen.getCode() == 200) {
                                    mView.onExpressCompanyPage(returnExpressCompanyPageBen);
                                } else {
                                    // The empty-string prefix turns a null message into the text
                                    // "null" instead of throwing.
                                    mView.onError("" + returnExpressCompanyPageBen.getMsg());
                                }
                            }
                        })
        );
    }

    /**
     * 智能识别快递单号信息内容
     * @param expressCompanyCode
     * @param expressNo
     * @param phone
     */
    public void ExpressCompanyPage(String expressCompanyCode, String expressNo, String phone) {
        mSubs.add(
                mData.getExpressInfoContent(expressCompanyCode, expressNo, phone)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(() -> { })
                        .subscribe(new Subscriber<ReturnExpressInfoContentBen>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                mView.onError(e.toString());
                            }

                            @Override
                            public void onNext(ReturnExpressInfoContentBen returnExpressInfoContentBen) {
                                // The same 200 rule as the page request applies: any other code
                                // sends the server message to onError instead of
                                // onExpressInfoContent.
                                if (returnExpressInfoContentBen.getCode() == 200) {
                                    mView.onExpressInfoContent(returnExpressInfoContentBen);
                                } else {
                                    mView.onError("" + returnExpressInfoContentBen.getMsg());
                                }
                            }
                        })
        );
    }


    /**
     *
     * 获取指定时间段轨迹物流
     * @param expressCompanyCode
     * @param expressNo
     * @param phone
     */
    public void TrajectoryLogistics(String expressCompanyCode, String expressNo, String phone, String from, String to) {
        // Same flow as the info-content overload, but the from and to bounds are added to the
        // query and success goes to onTrajectoryLogistics.
        mSubs.add(
                mData.getTrajectoryLogistics(expressCompanyCode, expressNo, phone, from, to)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(() -> { })
                        .subscribe(new Subscriber<ReturnExpressInfoContentBen>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                mView.onError(e.toString());
                            }

                            @Override
                            public void onNext(ReturnExpressInfoContentBen returnExpressInfoContentBen) {
                                if (returnExpressInfoContentBen.getCode() == 200) {
                                    mView.onTrajectoryLogistics(returnExpressInfoContentBen);
                                } else {
                                    mView.onError("" + returnExpressInfoContentBen.getMsg());
                                }
                            }
                        })
        );
    }

    @Override
    public void onDestroy() {
        // The check makes a second onDestroy call do nothing. Because mSubs is null afterwards, no
        // request method may be called once this has run.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
