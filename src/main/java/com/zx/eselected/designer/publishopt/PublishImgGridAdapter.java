/*
 * Grid adapter for picking and uploading images. Each cell renders one PublishImgItem by its
 * status: an add slot, a preview under an uploading overlay, or an uploaded image with a delete
 * button. Clicks go to an OnItemOptListener set by the caller, which decides what to select or
 * remove, and the adapter never changes the list itself. setData and getData share the list by
 * reference, so callers change items in place and then refresh the grid.
 */
package com.zx.eselected.designer.publishopt;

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
     * onSelecteImg fires from a NOT_SELECTED cell's upload area; onDeleteImg fires from the delete
     * button with the position and item bound when that cell was last drawn.
     */
    public interface OnItemOptListener {

        void onSelecteImg();

        void onDeleteImg(int position, PublishImgItem imgItem);

    }

    /**
     * Starts with one NOT_SELECTED placeholder, added in the constructor, so a new grid shows a
     * single add slot.
     */
    protected List<PublishImgItem> mList = new ArrayList<PublishImgItem>();

    protected LayoutInflater mInflater;

    protected Context mContext;

    /**
     * Display width in pixels, read once at construction and used to size every cell's height.
     */
    private int mScreenWidth = 0;

    private OnItemOptListener mOnItemOptListener = null;

    /**
     * Needs an Activity rather than a plain Context because the screen width comes from its
     * WindowManager.
     */
    public PublishImgGridAdapter(Activity activity) {
        mInflater = LayoutInflater.from(activity);
        mContext = activity.getBaseContext();
        WindowManager wm = activity.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        mScreenWidth = dm.widthPixels;
        mList.add(new PublishImgItem());
    }

    public void setData(List<PublishImgItem> data) {
        // Swaps the list reference without calling notifyDataSetChanged; the constructor's
        // placeholder is gone unless the new list holds one.
        mList = data;
    }

    public List<PublishImgItem> getData() {
        return mList;
    }

    /**
     * Returns true at the first UPLOADING item; an empty list gives false.
     */
    public boolean isImgUploading () {
        for (int i=0;i<mList.size();i++) {
            if (mList.get(i).status == PublishImgItem.Status.UPLOADING) {
                return true;
            }
        }
        return false;
    }

    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    public Object getItem(int position) {
        return mList.get(position);
    }

    public long getItemId(int position) {
        // The position serves as the id, so ids shift when items before it are removed.
        return position;
    }

    public View getView(final int position, View convertView,
                        ViewGroup parent) {
        PublishImgGridItemViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.publish_img_item, null);
            // Cell height is a third of the screen width after 48dp of margins and gaps; if dp2px
            // gives 144px for 48dp, a 1080px screen yields (1080 - 144) / 3 = 312px.
            convertView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (mScreenWidth - UnitUtils.dp2px(mContext, 48))/3));
            holder = new PublishImgGridItemViewHolder();
            holder.img = (ImageView)convertView.findViewById(R.id.img);
            holder.deleteBtn = (ImageView)convertView.findViewById(R.id.delete_btn);
            holder.uploadView = (RelativeLayout)convertView.findViewById(R.id.upload_view);
            holder.uploadingView = (RelativeLayout)convertView.findViewById(R.id.loading_view);
            convertView.setTag(holder);
        } else {
            holder = (PublishImgGridItemViewHolder) convertView.getTag();
        }
        // Final so the delete listener below can capture it; each rebind installs a new listener
        // bound to the current item and position.
        final PublishImgItem imgItem = mList.get(position);
        // Every branch sets all four views' visibility because a recycled cell keeps whatever its
        // previous item left.
        if (imgItem.status == PublishImgItem.Status.NOT_SELECTED) {
            holder.deleteBtn.setVisibility(View.GONE);
            holder.img.setVisibility(View.GONE);
            holder.uploadView.setVisibility(View.VISIBLE);
            holder.uploadingView.setVisibility(View.GONE);
            // Only this branch sets the listener. A recycled cell may keep an older one, but the
            // area is hidden in the other states.
            holder.uploadView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemOptListener != null) {
                        mOnItemOptListener.onSelecteImg();
                    }
                }
            });
        } else if(imgItem.status == PublishImgItem.Status.UPLOADING) {
            holder.deleteBtn.setVisibility(View.GONE);
            holder.img.setVisibility(View.VISIBLE);
            holder.uploadView.setVisibility(View.GONE);
            holder.uploadingView.setVisibility(View.VISIBLE);
            // The preview comes from localImg parsed as a Uri and gets 6dp rounded corners, the
            // same transform used for uploaded images.
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners( UnitUtils.dp2px(mContext, 6)));
            // The application context keeps the load from being tied to the activity's lifecycle.
            Glide.with(mContext.getApplicationContext())
                    .asBitmap()
                    .apply(options)
                    .load(Uri.parse(imgItem.localImg))
                    .into(holder.img);
        } else if(imgItem.status == PublishImgItem.Status.UPLOADED) {
            holder.deleteBtn.setVisibility(View.VISIBLE);
            holder.img.setVisibility(View.VISIBLE);
            holder.uploadView.setVisibility(View.GONE);
            holder.uploadingView.setVisibility(View.GONE);
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners( UnitUtils.dp2px(mContext, 6)));
            // uploadedImg is passed as a plain string, not parsed as a Uri like localImg.
            Glide.with(mContext.getApplicationContext())
                    .asBitmap()
                    .apply(options)
                    .load(imgItem.uploadedImg)
                    .into(holder.img);
        }

        // Set in every state, but the button shows only for UPLOADED items.
        holder.deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemOptListener != null) {
                    mOnItemOptListener.onDeleteImg(position, imgItem);
                }
            }
        });

        return convertView;
    }

    /**
     * May be null, in which case clicks are ignored.
     */
    public void setOnItemOptListener(OnItemOptListener onItemOptListener) {
        mOnItemOptListener = onItemOptListener;
    }
}
