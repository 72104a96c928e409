/*
 * RecyclerView adapter that shows a designer's works as cards from a list of RowsBean rows. Each
 * row's cover is loaded with Glide, a video badge is shown by media type, and the style and type
 * text are filled in. Taps on the card and on the collection icon go to one OnItemClickListener.
 * setmData replaces the list and appendData extends it, and neither notifies the RecyclerView, so
 * callers must do so.
 */
package com.zx.eselected.client.found.details.works;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zx.eselected.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 设计师作品列表 Adapter
 */
public class DesignerWorksListAdapter
    extends RecyclerView.Adapter<DesignerWorksListAdapter.ViewHolder> {
  private Context                              mcontext;
  private LayoutInflater                       layoutInflater;
  private List<DesignerDetailsListResult.RowsBean> list = new ArrayList<>();
  private int thisPosition = 0;
  private int mPosition = 0;
  /**
   * onItemClick receives the whole row, while onClick receives the bound position and the row id
   * for the collection icon.
   */
  public interface OnItemClickListener{
    void onItemClick(DesignerDetailsListResult.RowsBean data);

     void onClick(int pos,Long id);
  }
  /**
   * This constructor keeps the empty list and leaves layoutInflater unset. onCreateViewHolder
   * inflates through LayoutInflater.from(mcontext) instead.
   */
  public DesignerWorksListAdapter(Context context){
    mcontext = context;
  }
  public DesignerWorksListAdapter(Context context, List<DesignerDetailsListResult.RowsBean> mData) {
    mcontext = context;
    layoutInflater = LayoutInflater.from(context);
    list = mData;
  }
  public List<DesignerDetailsListResult.RowsBean> getData(){
    return list;
  }

  public int getthisPosition() {
    return thisPosition;
  }

  /**
   * Stores a selected index and redraws every row, although onBindViewHolder does not read it.
   */
  public void setThisPosition(int thisPosition) {
    this.thisPosition = thisPosition;
    notifyDataSetChanged();
  }
  private  DesignerWorksListAdapter.OnItemClickListener onRecyclerViewItemClickListener;
  public void  setOnRecyclerViewItemClickListener(DesignerWorksListAdapter.OnItemClickListener  onItemClickListener){
    onRecyclerViewItemClickListener = onItemClickListener;
  }
  @Override public int getItemCount() {
    // A null list counts as empty; it can come from the two-argument constructor or from setmData.
    if (list != null && !list.isEmpty()) {
      return list.size();
    } else {
      return 0;
    }
  }


  public void setmData(List<DesignerDetailsListResult.RowsBean> mData) {
    this.list = mData;
  }

  /**
   * Mutates the current list in place, so that list must be modifiable and not null.
   */
  public void appendData(List<DesignerDetailsListResult.RowsBean> data) {
    list.addAll(data);
  }

  @Override public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Inflating against the parent (not attached) means layout params on the item's XML root are
    // applied.
    View view = LayoutInflater.from(mcontext).inflate(R.layout.item_work, parent, false);
    ViewHolder vh = new ViewHolder(view);
    return vh;
  }
  @Override public void onBindViewHolder(final ViewHolder holder, final int position) {
    final DesignerDetailsListResult.RowsBean rb =   list.get(position);
    RequestOptions options = new RequestOptions()
            .placeholder(R.drawable.occupy_position);
    // The placeholder shows while the cover loads, and into() on a recycled ImageView replaces
    // that view's earlier request.
    Glide.with(mcontext)
            .asBitmap()
            .load(rb.getMediaCover())
            .apply(options)
            .into(holder.iv_pic);
    // Media type 1 hides the badge and 2 shows the video mark. Any other value leaves the badge as
    // the recycled view last had it.
    if (rb.getMediaType().longValue() == 1L) {
      holder.type_img.setVisibility(View.GONE);
    } else if (rb.getMediaType().longValue() == 2L) {//视频
      holder.type_img.setVisibility(View.VISIBLE);
      holder.type_img.setImageResource(R.mipmap.spbiaoji);
    }
    holder.tv_style.setText(rb.getStyle());
    holder.tv_type.setText(rb.getType());
    // Listeners are set on every bind so they capture this row and position rather than those of
    // an earlier use of the holder.
    holder.rootview.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if(onRecyclerViewItemClickListener!= null){
          onRecyclerViewItemClickListener.onItemClick(rb);
        }
      }
    });
    holder.collection_status_img.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if(onRecyclerViewItemClickListener!= null){
          onRecyclerViewItemClickListener.onClick(position,rb.getId());
        }
      }
    });

  }
  public class   ViewHolder extends RecyclerView.ViewHolder{
      public LinearLayout  rootview;
      public RoundedImageView iv_pic;
      public ImageView    type_img;
      public TextView  tv_style;
      public TextView    tv_type;
      public ImageView    collection_status_img;

/**
 * Views are looked up once per holder, so binding only has to set their content.
 */
public ViewHolder(View itemView) {
        super(itemView);
    rootview = itemView.findViewById(R.id.root_view);
    iv_pic = itemView.findViewById(R.id.iv_pic);
    type_img = itemView.findViewById(R.id.type_img);
    tv_style = itemView.findViewById(R.id.tv_style);
    tv_type = itemView.findViewById(R.id.tv_type);
    collection_status_img = itemView.findViewById(R.id.collection_status_img);

    }

  }
}
