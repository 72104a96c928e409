/*
 * Runs the publish-work screen: it fetches style and type option lists from PublishWorkDataManager
 * and submits a new work. Each request runs on the io scheduler and its callbacks run on the
 * Android main thread. The view is told to show loading when the request starts, to hide it on a
 * result or error, and then gets either an error tip or a success callback. Every subscription
 * joins one CompositeSubscription, which onDestroy cancels and then sets to null, so requests
 * belong before onDestroy.
 */
package com.zx.eselected.designer.publishopt;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.common.CommonResultBean;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class PublishWorkPresenter extends BasePresenter{

    private PublishWorkDataManager mData = null;
    private IPublishWorkView mView = null;
    /**
     * Collects every request started here so that onDestroy can cancel them all in one call.
     */
    private CompositeSubscription mSubs = new CompositeSubscription();
    private Context mContext = null;

    /**
     * Public and not final, so any write to it changes the value for every reader.
     */
    public static int MAX_IMG_COUNT = 6;

    /**
     * Builds its own data manager; the view and context are kept for the presenter's whole
     * lifetime.
     */
    public PublishWorkPresenter(IPublishWorkView iView, Context context){
        mData = new PublishWorkDataManager();
        mView = iView;
        mContext = context;
    }

    //作品风格选择列表
    public void getStyleList(){
        // subscribeOn moves the network call off the UI thread, and observeOn brings the results
        // back so the view methods run on the main thread; doOnSubscribe shows loading as soon as
        // the request starts.
        Subscription sub = mData.getStyleList().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mView.showLoading();
                    }
                }).subscribe(new Subscriber<StyleListBean>() {
                    // Left empty because onNext and onError already hide the loading indicator.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        mView.showErrTip(e.getMessage());
                    }

                    @Override
                    public void onNext(StyleListBean styleListBean) {
                        mView.hideLoading();
                        // A null bean, a null list and an empty list all give the same "no data"
                        // tip, so onGetStyleList only ever receives at least one item.
                        if(styleListBean == null){
                            mView.showErrTip("无数据");
                        }else{
                            if(styleListBean.list == null || styleListBean.list.size() == 0){
                                mView.showErrTip("无数据");
                            }else{
                                mView.onGetStyleList(styleListBean);
                            }
                        }
                    }
                });

        // Registered so onDestroy can cancel it if the screen goes away mid-request.
        mSubs.add(sub);
    }

    //作品分类选择列表
    public void getTypeList(){
        // Follows the same threading, loading and no-data pattern as getStyleList, for the type
        // list.
        Subscription sub = mData.getTypeList().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mView.showLoading();
                    }
                }).subscribe(new Subscriber<TypeListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        mView.showErrTip(e.getMessage());
                    }

                    @Override
                    public void onNext(TypeListBean typeListBean) {
                        mView.hideLoading();
                        if(typeListBean == null){
                            mView.showErrTip("无数据");
                        }else{
                            if(typeListBean.list == null || typeListBean.list.size() == 0){
                                mView.showErrTip("无数据");
                            }else{
                                mView.onGetTypeList(typeListBean);
                            }
                        }
                    }
                });

        mSubs.add(sub);
    }

    /**
     * The six fields go to the data manager in this order, which differs from the order the
     * parsers use.
     */
    public void publish(String desc, String mediaContent, String mediaCover, String productStyle,
                        String productType, String title){
        Subscription sub = mData.publish(desc, mediaContent, mediaCover, productStyle, productType, title)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mView.showLoading();
                    }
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
                    public void onNext(CommonResultBean response) {
                        mView.hideLoading();
                        if(response == null){
                            mView.showErrTip("作品发布失败");
                        }else{
                            // Only code 200 counts as success; for example, code 500 shows the
                            // server's msg text instead, and a null response shows a fixed failure
                            // tip.
                            if(response.code != 200){
                                mView.showErrTip(response.msg);
                            }else{
                                mView.onPublishResult(response);
                            }
                        }
                    }
                });

        mSubs.add(sub);
    }

    @Override
    public void onDestroy() {
        // The isUnsubscribed check and the nulling make a second onDestroy call do nothing.
        if(mSubs != null && mSubs.isUnsubscribed() == false){
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
