/*
 * Drives the address list screen. Each public method subscribes to an AdministrateManager
 * Observable on the io scheduler, receives results on the Android main thread and reports them to
 * the AdministrateView. refreshList and appendList share mCurPage and mPageSize to choose pages
 * and to decide, against the server's total, when no more pages remain. Delete and set-default
 * results reach the view only with code 200; otherwise the server message is toasted. Every
 * subscription goes into mSubs, which onDestroy unsubscribes and sets to null, so the other
 * methods belong before onDestroy.
 */
package com.zx.eselected.client.mine.newaddress.administrate;

import android.content.Context;
import android.util.Log;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.mine.newaddress.entity.AddressListBean;
import com.zx.eselected.client.mine.newaddress.entity.ModifyDefaultBen;
import com.zx.eselected.client.mine.newaddress.entity.ReturnOperationSuccessfulBen;
import com.zx.eselected.client.toools.ToastUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AdministratePresenter extends BasePresenter {

    private AdministrateManager mData = null;
    private AdministrateView mView = null;
    private Context mContext = null;
    /**
     * Page last delivered to the view. refreshList resets it to 1, and appendList raises it only
     * after a page that leaves more to load.
     */
    private int mCurPage = 1;
    private int mPageSize = 30;
    /**
     * Holds every request subscription so onDestroy can cancel them together.
     */
    private CompositeSubscription mSubs = new CompositeSubscription();

    public AdministratePresenter(AdministrateView view, Context context) {
        mData = new AdministrateManager();
        mContext = context;
        mView = view;
    }

    public void refreshList() {
        // A refresh always restarts at the first page, so a later appendList asks for page 2.
        mCurPage = 1;
        mSubs.add(mData.getAdministrateList(1, mPageSize)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .subscribe(new Subscriber<AddressListBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(AddressListBean addressListBean) {
                        mView.finishRefreshing();
                        // A null bean and an empty item list both end in the no-data tip, and the
                        // list on screen is not touched.
                        if (addressListBean == null) {
                            mView.showErrTip("无数据");
                        } else {
                            if (addressListBean.addressItems != null && addressListBean.addressItems.size() != 0) {
                                // Only page 1 is loaded here. With 30 per page, a total of 25
                                // gives 30 >= 25 and load-more is closed as exhausted; a total of
                                // 80 makes no load-more call at all.
                                if (mPageSize * mCurPage >= addressListBean.total) {
                                    mView.finishLoadMore(true);
                                }
                                mView.onRefreshList(addressListBean);
                            } else {
                                mView.showErrTip("无数据");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stops the refresh indicator and shows the exception text; the view gets
                        // no new list.
                        Log.d("合同错误,", e.toString());
                        mView.finishRefreshing();
                        mView.showErrTip(e.toString());
                    }
                }));

    }

    public void appendList() {
        // Asks for the page after mCurPage without changing the counter yet, so a failed request
        // leaves it where it was.
        mSubs.add(mData.getAdministrateList(mCurPage + 1, mPageSize)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AddressListBean>() {
                    @Override
                    public void onCompleted() {
                    }


                    @Override
                    public void onNext(AddressListBean addressListBean) {
                        if (addressListBean == null) {
                            mView.finishLoadMore(false);
                            mView.showErrTip("无数据");
                        } else {
                            if (addressListBean.addressItems != null && addressListBean.addressItems.size() != 0) {
                                // Example with 30 per page and mCurPage 1: a total of 45 gives 60
                                // >= 45, so this page is the last and the counter stays 1. A total
                                // of 100 gives 60 < 100, so the counter becomes 2 and more may
                                // load.
                                if (mPageSize * (mCurPage + 1) >= addressListBean.total) {
                                    mView.finishLoadMore(true);
                                } else {
                                    mCurPage++;
                                    mView.finishLoadMore(false);
                                }
                                mView.onAppendList(addressListBean);
                            } else {
                                // An empty page is treated as the end of the list.
                                mView.finishLoadMore(true);
                                mView.showErrTip("无数据");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The exhausted flag is false and mCurPage is unchanged, so the next
                        // appendList requests the same page again.
                        mView.finishLoadMore(false);
                        mView.showErrTip(e.getMessage());
                    }
                }));
    }

    public void setModifyDefaultData(Long id) {
        mSubs.add(mData.setModifyDefault(id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ModifyDefaultBen>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(ModifyDefaultBen modifyDefaultBen) {
                        // Only code 200 reaches the view. Any other code toasts the server
                        // message, and a null message shows as the text null because of the string
                        // concatenation.
                        if (modifyDefaultBen.getCode() == 200) {
                            mView.onModifyDefault(modifyDefaultBen);
                        } else {
                            ToastUtils.ShowToast(mContext, "" + modifyDefaultBen.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showErrTip(e.toString());
                    }
                }));
    }

    public void setDelete(Long id) {
        mSubs.add(mData.setDelete(id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReturnOperationSuccessfulBen>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(ReturnOperationSuccessfulBen returnOperationSuccessfulBen) {
                        // Same rule as for set-default: code 200 goes to the view, and any other
                        // code toasts the server message.
                        if (returnOperationSuccessfulBen.getCode() == 200) {
                            mView.onDelete(returnOperationSuccessfulBen);
                        } else {
                            ToastUtils.ShowToast(mContext, "" + returnOperationSuccessfulBen.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showErrTip(e.toString());

                    }
                }));
    }

    @Override
    public void onDestroy() {
        // Setting the field to null afterwards makes any later onDestroy call skip this block.
        if (mSubs != null && !mSubs.isUnsubscribed()) {
            mSubs.unsubscribe();
            mSubs = null;
        }
    }
}
