/*
 * Drives a paged works list and an on/off status toggle, feeding results to IDesignerWorksView.
 * refreshList resets the page counter to 1 and reloads, while appendList fetches the page after
 * mCurPage. Both compare page size times page number against the server total to decide when to
 * pass true to finishLoadMore. onOff shows a loading state for the length of its request. All
 * requests run on an io thread, report on the main thread, and are held in one
 * CompositeSubscription that onDestroy cancels.
 */
package com.zx.eselected.designer.publish.presenter;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.common.CommonResultBean;
import com.zx.eselected.designer.publish.entity.ReturnDesignMineArtworkPageBen;
import com.zx.eselected.designer.publish.manager.DesingerWorksDataManager;
import com.zx.eselected.designer.publish.view.IDesignerWorksView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class DesignerWorksPresenter extends BasePresenter {

    private DesingerWorksDataManager mData = null;
    private IDesignerWorksView mView=null;
    private CompositeSubscription mSubs=new CompositeSubscription();

    /**
     * One-based number of the last page counted as loaded; refreshList sets it to 1 and appendList
     * advances it only while more pages remain.
     */
    private int mCurPage=1;
    /**
     * Fixed page size used both in the request and in the end-of-list arithmetic.
     */
    private int mPageSize=20;

    private Context mContext=null;

    public DesignerWorksPresenter(IDesignerWorksView view, Context context){
        mData=new DesingerWorksDataManager();
        mView=view;
        mContext=context;
    }

    public void refreshList(){
        mCurPage=1;
        mSubs.add(
                mData.getWorksList(mCurPage, mPageSize)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                mView.onClearList();
                            }
                        })
                        .subscribe(new Subscriber<ReturnDesignMineArtworkPageBen>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                mView.finishRefreshing();
                                mView.showErrTip(e.getMessage());
                            }

                            @Override
                            public void onNext(ReturnDesignMineArtworkPageBen artworkListBen) {
                                // Called before the checks so the refresh indicator stops on every
                                // outcome, including a null body or empty rows.
                                mView.finishRefreshing();
                                if (null==artworkListBen){
                                    mView.showErrTip("无数据");
                                }else if (null==artworkListBen.getRows() || artworkListBen.getRows().size()==0){
                                    mView.showErrTip("无数据");
                                }else {
                                    // Example with 20 per page: a total of 15 gives 20 >= 15 and
                                    // passes true; a total of 45 gives 20 < 45 and skips the call.
                                    if (mPageSize*mCurPage>=artworkListBen.getTotal()){
                                        mView.finishLoadMore(true);
                                    }
                                    mView.onRefreshList(artworkListBen);
                                }
                            }
                        })
        );
    }

    public void appendList(){
        mSubs.add(
                mData.getWorksList(mCurPage+1,mPageSize)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<ReturnDesignMineArtworkPageBen>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                mView.finishLoadMore(false);
                                mView.showErrTip(e.getMessage());
                            }

                            @Override
                            public void onNext(ReturnDesignMineArtworkPageBen productListBean) {
                                if (null==productListBean){
                                    mView.finishLoadMore(false);
                                    mView.showErrTip("无数据");
                                }else if (null==productListBean.getRows() || productListBean.getRows().size()==0){
                                    // An empty page passes true, while a null body passes false.
                                    mView.finishLoadMore(true);
                                    mView.showErrTip("无数据");
                                }else {
                                    // Continuing with 20 per page from page 1: a total of 45 gives
                                    // 40 < 45, so mCurPage becomes 2 and false is passed; the next
                                    // append asks for page 3, where 60 >= 45 passes true and the
                                    // counter stays at 2.
                                    if (mPageSize*(mCurPage+1)>=productListBean.getTotal()){
                                        mView.finishLoadMore(true);
                                    }else {
                                        mCurPage++;
                                        mView.finishLoadMore(false);
                                    }
                                    mView.onAppendList(productListBean);
                                }
                            }
                        })
        );
    }

    public void onOff(long workID, int status) {
        mSubs.add(
                mData.onOff(workID,status)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                mView.showLoading();
                            }
                        })
                        .subscribe(new Subscriber<CommonResultBean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                mView.hideLoading();
                                mView.showErrTip(e.getMessage());
                            }

                            @Override
                            public void onNext(CommonResultBean resultBean) {
                                mView.hideLoading();
                                // A null body gets a fixed failure tip, a non-200 code shows the
                                // server's msg, and only code 200 reaches onOffResult.
                                if (null==resultBean){
                                    mView.showErrTip("操作失败，请重试");
                                }else if (resultBean.code!=200){
                                    mView.showErrTip(resultBean.msg);
                                }else {
                                    mView.onOffResult(resultBean);
                                }
                            }
                        })
        );
    }


    @Override
    public void onDestroy() {
        // Cancels all list and toggle requests at once, and the null check keeps a second call
        // from failing.
        if (mSubs!=null && !mSubs.isUnsubscribed()){
            mSubs.unsubscribe();
            mSubs=null;
        }
    }
}
