/*
 * Draws a grid of image slots for a product, each in one of three states. NOT_SELECTED shows an
 * add button. UPLOADING shows the local image under a loading overlay. UPLOADED shows the remote
 * image with a delete button. The adapter only draws: adding and deleting are reported through
 * OnItemOptListener, and the owner changes the list and calls notifyDataSetChanged. isImgUploading
 * lets the owner check whether any slot is still uploading.
 */
package com.zx.eselected.factory.product.edit;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.zx.eselected.R;
import com.zx.eselected.client.toools.UnitUtils;

import java.util.ArrayList;
import java.util.List;

public class ImgGridAdapter extends BaseAdapter {

	protected List<PublishImgItem>		mList			= new ArrayList<PublishImgItem>();
	protected LayoutInflater			mInflater;
	protected Context					mContext;
	/**
	 * Read once in the constructor and used only to size cell heights.
	 */
	private int 						mScreenWidth = 0;
	/**
	 * Passed back unchanged through onSelecteImg; the adapter does not use it otherwise.
	 */
	private int 						requestCode = 0;

	private OnItemOptListener			mOnItemOptListener	= null;

	public ImgGridAdapter(Activity activity, int requestCode) {
		mInflater = LayoutInflater.from(activity);
		mContext = activity.getBaseContext();
		this.requestCode = requestCode;

		WindowManager wm = activity.getWindowManager();
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		mScreenWidth = dm.widthPixels;

		// The list starts with one default PublishImgItem, so a fresh grid shows one cell before
		// setData is called.
		mList.add(new PublishImgItem());
	}

	public void setData(List<PublishImgItem> data) {
		// Replaces the whole list, including that starting item.
		mList = data;
	}

	public List<PublishImgItem> getData() {
		return mList;
	}

	public boolean isImgUploading() {
	    // Returns true at the first UPLOADING item; an empty list gives false.
	    for (int i=0; i < mList.size(); i++) {
	        if (mList.get(i).status == PublishImgItem.Status.UPLOADING) {
	            return true;
            }
        }

	    return false;
    }

	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View v = convertView;
		PublishImgGridItemViewHolder item = null;
		if (convertView == null) {
			v = mInflater.inflate(R.layout.publish_img_item, null);
			// The cell height is (screen width minus 48dp) / 3 and the width fills the column. For
			// example, at 1080px wide and density 3, 48dp is 144px, giving (1080 - 144) / 3 =
			// 312px.
			RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (mScreenWidth - UnitUtils.dp2px(mContext, 48)) / 3);
			v.setLayoutParams(param);
			item = new PublishImgGridItemViewHolder();
			item.img = (ImageView) v.findViewById(R.id.img);
			item.deleteBtn = (ImageView) v.findViewById(R.id.delete_btn);
			item.uploadView = (RelativeLayout) v.findViewById(R.id.upload_view);
			item.uploadingView = (RelativeLayout) v.findViewById(R.id.loading_view);
			v.setTag(item);
		} else {
			item = (PublishImgGridItemViewHolder) v.getTag();
		}

        final PublishImgItem data = mList.get(position);
		// Each branch sets all four views' visibility, because a recycled cell may still show
		// another state.
		if (data.status == PublishImgItem.Status.NOT_SELECTED) {
			item.deleteBtn.setVisibility(View.GONE);
			item.img.setVisibility(View.GONE);
			item.uploadView.setVisibility(View.VISIBLE);
			item.uploadingView.setVisibility(View.GONE);
			// The click listener is set again on every bind, so it always uses this adapter's
			// current listener and requestCode.
			item.uploadView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mOnItemOptListener != null) {
						mOnItemOptListener.onSelecteImg(requestCode);
					}
				}
			});
		} else if (data.status == PublishImgItem.Status.UPLOADING) {
			item.deleteBtn.setVisibility(View.GONE);
			item.img.setVisibility(View.VISIBLE);
			item.uploadView.setVisibility(View.GONE);
			item.uploadingView.setVisibility(View.VISIBLE);
			// Corners are rounded by 6dp. The local image is loaded from the localImg string
			// parsed as a Uri.
			RequestOptions opt = RequestOptions.bitmapTransform(new RoundedCorners(UnitUtils.dp2px(mContext, 6)));
			// Using the application context ties the Glide load to the app's lifetime rather than
			// the activity's.
			Glide.with(mContext.getApplicationContext())
				 .asBitmap()
				 .apply(opt)
				 .load(Uri.parse(data.localImg))
				 .into(item.img);
		} else if (data.status == PublishImgItem.Status.UPLOADED) {
			item.deleteBtn.setVisibility(View.VISIBLE);
			item.img.setVisibility(View.VISIBLE);
			item.uploadView.setVisibility(View.GONE);
			item.uploadingView.setVisibility(View.GONE);
			RequestOptions opt = RequestOptions.bitmapTransform(new RoundedCorners(UnitUtils.dp2px(mContext, 6)));
			Glide.with(mContext.getApplicationContext())
				 .asBitmap()
				 .apply(opt).load(data.uploadedImg).into(item.img);
		}

		// Set on every bind but visible only in the UPLOADED state. It captures this bind's
		// position and item, so a rebind after list changes refreshes them.
		item.deleteBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mOnItemOptListener != null) {
					mOnItemOptListener.onDeleteImg(position, data);
				}
			}
		});

		return v;
	}

	public void setOnItemOptListener(OnItemOptListener listener) {
		mOnItemOptListener = listener;
	}

	/**
	 * onSelecteImg receives the adapter's requestCode, not a position; onDeleteImg receives the
	 * cell position and its item.
	 */
	public interface OnItemOptListener {
		void onSelecteImg(int index);
		void onDeleteImg(int index, PublishImgItem item);
	}
}
