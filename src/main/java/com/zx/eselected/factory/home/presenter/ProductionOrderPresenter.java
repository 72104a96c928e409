/*
 * Loads one page of production orders, filtered by a list of statuses, through
 * ProductionOrderManager and reports to ProductionOrderView on the main thread. A reply reaches
 * onQuotationOrderProductionOrderList only when its code is 200. Any other code sends its msg to
 * onError, and so do thrown errors, as text. onDestroy cancels outstanding requests and sets mSubs
 * to null, so no request may follow it.
 */
package com.zx.eselected.factory.home.presenter;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.factory.home.entity.ReturnQuotationOrderProductionOrderListBen;
import com.zx.eselected.factory.home.manger.ProductionOrderManager;
import com.zx.eselected.factory.home.view.ProductionOrderView;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 生产订单列表（按状态分页），结果在主线程交给 ProductionOrderView。
 */
public class ProductionOrderPresenter extends BasePresenter {
    private ProductionOrderManager mData;
    private ProductionOrderView mView;
    private CompositeSubscription mSubs = new CompositeSubscription();

    public ProductionOrderPresenter(ProductionOrderView view) {
        this.mView = view;
        mData = new ProductionOrderManager();
    }

    /**
     * pageNum and pageSize pass through unchanged; this presenter keeps no page counter, so the
     * caller tracks which page it asked for.
     */
    public void QuotationOrderProductionOrderList(Integer pageNum, Integer pageSize, List<String> statusList) {
        mSubs.add(mData.getQuotationOrderProductionOrderList(pageNum, pageSize, statusList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReturnQuotationOrderProductionOrderListBen>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures before a reply is parsed report the throwable's toString, so
                        // the text includes the exception class.
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(ReturnQuotationOrderProductionOrderListBen bean) {
                        // 200 is the only success code; e.g. a reply with code 500 and a filled
                        // msg goes to onError with that msg, even if rows were sent.
                        if (bean.getCode() == 200) {
                            mView.onQuotationOrderProductionOrderList(bean);
                        } else {
                            mView.onError(bean.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void onDestroy() {
        // Cancels any list request still in flight so its reply does not reach a destroyed view.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
