/*
 * Grid adapter for a product's design images, drawing each ImgItem by its status. A NOT_SELECTED
 * item is an empty "add" cell, an UPLOADING item shows its local image under an overlay, and an
 * UPLOADED item shows the remote image with a delete button. The list starts with one add cell,
 * which DesignCommitActivity.addImg swaps for each chosen image. Taps are reported through
 * OnItemOptListener: the request code on add, the tapped item on delete. Choosing and removing
 * images is left to the listener.
 */
package com.zx.eselected.designer.order.designcommit;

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

    /**
     * getData returns this same list, so outside edits such as addImg change the grid after its
     * next refresh.
     */
    protected List<ImgItem> mList = new ArrayList<>();
    protected Context mContext;
    protected LayoutInflater mInflater;
    private int mScreenWidth = 0;
    /**
     * Passed back unchanged in onSelecteImg so the listener can tell which grid asked for an
     * image.
     */
    private int requestCode = 0;

    private OnItemOptListener mOnItemOptListener = null;

    public interface OnItemOptListener {
        void onSelecteImg(int requestCode);
        void onDeleteImg(ImgItem item);
    }

    public ImgGridAdapter(Activity context, int requestCode) {
        mInflater = LayoutInflater.from(context);
        mContext = context.getBaseContext();
        this.requestCode = requestCode;
        
        WindowManager windowManager = context.getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        // Screen width is read once here; every cell's height is derived from it in getView.
        mScreenWidth = metrics.widthPixels;

        // The initial NOT_SELECTED item is the add cell, so a fresh grid shows a single add
        // button.
        mList.add(new ImgItem());
    }

    /**
     * Replaces the whole list, including the initial add cell, with the caller's list.
     */
    public void setData(List<ImgItem> data) {
        mList = data;
    }

    public List<ImgItem> getData() {
        return mList;
    }

    /**
     * True when at least one item is UPLOADING; an empty list gives false.
     */
    public boolean isImgUploading() {
        for (int i = 0; i < mList.size(); ++i) {
            if (mList.get(i).status == ImgItem.Status.UPLOADING) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getCount() {
        // A null list, possible after setData(null), is reported as zero cells.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImgGridItemViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.publish_img_item, null);
            // Cell height is a third of the screen width less 48dp. Example: a 1080 px screen at
            // density 3 gives (1080 - 144) / 3 = 312 px.
            convertView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (mScreenWidth - UnitUtils.dp2px(mContext,48))/3));
            holder = new ImgGridItemViewHolder();
            holder.img = convertView.findViewById(R.id.img);
            holder.deleteBtn = convertView.findViewById(R.id.delete_btn);
            holder.uploadView = convertView.findViewById(R.id.upload_view);
            holder.uploadingView = convertView.findViewById(R.id.loading_view);
            convertView.setTag(holder);
        } else {
            holder = (ImgGridItemViewHolder) convertView.getTag();
        }
        ImgItem imgItem = mList.get(position);
        // Each branch sets all four views' visibility because convertView may be recycled from a
        // cell that had another status.
        if (imgItem.status == ImgItem.Status.NOT_SELECTED) {
            holder.deleteBtn.setVisibility(View.GONE);
            holder.img.setVisibility(View.GONE);
            holder.uploadView.setVisibility(View.VISIBLE);
            holder.uploadingView.setVisibility(View.GONE);
            // Rebound on every bind; for other statuses this view is hidden, so a listener left
            // from an earlier bind cannot be tapped.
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
            // UPLOADING cells load the local URI string, while UPLOADED cells load uploadedImg;
            // both use 6dp rounded corners.
            RequestOptions requestOptions = RequestOptions.bitmapTransform(
                    new RoundedCorners(UnitUtils.dp2px(mContext, 6)));
            Glide.with(mContext.getApplicationContext())
                    .asBitmap()
                    .apply(requestOptions)
                    .load(Uri.parse(imgItem.localImg))
                    .into(holder.img);
        } else if (imgItem.status == ImgItem.Status.UPLOADED) {
            holder.deleteBtn.setVisibility(View.VISIBLE);
            holder.img.setVisibility(View.VISIBLE);
            holder.uploadView.setVisibility(View.GONE);
            holder.uploadingView.setVisibility(View.GONE);
            RequestOptions requestOptions = RequestOptions.bitmapTransform(
                    new RoundedCorners(UnitUtils.dp2px(mContext, 6)));
            Glide.with(mContext.getApplicationContext())
                    .asBitmap()
                    .apply(requestOptions)
                    .load(imgItem.uploadedImg)
                    .into(holder.img);
        }

        // Attached for every status but visible only for UPLOADED. The listener captures the item
        // bound to this position at the time of binding.
        holder.deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemOptListener != null) {
                    mOnItemOptListener.onDeleteImg(imgItem);
                }
            }
        });
        
        return convertView;
    }

    public void setOnItemOptListener(OnItemOptListener listener) {
        this.mOnItemOptListener = listener;
    }

}
