/*
 * Binds a RecyclerView list of factory rows. Each card shows a Glide-loaded cover, the name, a fan
 * count, deal and review counts, a distance or city, an online marker, a VR or other badge, and
 * five star images derived from the score. Rows arrive through setData (replace) or appendData
 * (add to the end), and clear empties them; none of these notify the RecyclerView, so callers do
 * that. Tapping the card opens the factory detail screen with the row id, and tapping root_view
 * also calls the optional OnItemOpt listener.
 */
package com.zx.eselected.client.homev2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.zx.eselected.R;
import com.zx.eselected.client.common.picture.StringUtils;
import com.zx.eselected.client.home.newhome.RoundedCornersTransformation;
import com.zx.eselected.client.home.stroll.detail.FactoryHomepageDetailsActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class HomeFactoryListAdapter extends RecyclerView.Adapter<HomeFactoryListAdapter.ViewHolder> {

    private Context mcontext;
    /**
     * Starts empty; setData swaps in the caller's own list, which appendData and clear then change
     * in place.
     */
    private List<ClientHomeFactoryListBen.RowsBean> mData = new ArrayList<>();
    /**
     * Optional; while null, root_view taps do nothing.
     */
    private OnItemOpt mListener = null;

    public void setData(List<ClientHomeFactoryListBen.RowsBean> value) {
        mData = value;
    }

    public void appendData(List<ClientHomeFactoryListBen.RowsBean> value) {
        // Adds to whichever list setData last installed, so that list has to be mutable.
        mData.addAll(value);
    }

    /**
     * Holds every view of one factory card, looked up once when the card is created and reused on
     * each bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout root_view = null;
        public ImageView iv_pic = null;
        public TextView factory_name = null;
        public TextView star_rating = null;
        public TextView acclaim=null;
        public TextView firsttext=null;
        public TextView filledOrder=null;
        public TextView position_size = null;
        public ImageView online_marking = null;
        public TextView presence = null;
        public ImageView logotype = null;
        public LinearLayout score_layout;
        public ImageView rating_status_img1;
        public ImageView rating_status_img2;
        public ImageView rating_status_img3;
        public ImageView rating_status_img4;
        public ImageView rating_status_img5;

        public ViewHolder(View view) {
            super(view);
            root_view = view.findViewById(R.id.root_view);
            iv_pic = view.findViewById(R.id.iv_pic);
            firsttext=view.findViewById(R.id.firsttext);
            factory_name = view.findViewById(R.id.factory_name);
            star_rating = view.findViewById(R.id.star_rating);
            acclaim=view.findViewById(R.id.acclaim);
            filledOrder=view.findViewById(R.id.filledOrder);
            position_size = view.findViewById(R.id.position_size);
            online_marking = view.findViewById(R.id.online_marking);
            presence = view.findViewById(R.id.presence);
            logotype = view.findViewById(R.id.logotype);
            score_layout=view.findViewById(R.id.point_stars);
            rating_status_img1 = view.findViewById(R.id.rating_status_img1);
            rating_status_img2 = view.findViewById(R.id.rating_status_img2);
            rating_status_img3 = view.findViewById(R.id.rating_status_img3);
            rating_status_img4 = view.findViewById(R.id.rating_status_img4);
            rating_status_img5 = view.findViewById(R.id.rating_status_img5);
        }



    }

    @Override
    public int getItemViewType(int position) {
        // Returns the default type, so every row uses the same card layout.
        return super.getItemViewType(position);
    }

    public HomeFactoryListAdapter(Context context) {
        mcontext=context;
    }

    public void clear() {
        mData.clear();
    }

    @Override
    public HomeFactoryListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the card's layout params take effect
        // and RecyclerView adds the view itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.home_factory_list_item, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ClientHomeFactoryListBen.RowsBean rb = mData.get(position);

        // Same center-crop plus radius-20 rounding as the category grid, with a placeholder shown
        // until the cover arrives.
        RoundedCornersTransformation transformation = new RoundedCornersTransformation(20, 0, RoundedCornersTransformation.CornerType.ALL);
        MultiTransformation multi = new MultiTransformation<>(new CenterCrop(), transformation);
        Glide.with(mcontext)
                .load(rb.getCover())
                .transition(DrawableTransitionOptions.withCrossFade(800))
                .placeholder(R.mipmap.zweitu)
                .apply(RequestOptions.bitmapTransform(multi))
                .into(holder.iv_pic);
        holder.factory_name.setText(rb.getName());

        // A null fan count hides the label; otherwise it is made visible again, since a recycled
        // card may have hidden it.
        if (rb.getFansCount()==null){
            holder.star_rating.setVisibility(View.GONE);
        }else {
            holder.star_rating.setVisibility(View.VISIBLE);
            holder.star_rating.setText("收藏"+rb.getFansCount()+"人");
        }

        // Deal and review counts show only when both are non-null and non-zero; for example 12
        // deals with 0 reviews hides both and shows firsttext instead.
        if (rb.getFilledOrder()!=null&&rb.getFilledOrder()!=0&&(rb.getAcclaim()!=null&&rb.getAcclaim()!=0)){
            holder.filledOrder.setVisibility(View.VISIBLE);
            holder.acclaim.setVisibility(View.VISIBLE);
            holder.filledOrder.setText("成交"+rb.getFilledOrder()+"单");
            holder.acclaim.setText("好评"+rb.getAcclaim()+"条");
            holder.firsttext.setVisibility(View.GONE);
        }else {
            holder.filledOrder.setVisibility(View.GONE);
            holder.acclaim.setVisibility(View.GONE);
            holder.firsttext.setVisibility(View.VISIBLE);
        }

        // Shows the distance as text, falling back to the location's city only when that text is
        // empty.
        holder.position_size.setText(StringUtils.isEmpty(rb.getDistance() + "") ? rb.getLocation().getCity() :  rb.getDistance() + "");
        // Online 1 hides the marker and label, 2 shows both; any other value leaves them as the
        // reused card last had them.
        if (rb.getOnline() == 1) {
            holder.online_marking.setVisibility(View.GONE);
            holder.presence.setVisibility(View.GONE);
        } else if (rb.getOnline() == 2) {
            holder.presence.setText("在线");
            holder.online_marking.setVisibility(View.VISIBLE);
            holder.presence.setVisibility(View.VISIBLE);
        }
        // Sets one of two badges on every bind, so a recycled card does not keep the previous
        // row's badge.
        if (rb.isHasVR()) {
            Drawable drawableVR = ContextCompat.getDrawable(mcontext, R.mipmap.vr);
            holder.logotype.setImageDrawable(drawableVR);
        } else {
            Drawable drawablebl = ContextCompat.getDrawable(mcontext, R.mipmap.spbiaoji);
            holder.logotype.setImageDrawable(drawablebl);
        }
        Log.d("获取到工厂id:",rb.getId().toString());
        // Tapping anywhere on the card opens the factory's detail page, passing its id as a
        // string.
        holder.itemView.setOnClickListener((view) -> {
            FactoryHomepageDetailsActivity.start(mcontext, String.valueOf("" + rb.getId()));
        });
        // A separate listener on root_view hands the whole row to the listener when one is set.
        holder.root_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener)
                    mListener.onToDetail(rb);
            }
        });
        BigDecimal score = rb.getScore();
        Log.d("获取到工厂评分:", score + "");
        // Maps the score to filled stars by lower bounds: at least 9.5 gives five, 8 four, 6
        // three, 4 two, 2 one, and anything lower or a null score none. For example 7.9 passes the
        // 6 check but not 8, so three stars; compareTo ignores scale, so 8.00 counts as 8.
        if (score == null) {
            holder.rating_status_img1.setImageResource(R.drawable.start_no);
            holder.rating_status_img2.setImageResource(R.drawable.start_no);
            holder.rating_status_img3.setImageResource(R.drawable.start_no);
            holder.rating_status_img4.setImageResource(R.drawable.start_no);
            holder.rating_status_img5.setImageResource(R.drawable.start_no);
        } else if (score.compareTo(new BigDecimal("9.5")) >= 0) {
            holder.rating_status_img1.setImageResource(R.drawable.star);
            holder.rating_status_img2.setImageResource(R.drawable.star);
            holder.rating_status_img3.setImageResource(R.drawable.star);
            holder.rating_status_img4.setImageResource(R.drawable.star);
            holder.rating_status_img5.setImageResource(R.drawable.star);
        } else if (score.compareTo(new BigDecimal("8")) >= 0) {
            holder.rating_status_img1.setImageResource(R.drawable.star);
            holder.rating_status_img2.setImageResource(R.drawable.star);
            holder.rating_status_img3.setImageResource(R.drawable.star);
            holder.rating_status_img4.setImageResource(R.drawable.star);
            holder.rating_status_img5.setImageResource(R.drawable.start_no);
        } else if (score.compareTo(new BigDecimal("6")) >= 0) {
            holder.rating_status_img1.setImageResource(R.drawable.star);
            holder.rating_status_img2.setImageResource(R.drawable.star);
            holder.rating_status_img3.setImageResource(R.drawable.star);
            holder.rating_status_img4.setImageResource(R.drawable.start_no);
            holder.rating_status_img5.setImageResource(R.drawable.start_no);
        } else if (score.compareTo(new BigDecimal("4")) >= 0) {
            holder.rating_status_img1.setImageResource(R.drawable.star);
            holder.rating_status_img2.setImageResource(R.drawable.star);
            holder.rating_status_img3.setImageResource(R.drawable.start_no);
            holder.rating_status_img4.setImageResource(R.drawable.start_no);
            holder.rating_status_img5.setImageResource(R.drawable.start_no);
        } else if (score.compareTo(new BigDecimal("2")) >= 0) {
            holder.rating_status_img1.setImageResource(R.drawable.star);
            holder.rating_status_img2.setImageResource(R.drawable.start_no);
            holder.rating_status_img3.setImageResource(R.drawable.start_no);
            holder.rating_status_img4.setImageResource(R.drawable.start_no);
            holder.rating_status_img5.setImageResource(R.drawable.start_no);
        } else {
            holder.rating_status_img1.setImageResource(R.drawable.start_no);
            holder.rating_status_img2.setImageResource(R.drawable.start_no);
            holder.rating_status_img3.setImageResource(R.drawable.start_no);
            holder.rating_status_img4.setImageResource(R.drawable.start_no);
            holder.rating_status_img5.setImageResource(R.drawable.start_no);
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list reports zero rows, so no bind is attempted.
        if (mData == null || mData.isEmpty()) return 0;
        return mData.size();
    }

    /**
     * Callback for root_view taps, receiving the tapped row.
     */
    public interface OnItemOpt{
        void onToDetail(ClientHomeFactoryListBen.RowsBean factory);
    }

    public void setListener(OnItemOpt listener) {
        mListener = listener;
    }
}
