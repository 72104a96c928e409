/*
 * Drives the address-management screen. Each public method starts one AddressManager request on
 * the io scheduler, receives the result on the Android main thread and passes it to the
 * AddressView. Every request subscription is collected in mSubs, so onDestroy can cancel them
 * together. The two list methods share paging state in mCurPage and mPageSize: refreshList resets
 * to the first page, and appendList asks for the page after mCurPage. For the single-item
 * operations, a response code of 200 counts as success and goes to the view; any other code is
 * shown as a toast with the server message.
 */
package com.zx.eselected.client.mine.address.presenter;

import android.content.Context;
import android.util.Log;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.mine.address.manger.AddressManager;
import com.zx.eselected.client.mine.address.view.AddressView;
import com.zx.eselected.client.mine.newaddress.entity.AddressListBean;
import com.zx.eselected.client.mine.newaddress.entity.ModifyDefaultBen;
import com.zx.eselected.client.mine.newaddress.entity.ReturnAddressDetailsBen;
import com.zx.eselected.client.mine.newaddress.entity.ReturnOperationSuccessfulBen;
import com.zx.eselected.client.toools.ToastUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AddressPresenter extends BasePresenter {

    private AddressManager mData = null;
    private AddressView mView = null;
    private Context mContext = null;
    /**
     * One-based number of the last page shown. refreshList sets it to 1, and appendList moves it
     * forward only when more pages remain.
     */
    private int mCurPage = 1;
    /**
     * Number of items requested per page. It is also multiplied by the page number and compared
     * with the server total to decide whether more pages exist.
     */
    private int mPageSize = 30;
    /**
     * Holds every request subscription made by this presenter, so onDestroy can cancel them all at
     * once.
     */
    private CompositeSubscription mSubs = new CompositeSubscription();


    /**
     * Creates its own AddressManager. The context is used only for showing toasts.
     */
    public AddressPresenter(AddressView addressView, Context context) {
        mData = new AddressManager();
        mContext = context;
        mView = addressView;
    }


    //地址新增
//    1.默认地址（0，非默认地址，1，默认地址）
//    2.收件人
//    3.电话
//    4.邮编
//    5.地址
//    6.地区
//    7.城市
//    8.维度
//    9.经度
//    10.省
    public void newAddress(Integer defaultStatus, String name, String phone, String postCode, String address, String area,
                           String city, double latitude, double longitude, String province) {
        // Sends the add request off the main thread and delivers the result back on it; the
        // doOnSubscribe hook here does nothing.
        mSubs.add(mData.getNewAddress(defaultStatus, name, phone, postCode, address, area, city,
                latitude, longitude, province)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {

                    }
                })
                .subscribe(new Subscriber<ReturnOperationSuccessfulBen>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parse failures reach the view as the exception's toString
                        // text, not as a server message.
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(ReturnOperationSuccessfulBen returnOperationSuccessfulBen) {
                        // Only code 200 counts as success. For any other code the view is not
                        // notified, and the user sees only the server msg in a toast.
                        if (returnOperationSuccessfulBen.getCode() == 200) {
                            mView.onNewAddress(returnOperationSuccessfulBen);
                        } else {
                            ToastUtils.ShowToast(mContext, "" + returnOperationSuccessfulBen.getMsg());
                        }
                    }
                }));
    }


    //修改地址
//    1.默认地址（0，非默认地址，1，默认地址）
//    2.收件人
//    3.电话
//    4.邮编
//    5.地址
//    6.地区
//    7.城市
//    8.维度
//    9.经度
//    10.省
//   11.状态
//   12.地址ID
    public void editAddress(Integer defaultStatus, String name, String phone, String postCode, String address, String area,
                            String city, double latitude, double longitude, String province, Integer status, Long id) {
        // Same flow as newAddress, with status and the id of the edited address passed through to
        // the manager.
        mSubs.add(mData.getModifyAddress(defaultStatus, name, phone, postCode, address, area, city, latitude, longitude, province, status, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {

                    }
                })
                .subscribe(new Subscriber<ReturnOperationSuccessfulBen>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(ReturnOperationSuccessfulBen returnOperationSuccessfulBen) {
                        if (returnOperationSuccessfulBen.getCode() == 200) {
                            mView.onAddressModificationSuccessful(returnOperationSuccessfulBen);
                        } else {
                            ToastUtils.ShowToast(mContext, "" + returnOperationSuccessfulBen.getMsg());
                        }
                    }
                }));
    }


    // 刷新列表
    public void refreshList() {
        // Paging is reset before the request, so a refresh always starts again from page 1,
        // whatever was loaded before.
        mCurPage = 1;
        mSubs.add(mData.getAddressList(mCurPage, mPageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Clears the shown list when the subscription starts, before any response
                        // arrives, so the list stays empty if the request then fails or returns
                        // nothing.
                        mView.clearList();
                    }
                })
                .subscribe(new Subscriber<AddressListBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("合同错误,", e.toString());
                        // The refresh indicator is stopped on failure as well as on success;
                        // otherwise it would keep spinning.
                        mView.finishRefreshing();
                        mView.showErrTip(e.toString());
                    }

                    @Override
                    public void onNext(AddressListBean dsBean) {
                        mView.finishRefreshing();
                        if (dsBean == null) {
                            mView.showErrTip("无数据");
                            return;
                        }
                        // An empty page is treated as no data: the tip is shown and nothing is
                        // passed to onRefreshList.
                        if (dsBean.addressItems == null || dsBean.addressItems.size() == 0) {
                            mView.showErrTip("无数据");
                            return;
                        }
                        // Example with 30 per page: a total of 25 gives 30 >= 25, so load-more is
                        // closed at once. A total of 45 gives 30 < 45, so load-more stays open for
                        // appendList.
                        if ((mPageSize * mCurPage) >= dsBean.total) {//尝试判定是否没有更多数据了
                            mView.finishLoadMore(true);
                        }
                        mView.onRefreshList(dsBean);
                    }
                }));
    }

    //加载列表
    public void appendList() {
        // Requests the page after mCurPage without changing mCurPage yet. The counter moves only
        // after the response shows that more pages exist.
        mSubs.add(mData.getAddressList(mCurPage + 1, mPageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AddressListBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.finishLoadMore(false);
                        // Unlike refreshList, this passes the exception message, which can be null
                        // for exceptions that have none.
                        mView.showErrTip(e.getMessage());
                    }

                    @Override
                    public void onNext(AddressListBean dsBean) {
                        if (dsBean == null) {
                            mView.finishLoadMore(false);
                            mView.showErrTip("无数据");
                            return;
                        }
                        if (dsBean.addressItems == null || dsBean.addressItems.size() == 0) {
                            // An empty next page means the end was reached, so load-more is
                            // finished with true. The null case above passes false instead.
                            mView.finishLoadMore(true);
                            mView.showErrTip("无数据");
                            return;
                        }
                        // Example with 30 per page and a total of 75: with mCurPage at 1, the
                        // page-2 response gives 60 < 75, so mCurPage becomes 2 and load-more stays
                        // open. The page-3 response gives 90 >= 75, which closes load-more without
                        // advancing mCurPage.
                        if ((mPageSize * (mCurPage + 1)) >= dsBean.total) {//尝试判定是否没有更多数据了
                            mView.finishLoadMore(true);
                        } else {
                            mCurPage++;
                            mView.finishLoadMore(false);
                        }
                        mView.onAppendList(dsBean);
                    }
                }));
    }

    //设置为默认地址
    public void getModifyDefaultData(Long id) {
        // Marks the address with this id as the default. On success the ModifyDefaultBen result
        // goes to onReturnOperationSuccessful.
        mSubs.add(mData.getModifyDefault(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ModifyDefaultBen>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(ModifyDefaultBen modifyDefaultBen) {
                        if (modifyDefaultBen.getCode() == 200) {
                            mView.onReturnOperationSuccessful(modifyDefaultBen);
                        } else {
                            ToastUtils.ShowToast(mContext, "" + modifyDefaultBen.getMsg());
                        }
                    }
                }));
    }


    // 删除地址
    public void DeleteAddres(Long id) {
        // Deletes the address with this id. The view is told only on code 200, and the presenter
        // does not reload the list itself.
        mSubs.add(mData.getDeleteAddress(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReturnOperationSuccessfulBen>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("错误错误", e.toString());
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(ReturnOperationSuccessfulBen deleteAddress) {
                        if (deleteAddress.getCode() == 200) {
                            mView.onDeleteAddress(deleteAddress);
                        } else {
                            ToastUtils.ShowToast(mContext, "" + deleteAddress.getMsg());
                        }
                    }
                }));
    }

    //地址详情
    public void addressDetails(Long id) {
        // Fetches one address by id and passes the parsed details to the view on code 200.
        mSubs.add(mData.getAddressDetails(id)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReturnAddressDetailsBen>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.toString());
                    }

                    @Override
                    public void onNext(ReturnAddressDetailsBen returnAddressDetailsBen) {
                        if (returnAddressDetailsBen.getCode() == 200) {
                            mView.onReturnAddressDetails(returnAddressDetailsBen);
                        } else {
                            ToastUtils.ShowToast(mContext, "" + returnAddressDetailsBen.getMsg());
                        }
                    }
                }));
    }


    @Override
    public void onDestroy() {
        // Unsubscribing cancels every pending request, so no callback reaches the view after the
        // screen is gone. mSubs is null afterwards, so no request method may be called on this
        // presenter again.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
