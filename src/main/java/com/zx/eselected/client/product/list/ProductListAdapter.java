/*
 * RecyclerView adapter for the product grid. It holds a list of ProductItem, inflates
 * product_list_item for each row, and binds a rounded cover image, the name, and a price with its
 * unit. setData, appendData and clear change the list without notifying, so callers must call
 * notifyDataSetChanged afterwards. Taps on a row go to the OnItemOpt listener set through
 * setListener.
 */
package com.zx.eselected.client.product.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.zx.eselected.R;
import com.zx.eselected.client.home.newhome.RoundedCornersTransformation;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.ViewHolder> {

    private static final String TAG = "ProductListAdapter";
    /**
     * Starts empty so getItemCount works before any setData.
     */
    private List<ProductListBean.ProductItem> mData = new ArrayList<>();
    private Context mcontext;

    int currentPosition = 0;
    private OnItemOpt mListener = null;

    public ProductListAdapter(Context context)
    {
        this.mcontext = context;
    }


    public void setData(List<ProductListBean.ProductItem> value) {
        // The list is kept by reference, not copied, so appendData and clear later change the
        // caller's list too. A null value gives a count of 0, but appendData then throws.
        this.mData = value;
    }

    public void appendData(List<ProductListBean.ProductItem> data) {
        // Rows are added at the end; addAll throws if data is null.
        this.mData.addAll(data);
    }


    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public void clear() {
        mData.clear();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.product_list_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ProductListBean.ProductItem data = mData.get(position);

        //圆角大小
        int radius = 20;
        // Glide applies CenterCrop first and then the rounded corners, so the corners are cut from
        // the already cropped image.
        RoundedCornersTransformation cornersTransformation = new RoundedCornersTransformation(
                radius, 0,
                RoundedCornersTransformation.CornerType.ALL);
        MultiTransformation multiTransformation = new MultiTransformation<>(new CenterCrop(), cornersTransformation);
        // The cover fades in over 800 milliseconds.
        Glide.with(mcontext)
                .load(data.cover)
                .transition(DrawableTransitionOptions.withCrossFade(800))
                .apply(RequestOptions.bitmapTransform(multiTransformation))
                .into(holder.cover);

        holder.name.setText(data.name);

        String unit = "元/m²";
        // Only the category named 橱柜 is priced per metre; all others are per square metre.
        // categoryName comes from optString, so it is "" rather than null when the field is
        // missing.
        if(data.categoryName.equals("橱柜")){
            unit = "元/m";
        }

        // BigDecimal.valueOf(double) takes the shortest decimal form before HALF_UP to 2 places. So
        // 1999.5 prints "1999.50", and 2.675 prints "2.68". A missing
        // minPrice is NaN, which BigDecimal rejects with NumberFormatException.
        String price = String.format("%s %s",
                BigDecimal.valueOf(data.minPrice)
                        .setScale(2, RoundingMode.HALF_UP)
                        .toString(),
                unit);

        // Example: a 橱柜 item with minPrice 1999.5 shows "1999.50 元/m", with a space before the
        // unit.
        holder.price.setText(price);

        // The listener is set again on every bind, so a recycled row always opens the item it now
        // shows. mListener is read at tap time, so setListener may come after binding.
        holder.root_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mListener != null) {
                    mListener.onToDetail(data);
                }
            }
        });
    }

    public void setPosition(int position) {
        this.currentPosition = position;
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if(mData==null || mData.isEmpty()){
            return 0;
        }
        return mData.size();
    }

    public void setListener(OnItemOpt listener) {
        mListener = listener;
    }

    /**
     * Looks up the row's views once per inflated layout; onBindViewHolder fills root_view, cover,
     * name and price.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout root_view = null;
        public ImageView cover = null;
        public TextView name = null;
        public TextView sku1 = null;
        public TextView sku2 = null;
        public TextView price = null;
        public TextView priceDescr = null;

        public ViewHolder(View view) {
            super(view);
            root_view = view.findViewById(R.id.root_view);
            cover = view.findViewById(R.id.iv_pic);
            name = view.findViewById(R.id.name);
            sku1 = view.findViewById(R.id.sku_one);
            sku2 = view.findViewById(R.id.sku_two);
            price = view.findViewById(R.id.price);
            priceDescr = view.findViewById(R.id.price_descr);
        }
    }

    public interface OnItemOpt {
        public void onToDetail(ProductListBean.ProductItem data);
    }

}
