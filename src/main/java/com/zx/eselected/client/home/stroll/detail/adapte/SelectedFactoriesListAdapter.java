/*
 * Shows a list of rows whose count follows a list of strings. Each row inflates
 * item_shop_classification_list, and its ViewHolder looks up the child views once so that binding
 * only sets text. setData and setmData do the same thing: each replaces the list and redraws every
 * row.
 */
package com.zx.eselected.client.home.stroll.detail.adapte;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zx.eselected.R;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;

public class SelectedFactoriesListAdapter extends RecyclerView.Adapter<SelectedFactoriesListAdapter.ViewHolder>{

    private Context mcontext;
    /**
     * Holds the list as passed in, by reference. It may be set to null through setData or
     * setmData, and getItemCount treats null as empty.
     */
    List<String> mData = new ArrayList<>();
    int currentPosition = 0;
    private static final int GET_IMG = 1001;
    private Handler handler;

    public SelectedFactoriesListAdapter(Context context) {
        mcontext = context;
    }

    /**
     * Replaces the whole list and calls notifyDataSetChanged, so every visible row is bound again.
     * A null value is accepted and shows zero rows.
     */
    public void setData(List<String> value){
        mData = value;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public SelectedFactoriesListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new SelectedFactoriesListAdapter.ViewHolder(inflater.inflate(
                R.layout.item_shop_classification_list, parent, false));
    }

    @Override
    public void onBindViewHolder( SelectedFactoriesListAdapter.ViewHolder holder, int position) {
        // Reads the entry at this position. Binding only happens for positions below getItemCount,
        // so this never runs on a null or empty list.
        final String s = mData.get(position);


        holder.factory_name.setText("工厂");
        holder.star_rating.setText("6.6");
        holder.position_size.setText("66km");
        holder.presence.setText("在线");


        // Sets a new listener on every bind. A recycled row view therefore drops the listener it
        // got for its previous position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    public void setPosition(int value){
        currentPosition = value;
    }

    @Override
    public int getItemCount() {

        // Returning 0 for null as well as empty stops RecyclerView from binding, and so from
        // calling get on a null list.
        if (mData == null || mData.isEmpty()) {
            return 0;
        } else {
            return mData.size();
        }

    }

    public void setmData(List<String> value){
        mData = value;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        public RoundedImageView iv_pic = null;
        public TextView factory_name = null;
        public TextView star_rating = null;
        public TextView position_size = null;
        public ImageView online_marking = null;
        public TextView presence = null;

        /**
         * The lookups run once for each holder, not on every bind. Binding then reuses these
         * references for rows that scroll back into view.
         */
        public ViewHolder(View view) {
            super(view);

            iv_pic = (RoundedImageView) view.findViewById(R.id.iv_pic);
            factory_name = (TextView) view.findViewById(R.id.factory_name);
            star_rating = (TextView) view.findViewById(R.id.star_rating);
            position_size = (TextView) view.findViewById(R.id.position_size);
            online_marking = (ImageView) view.findViewById(R.id.online_marking);
            presence = (TextView) view.findViewById(R.id.presence);
        }
    }

}
