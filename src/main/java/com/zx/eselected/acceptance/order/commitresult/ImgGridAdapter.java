/*
 * Backs a grid of image slots, each drawn in one of three states taken from ImgItem.status: an add
 * tile, a local preview under a loading overlay while uploading, or a rounded preview of the
 * uploaded image with a delete button. The constructor seeds the list with one empty slot and
 * reads the screen width, which fixes every cell's height. Taps on the add tile or delete button
 * only go to OnItemOptListener, with the adapter's requestCode or the tapped ImgItem. The adapter
 * never changes the list itself, so callers edit it through getData or setData and then refresh
 * the grid. isImgUploading lets callers check whether any slot is still uploading.
 */
package com.zx.eselected.acceptance.order.commitresult;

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
     * Starts as an empty list and holds exactly one NOT_SELECTED item once the constructor has
     * run; getData hands out this same list, so changes a caller makes there show up here.
     */
    protected List<ImgItem> mList = new ArrayList<>();
    protected LayoutInflater mInflater;

    /**
     * Full display width in pixels, read once in the constructor and used to size every cell.
     */
    private int mScreenWidth = 0;

    protected Context mContext;

    /**
     * Passed back unchanged through onSelecteImg, so one listener can tell several grids apart.
     */
    private int requestCode = 0;

    private OnItemOptListener mOnItemOptListener = null;

    public ImgGridAdapter(Activity context, int requestCode) {
        mInflater = LayoutInflater.from(context);
        // Glide is later called with this context's application context, so image loads are not
        // tied to the activity lifecycle.
        this.mContext = context.getBaseContext();
        this.requestCode = requestCode;

        WindowManager manager = context.getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        mScreenWidth = outMetrics.widthPixels;

        mList.add(new ImgItem());
    }


    /**
     * Swaps in the caller's list by reference; nothing here redraws the grid, so the caller must
     * trigger the refresh.
     */
    public void setData(List<ImgItem> data) {
        this.mList = data;
    }

    public List<ImgItem> getData() {
        return mList;
    }

    /**
     * Stops at the first UPLOADING slot; an empty list returns false.
     */
    public boolean isImgUploading() {
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).status == ImgItem.Status.UPLOADING) {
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
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImgGridItemViewHolder holder = null;
        if (convertView == null) {
            // Inflating with no parent drops the root's layout params from the XML, so the next
            // line sets an explicit size.
            convertView = mInflater.inflate(R.layout.publish_img_item, null);
            // Height is a third of the screen width less 48dp, using integer division; if 48dp
            // came to 144px on a 1080px screen, each cell would be (1080-144)/3 = 312px tall.
            convertView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (mScreenWidth - UnitUtils.dp2px(mContext, 48)) / 3));
            holder = new ImgGridItemViewHolder();
            holder.img = convertView.findViewById(R.id.img);
            holder.deleteBtn = convertView.findViewById(R.id.delete_btn);
            holder.uploadView = convertView.findViewById(R.id.upload_view);
            holder.uploadingView = convertView.findViewById(R.id.loading_view);
            convertView.setTag(holder);
        } else {
            // A recycled cell keeps the listeners and visibility of whatever item it last showed,
            // so every branch below resets all four views.
            holder = (ImgGridItemViewHolder) convertView.getTag();
        }

        ImgItem imgItem = mList.get(position);
        if (imgItem.status == ImgItem.Status.NOT_SELECTED) {
            holder.deleteBtn.setVisibility(View.GONE);
            holder.img.setVisibility(View.GONE);
            holder.uploadView.setVisibility(View.VISIBLE);
            holder.uploadingView.setVisibility(View.GONE);

            // The listener is set again on each bind because recycled cells move between
            // positions; it sends the adapter-wide requestCode rather than the position.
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

            // Corners are rounded by 6dp; the image comes from the local URI string while the
            // upload is still running.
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

        // Bound in every state but only visible for UPLOADED; it captures this bind's imgItem, so
        // the callback gets the item currently shown in the cell.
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

    public void setOnItemOptListener(OnItemOptListener l) {
        mOnItemOptListener = l;
    }

    public interface OnItemOptListener {
        void onSelecteImg(int requestCode);

        void onDeleteImg(ImgItem imgItem);
    }
}
