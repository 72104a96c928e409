/*
 * Runs the designer list's paging and the "start a design chat" request, and sends the results to
 * an IDesignerSelectListView on the main thread. Network work runs on the io scheduler, and every
 * subscription goes into one CompositeSubscription. onDestroy unsubscribes that composite and sets
 * it to null, so none of the request methods may be called after onDestroy. mCurPage counts the
 * pages already shown: refreshList resets it to 1, and appendList moves it forward only while more
 * rows remain on the server.
 */
package com.zx.eselected.client.designerselect;

import android.content.Context;

import com.zx.eselected.client.chat.DesignCommunicateBean;
import com.zx.eselected.client.common.BasePresenter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class DesignerSelectPresenter extends BasePresenter {

    private DesignerSelectListDataManager mData;
    private IDesignerSelectListView mView;
    private Context mContext;
    /**
     * Last page loaded and shown. It starts at 1, matching the first page requested by
     * refreshList.
     */
    private int mCurPage = 1;
    private int mPageSize = 10;
    private String mOrderByColumn = "";
    private CompositeSubscription mSubs = new CompositeSubscription();

    public DesignerSelectPresenter(IDesignerSelectListView view, Context context) {
        mView = view;
        mContext = context;
        mData = new DesignerSelectListDataManager();
    }

    public void refreshList(String searchAll,String orderByColumn,String province) {
        mOrderByColumn = orderByColumn;
        // Resets paging before page 1 is requested, so a later appendList asks for page 2.
        mCurPage = 1;
        mSubs.add(mData.getDesignerList(searchAll,mPageSize, 1,orderByColumn,province)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .subscribe(new Subscriber<DesignerSelectListBen>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.finishRefreshing();
                        mView.showErrTip(e.getMessage());
                    }

                    @Override
                    public void onNext(DesignerSelectListBen result) {
                        // The refresh indicator stops before any checks, so it also stops on empty
                        // or null results. Those show a "无数据" tip and leave the list as it was.
                        mView.finishRefreshing();
                        if (result == null){
                            mView.showErrTip("无数据");
                            return;
                        }
                        if (null == result.getRows() || result.getRows().size() == 0) {
                            mView.showErrTip("无数据");
                            return;
                        }
                        // Marks everything loaded when one page covers the total. For example,
                        // with a page size of 10 and a total of 8, 10 >= 8 marks it done; with a
                        // total of 25 it does not.
                        if (mPageSize * mCurPage >= result.getTotal()) {
                            mView.finishLoadMore(true);
                        }
                        mView.onRefreshList(result);
                    }
                }));
    }

    public void appendList(String searchAll,String orderByColumn,String province) {
        mOrderByColumn = orderByColumn;
        // Asks for the page after mCurPage, but does not change mCurPage until a non-empty page
        // arrives.
        mSubs.add(mData.getDesignerList(searchAll,mPageSize, mCurPage + 1,orderByColumn,province)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DesignerSelectListBen>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.finishLoadMore(false);
                        mView.showErrTip(e.getMessage());
                    }

                    @Override
                    public void onNext(DesignerSelectListBen result) {
                        // A null result allows another load-more attempt, while an empty page
                        // marks the list as fully loaded.
                        if (result == null){
                            mView.finishLoadMore(false);
                            mView.showErrTip("无数据");
                            return;
                        }
                        if (null == result.getRows() || result.getRows().size() == 0) {
                            mView.finishLoadMore(true);
                            mView.showErrTip("无数据");
                            return;
                        }
                        // Example with a page size of 10 and a total of 25: from mCurPage 1, page
                        // 2 gives 20 < 25, so mCurPage becomes 2 and more can load. Page 3 then
                        // gives 30 >= 25, so loading ends and mCurPage stays at 2.
                        if (mPageSize * (mCurPage + 1) >= result.getTotal()) {
                            mView.finishLoadMore(true);
                        } else {
                            mCurPage += 1;
                            mView.finishLoadMore(false);
                        }
                        mView.onAppendList(result);
                    }
                }));
    }

    public void newDesignCommunicate(String cartID, DesignerSelectListBen.RowsBean designer, String orderNo) {
        mSubs.add(mData.newDesignCommunicate(cartID,designer.getId(),orderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // The loading indicator shows on subscribe and is hidden in both onNext
                        // and onError.
                        mView.showLoading();
                    }
                })
                .subscribe(new Subscriber<DesignCommunicateBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        mView.showErrTip(e.getMessage());
                    }

                    @Override
                    public void onNext(DesignCommunicateBean resultBean) {
                        mView.hideLoading();
                        // A null result shows a generic failure tip. Code 200 passes the result
                        // and designer to the view, and any other code shows the server's msg.
                        if (resultBean == null){
                            mView.showErrTip("操作失败，请重试");
                        }else if (resultBean.code == 200){
                            mView.onNewDesignCommunicateResult(resultBean,designer);
                        }else {
                            mView.showErrTip(resultBean.msg);
                        }
                    }
                }));
    }


    @Override
    public void onDestroy() {
        // Only the first call unsubscribes, because mSubs is null afterward.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
