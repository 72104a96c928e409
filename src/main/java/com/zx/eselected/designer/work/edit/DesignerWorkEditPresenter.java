/*
 * Drives the work-edit screen by turning data-manager Observables into view callbacks. Each public
 * method subscribes on the io scheduler, delivers on the Android main thread, calls showLoading
 * when subscribed and hideLoading on either a result or an error, then passes the outcome to the
 * view. Every subscription goes into one CompositeSubscription so onDestroy can cancel all pending
 * requests together. Detail and edit results succeed only with code 200; style and type lists
 * succeed only when non-empty.
 */
package com.zx.eselected.designer.work.edit;

import android.content.Context;

import com.zx.eselected.client.common.BasePresenter;
import com.zx.eselected.client.common.CommonResultBean;
import com.zx.eselected.client.desinger.work.detail.DesignerWorkDetailBean;
import com.zx.eselected.designer.publishopt.StyleListBean;
import com.zx.eselected.designer.publishopt.TypeListBean;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class DesignerWorkEditPresenter extends BasePresenter {
	private IDesignerWorkEditView mView;
	private Context mContext;

	private DesignerWorkEditDataManager mData;

	/**
	 * Holds every request subscription so they can be cancelled at once; onDestroy sets it to null
	 * after unsubscribing.
	 */
	private CompositeSubscription mSubs = new CompositeSubscription();

	public DesignerWorkEditPresenter(IDesignerWorkEditView view, Context context) {
		this.mView = view;
		this.mContext = context;
		this.mData = new DesignerWorkEditDataManager();
	}

	/**
	 * Loads one work by id; a null bean or a non-200 code shows an error tip instead of calling
	 * onGetDetail.
	 */
	public void getDetail(long id) {
		mSubs.add(mData.getDetail(id)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnSubscribe(new Action0() {
					@Override
					public void call() {
						mView.showLoading();
					}
				})
				.subscribe(new Subscriber<DesignerWorkDetailBean>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						mView.hideLoading();
						// The exception message may be null and is passed to showErrTip as it is.
						mView.showErrTip(e.getMessage());
					}

					@Override
					public void onNext(DesignerWorkDetailBean detailBean) {
						mView.hideLoading();
						if (detailBean == null) {
							mView.showErrTip("作品数据获取失败");
							return;
						}
						// Any other code, for example 500, shows the response's own msg instead of
						// the detail.
						if (detailBean.code != 200) {
							mView.showErrTip(detailBean.msg);
							return;
						}
						mView.onGetDetail(detailBean);
					}
				})
		);
	}

	/**
	 * Loads the style options; a null bean, a null list or an empty list each show the same fixed
	 * no-data tip.
	 */
	public void getStyleList() {
		mSubs.add(mData.getStyleList()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnSubscribe(new Action0() {
					@Override
					public void call() {
						mView.showLoading();
					}
				})
				.subscribe(new Subscriber<StyleListBean>() {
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
						if (styleListBean == null) {
							mView.showErrTip("无数据");
							return;
						}
						if (styleListBean.list == null || styleListBean.list.size() == 0) {
							mView.showErrTip("无数据");
							return;
						}
						mView.onGetStyleList(styleListBean);
					}
				})
		);
	}

	/**
	 * Same flow as getStyleList but for the type options: only a non-empty list reaches
	 * onGetTypeList.
	 */
	public void getTypeList() {
		mSubs.add(mData.getTypeList()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnSubscribe(new Action0() {
					@Override
					public void call() {
						mView.showLoading();
					}
				})
				.subscribe(new Subscriber<TypeListBean>() {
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
						if (typeListBean == null) {
							mView.showErrTip("无数据");
							return;
						}
						if (typeListBean.list == null || typeListBean.list.size() == 0) {
							mView.showErrTip("无数据");
							return;
						}
						mView.onGetTypeList(typeListBean);
					}
				})
		);
	}

	/**
	 * Sends all edited fields for the work id; the view gets onEditResult only for a non-null
	 * result with code 200.
	 */
	public void edit(long id, String descr, String mediaContent, String mediaCover, String style, String type, String title) {
		mSubs.add(mData.edit(id, descr, mediaContent, mediaCover, style, type, title)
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
						if (resultBean == null) {
							mView.showErrTip("作品发布失败");
							return;
						}
						if (resultBean.code != 200) {
							mView.showErrTip(resultBean.msg);
							return;
						}
						mView.onEditResult(resultBean);
					}
				})
		);
	}

	@Override
	public void onDestroy() {
		// The guard makes a second onDestroy harmless, and unsubscribing stops pending results
		// from calling a destroyed view.
		if (mSubs != null && !mSubs.isUnsubscribed()) {
			mSubs.unsubscribe();
			mSubs = null;
		}
	}
}
