/*
 * Binds a list of ImgItem entries to grid cells. Each cell is drawn in one of three looks chosen
 * by status: an add-photo button, a local preview under a loading overlay, or the uploaded image
 * with a delete button. The adapter seeds the list with one NOT_SELECTED placeholder and never
 * adds or removes entries after that. The listener owner edits the live list from getData in place
 * and must call notifyDataSetChanged afterwards. Taps go back through OnItemOptListener: the
 * placeholder reports the requestCode given at construction, and the delete button reports the
 * bound item.
 */
package com.zx.eselected.install.order.commitresult;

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
    protected LayoutInflater mInflater;
    protected Context mContext;
    protected List<ImgItem> mList;
    /**
     * Screen width in pixels, read once in the constructor and used to size every cell.
     */
    private int mScreenWidth = 0;
    /**
     * Handed back unchanged by onSelecteImg so the listener can tell which grid asked for photos.
     */
    private int requestCode = 0;
    private OnItemOptListener mOnItemOptListener = null;
    public ImgGridAdapter(Activity context, int requestCode){
        mList = new ArrayList<>();
        mInflater = LayoutInflater.from(context);
        // Used for dp conversion in getView; Glide is given this context's application context.
        mContext = context.getBaseContext();
        this.requestCode = requestCode;


        WindowManager wm = context.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        mScreenWidth = dm.widthPixels;
        // Seed placeholder so a new grid shows the add button; an empty list would draw no cells
        // at all.
        mList.add(new ImgItem());
    }

    /**
     * Swaps the list reference without refreshing; call notifyDataSetChanged afterwards.
     */
    public void setData(List<ImgItem> data) {
        mList = data;
    }
    /**
     * Returns the live list rather than a copy, so a caller's edits appear on the next refresh.
     */
    public List<ImgItem> getData(){
        return mList;
    }

    /**
     * ProductItemCtrl.checkData calls this to refuse submission while any photo is still being
     * sent.
     */
    public boolean isImgUploading(){
        for(int i =0;i<mList.size();i++){
            if(mList.get(i).status == ImgItem.Status.UPLOADING){
                return true;
            }
        }
        return false;
    }

    @Override
    public int getCount() {
        // A list set to null through setData counts as empty.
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
        ImgGridItemViewHolder holder = null;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.publish_img_item, null);
            // Three square-ish cells share the width minus 48dp of spacing. For example, if dp2px
            // returns 144 for 48 on a 1080-pixel-wide screen, each cell is (1080 - 144) / 3 = 312
            // pixels tall.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    (mScreenWidth - UnitUtils.dp2px(mContext, 48)) / 3);
            convertView.setLayoutParams(params);
            holder = new ImgGridItemViewHolder();
            holder.img = (ImageView) convertView.findViewById(R.id.img);
            holder.deleteBtn = (ImageView) convertView.findViewById(R.id.delete_btn);
            holder.uploadView = (RelativeLayout) convertView.findViewById(R.id.upload_view);
            holder.uploadingView = (RelativeLayout) convertView.findViewById(R.id.loading_view);

            // The holder rides on the view's tag, so a recycled view skips the findViewById
            // lookups.
            convertView.setTag(holder);
        } else {
            holder = (ImgGridItemViewHolder) convertView.getTag();
        }

        final ImgItem imgItem = mList.get(position);

        // Each branch sets all four views' visibility because a recycled cell may still carry
        // another state's settings.
        if(imgItem.status == ImgItem.Status.NOT_SELECTED){
            holder.deleteBtn.setVisibility(View.GONE);
            holder.img.setVisibility(View.GONE);
            holder.uploadView.setVisibility(View.VISIBLE);
            holder.uploadingView.setVisibility(View.GONE);
            // Only the placeholder opens the picker; the other states hide uploadView, so a
            // leftover listener on it never fires.
            holder.uploadView.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    if(mOnItemOptListener != null){
                        mOnItemOptListener.onSelecteImg(requestCode);
                    }
                }
            });
        }else if(imgItem.status == ImgItem.Status.UPLOADING){
            holder.deleteBtn.setVisibility(View.GONE);
            holder.img.setVisibility(View.VISIBLE);
            holder.uploadView.setVisibility(View.GONE);
            holder.uploadingView.setVisibility(View.VISIBLE);
            // Rounded corners of 6dp are applied to the bitmap itself, not to the view.
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(UnitUtils.dp2px(mContext,6)));
            // The preview comes from the local URI string because no server URL exists yet.
            Glide.with(mContext.getApplicationContext())
                    .asBitmap()
                    .apply(options)
                    .load(Uri.parse(imgItem.localImg))
                    .into(holder.img);
        }else if(imgItem.status == ImgItem.Status.UPLOADED){
            holder.deleteBtn.setVisibility(View.VISIBLE);
            holder.img.setVisibility(View.VISIBLE);
            holder.uploadView.setVisibility(View.GONE);
            holder.uploadingView.setVisibility(View.GONE);
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(UnitUtils.dp2px(mContext,6)));
            // Loads the server URL that is stored once the upload finishes.
            Glide.with(mContext.getApplicationContext())
                    .asBitmap()
                    .apply(options)
                    .load(imgItem.uploadedImg)
                    .into(holder.img);
        }

        // Rebound on every call, even when the button is hidden, so a recycled cell deletes the
        // item now at this position and not the one it showed before.
        holder.deleteBtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if(mOnItemOptListener != null){
                    mOnItemOptListener.onDeleteImg(imgItem);
                }
            }
        });

        return convertView;
    }

    public void setOnItemOptListener(OnItemOptListener onItemOptListener){
        mOnItemOptListener = onItemOptListener;
    }

    /**
     * Implemented by ProductItemCtrl, which owns the list edits that both callbacks trigger.
     */
    public interface OnItemOptListener{
        void onSelecteImg(int requestCode);
        void onDeleteImg(ImgItem imgItem);
    }


}
