/*
 * Backs a grid of image slots where each slot is an add button, an image still uploading, or an
 * uploaded image with a delete button. getView reads the ImgGridItem at each position, and its
 * status decides which of the holder's four views are shown and which source Glide loads. Taps are
 * not handled here: the add slot and the delete button forward to the OnItemOptListener, which
 * must change the list itself. The list starts with one NOT_SELECTED item until setData replaces
 * it.
 */
package com.zx.eselected.client.common.imggrid;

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

/**
 * 九宫格图片选择
 */
public class ImgGridAdapter extends BaseAdapter {
    /**
     * Starts with the single empty item added in the constructor; setData assigns the caller's
     * list reference, so the caller and this adapter then share the same list.
     */
    protected List<ImgGridItem> mList = new ArrayList<>();
    /**
     * Screen width in pixels, read once in the constructor; getView divides it to get every cell's
     * height.
     */
    private int mScreenWidth = 0;
    protected LayoutInflater mInflater;
    protected Context mContext;
    /**
     * Passed back unchanged through onSelecteImg so the listener can tell which grid asked for a
     * picture.
     */
    private int requestCode = 0;
    private OnItemOptListener mOnItemOptListener = null;

    public ImgGridAdapter(Activity context,int requestCode) {
        mInflater = LayoutInflater.from(context);
        this.mContext = context.getBaseContext();
        this.requestCode = requestCode;
        WindowManager windowManager = context.getWindowManager();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        mScreenWidth = displayMetrics.widthPixels;

        // This initial NOT_SELECTED item is why a fresh grid shows exactly one add slot.
        mList.add(new ImgGridItem());

    }

    /**
     * 设置数据
     */
    public void setData(List<ImgGridItem> photoItemList) {
        // Nothing here calls notifyDataSetChanged, so the grid shows the new list only after the
        // caller triggers a refresh.
        this.mList = photoItemList;
    }

    public List<ImgGridItem> getData() {
        return this.mList;
    }

    /**
     * 是否有图片正在上传
     */
    public boolean isImgUploading(){
        // Returns true at the first UPLOADING item found and false when the list is empty or has
        // none.
        for (int i = 0; i < mList.size(); i++) {
            if(mList.get(i).status == ImgGridItem.Status.UPLOADING){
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
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an item's id changes whenever items before it are
        // added or removed.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        // A recycled view already carries its holder as its tag, so findViewById runs only for
        // newly inflated cells. Each new cell is a third of the screen width minus
        // UnitUtils.dp2px(48) tall: if that call gives 144 on a 1080px screen, the height is (1080
        // - 144) / 3 = 312px.
        ImgGridItemViewHolder imgGridItemViewHolder;

        //判断view是否为空
        if (view == null) {
            //加载布局
            view = mInflater.inflate(R.layout.img_grid_item, null);
            //设置图片宽高
            view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (mScreenWidth - UnitUtils.dp2px(mContext, 48.0F)) / 3));
            //拿到holer
            imgGridItemViewHolder = new ImgGridItemViewHolder();

            ImageView img = view.findViewById(R.id.img);
            ImageView deleteBtn = view.findViewById(R.id.delete_btn);

            RelativeLayout uploadView = view.findViewById(R.id.upload_view);
            RelativeLayout uploadingView = view.findViewById(R.id.loading_view);

            //存入对象
            imgGridItemViewHolder.img = img;
            imgGridItemViewHolder.deleteBtn = deleteBtn;
            imgGridItemViewHolder.uploadView = uploadView;
            imgGridItemViewHolder.uploadingView = uploadingView;

            view.setTag(imgGridItemViewHolder);
        } else {
            //拿到holder
            imgGridItemViewHolder = (ImgGridItemViewHolder) view.getTag();
        }

        // Looked up on every call because a recycled view may last have shown a different
        // position.
        final ImgGridItem imgItem = mList.get(position);

        // Every branch sets all four views' visibility, since a recycled cell otherwise keeps
        // whatever the previous item left visible.
        if(imgItem.status == ImgGridItem.Status.NOT_SELECTED){

            imgGridItemViewHolder.deleteBtn.setVisibility(View.GONE);
            imgGridItemViewHolder.img.setVisibility(View.GONE);
            imgGridItemViewHolder.uploadView.setVisibility(View.VISIBLE);
            imgGridItemViewHolder.uploadingView.setVisibility(View.GONE);

            // The click reports only requestCode, not the position, so every add slot in this grid
            // looks the same to the listener.
            imgGridItemViewHolder.uploadView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mOnItemOptListener != null){
                        mOnItemOptListener.onSelecteImg(requestCode);
                    }
                }
            });

        }else if(imgItem.status == ImgGridItem.Status.UPLOADING){

            imgGridItemViewHolder.deleteBtn.setVisibility(View.GONE);
            imgGridItemViewHolder.img.setVisibility(View.VISIBLE);
            imgGridItemViewHolder.uploadView.setVisibility(View.GONE);
            imgGridItemViewHolder.uploadingView.setVisibility(View.VISIBLE);

            //显示处理过的图片
            RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(UnitUtils.dp2px(mContext,6.0F)));
            // Loads localImg parsed as a Uri with 6dp rounded corners; the UPLOADED branch below
            // loads the uploadedImg string instead.
            Glide.with(mContext.getApplicationContext())
                    .asBitmap()
                    .apply(requestOptions)
                    .load(Uri.parse(imgItem.localImg))
                    .into(imgGridItemViewHolder.img);

        }else if(imgItem.status == ImgGridItem.Status.UPLOADED){

            imgGridItemViewHolder.deleteBtn.setVisibility(View.VISIBLE);
            imgGridItemViewHolder.img.setVisibility(View.VISIBLE);
            imgGridItemViewHolder.uploadView.setVisibility(View.GONE);
            imgGridItemViewHolder.uploadingView.setVisibility(View.GONE);

            //显示处理过的图片
            RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(UnitUtils.dp2px(mContext,6.0F)));
            Glide.with(mContext.getApplicationContext())
                    .asBitmap()
                    .apply(requestOptions)
                    .load(imgItem.uploadedImg)
                    .into(imgGridItemViewHolder.img);

        }


        // Attached for every status and bound to this position's item, but the button is GONE
        // unless the item is UPLOADED, so only uploaded items reach onDeleteImg.
        imgGridItemViewHolder.deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mOnItemOptListener != null){
                    mOnItemOptListener.onDeleteImg(imgItem);
                }
            }
        });

        return view;
    }

    public interface OnItemOptListener{
        void onDeleteImg(ImgGridItem imgItem);
        void onSelecteImg(int requestCode);
    }


    /**
     * Only one listener is kept; passing null means taps on add and delete do nothing.
     */
    public void setOnItemOptListener(OnItemOptListener onItemOptListener){
        this.mOnItemOptListener = onItemOptListener;
    }


}
