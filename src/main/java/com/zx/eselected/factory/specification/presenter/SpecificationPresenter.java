/*
 * Runs product-specification requests and routes their replies to a SpecificationView. Every
 * method takes an Observable from SpecificationManager, subscribes on the IO scheduler, observes
 * on the Android main thread, and stores the subscription in mSubs so onDestroy can cancel
 * everything pending. Errors reach the view as e.toString(). The list, value-list and count
 * requests also turn any code other than 200 into an error carrying msg, while add and delete
 * replies are forwarded unchecked. Deleting a value can also notify an OnDeletedListener supplied
 * with that call.
 */
package com.zx.eselected.factory.specification.presenter;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.factory.specification.entity.ReturnAddedSpecificationsBen;
import com.zx.eselected.factory.specification.entity.ReturnAllPaginatedSpecificationsListBen;
import com.zx.eselected.factory.specification.entity.ReturnDeleteSpecificationBen;
import com.zx.eselected.factory.specification.entity.ReturnDeletesSpecificationValueBen;
import com.zx.eselected.factory.specification.entity.ReturnNewSpecValueBen;
import com.zx.eselected.factory.specification.entity.ReturnNumberSpecificationsBen;
import com.zx.eselected.factory.specification.entity.ReturnSpecificationValueListBen;
import com.zx.eselected.factory.specification.manager.SpecificationManager;
import com.zx.eselected.factory.specification.view.SpecificationView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 产品规格管理：规格的添加、分页、删除、数量，规格值的添加、查询、删除。结果在主线程交给 SpecificationView。
 */
public class SpecificationPresenter extends BasePresenter {
    private SpecificationManager mData;
    private SpecificationView mView;
    /**
     * Collects every request's subscription. onDestroy sets it to null, so request methods must
     * not be called after onDestroy.
     */
    private CompositeSubscription mSubs = new CompositeSubscription();

    /**
     * Told when a value deletion has come back, with the reply's code.
     */
    public interface OnDeletedListener {
        /**
         * status is whatever code the reply carried, not only 200. A transport error never reaches
         * this callback; it goes only to the view's onError.
         */
        void onDeleted(int status);
    }

    /**
     * Each presenter builds its own manager and keeps the view for all later callbacks.
     */
    public SpecificationPresenter(SpecificationView view) {
        this.mView = view;
        mData = new SpecificationManager();
    }

    //添加产品规格
    public void AddedSpecifications(String code, String name) {
        // code and name pass through unchecked, and the reply goes to onAddedSpecifications
        // whatever its code.
        mSubs.add(mData.getAddedSpecifications(code, name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReturnAddedSpecificationsBen>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(ReturnAddedSpecificationsBen bean) {
                        mView.onAddedSpecifications(bean);
                    }
                }));
    }

    //分页查询所有产品规格
    public void AllPaginatedSpecificationsList(String searchValue, int pageNum, int pageSize) {
        // searchValue is handed to the manager as given, including null.
        mSubs.add(mData.getAllPaginatedSpecificationsList(searchValue, pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReturnAllPaginatedSpecificationsListBen>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(ReturnAllPaginatedSpecificationsListBen bean) {
                        // A code other than 200 is reported as msg. For example, code 500 calls
                        // onError with bean.getMsg() and skips onAllPaginatedSpecificationsList.
                        if (bean.getCode() == 200) {
                            mView.onAllPaginatedSpecificationsList(bean);
                        } else {
                            mView.onError(bean.getMsg());
                        }
                    }
                }));
    }

    //删除指定主键的产品规格
    public void DeleteSpecification(Long id) {
        mSubs.add(mData.getDeleteSpecification(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReturnDeleteSpecificationBen>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(ReturnDeleteSpecificationBen bean) {
                        // The delete reply reaches the view without a code check.
                        mView.onDeleteSpecification(bean);
                    }
                }));
    }

    //删除指定主键的规格值，返回后通知 listener
    public void DeletesSpecificationValue(Long id, OnDeletedListener listener) {
        mSubs.add(mData.getDeletesSpecificationValue(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReturnDeletesSpecificationValueBen>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(ReturnDeletesSpecificationValueBen bean) {
                        // The view callback runs first and the listener second, both on the main
                        // thread.
                        mView.onDeletesSpecificationValue(bean);
                        // listener may be null when the caller needs only the view callback. The
                        // anonymous subscriber captures it, which works because the parameter is
                        // never reassigned.
                        if (listener != null) {
                            listener.onDeleted(bean.getCode());
                        }
                    }
                }));
    }

    //查询指定规格的所有规格值
    public void GetQueryAllSpecificationValues(Long id) {
        mSubs.add(mData.getQueryAllSpecificationValues(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReturnSpecificationValueListBen>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(ReturnSpecificationValueListBen bean) {
                        if (bean.getCode() == 200) {
                            // The id travels with the reply so the view can tell which
                            // specification's values arrived when several of these requests are in
                            // flight.
                            mView.QuerySpecificationValueList(id, bean);
                        } else {
                            mView.onError(bean.getMsg());
                        }
                    }
                }));
    }

    //已添加的规格数量
    public void NumberSpecifications() {
        // This overload takes no arguments and asks for the count. The three-argument overload of
        // the same name adds a value instead.
        mSubs.add(mData.getNumberSpecifications()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReturnNumberSpecificationsBen>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(ReturnNumberSpecificationsBen bean) {
                        if (bean.getCode() == 200) {
                            // On success the count is read through bean.getData() as a long.
                            mView.onNumberSpecifications(bean);
                        } else {
                            mView.onError(bean.getMsg());
                        }
                    }
                }));
    }

    //添加新值到规格
    public void NumberSpecifications(String name, Long propertyId, int sort) {
        // Despite the shared name, this overload calls getNewSpecValue. name, propertyId and sort
        // pass through unchecked, and the reply goes to onNewSpecValue whatever its code.
        mSubs.add(mData.getNewSpecValue(name, propertyId, sort)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReturnNewSpecValueBen>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(ReturnNewSpecValueBen bean) {
                        mView.onNewSpecValue(bean);
                    }
                }));
    }

    @Override
    public void onDestroy() {
        // After the first call mSubs is null, so a repeated onDestroy does nothing. Unsubscribing
        // stops pending replies from reaching the view.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
