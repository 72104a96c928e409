/*
 * Starts factory image and video requests and routes their replies to a PublishView. Each public
 * method takes an Observable from PublishManager, runs it on the IO scheduler, switches to the
 * Android main thread, and adds the subscription to mSubs. That lets onDestroy cancel every
 * pending request at once. Transport errors reach the view as e.toString(). The two page requests
 * also turn any reply code other than 200 into an error carrying the reply's msg. Add and delete
 * replies go to the view whatever their code.
 */
package com.zx.eselected.factory.publish.presenter;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.factory.publish.entity.ReturnAddFactoryImageBen;
import com.zx.eselected.factory.publish.entity.ReturnDeleteclientFactoryImageBen;
import com.zx.eselected.factory.publish.entity.ReturnFactoryImagePageBen;
import com.zx.eselected.factory.publish.entity.ReturnFactoryVideoAddBen;
import com.zx.eselected.factory.publish.entity.ReturnFactoryVideoPageBen;
import com.zx.eselected.factory.publish.manager.PublishManager;
import com.zx.eselected.factory.publish.view.PublishView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 工厂发布：图片的添加、删除、分页，视频的添加、分页。结果在主线程交给 PublishView。
 */
public class PublishPresenter extends BasePresenter {
    private PublishManager mData;
    private PublishView mView;
    /**
     * Collects the subscription of every request. onDestroy sets it to null, so no request method
     * may be called after onDestroy.
     */
    private CompositeSubscription mSubs = new CompositeSubscription();

    /**
     * Each presenter builds its own manager. The view is kept for every later callback.
     */
    public PublishPresenter(PublishView view) {
        this.mView = view;
        mData = new PublishManager();
    }

    //添加工厂图片
    public void AddFactoryImage(String url, int status, int sort) {
        // url, status and sort are passed to the manager exactly as given; nothing here checks
        // their values.
        mSubs.add(mData.getAddFactoryImages(url, status, sort)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReturnAddFactoryImageBen>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // toString yields the exception class name followed by its message, and
                        // that whole string is what the view receives.
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(ReturnAddFactoryImageBen bean) {
                        // There is no code check here, so a reply with a code other than 200 still
                        // reaches onAddFactoryImage; the view must inspect bean.getCode() itself.
                        mView.onAddFactoryImage(bean);
                    }
                }));
    }

    //删除工厂图片
    public void DeleteclientFactoryImage(Long ids) {
        mSubs.add(mData.getDeleteclientFactoryImage(ids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReturnDeleteclientFactoryImageBen>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(ReturnDeleteclientFactoryImageBen bean) {
                        // As with adding, the view gets the delete reply whatever its code.
                        mView.onDeleteclientFactoryImage(bean);
                    }
                }));
    }

    //工厂图片分页
    public void FactoryImagePage(Integer pageNum, Integer pageSize) {
        // pageNum and pageSize are boxed, so a null is handed to the manager as is.
        mSubs.add(mData.getFactoryImagePage(pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReturnFactoryImagePageBen>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(ReturnFactoryImagePageBen bean) {
                        // Only 200 counts as success. For example, code 500 calls onError with
                        // bean.getMsg() and skips onFactoryImagePage.
                        if (bean.getCode() == 200) {
                            mView.onFactoryImagePage(bean);
                        } else {
                            mView.onError(bean.getMsg());
                        }
                    }
                }));
    }

    //工厂视频分页
    public void FactoryVideoPage(Integer pageNum, Integer pageSize) {
        mSubs.add(mData.getFactoryVideoPage(pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReturnFactoryVideoPageBen>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(ReturnFactoryVideoPageBen bean) {
                        // This follows the same 200 rule as the image page: any other code sends
                        // msg to onError instead of onFactoryVideoPage.
                        if (bean.getCode() == 200) {
                            mView.onFactoryVideoPage(bean);
                        } else {
                            mView.onError(bean.getMsg());
                        }
                    }
                }));
    }

    //添加工厂视频
    public void FactoryVideoAdd(String cover, String url, int status, int sort) {
        // cover and url pass through unchanged, and the reply reaches onFactoryVideoAdd without a
        // code check.
        mSubs.add(mData.getAddFactoryVideo(cover, url, status, sort)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReturnFactoryVideoAddBen>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(ReturnFactoryVideoAddBen bean) {
                        mView.onFactoryVideoAdd(bean);
                    }
                }));
    }

    @Override
    public void onDestroy() {
        // The guard makes a second onDestroy do nothing, because mSubs is already null.
        // Unsubscribing stops pending requests from delivering to the view.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
