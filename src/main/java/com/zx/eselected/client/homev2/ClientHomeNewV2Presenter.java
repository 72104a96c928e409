/*
 * Loads home-screen data through ClientHomeNewV2DataManager on an IO thread and delivers the
 * results to IClientHomeNewV2View on the main thread. Factory paging is tracked in mCurPage with a
 * page size of 20: refreshFactoryList resets it to page 1, and appendFactoryList asks for
 * mCurPage+1 and moves forward only while more rows remain. Every request is added to one
 * CompositeSubscription, which onDestroy unsubscribes and drops.
 */
package com.zx.eselected.client.homev2;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ClientHomeNewV2Presenter extends BasePresenter {
    private IClientHomeNewV2View mView = null;
    private Context mContext = null;
    private ClientHomeNewV2DataManager mData = null;
    /**
     * Last page shown in the list; the next append requests this plus one.
     */
    private int mCurPage=1;
    private int mPageSize=20;


    public ClientHomeNewV2Presenter(IClientHomeNewV2View view, Context context) {
        mView = view;
        mContext = context;
        mData = new ClientHomeNewV2DataManager();
    }

    /**
     * Holds all in-flight requests so onDestroy can cancel them together; it is set to null there.
     */
    private CompositeSubscription mSubs = new CompositeSubscription();

    /**
     * 获取所有分类
     */
    public void getCateList(){
        mSubs.add(mData.getCateList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {

                    }
                })
                .subscribe(new Subscriber<ClientHomeCateBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showErrTip(e.getMessage());
                    }

                    @Override
                    public void onNext(ClientHomeCateBean catesBean) {
                        // A null bean or an empty list shows an error tip instead of calling
                        // onGetCates, so the grid keeps its previous categories.
                        if(catesBean==null){
                            mView.showErrTip("无数据");
                        }else{
                            if(catesBean.list==null||catesBean.list.size()==0){
                                mView.showErrTip("无数据");
                            }else{
                                mView.onGetCates(catesBean);
                            }
                        }
                    }
                })
        );
    }

    /**
     * 刷新商品列表
     * @param priceSort 0：无排序 1：按最低价升序 2：按最高价降序
     */
    public void refreshFactoryList(int priceSort) {
        // Reset first so a later append starts from page 2 even if this request fails.
        mCurPage=1;
        // The search value here is always empty, and page 1 is requested whatever mCurPage was.
        mSubs.add(mData.getFactoryList("",1,mPageSize,priceSort)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {

                    }
                })
                .subscribe(new Subscriber<ClientHomeFactoryListBen>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.finishRefreshing();
                        mView.showErrTip(e.getMessage());
                    }

                    @Override
                    public void onNext(ClientHomeFactoryListBen clientHomeFactoryListBen) {
                        // Stops the spinner on every result before the result is checked.
                        mView.finishRefreshing();
                        if(clientHomeFactoryListBen==null){
                            mView.showErrTip("无数据");
                        }else{
                            // Empty rows leave the old list on screen and only show a tip.
                            if(clientHomeFactoryListBen.getRows()==null||clientHomeFactoryListBen.getRows().size()==0){
                                mView.showErrTip("无数据");
                            }else{
                                // mCurPage is 1 here, so this asks whether the first page already
                                // covers the total. Example: page size 20 and total 15 give 20 >=
                                // 15, which marks no more data before the rows are shown.
                                if(mPageSize*mCurPage>=clientHomeFactoryListBen.getTotal()){
                                    mView.finishLoadMore(true);
                                }
                                mView.onRefreshList(clientHomeFactoryListBen);
                            }

                        }

                    }
                }));
    }

    /**
     * 追加商品列表
     * @param priceSort 0：无排序 1：按最低价升序 2：按最高价降序
     */
    public void appendFactoryList(int priceSort) {
        // Requests the page after the last one shown, using the sort the caller passes; mCurPage
        // changes only in onNext below.
        mSubs.add(mData.getFactoryList("",mCurPage+1,mPageSize,priceSort)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ClientHomeFactoryListBen>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.finishLoadMore(false);
                        mView.showErrTip(e.getMessage());
                    }

                    @Override
                    public void onNext(ClientHomeFactoryListBen factoryListBen) {
                        if(factoryListBen==null){
                            mView.finishLoadMore(false);
                            mView.showErrTip("无数据");
                        }else{
                            // No rows means nothing exists past mCurPage, so load-more is marked
                            // finished.
                            if(factoryListBen.getRows()==null||factoryListBen.getRows().size()==0){
                                mView.finishLoadMore(true);
                                mView.showErrTip("无数据");
                            }else{
                                // The check counts the page just received. Example: pageSize 20,
                                // total 35, loading page 2: 40 >= 35, so load-more stops.
                                if(mPageSize*(mCurPage+1)>=factoryListBen.getTotal()){
                                    mView.finishLoadMore(true);
                                }else{
                                    // Only a page with more left after it advances mCurPage; on
                                    // the final page load-more is closed instead and mCurPage
                                    // stays.
                                    mCurPage++;
                                    mView.finishLoadMore(false);
                                }
                                mView.onAppendList(factoryListBen);
                            }

                        }

                    }
                }));
    }

    @Override
    public void onDestroy() {
        // After the first call mSubs is null, so a second call skips the unsubscribe; the
        // presenter is not meant for reuse after this.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
