/*
 * Runs the address requests for the edit screen through EditManager and reports each result to
 * EditView: saving the edited fields, making an address the default, deleting one, and loading one
 * address's details. Each call subscribes on the io scheduler and delivers on the Android main
 * thread. Every subscription goes into the shared CompositeSubscription, so onDestroy can cancel
 * them together. A reply with code 200 goes to the matching view callback, any other code shows
 * its msg as a toast, and a stream error goes to showErrTip.
 */
package com.zx.eselected.client.mine.newaddress.edit;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.mine.newaddress.entity.ModifyDefaultBen;
import com.zx.eselected.client.mine.newaddress.entity.ReturnAddressDetailsBen;
import com.zx.eselected.client.mine.newaddress.entity.ReturnOperationSuccessfulBen;
import com.zx.eselected.client.toools.ToastUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 展示层
 */
public class EditPresenter extends BasePresenter {
    private EditManager mData = null;
    private EditView mView = null;
    private Context mContext = null;
    /**
     * Holds every request started here; onDestroy unsubscribes it once and then sets it to null.
     */
    private CompositeSubscription mSubs = new CompositeSubscription();

    public EditPresenter(EditView view, Context context) {
        mData = new EditManager();
        mContext = context;
        mView = view;
    }


    /**
     * Sends the whole address form in one request, passing the twelve values to EditManager in the
     * order they arrive; the view's onEdit runs only when the reply code is 200.
     */
    public void seteditDta( Integer defaultStatus,String name,String phone,String postCode,String detailAddress,String area,String city,double lat,double lon,String province, Integer regionId,Long id) {
        mSubs.add(mData.getModifyAddressDta(defaultStatus,name,phone,postCode,detailAddress,area,city,lat,lon,province,regionId,id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                }).subscribe(new Subscriber<ReturnOperationSuccessfulBen>() {

                    @Override
                    public void onError(Throwable e) {
                        // Network and parse failures arrive here rather than in onNext, and the
                        // Throwable's toString text, class name included, is shown unchanged.
                        mView.showErrTip(e.toString());
                    }

                    @Override
                    public void onNext(ReturnOperationSuccessfulBen Bean) {
                        // Only code 200 counts as success; for example a reply with code 500 and a
                        // msg skips onEdit and toasts that msg, and the "" prefix turns a null msg
                        // into the text null.
                        if (Bean.getCode() == 200) {
                            mView.onEdit(Bean);
                        } else {
                            ToastUtils.ShowToast(mContext, "" + Bean.getMsg());
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                })
        );
    }

    //修改默认地址
    public void setModifyDefaultData(Long id) {
        // Asks for the address with this id to become the default; onModifyDefault receives the
        // reply only on code 200.
        mSubs.add(mData.getModifyDefaultData(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ModifyDefaultBen>() {

                    @Override
                    public void onError(Throwable e) {
                        mView.showErrTip(e.toString());
                    }

                    @Override
                    public void onNext(ModifyDefaultBen Bean) {
                        if (Bean.getCode() == 200) {
                            mView.onModifyDefault(Bean);
                        } else {
                            ToastUtils.ShowToast(mContext, "" + Bean.getMsg());
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                })
        );
    }

    public void setDelete(Long id) {
        // Deletes the address with this id; the view's onDelete is called only for a code 200
        // reply.
        mSubs.add(mData.getDeleteAddressDta(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReturnOperationSuccessfulBen>() {

                    @Override
                    public void onError(Throwable e) {
                        mView.showErrTip(e.toString());
                    }

                    @Override
                    public void onNext(ReturnOperationSuccessfulBen Bean) {
                        if (Bean.getCode() == 200) {
                            mView.onDelete(Bean);
                        } else {
                            ToastUtils.ShowToast(mContext, "" + Bean.getMsg());
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                })
        );
    }

    public void getDetails(Long id) {
        // Loads one address by id and hands a code 200 reply to onDetails.
        mSubs.add(mData.getAddressDetailsData(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReturnAddressDetailsBen>() {

                    @Override
                    public void onError(Throwable e) {
                        mView.showErrTip(e.toString());
                    }

                    @Override
                    public void onNext(ReturnAddressDetailsBen Bean) {
                        if (Bean.getCode() == 200) {
                            mView.onDetails(Bean);
                        } else {
                            ToastUtils.ShowToast(mContext, "" + Bean.getMsg());
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                })
        );
    }

    @Override
    public void onDestroy() {
        // The check makes a second onDestroy do nothing, because mSubs is null by then; with mSubs
        // null, the request methods must not be called once this has run.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
