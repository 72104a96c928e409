/*
 * Binds case items to list rows: each row shows a cover image with rounded corners, a title, the
 * designer's and the factory's avatar and name, and the case text. The adapter keeps a single list
 * reference, which setData swaps and appendData grows, and the owner calls notifyDataSetChanged
 * after either. getView recycles rows through a CasesListItemViewHolder stored as the view's tag,
 * so the child views are looked up only when a row is first inflated.
 */
package com.zx.eselected.client.cases.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.zx.eselected.R;
import com.zx.eselected.client.home.newhome.RoundedCornersTransformation;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CasesListAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater = null;
    /**
     * Starts as an empty ArrayList so getCount and appendData work before any setData call.
     */
    private List<CasesListBean.CaseItem> mData = new ArrayList<>();

    public CasesListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Keeps the caller's list itself, not a copy, so later appendData calls change that same list;
     * it must be non-null and mutable for appendData to work.
     */
    public void setData(List<CasesListBean.CaseItem> data) {
        mData = data;
    }

    public void appendData(List<CasesListBean.CaseItem> data){
        mData.addAll(data);
    }

    public int getCount() {
        // Treats a null list as empty so the ListView simply shows no rows.
        return mData == null ? 0 : mData.size();
    }


    public Object getItem(int i) {
        return mData.get(i);
    }


    public long getItemId(int i) {
        // Rows carry no stable id, so the position doubles as the id.
        return i;
    }

    public View getView(int i, View convertView, ViewGroup viewGroup) {
        CasesListItemViewHolder viewHolder = null;
        // convertView is null only when the ListView has no recycled row to offer; otherwise the
        // holder saved in its tag already points at the child views.
        if (convertView == null) {
            // 实例显示的view以及初始化holder
            convertView = mInflater.inflate(R.layout.cases_list_item, viewGroup, false);
            TextView name = (TextView) convertView.findViewById(R.id.name);

            viewHolder = new CasesListItemViewHolder();
            viewHolder.img=(ImageView)convertView.findViewById(R.id.img);
            viewHolder.title=(TextView)convertView.findViewById(R.id.title);
            viewHolder.designerImg=(CircleImageView)convertView.findViewById(R.id.designer_img);
            viewHolder.factoryImg=(CircleImageView)convertView.findViewById(R.id.factory_img);
            viewHolder.designerName=(TextView)convertView.findViewById(R.id.desinger_name);
            viewHolder.factoryName=(TextView)convertView.findViewById(R.id.factory_name);
            viewHolder.content=(TextView)convertView.findViewById(R.id.content);

            // 设置holder值
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CasesListItemViewHolder) convertView.getTag();
        }

        CasesListBean.CaseItem item = mData.get(i);
        // Corner radius 20 with margin 0 on all four corners; CenterCrop runs first, so the image
        // fills the view before its corners are rounded.
        RoundedCornersTransformation roundedCornersTransformation = new RoundedCornersTransformation(20,0, RoundedCornersTransformation.CornerType.ALL);
        MultiTransformation multi = new MultiTransformation(new CenterCrop(), roundedCornersTransformation);

        // The cover fades in over 800 ms.
        Glide.with(mContext).load(item.cover).transition(DrawableTransitionOptions.withCrossFade(800)).apply(RequestOptions.bitmapTransform(multi)).into(viewHolder.img);
        viewHolder.title.setText(item.title);
        // A missing designerInfo still triggers both the load, with a null model, and the name
        // update, with an empty string, so a recycled row does not keep the previous item's
        // designer.
        Glide.with(mContext.getApplicationContext())
                .load(item.designerInfo == null ? null : item.designerInfo.avatar)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(viewHolder.designerImg);
        viewHolder.designerName.setText(item.designerInfo == null ? "" : item.designerInfo.nickname);
        // Same handling for the factory's avatar and name.
        Glide.with(mContext.getApplicationContext())
                .load(item.factoryInfo == null ? null : item.factoryInfo.avatar)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(viewHolder.factoryImg);
        viewHolder.factoryName.setText(item.factoryInfo == null ? "" : item.factoryInfo.nickname);
        viewHolder.content.setText(item.content);
        return convertView;
    }
}
