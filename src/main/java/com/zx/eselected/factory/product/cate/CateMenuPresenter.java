/*
 * Loads categories for an ICateMenuView by subscribing to the data manager's request. The network
 * work runs on an IO thread and results are delivered on the main thread. Errors and empty results
 * become tips. Each subscription is collected so onDestroy can cancel them together.
 */
package com.zx.eselected.factory.product.cate;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class CateMenuPresenter extends BasePresenter {

	private CompositeSubscription	mSubs		= new CompositeSubscription();
	private ICateMenuView			mView		= null;
	private Context					mContext	= null;
	private CateMenuDataManager		mData		= null;

	public CateMenuPresenter(ICateMenuView view, Context context) {
		mView = view;
		mContext = context;
		mData = new CateMenuDataManager();
	}

	public void getList() {
		// subscribeOn moves the request off the main thread; observeOn brings callbacks back to it
		// because the view methods touch UI.
		mSubs.add(
				mData.getList()
					 .subscribeOn(Schedulers.io())
					 .observeOn(AndroidSchedulers.mainThread())
					 .doOnSubscribe(new Action0() {
						 @Override
						 public void call() {
						 }
					 })
					 .subscribe(new Subscriber<ProductCatesBean>() {
									@Override
									public void onCompleted() {
									}

									@Override
									public void onError(Throwable e) {
										mView.showErrTip(e.getMessage());
									}

									@Override
									public void onNext(ProductCatesBean bean) {
										// A null bean and a null or empty list end in the same
										// no-data tip, so onGetCates runs only with at least one
										// category.
										if (bean == null) {
											mView.showErrTip("无数据");
											return;
										}

										if (bean.list == null || bean.list.size() == 0) {
											mView.showErrTip("无数据");
										} else {
											mView.onGetCates(bean);
										}
									}
								}
						 )
		);
	}

	@Override
	public void onDestroy() {
		// The guard makes a second onDestroy call a no-op.
		if (mSubs != null && !mSubs.isUnsubscribed()) {
			mSubs.unsubscribe();
			mSubs = null;
		}
	}
}
