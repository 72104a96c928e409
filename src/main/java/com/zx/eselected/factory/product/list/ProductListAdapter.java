/*
 * Feeds product rows into a ListView: each row shows cover, name, category, SKU count, price range
 * and a status label, with edit and on/off buttons whose visibility and text depend on status and
 * auditStatus. Rows are recycled through a ProductListItemViewHolder kept in the view's tag.
 * Button taps go to the registered OnItemOptListener and cover taps open a large image. The owner
 * sets or appends the data and must call notifyDataSetChanged itself.
 */
package com.zx.eselected.factory.product.list;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.zx.eselected.R;
import com.zx.eselected.client.bigimg.BigImgUtil;
import com.zx.eselected.client.home.newhome.RoundedCornersTransformation;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ProductListAdapter extends BaseAdapter {
    private Context mContext = null;
    private List<ProductListBean.ProductItem> mData = new ArrayList<>();
    private LayoutInflater mInflater = null;

    private OnItemOptListener mListener = null;

    public ProductListAdapter(Context context){
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setData(List<ProductListBean.ProductItem> list){
        // Keeps the passed list itself, not a copy, so a later appendData adds into that same list
        // object.
        mData = list;
    }

    public void appendData(List<ProductListBean.ProductItem> list){
        // Requires that setData was not given null, because getCount tolerates a null list but
        // addAll here does not.
        mData.addAll(list);
    }

    @Override
    public int getCount() {
        return mData==null?0:mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row position, so it changes when rows are inserted before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductListItemViewHolder viewHolder = null;
        // On first use the row is inflated and its views are found once and cached in the tag; a
        // recycled row reuses that holder.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.factory_product_list_item, parent, false);
            TextView name = (TextView) convertView.findViewById(R.id.name);
            ImageView img = (ImageView) convertView.findViewById(R.id.img);
            TextView status = (TextView) convertView.findViewById(R.id.status);
            TextView tvCate = (TextView) convertView.findViewById(R.id.cate);
            TextView tvMinPrice = (TextView) convertView.findViewById(R.id.min_price);
            TextView tvMaxPrice = (TextView) convertView.findViewById(R.id.max_price);
            TextView tvSkuSize = (TextView) convertView.findViewById(R.id.sku_size);
            TextView btnEdit = (TextView) convertView.findViewById(R.id.edit_btn);
            TextView btnOnoff = (TextView) convertView.findViewById(R.id.onoff_btn);

            viewHolder = new ProductListItemViewHolder();
            viewHolder.name = name;
            viewHolder.img = img;
            viewHolder.status = status;
            viewHolder.cate = tvCate;
            viewHolder.minPrice = tvMinPrice;
            viewHolder.maxPrice = tvMaxPrice;
            viewHolder.skuSize = tvSkuSize;
            viewHolder.editBtn = btnEdit;
            viewHolder.onoffBtn = btnOnoff;

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ProductListItemViewHolder) convertView.getTag();
        }

        ProductListBean.ProductItem item = mData.get(position);

        // Listeners are reset on every bind because a recycled row may now show a different item;
        // each one captures the item bound at this position.
        viewHolder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BigImgUtil.showBigImg(mContext, item.cover);
            }
        });

        viewHolder.cate.setText(item.categoryName);
        viewHolder.skuSize.setText(item.skuCount+"个规格");
        // The double's shortest decimal form is rounded half-up to two places, for example 12.5
        // becomes "12.50", 3.0 becomes "3.00" and 2.675 becomes "2.68".
        viewHolder.minPrice.setText(BigDecimal.valueOf(item.minPrice).setScale(2,BigDecimal.ROUND_HALF_UP).toString());
        viewHolder.maxPrice.setText(BigDecimal.valueOf(item.maxPrice).setScale(2,BigDecimal.ROUND_HALF_UP).toString());

        viewHolder.name.setText(item.name);
        if (item.status == 1) { // 1 审核中 2 上架 3 下架
            viewHolder.onoffBtn.setVisibility(View.GONE);
            viewHolder.editBtn.setVisibility(View.GONE);
            viewHolder.status.setText("审核中");
            viewHolder.status.setTextColor(Color.parseColor("#333333"));
        } else if (item.status == 2) {
            // While on shelf, auditStatus decides: 1 hides both buttons, 2 and 3 both offer the
            // off-shelf button and differ only in label and colour. Each branch sets visibility,
            // text and colour because a recycled row still carries the previous item's state.
            if (item.auditStatus == 1) {
                viewHolder.onoffBtn.setVisibility(View.GONE);
                viewHolder.editBtn.setVisibility(View.GONE);
                viewHolder.status.setText("上架审核中");
                viewHolder.status.setTextColor(Color.parseColor("#333333"));
            } else if (item.auditStatus == 2) {
                viewHolder.onoffBtn.setVisibility(View.VISIBLE);
                viewHolder.editBtn.setVisibility(View.VISIBLE);
                viewHolder.onoffBtn.setText("下架");
                viewHolder.status.setText("已上架");
                viewHolder.status.setTextColor(Color.parseColor("#5C9DFE"));
            } else if (item.auditStatus == 3) {
                viewHolder.onoffBtn.setVisibility(View.VISIBLE);
                viewHolder.editBtn.setVisibility(View.VISIBLE);
                viewHolder.onoffBtn.setText("下架");
                viewHolder.status.setText("审核拒绝");
                viewHolder.status.setTextColor(Color.parseColor("#333333"));
            }
        } else if (item.status == 3) {
            viewHolder.onoffBtn.setVisibility(View.VISIBLE);
            viewHolder.editBtn.setVisibility(View.VISIBLE);
            viewHolder.onoffBtn.setText("上架");
            viewHolder.status.setText("已下架");
            viewHolder.status.setTextColor(Color.parseColor("#999999"));
        }

        // Center crop runs before the rounded-corner step, so all four corners are rounded on the
        // already cropped image.
        RoundedCornersTransformation transformation = new RoundedCornersTransformation(20,0, RoundedCornersTransformation.CornerType.ALL);
        MultiTransformation multiTransformation = new MultiTransformation(new CenterCrop(), transformation);

        // Loading into the same ImageView lets Glide cancel a load still pending for the row's
        // previous item; the image fades in over 400 ms.
        Glide.with(mContext)
                .load(item.cover)
                .transition(DrawableTransitionOptions.withCrossFade(400))
                .apply(RequestOptions.bitmapTransform(multiTransformation))
                .into(viewHolder.img);

        viewHolder.editBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemEdit(item);
                }
            }
        });

        viewHolder.onoffBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null){
                    mListener.onItemOnOff(item);
                }
            }
        });

        return convertView;
    }

    public void setListener(OnItemOptListener listener) {
        mListener = listener;
    }

    /**
     * Callbacks for row actions; rows here call onItemEdit and onItemOnOff, while nothing in this
     * adapter calls onItemDetail.
     */
    public interface OnItemOptListener {
        public void onItemDetail(ProductListBean.ProductItem item);
        public void onItemEdit(ProductListBean.ProductItem item);
        public void onItemOnOff(ProductListBean.ProductItem item);
    }
}
