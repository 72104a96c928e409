/*
 * Drives the complaint screens: each public method asks ComplaintsManager for a request
 * Observable, runs it on an IO thread, delivers the result on the Android main thread and passes
 * it to ComplaintsView. Every subscription goes into one CompositeSubscription, so onDestroy can
 * cancel all pending requests together. The four result handlers apply the same rule: a null
 * result becomes a fixed failure message, a code other than 200 forwards the server's msg to
 * onError, and only code 200 reaches the success callback. Transport or parse errors arrive in
 * onError and pass on their exception message.
 */
package com.zx.eselected.client.complaints.presenter;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.complaints.entity.ReturnComplaintDetailsBen;
import com.zx.eselected.client.complaints.entity.ReturnComplaintPageBen;
import com.zx.eselected.client.complaints.entity.ReturnDeleteComplaintBen;
import com.zx.eselected.client.complaints.entity.ReturnNewComplaintsAddedBen;
import com.zx.eselected.client.complaints.manager.ComplaintsManager;
import com.zx.eselected.client.complaints.view.ComplaintsView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ComplaintsPresenter extends BasePresenter {
    private Context mContext;
    private ComplaintsView mView;
    private ComplaintsManager mData;
    /**
     * Holds every request still in flight so onDestroy can cancel them at once; once unsubscribed,
     * no further callbacks reach mView.
     */
    private CompositeSubscription mSubs = new CompositeSubscription();

    public ComplaintsPresenter(ComplaintsView view, Context context) {
        mView = view;
        mContext = context;
        mData = new ComplaintsManager();
    }


    /**
     * Submits a new complaint; the result reaches mView.OnNewComplaintsAdded only when the
     * response code is 200.
     */
    public void NewComplaintsAdded(String content, String orderId, String phone, String type, String voucher) {
        // subscribeOn moves the network call off the main thread, and observeOn brings every
        // callback back to it so the view can be updated directly.
        mSubs.add(mData.getNewComplaintsAdded(content, orderId, phone, type, voucher)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })

                .subscribe(new Subscriber<ReturnNewComplaintsAddedBen>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Covers network and parsing failures; the view receives the throwable's
                        // message.
                        mView.onError(e.getMessage());

                    }

                    @Override
                    public void onNext(ReturnNewComplaintsAddedBen returnNewComplaintsAddedBen) {
                        // A null result, which the parser returns for an empty body, is reported
                        // with a fixed message and never reaches the success path.
                        if (returnNewComplaintsAddedBen == null) {
                            mView.onError("获取信息失败");
                            return;
                        }
                        // The body decoded but the server reported another code, e.g. code 500
                        // with msg "X" calls mView.onError("X").
                        if (returnNewComplaintsAddedBen.getCode() != 200) {
                            mView.onError(returnNewComplaintsAddedBen.getMsg());
                            return;
                        }
                        mView.OnNewComplaintsAdded(returnNewComplaintsAddedBen);
                    }
                }));

    }


    /**
     * Withdraws the complaint with the given id and reports success through OnDeleteComplaint,
     * using the same null and code checks as the add flow.
     */
    public void DeleteComplaint(String id) {
        mSubs.add(mData.getDeleteComplaint(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })

                .subscribe(new Subscriber<ReturnDeleteComplaintBen>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.getMessage());

                    }

                    @Override
                    public void onNext(ReturnDeleteComplaintBen returnDeleteComplaintBen) {
                        if (returnDeleteComplaintBen == null) {
                            mView.onError("获取信息失败");
                            return;
                        }
                        if (returnDeleteComplaintBen.getCode() != 200) {
                            mView.onError(returnDeleteComplaintBen.getMsg());
                            return;
                        }
                        mView.OnDeleteComplaint(returnDeleteComplaintBen);
                    }
                }));

    }

    /**
     * Loads one page of the user's complaints; pageNum and pageSize pass through to the query
     * unchanged.
     */
    public void ComplaintPage(Integer pageNum, Integer pageSize) {
        mSubs.add(mData.getComplaintPage(pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })

                .subscribe(new Subscriber<ReturnComplaintPageBen>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.getMessage());

                    }

                    @Override
                    public void onNext(ReturnComplaintPageBen returnComplaintPageBen) {
                        if (returnComplaintPageBen == null) {
                            mView.onError("获取信息失败");
                            return;
                        }
                        if (returnComplaintPageBen.getCode() != 200) {
                            mView.onError(returnComplaintPageBen.getMsg());
                            return;
                        }

                        mView.OnComplaintPage(returnComplaintPageBen);
                    }
                }));

    }


    /**
     * Loads a single complaint by id and hands a code-200 result to OnComplaintDetails.
     */
    public void ComplaintDetails(String id) {
        mSubs.add(mData.getComplaintDetails(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })

                .subscribe(new Subscriber<ReturnComplaintDetailsBen>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.getMessage());

                    }

                    @Override
                    public void onNext(ReturnComplaintDetailsBen returnComplaintDetailsBen) {
                        if (returnComplaintDetailsBen == null) {
                            mView.onError("获取信息失败");
                            return;
                        }
                        if (returnComplaintDetailsBen.getCode() != 200) {
                            mView.onError(returnComplaintDetailsBen.getMsg());
                            return;
                        }
                        mView.OnComplaintDetails(returnComplaintDetailsBen);
                    }
                }));

    }

    /**
     * Cancels every request still held in mSubs so no callback reaches a view that is being torn
     * down; a second call does nothing because mSubs is then null.
     */
    @Override
    public void onDestroy() {
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }

}
