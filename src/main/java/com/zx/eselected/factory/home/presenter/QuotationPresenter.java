/*
 * Drives the quotation screens through three independent requests on QuotationManager: a paged
 * list of quote requests filtered by status, a preview of one quote by id, and the submission of a
 * price for one order product. Each request runs on an io thread, delivers on the main thread and
 * is added to mSubs. The methods share no other state, so they can run in any order or at the same
 * time, with replies arriving as the network returns them. The list and the preview forward only
 * code 200 replies and send others to onError, while the submission forwards every reply to
 * onQuote.
 */
package com.zx.eselected.factory.home.presenter;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.factory.home.entity.ReturnQuoteBen;
import com.zx.eselected.factory.home.entity.ReturnQuoteDetailsBen;
import com.zx.eselected.factory.home.entity.ReturnRequestQuotationBen;
import com.zx.eselected.factory.home.manger.QuotationManager;
import com.zx.eselected.factory.home.view.QuotationView;

import java.math.BigDecimal;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 报价管理：报价请求列表、报价单预览、提交报价。结果在主线程交给 QuotationView。
 */
public class QuotationPresenter extends BasePresenter {
    private QuotationManager mData;
    private QuotationView mView;
    /**
     * Holds the subscriptions of all three request kinds, so onDestroy cancels lists, previews and
     * submissions alike.
     */
    private CompositeSubscription mSubs = new CompositeSubscription();

    public QuotationPresenter(QuotationView view) {
        this.mView = view;
        mData = new QuotationManager();
    }

    //    请求列表
    public void RequestQuotation(Integer pageNum, Integer pageSize, List<String> statusList) {
        mSubs.add(mData.getRequestQuotation(pageNum, pageSize, statusList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReturnRequestQuotationBen>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(ReturnRequestQuotationBen returnRequestQuotationBen) {
                        // Only code 200 reaches the list callback; e.g. a reply with code 401
                        // sends its msg to onError and its rows are dropped.
                        if (returnRequestQuotationBen.getCode() == 200) {
                            mView.onequestQuotation(returnRequestQuotationBen);
                        } else {
                            mView.onError(returnRequestQuotationBen.getMsg());
                        }
                    }
                }));
    }

    //    预览报价单
    public void QuoteDetails(String id) {
        // With code 200 the reply is forwarded even if its data is null, so the view has to check
        // data before reading the preview.
        mSubs.add(mData.getQuoteDetails(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReturnQuoteDetailsBen>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(ReturnQuoteDetailsBen returnQuoteDetailsBen) {
                        // The same 200 test as the list; any other code shows the server's msg
                        // instead of a preview.
                        if (returnQuoteDetailsBen.getCode() == 200) {
                            mView.onQuoteDetails(returnQuoteDetailsBen);
                        } else {
                            mView.onError(returnQuoteDetailsBen.getMsg());
                        }
                    }
                }));
    }

    //    提交报价
    public void Quote(String id, String orderProductId, BigDecimal productPrice) {
        // The price travels as BigDecimal, so an amount such as 1200.50 reaches the manager
        // without double rounding.
        mSubs.add(mData.getQuote(id, orderProductId, productPrice)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReturnQuoteBen>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only thrown errors come here; a rejected quote arrives through onNext,
                        // because that path forwards every code.
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(ReturnQuoteBen returnQuoteBen) {
                        // The view toasts the server's msg, so failures reach it too.
                        mView.onQuote(returnQuoteBen);
                    }
                }));
    }

    @Override
    public void onDestroy() {
        // Cancels all three kinds of pending request together; a submission still in flight loses
        // its reply to the view.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
