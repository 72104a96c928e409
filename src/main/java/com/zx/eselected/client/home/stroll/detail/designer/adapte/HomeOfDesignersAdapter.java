/*
 * Binds each designer row from DesignDesignerPageListBen.RowsBean: nickname, score, a text with
 * work years, and an avatar loaded with Glide. The score badge is coloured by band, with its icon,
 * background and text colour chosen from thresholds at 6, 8 and 10. Tapping a row opens
 * NewDesignerDetailsActivity with that row's id. The list is replaced by reference through
 * setmData, and HomeOfDesignersActivity passes the same list again after appending pages.
 */
package com.zx.eselected.client.home.stroll.detail.designer.adapte;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zx.eselected.R;
import com.zx.eselected.client.found.details.NewDesignerDetailsActivity;
import com.zx.eselected.client.home.stroll.detail.designer.entity.DesignDesignerPageListBen;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class HomeOfDesignersAdapter extends RecyclerView.Adapter<HomeOfDesignersAdapter.ViewHolder> {

    private List<DesignDesignerPageListBen.RowsBean> list = new ArrayList<>();
    private int thisPosition = 0;
    private int mPosition = 0;
    private LayoutInflater layoutInflater;
    private Context mcontext;
    private HomeOfDesignersAdapter.OnItemClickListener onRecyclerViewItemClickListener;

    public HomeOfDesignersAdapter(Context context) {
        mcontext = context;
    }

    /**
     * Sets the list directly, so rows are available without a later setmData call.
     */
    public HomeOfDesignersAdapter(Context context, List<DesignDesignerPageListBen.RowsBean> value){
        mcontext = context;
        layoutInflater = LayoutInflater.from(context);
        list = value;
    }

    public int getthisPosition() {
        return this.thisPosition;
    }

    public void setThisPosition(int value) {
        this.thisPosition = value;
        notifyDataSetChanged();
    }

    public void setOnRecyclerViewItemClickListener(HomeOfDesignersAdapter.OnItemClickListener onItemClickListener) {
        onRecyclerViewItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // Null or empty gives 0 rows, so onBindViewHolder only runs when list.get can succeed.
        if (list == null || list.isEmpty()) {
            return 0;
        } else {
            return list.size();
        }
    }

    /**
     * Replaces the list and rebinds every row. A full notify is also what makes rows appear that
     * were appended to the list already held.
     */
    public void setmData(List<DesignDesignerPageListBen.RowsBean> value) {
        list = value;
        notifyDataSetChanged();
    }

    @Override
    public HomeOfDesignersAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With the parent given (not attached) the item's root layout params are kept instead of
        // RecyclerView's defaults.
        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_designer, parent, false);
        HomeOfDesignersAdapter.ViewHolder viewHolder = new HomeOfDesignersAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final HomeOfDesignersAdapter.ViewHolder holder, final int position) {
        final DesignDesignerPageListBen.RowsBean bean = list.get(position);

        holder.user_profile_name.setText(bean.getNickname());
        // Shows the BigDecimal's own string form, so a score of 7.5 shows as "7.5". The band
        // checks below call compareTo on the score, so each row needs a non-null score.
        holder.tv_score.setText(bean.getScore()+"");
        holder.attackers.setText("0件作品."+bean.getWorkYears());
        // Loads the avatar URL into the rounded image through Glide, tied to the adapter's
        // context.
        Glide.with(mcontext).load(bean.getAvatar())
                .into(holder.user_profile_img);

        BigDecimal decimal = bean.getScore();
        BigDecimal redBandStart = new BigDecimal("6");
        BigDecimal yellowBandStart = new BigDecimal("8");
        BigDecimal maxScore = new BigDecimal("10");
        // Sets the default text colour before the bands. A score that matches no band still gets
        // white text.
        holder.tv_score.setTextColor(Color.parseColor("#FFFFFF"));
        // Bands: below 6 uses the blue background; 6 up to below 8 uses rounded_resd; 8 through 10
        // uses yellow with the heixin icon and dark text. compareTo ignores scale, so 6.0 counts
        // as 6 and falls in the second band. Above 10 no branch runs, and a recycled row keeps the
        // icon and background from its previous bind.
        if (decimal.compareTo(redBandStart) == -1){
            holder.score_img.setImageResource(R.mipmap.baixin);
            holder.score_bacakges.setBackgroundResource(R.drawable.rounded_blue);
            holder.tv_score.setTextColor(Color.parseColor("#FFFFFF"));
        } else if (decimal.compareTo(yellowBandStart) == -1){
            holder.score_img.setImageResource(R.mipmap.baixin);
            holder.score_bacakges.setBackgroundResource(R.drawable.rounded_resd);
            holder.tv_score.setTextColor(Color.parseColor("#FFFFFF"));
        }else if(decimal.compareTo(maxScore) <= 0) {
            holder.score_img.setImageResource(R.mipmap.heixin);
            holder.score_bacakges.setBackgroundResource(R.drawable.rounded_yellow);
            holder.tv_score.setTextColor(Color.parseColor("#333333"));
        }

        // Opens the details screen with this row's id. The listener is replaced on every bind, so
        // a recycled view opens the designer it currently shows.
        holder.itemView.setOnClickListener(view -> NewDesignerDetailsActivity.start(mcontext,bean.getId()));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView score_img;
        TextView tv_score;
        RoundedImageView user_profile_img;
        TextView user_profile_name,attackers,tv_type_furniture,tv_proficient_style;
        LinearLayout score_bacakges;

        /**
         * Each view is looked up once per holder and reused on every later bind.
         */
        public ViewHolder(View view) {
            super(view);


            score_img = (ImageView) view.findViewById(R.id.score_img);
            tv_score = (TextView) view.findViewById(R.id.tv_score);
            user_profile_img = (RoundedImageView) view.findViewById(R.id.user_profile_img);
            user_profile_name = (TextView) view.findViewById(R.id.user_profile_name);
            attackers = (TextView) view.findViewById(R.id.attackers);
            tv_type_furniture = (TextView) view.findViewById(R.id.tv_type_furniture);
            tv_proficient_style = (TextView) view.findViewById(R.id.tv_proficient_style);
            score_bacakges = (LinearLayout)view.findViewById(R.id.score_bacakges);

        }
    }

    public interface OnItemClickListener {
        void onClick(int position, String title);
    }
}
