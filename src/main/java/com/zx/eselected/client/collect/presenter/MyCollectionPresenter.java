/*
 * Connects a MyCollectionView to MyCollectionManager. Each public method subscribes to one manager
 * Observable and sends a response with code 200 to the matching success callback; every other
 * code, and every error, goes to the view's onError. All subscriptions go into one
 * CompositeSubscription, and onDestroy unsubscribes it. The expected order is: build with the
 * view, call the query and toggle methods any number of times, then call onDestroy once when the
 * screen goes away.
 */
package com.zx.eselected.client.collect.presenter;

import android.content.Context;

import com.zx.eselected.client.collect.entity.ReturnDesignerCollectionListBen;
import com.zx.eselected.client.collect.entity.ReturnMemberCollectToggleBen;
import com.zx.eselected.client.collect.entity.ReturnVideoCollectionsListBen;
import com.zx.eselected.client.collect.manager.MyCollectionManager;
import com.zx.eselected.client.collect.view.MyCollectionView;
import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.toools.ToastUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MyCollectionPresenter extends BasePresenter {
    private Context mContext;
    private MyCollectionView mView;
    /**
     * Holds every subscription this presenter starts; onDestroy unsubscribes it and sets it to
     * null, so the query methods must not be called after onDestroy.
     */
    private CompositeSubscription mSubs;
    private MyCollectionManager mData;

    public MyCollectionPresenter(MyCollectionView mView){
        this.mSubs = new CompositeSubscription();
        this.mView = mView;
        mData = new MyCollectionManager();
    }
    //查询已关注视频列表
    public void VideoCollectionsList(Integer pageSize,Integer pageNum) {

        // The request runs on the io scheduler and every callback is delivered on the Android main
        // thread, so the view can update widgets directly; the empty doOnSubscribe hook does
        // nothing.
        mSubs.add(mData.getVideoCollectionsList(pageSize,pageNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                })
                .subscribe(new Subscriber<ReturnVideoCollectionsListBen>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Network and parse failures arrive here; toString gives the exception
                        // class name followed by its message, if it has one.
                        mView.onError(e.toString());
                    }
                    @Override
                    public void onNext(ReturnVideoCollectionsListBen returned) {
                        // Only code 200 counts as success. Any other code passes msg to the
                        // view's onError. Prefixing "" means a null msg shows as
                        // "null".
                        if(returned.getCode()==200)
                        mView.onVideoCollectionsListSuccess(returned);
                        else
                            mView.onError(""+returned.getMsg());
                    }
                }));
    }
    //查询已关注设计师列表
    public void DesignerCollectionList( Integer pageSize,Integer pageNum) {
        // Same flow as the video list: io for the request, main thread for callbacks, and only
        // code 200 reaches the success callback.
        mSubs.add(mData.getDesignerCollectionList(pageSize,pageNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                })
                .subscribe(new Subscriber<ReturnDesignerCollectionListBen>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.toString());
                    }
                    @Override
                    public void onNext(ReturnDesignerCollectionListBen returned) {
                        if(returned.getCode()==200)
                        mView.onDesignerCollectionListSuccess(returned);
                        else
                            mView.onError(""+returned.getMsg());
                    }
                }));
    }

    //我的收藏-视频收藏、设计师收藏取消关注
    public void MemberCollectToggle( Long bizId,Integer bizType) {
        // Each call sends one toggle request for the given bizId and bizType. The view's success
        // callback runs only when the code is 200.
        mSubs.add(mData.getMemberCollectToggle(bizId,bizType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                })
                .subscribe(new Subscriber<ReturnMemberCollectToggleBen>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        // All three requests report failures through the same onError, so the text
                        // alone shows which request failed only if the message says so.
                        mView.onError(e.toString());
                    }
                    @Override
                    public void onNext(ReturnMemberCollectToggleBen returned) {
                        // No list is queried again after a successful toggle; any refresh is left
                        // to the view's callback.
                        if(returned.getCode()==200)
                        mView.onMemberCollectToggSuccess(returned);
                        else
                            mView.onError(""+returned.getMsg());
                    }
                }));
    }
    @Override
    public void onDestroy() {
        // The guard makes a second onDestroy call do nothing, since mSubs is null after the first.
        // Unsubscribing the composite ends every subscription added to it, so their callbacks stop
        // reaching the view.
        if (this.mSubs!=null&&!this.mSubs.isUnsubscribed())
        {
            this.mSubs.unsubscribe();
            this.mSubs = null;
        }
    }
}
