/*
 * Backs a grid of image slots. Each slot's PublishImgItem status decides what a recycled cell
 * shows: an add tile, a thumbnail with a loading overlay, or a thumbnail with a delete button. The
 * grid starts with one empty slot. Callers can swap the list through setData and receive taps
 * through OnItemOptListener, with onSelecteImg from an empty slot and onDeleteImg from the delete
 * button. Cell height is derived from the screen width read once in the constructor.
 * isImgUploading tells callers whether any slot is still uploading.
 */
package com.zx.eselected.designer.work.edit;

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

public class PublishImgGridAdapter extends BaseAdapter {
	/**
	 * The constructor adds one NOT_SELECTED item, so the grid shows an add tile before any data is
	 * set.
	 */
	protected List<PublishImgItem> mList = new ArrayList<PublishImgItem>();

	protected LayoutInflater mInflater;

	protected Context mContext;

	private int mScreenWidth = 0;

	private OnItemOptListener mOnItemOptListener = null;

	public PublishImgGridAdapter(Activity context) {
		super();
		mInflater = LayoutInflater.from(context);
		// Used for the dp conversions and, through its application context, for Glide loads.
		mContext = context.getBaseContext();

		// 得到屏幕宽度
		WindowManager wm = context.getWindowManager();
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		// Read only here; getView sizes every cell from this value.
		mScreenWidth = dm.widthPixels;

		mList.add(new PublishImgItem());
	}

	public void setData(List<PublishImgItem> data) {
		// Keeps the caller's list reference, so the caller's later changes appear in the grid; no
		// refresh is triggered here.
		this.mList = data;
	}

	public List<PublishImgItem> getData() {
		return mList;
	}

	public boolean isImgUploading() {
		// Returns true at the first UPLOADING slot, and false for an empty list.
		for (int i = 0; i < mList.size(); i++) {
			if (mList.get(i).status == PublishImgItem.Status.UPLOADING) {
				return true;
			}
		}
		return false;
	}

	@Override
	public int getCount() {
		// A null list counts as zero cells.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int i) {
		// The position doubles as the id, so ids follow positions when the list changes.
		return i;
	}

	@Override
	public View getView(final int position, View view, ViewGroup viewGroup) {
		PublishImgGridItemViewHolder holder = null;
		if (view == null) {
			view = mInflater.inflate(R.layout.publish_img_item, null);

			// Three cells per row after 48dp of spacing: if dp2px returns 144 for 48, a 1080px
			// screen gives (1080-144)/3 = 312px per cell.
			view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
					(mScreenWidth - UnitUtils.dp2px(mContext, 48)) / 3));

			holder = new PublishImgGridItemViewHolder();
			holder.img = (ImageView) view.findViewById(R.id.img);
			holder.deleteBtn = (ImageView) view.findViewById(R.id.delete_btn);
			holder.uploadView = (RelativeLayout) view.findViewById(R.id.upload_view);
			holder.uploadingView = (RelativeLayout) view.findViewById(R.id.loading_view);

			view.setTag(holder);
		} else {
			holder = (PublishImgGridItemViewHolder) view.getTag();
		}

		// Each branch sets all four views' visibility because the cell may be recycled from a slot
		// in a different state.
		final PublishImgItem imgItem = mList.get(position);

		if (imgItem.status == PublishImgItem.Status.NOT_SELECTED) {
			// 初始状态
			holder.deleteBtn.setVisibility(View.GONE);
			holder.img.setVisibility(View.GONE);
			holder.uploadView.setVisibility(View.VISIBLE);
			holder.uploadingView.setVisibility(View.GONE);

			holder.uploadView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (mOnItemOptListener != null) {
						mOnItemOptListener.onSelecteImg();
					}
				}
			});

		} else if (imgItem.status == PublishImgItem.Status.UPLOADING) {
			// 上传中状态
			holder.deleteBtn.setVisibility(View.GONE);
			holder.img.setVisibility(View.VISIBLE);
			holder.uploadView.setVisibility(View.GONE);
			holder.uploadingView.setVisibility(View.VISIBLE);

			RequestOptions options = RequestOptions
					.bitmapTransform(new RoundedCorners(UnitUtils.dp2px(mContext, 6)));
			// While a slot is uploading, the thumbnail comes from localImg parsed as a Uri; both
			// image branches round the corners by 6dp.
			Glide.with(mContext.getApplicationContext())
					.asBitmap()
					.apply(options)
					.load(Uri.parse(imgItem.localImg))
					.into(holder.img);
		} else if (imgItem.status == PublishImgItem.Status.UPLOADED) {
			holder.deleteBtn.setVisibility(View.VISIBLE);
			holder.img.setVisibility(View.VISIBLE);
			holder.uploadView.setVisibility(View.GONE);
			holder.uploadingView.setVisibility(View.GONE);

			RequestOptions options = RequestOptions
					.bitmapTransform(new RoundedCorners(UnitUtils.dp2px(mContext, 6)));
			Glide.with(mContext.getApplicationContext())
					.asBitmap()
					.apply(options)
					.load(imgItem.uploadedImg)
					.into(holder.img);
		}

		// Bound in every state to the current item, so a recycled cell never deletes a stale slot;
		// the button is visible only when UPLOADED.
		holder.deleteBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mOnItemOptListener != null) {
					mOnItemOptListener.onDeleteImg(imgItem);
				}
			}
		});

		return view;
	}

	public void setOnItemOptListener(OnItemOptListener listener) {
		mOnItemOptListener = listener;
	}

	public interface OnItemOptListener {
		void onSelecteImg();
		void onDeleteImg(PublishImgItem imgItem);
	}
}
