/*
 * Feeds a grid of image slots, each an ImgItem whose status decides what its cell shows: an
 * add-image placeholder, a local preview under a loading overlay, or the uploaded image with a
 * delete button. Each cell's height is a third of the screen width less 48dp. Taps go to an
 * OnItemOptListener, which gets the construction-time request code when adding and the item itself
 * when deleting. The adapter never edits the list or calls notifyDataSetChanged, so the caller
 * does both.
 */
package com.zx.eselected.measure.order.commitresult;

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
    protected List<ImgItem> mList = new ArrayList<ImgItem>();
    protected LayoutInflater mInflater;
    protected Context mContext;
    private int mScreenWidth = 0;
    /**
     * Passed back unchanged in onSelecteImg, so a listener shared by several grids can tell them
     * apart.
     */
    private int requestCode = 0;
    private OnItemOptListener mOnItemOptListener = null;

    public ImgGridAdapter(Activity atv, int requestCode) {
        mInflater = LayoutInflater.from(atv);
        mContext = atv.getBaseContext();
        this.requestCode = requestCode;
        WindowManager wm = atv.getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        mScreenWidth = outMetrics.widthPixels;

        // A fresh grid therefore shows a single add-image slot.
        mList.add(new ImgItem());
    }

    /**
     * Replaces the list reference without copying it or refreshing the grid. getCount treats a
     * null list as empty, but isImgUploading and getView do not check for null.
     */
    public void setData(List<ImgItem> items) {
        this.mList = items;
    }

    public List<ImgItem> getData() {
        return mList;
    }

    /**
     * Returns true as soon as one item is UPLOADING, and false for an empty list.
     */
    public boolean isImgUploading() {
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).status == ImgItem.Status.UPLOADING)
                return true;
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
    public long getItemId(int position) {
        // The position doubles as the ID, so an item's ID changes when items before it are
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImgGridItemViewHolder holder = null;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.publish_img_item, null);
            // The height is (screen width − dp2px(48)) / 3; on a 1080px-wide screen where dp2px
            // gives 144, each cell is (1080 − 144) / 3 = 312px tall.
            convertView.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, (mScreenWidth - UnitUtils.dp2px(mContext, 48)) / 3)
            );

            holder = new ImgGridItemViewHolder();
            holder.img = (ImageView) convertView.findViewById(R.id.img);
            holder.deleteBtn = (ImageView) convertView.findViewById(R.id.delete_btn);
            holder.uploadView = (RelativeLayout) convertView.findViewById(R.id.upload_view);
            holder.uploadingView = (RelativeLayout) convertView.findViewById(R.id.loading_view);
            convertView.setTag(holder);
        } else {
            holder = (ImgGridItemViewHolder) convertView.getTag();
        }

        // Each branch sets the visibility of all four views, because a recycled cell still shows
        // the state of the item it last displayed.
        final ImgItem imgItem = mList.get(position);
        if (imgItem.status == ImgItem.Status.NOT_SELECTED) {
            holder.deleteBtn.setVisibility(View.GONE);

            holder.img.setVisibility(View.GONE);
            holder.uploadView.setVisibility(View.VISIBLE);
            holder.uploadingView.setVisibility(View.GONE);

            // Only the placeholder cell gets this listener, and it reports the adapter's
            // requestCode, not the position.
            holder.uploadView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemOptListener != null) {
                        mOnItemOptListener.onSelecteImg(requestCode);
                    }
                }
            });
        } else if (imgItem.status == ImgItem.Status.UPLOADING) {
            holder.deleteBtn.setVisibility(View.GONE);

            holder.img.setVisibility(View.VISIBLE);
            holder.uploadView.setVisibility(View.GONE);
            holder.uploadingView.setVisibility(View.VISIBLE);
            // Previews load the localImg string as a URI, while uploadedImg below is passed to
            // Glide as is. The application context ties the loads to the application's lifecycle,
            // not the activity's.
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(UnitUtils.dp2px(mContext, 6)));
            Glide.with(mContext.getApplicationContext())
                    .asBitmap()
                    .apply(options)
                    .load(Uri.parse(imgItem.localImg))
                    .into(holder.img);
        } else if (imgItem.status == ImgItem.Status.UPLOADED) {
            holder.deleteBtn.setVisibility(View.VISIBLE);
            holder.img.setVisibility(View.VISIBLE);
            holder.uploadView.setVisibility(View.GONE);
            holder.uploadingView.setVisibility(View.GONE);
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(UnitUtils.dp2px(mContext, 6)));
            Glide.with(mContext.getApplicationContext())
                    .asBitmap()
                    .apply(options)
                    .load(imgItem.uploadedImg)
                    .into(holder.img);
        }

        // Rebound on every call so a recycled cell deletes the item now at its position. The
        // button is visible only for UPLOADED items.
        holder.deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnItemOptListener) {
                    mOnItemOptListener.onDeleteImg(imgItem);
                }
            }
        });

        return convertView;
    }

    /**
     * 条目内部操作按钮监听
     */
    public interface OnItemOptListener {
        // 选择发布的图片
        void onSelecteImg(int requestCode);

        // 点删除按钮后的回调
        void onDeleteImg(ImgItem obj);
    }

    public void setOnItemOptListener(OnItemOptListener onItemOptListener) {
        mOnItemOptListener = onItemOptListener;
    }
}
