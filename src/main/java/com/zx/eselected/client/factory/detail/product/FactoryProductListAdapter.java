/*
 * Binds factory product records to list rows: each row shows a cropped, round-cornered cover, the
 * name, either one price line per SKU or a single rounded minimum price, and a filtered set of
 * parameter lines. Rows are recycled through a ViewHolder stored as the view's tag, so every bind
 * clears the dynamic containers before refilling them. Cover taps open the product detail screen.
 * Cart-button taps go to the OnItemOptListener that the owner sets with setItemListener.
 */
package com.zx.eselected.client.factory.detail.product;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.zx.eselected.R;
import com.zx.eselected.client.home.newhome.RoundedCornersTransformation;
import com.zx.eselected.client.product.detail.ProductDetailActivity;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class FactoryProductListAdapter extends BaseAdapter {

    private final Context mContext;
    private final LayoutInflater mInflater;
    /**
     * Starts empty so getCount works before setData is called; setData may later replace it with
     * null, which getCount treats as zero rows.
     */
    private List<FactoryProductsBean.ProductItem> mData = new ArrayList<>();
    private OnItemOptListener mListener;
    /**
     * Passed unchanged to the detail screen on every cover tap, together with that item's own id
     * and seller.
     */
    private final long factoryId;

    public FactoryProductListAdapter(Context context, long factoryId) {
        this.mContext = context;
        this.factoryId = factoryId;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list by reference and does not refresh the list view, so the caller must
     * call notifyDataSetChanged afterwards for rows to change.
     */
    public void setData(List<FactoryProductsBean.ProductItem> list) {
        this.mData = list;
    }


    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so no per-product id is exposed here.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        // A null convertView means no row is available for reuse, so a new row is inflated and its
        // child lookups are cached in the tag; otherwise the cached holder is read back.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.factory_detail_product_list_item, parent, false);
            vh = new ViewHolder();
            vh.img = (ImageView) convertView.findViewById(R.id.img);
            vh.name = (TextView) convertView.findViewById(R.id.name);
            vh.skuList = (LinearLayout) convertView.findViewById(R.id.sku_list);
            vh.price = (TextView) convertView.findViewById(R.id.price);
            vh.unit = (TextView) convertView.findViewById(R.id.unit);
            vh.priceList = (LinearLayout) convertView.findViewById(R.id.price_list);
            vh.addShoppingCart = (TextView) convertView.findViewById(R.id.add_shoppingcart_btn);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        FactoryProductsBean.ProductItem item = mData.get(position);
        //显示图片
        {
            // Center-crops first and then rounds all corners, so the rounding applies to the
            // cropped bitmap that fills the ImageView.
            MultiTransformation<Bitmap> m = new MultiTransformation<>(
                    new CenterCrop(),
                    new RoundedCornersTransformation(20, 0, RoundedCornersTransformation.CornerType.ALL)
            );

            // Fades the loaded cover in over 400 ms.
            Glide.with(mContext)
                    .load(item.cover)
                    .transition(DrawableTransitionOptions.withCrossFade(400))
                    .apply(RequestOptions.bitmapTransform(m))
                    .into(vh.img);

            // Long.parseLong throws on a null or empty sellerId (the parser leaves it empty when the
            // field is missing), so such a tap is ignored.
            vh.img.setOnClickListener((v)->{
                if (TextUtils.isEmpty(item.sellerId)) {
                    return;
                }
                //进入产品详情
                ProductDetailActivity.start(mContext, item.id, factoryId, Long.parseLong(item.sellerId));
            });
        }


        //显示名称
        vh.name.setText(item.name);


        //显示规格
        if (item.skuList != null && !item.skuList.isEmpty()) {
            // With at least one SKU, the single total-price views are hidden and one price row per
            // SKU is inflated into priceList; both branches produce the same row format. Example:
            // name E0, price 128.5 and an empty unit give "E0  129 元/㎡", because the price is
            // rounded half-up to a whole number and an empty unit falls back to 元/㎡.
            List<FactoryProductsBean.Sku> list = item.skuList;
            if (list.size() == 1) {
                vh.price.setVisibility(View.GONE);
                vh.unit.setVisibility(View.GONE);
                vh.priceList.setVisibility(View.VISIBLE);
                // Clears rows left from whichever item was previously bound to this recycled view.
                vh.priceList.removeAllViews();
                FactoryProductsBean.Sku sku = list.get(0);
                TextView view = (TextView) mInflater.inflate(R.layout.factory_detail_product_price_item, vh.priceList, false);
                view.setText(String.format("%s  %s %s", sku.name, new BigDecimal(sku.price).setScale(0, RoundingMode.HALF_UP), TextUtils.isEmpty(sku.unit) ? "元/㎡" : sku.unit));
                vh.priceList.addView(view);

            } else {
                vh.price.setVisibility(View.GONE);
                vh.unit.setVisibility(View.GONE);
                vh.priceList.setVisibility(View.VISIBLE);
                vh.priceList.removeAllViews();
                for (FactoryProductsBean.Sku sku : list) {
                    TextView view = (TextView) mInflater.inflate(R.layout.factory_detail_product_price_item, vh.priceList, false);
                    view.setText(String.format("%s  %s %s", sku.name, new BigDecimal(sku.price).setScale(0, RoundingMode.HALF_UP), TextUtils.isEmpty(sku.unit) ? "元/㎡" : sku.unit));
                    vh.priceList.addView(view);
                }
            }

        }
        else {
            // A missing or empty SKU list falls back to the item's minimum price with the default
            // unit.
            showTotalPrice(vh, item, "元/㎡");
        }

        //显示详细参数
        vh.skuList.removeAllViews();
        // Param rows are rebuilt on each bind; the removeAllViews just above keeps a recycled view
        // from piling up rows from earlier items.
        if (item.params != null) {
            for (FactoryProductsBean.Param param : item.params) {
                // Keeps only params whose key occurs inside this joined string. This is a
                // substring test, not a comparison with each name. Kept params are printed as
                // key：value.
                if (!"主板规格|封边|环保等级|板材|板材品牌|计价方式".contains(param.key))
                    continue;
                TextView view = (TextView) mInflater.inflate(R.layout.factory_detail_product_list_sku_item, null);
                view.setText(param.key + "：" + param.value);
                vh.skuList.addView(view);
            }
        }
        //显示添加购物车
        vh.addShoppingCart.setOnClickListener((v) -> {
            // The listener is optional, and without one cart taps do nothing. Like the cover
            // click, this listener is set again on every bind, so it always refers to the item now
            // shown.
            if (mListener != null)
                mListener.onItemAddShoppingCart(item);
        });


        return convertView;
    }

    /**
     * Shows the plain price/unit pair and hides the per-SKU list. minPrice is rounded half-up to a
     * whole number, so 99.5 displays as 100 and 99.4 as 99.
     */
    private void showTotalPrice(ViewHolder vh, FactoryProductsBean.ProductItem item, String unit) {

        //显示总价
        vh.price.setVisibility(View.VISIBLE);
        vh.unit.setVisibility(View.VISIBLE);
        vh.priceList.setVisibility(View.GONE);
        vh.priceList.removeAllViews();

        vh.price.setText(new BigDecimal(item.minPrice).setScale(0, RoundingMode.HALF_UP).toString());
        vh.unit.setText(unit);
    }


    /**
     * Caches the row's child views so findViewById runs once per inflated row rather than on every
     * bind.
     */
    static class ViewHolder {
        ImageView img;
        TextView name;
        LinearLayout skuList;
        LinearLayout priceList;
        TextView price;
        TextView unit;
        TextView addShoppingCart;
    }


    public void setItemListener(OnItemOptListener listener) {
        this.mListener = listener;
    }

    /**
     * Implemented by the owning screen to receive the item whose add-to-cart button was pressed.
     */
    public interface OnItemOptListener {
        void onItemAddShoppingCart(FactoryProductsBean.ProductItem item);
    }
}
