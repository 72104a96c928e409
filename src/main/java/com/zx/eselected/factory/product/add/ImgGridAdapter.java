/*
 * Grid adapter that draws a product's images as fixed-height tiles, each in one of three
 * PublishImgItem states. The states are an upload placeholder, a local image under an uploading
 * overlay, or an uploaded image with a delete button. Taps go out through OnItemOptListener: the
 * placeholder asks the host to pick an image, passing the adapter's requestCode, and the delete
 * button hands back that tile's item. The list starts with one NOT_SELECTED entry. setData swaps
 * in the caller's list, and isImgUploading tells the host whether any tile is still uploading.
 */
package com.zx.eselected.factory.product.add;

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
	
	protected Context mContext;
	
	protected List<PublishImgItem> mList = new ArrayList<>();

	protected LayoutInflater mInflater; 

	private int mScreenWidth = 0;

	/**
	 * Handed back unchanged through onSelecteImg when the placeholder tile is tapped.
	 */
	private int requestCode = 0;

	private OnItemOptListener mOnItemOptListener = null;

	public ImgGridAdapter(Activity activity, int requestCode) {
		super();
		this.mInflater = LayoutInflater.from(activity);
		this.mContext = activity.getBaseContext();
		this.requestCode = requestCode;

		WindowManager wm = activity.getWindowManager();
	    DisplayMetrics dm = new DisplayMetrics();
	    wm.getDefaultDisplay().getMetrics(dm);
		// Screen width in pixels, read once here and used to size every tile.
		mScreenWidth = dm.widthPixels;

		// Seeds the grid with one NOT_SELECTED item so a placeholder tile shows before any data is
		// set.
		PublishImgItem item = new PublishImgItem();
		mList.add(item);
	}

	public void setData(List<PublishImgItem> data) {
		// Keeps the caller's list object itself and does not notify the adapter, so the caller
		// must trigger a redraw; a null list makes getCount return 0.
		mList = data;
	}

	public List<PublishImgItem> getData() { return mList; }

	public boolean isImgUploading() {
		for (int i = 0; i < mList.size(); i++) {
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
		return this.mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		PublishImgGridItemViewHolder viewHolder;
		View listItemLayout;
		if (convertView == null) {
			listItemLayout = this.mInflater.inflate(R.layout.publish_img_item, null);
			// Tile height is a third of the screen width minus 48dp; for a 1080px screen where
			// 48dp converts to 144px, that is (1080 - 144) / 3 = 312px.
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (mScreenWidth - UnitUtils.dp2px(mContext, 48)) / 3);
			listItemLayout.setLayoutParams(layoutParams);
			viewHolder = new PublishImgGridItemViewHolder();
			viewHolder.img = listItemLayout.findViewById(R.id.img);
			viewHolder.deleteBtn = listItemLayout.findViewById(R.id.delete_btn);
			viewHolder.uploadView = listItemLayout.findViewById(R.id.upload_view);
			viewHolder.uploadingView = listItemLayout.findViewById(R.id.loading_view);
			// The holder is cached in the view's tag so recycled views skip the findViewById
			// lookups.
			listItemLayout.setTag(viewHolder);
		} else {
			listItemLayout = convertView;
			viewHolder = (PublishImgGridItemViewHolder)listItemLayout.getTag();
		}

		final PublishImgItem imgItem = mList.get(position);

		// Each state branch sets all four views' visibility, because a recycled view may still
		// carry another state's settings.
		if (imgItem.status == PublishImgItem.Status.NOT_SELECTED) {
			viewHolder.deleteBtn.setVisibility(View.GONE);
			viewHolder.img.setVisibility(View.GONE);
			viewHolder.uploadView.setVisibility(View.VISIBLE);
			viewHolder.uploadingView.setVisibility(View.GONE);
			viewHolder.uploadView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
					if (mOnItemOptListener != null) {
						mOnItemOptListener.onSelecteImg(requestCode);
					}

				}
			});
		} else if (imgItem.status == PublishImgItem.Status.UPLOADING) {
			viewHolder.deleteBtn.setVisibility(View.GONE);
			viewHolder.img.setVisibility(View.VISIBLE);
			viewHolder.uploadView.setVisibility(View.GONE);
			viewHolder.uploadingView.setVisibility(View.VISIBLE);

			RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(UnitUtils.dp2px(mContext, 6)));
			Glide.with(mContext.getApplicationContext())
					.asBitmap()
					.apply(options)
					.load(Uri.parse(imgItem.localImg))
					.into(viewHolder.img);
		} else if (imgItem.status == PublishImgItem.Status.UPLOADED) {
			viewHolder.deleteBtn.setVisibility(View.VISIBLE);
			viewHolder.img.setVisibility(View.VISIBLE);
			viewHolder.uploadView.setVisibility(View.GONE);
			viewHolder.uploadingView.setVisibility(View.GONE);

			RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(UnitUtils.dp2px(mContext, 6)));
			Glide.with(mContext.getApplicationContext())
					.asBitmap()
					.apply(options)
					.load(imgItem.uploadedImg)
					.into(viewHolder.img);
		}
		
		// Rebound on every call so the listener captures this position's item, even in states
		// where the delete button is hidden.
		viewHolder.deleteBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mOnItemOptListener != null) {
					mOnItemOptListener.onDeleteImg(imgItem);
				}
			}
		});

		return listItemLayout;
	}

	public void setOnItemOptListener(OnItemOptListener onItemOptListener) {
		this.mOnItemOptListener = onItemOptListener;
	}

	/**
	 * Host callbacks: onDeleteImg receives the tapped tile's item, onSelecteImg receives this
	 * adapter's requestCode.
	 */
	public interface OnItemOptListener {
		public void onDeleteImg(PublishImgItem publishImgItem);
		public void onSelecteImg(int requestCode);
	}

}
