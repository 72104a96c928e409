/*
 * Runs four kinds of request through ProductListDataManager and reports each to IProductListView
 * on the main thread: refreshing product pages, appending product pages, changing a product's
 * status, and fetching factory details. refreshList and appendList share mPageSize and mCurPage. A
 * refresh resets the counter to 1, and an append asks for mCurPage + 1 and advances the counter
 * only when that page has rows, so a failed append can simply be retried. The end of the list is
 * found by comparing pages loaded times page size with the reply's total. All subscriptions go
 * into mSubs until onDestroy cancels them and sets the field to null.
 */
package com.zx.eselected.factory.product.list;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.common.CommonResultBean;
import com.zx.eselected.factory.factorydata.entity.ReturnMyFactoryDetailsBen;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter for the factory's own product list: paged list, list/delist, and the factory status
 * that decides whether a product may be added. mCurPage is the last page shown, starting at 1.
 */
public class ProductListPresenter extends BasePresenter {
    private Context mContext;
    private IProductListView mView;
    private ProductListDataManager mData;
    /**
     * Rows per request; it also sets how far the end check reaches, e.g. after page 3 it counts 60
     * items as loaded.
     */
    private int mPageSize = 20;
    /**
     * Only refreshList resets this counter and only a non-empty appended page advances it, so it
     * always names the last page actually added to the list.
     */
    private int mCurPage = 1;
    private CompositeSubscription mSubs = new CompositeSubscription();

    public ProductListPresenter(IProductListView view, Context context) {
        mView = view;
        mContext = context;
        mData = new ProductListDataManager();
    }

    /**
     * Loads page 1 and replaces the list.
     */
    public void refreshList() {
        // The reset happens before the request, so an append started before the refresh reply
        // arrives already asks for page 2.
        mCurPage = 1;
        mSubs.add(mData.getProductList(mCurPage, mPageSize).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ProductListBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both outcomes stop the refresh indicator first, so it ends whether the
                        // request fails or returns.
                        mView.finishRefreshing();
                        mView.showErrTip(e.getMessage());
                    }

                    @Override
                    public void onNext(ProductListBean bean) {
                        mView.finishRefreshing();
                        // A null bean, e.g. from ProductListParser on an empty body, is shown as
                        // 无数据.
                        if (bean == null) {
                            mView.showErrTip("无数据");
                            return;
                        }
                        if (bean.code != 200) {
                            mView.showErrTip(bean.msg);
                            return;
                        }
                        // An empty first page clears what the list showed before, e.g. after the
                        // last product was removed.
                        if (bean.list == null || bean.list.size() == 0) {
                            mView.onClearList();
                            mView.finishLoadMore(true);
                            return;
                        }
                        mView.onRefreshList(bean);
                        // true marks the list complete; e.g. with total 45, page 1 gives 20 >= 45,
                        // which is false, so more can load, while with total 15 it is true and
                        // paging stops.
                        mView.finishLoadMore(mPageSize * mCurPage >= bean.total);
                    }
                }));
    }

    /**
     * Requests the page after mCurPage and appends it. The counter moves on only after a
     * non-empty page.
     */
    public void appendList() {
        // mCurPage is not changed here, so two appends started before either returns both request
        // the same page.
        mSubs.add(mData.getProductList(mCurPage + 1, mPageSize).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ProductListBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.finishLoadMore(false);
                        mView.showErrTip(e.getMessage());
                    }

                    @Override
                    public void onNext(ProductListBean bean) {
                        // A failed page passes false so that loading more stays possible; null is
                        // checked first so bean.msg is never read from null.
                        if (bean == null || bean.code != 200) {
                            mView.finishLoadMore(false);
                            mView.showErrTip(bean == null ? "无数据" : bean.msg);
                            return;
                        }
                        // An empty page means no more rows, so the list is closed without moving
                        // mCurPage.
                        if (bean.list == null || bean.list.size() == 0) {
                            mView.finishLoadMore(true);
                            return;
                        }
                        // The page must be counted before the end check: with total 45, page 3
                        // gives 20 * 3 = 60 >= 45 and ends loading, while page 2 gives 40 < 45 and
                        // leaves it open.
                        mCurPage++;
                        mView.onAppendList(bean);
                        if (mPageSize * mCurPage >= bean.total) {
                            mView.finishLoadMore(true);
                        }
                    }
                }));
    }

    /**
     * Lists (status 2) or delists (status 3) one product.
     */
    public void onOff(String productId, int status) {
        // status goes to the server as given; doOnSubscribe shows the loading dialog at subscribe
        // time, on the calling thread, before the request starts.
        mSubs.add(mData.onOff(productId, status).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(() -> {
                    mView.showLoading();
                }).subscribe(new Subscriber<CommonResultBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        mView.showErrTip(e.getMessage());
                    }

                    @Override
                    public void onNext(CommonResultBean bean) {
                        // hideLoading comes before every branch, so the dialog opened in
                        // doOnSubscribe closes whatever the reply.
                        mView.hideLoading();
                        if (bean == null) {
                            mView.showErrTip("操作失败");
                            return;
                        }
                        // Only code 200 reaches onOffResult, so the view learns only of changes
                        // the server accepted.
                        if (bean.code == 200) {
                            mView.onOffResult(bean);
                        } else {
                            mView.showErrTip(bean.msg);
                        }
                    }
                }));
    }

    /**
     * Fetches the factory's details; the view decides from its status whether adding is allowed.
     */
    public void MyFactoryDetails() {
        mSubs.add(mData.getMyFactoryDetails().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(() -> {
                    mView.showLoading();
                }).subscribe(new Subscriber<ReturnMyFactoryDetailsBen>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        mView.showErrTip(e.getMessage());
                    }

                    @Override
                    public void onNext(ReturnMyFactoryDetailsBen bean) {
                        mView.hideLoading();
                        // Data is checked before code, so a code 200 reply without data shows
                        // 获取工厂信息失败, and so does a non-200 reply without data, in place of its own
                        // msg.
                        if (bean == null || bean.getData() == null) {
                            mView.showErrTip("获取工厂信息失败");
                            return;
                        }
                        // Only a reply with both data and code 200 reaches the view, which then
                        // reads the factory status from it.
                        if (bean.getCode() == 200) {
                            mView.onGetFatoryDetail(bean);
                        } else {
                            mView.showErrTip(bean.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void onDestroy() {
        // Cancels all pending list, status and detail requests; the guard makes a repeat call
        // harmless.
        if (null != mSubs && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
