/*
 * Pages a list of wallet change records from WalletChangesManager into a ChangeDetailsListView:
 * refreshList reloads the first page and appendList fetches the one after the last page shown.
 * Both requests run on the io scheduler, and the view is called back on the Android main thread.
 * After each result the view learns through finishLoadMore whether more pages remain. pageNum is
 * the only paging state, and only these two methods change it. Every subscription goes into mSubs,
 * which onDestroy unsubscribes and sets to null, so neither load method may be called after
 * onDestroy.
 */
package com.zx.eselected.wallet.presenter;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.wallet.entity.ReturnChangeListBen;
import com.zx.eselected.wallet.manger.WalletChangesManager;
import com.zx.eselected.wallet.view.ChangeDetailsListView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ChangeDetailsListPresenter extends BasePresenter {
    private Context mContext;
    private ChangeDetailsListView mView;
    private WalletChangesManager mData;
    private CompositeSubscription mSubs = new CompositeSubscription();
    /**
     * Number of the last page whose rows the view holds. It starts at 1, refreshList resets it to
     * 1, and appendList raises it only after a page that still leaves rows on the server.
     */
    private int pageNum ;
    /**
     * Fixed at 20. It is both the request size and the factor in the end-of-list test, so the two
     * must stay the same value.
     */
    private int pageSize ;
    public ChangeDetailsListPresenter(Context context ,ChangeDetailsListView changeDetailsListView){
        this.pageSize = 20;
        this.pageNum = 1 ;
        this.mContext = context ;
        this.mView = changeDetailsListView ;
        this.mData = new WalletChangesManager();
    }
    public void refreshList(){
        // The reset comes before the request, so appendList calls made after a refresh count pages
        // from the first again.
        pageNum = 1 ;
        mSubs.add(mData.getChangeList(pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .subscribe(new Subscriber<ReturnChangeListBen>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The refresh indicator is closed before the error is reported, so a
                        // failed request does not leave it spinning.
                        mView.finishRefreshing();
                        mView.onError(e.getMessage());
                    }

                    @Override
                    public void onNext(ReturnChangeListBen returnChangeListBen) {
                        // Closed first, so every kind of result ends the refresh.
                        mView.finishRefreshing();
                        if(returnChangeListBen == null ){
                            mView.onError("无数据");
                        }else {
                            if(returnChangeListBen.getRows() ==null || returnChangeListBen.getRows().size()==0){
                                // An empty first page is shown as the no-data message, and
                                // load-more is closed as complete because there is nothing to
                                // append.
                                mView.onError("无数据");
                                mView.finishLoadMore(true);
                            }else{
                                // When the first page already holds every row, load-more ends here.
                                if (pageSize*pageNum >= returnChangeListBen.getTotal()) {
                                    mView.finishLoadMore(true);
                                }
                                mView.onRefreshList(returnChangeListBen);
                            }
                        }
                    }
                }));
    }
    /**
     * Requests pageNum+1 but leaves pageNum alone until that page arrives with more rows still to
     * come, so a retry after a failure asks for the same page.
     */
    public void appendList(){
        mSubs.add(mData.getChangeList(pageNum+1, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .subscribe(new Subscriber<ReturnChangeListBen>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // false keeps load-more open after a failure, so the user can try again.
                        mView.finishLoadMore(false);
                        mView.onError(e.getMessage());
                    }

                    @Override
                    public void onNext(ReturnChangeListBen returnChangeListBen) {
                        if(returnChangeListBen ==null){
                            mView.finishLoadMore(false);
                            mView.onError("无数据");
                        }else {
                            if(returnChangeListBen.getRows()==null || returnChangeListBen.getRows().size()==0){
                                // An empty page ends paging: true closes load-more for good, and
                                // pageNum is left unchanged.
                                mView.finishLoadMore(true);
                                mView.onError("无数据");
                            }else{
                                // Counts the page just fetched, pageNum+1. Example: pageSize 20,
                                // pageNum 1, total 45 gives 40 < 45, so pageNum becomes 2 and
                                // load-more stays open.
                                if (pageSize*(pageNum+1) >= returnChangeListBen.getTotal()) {
                                    mView.finishLoadMore(true);
                                } else {
                                    pageNum++;
                                    mView.finishLoadMore(false);
                                }
                                // The rows are appended in both branches, so the final page is
                                // still shown after load-more closes.
                                mView.onAppendList(returnChangeListBen);
                            }
                        }
                    }
                }));
    }

    @Override
    public void onDestroy() {
        // After the first call mSubs is null, so a second onDestroy does nothing.
        if (mSubs != null && !mSubs.isUnsubscribed()){
            mSubs.unsubscribe();
            mSubs = null ;
        }
    }
}
