/*
 * Binds product categories to a grid, drawing each cell as selected or default from the selected
 * flag stored on the category objects themselves. getView reuses recycled cells through a holder
 * kept in the view tag. To move the selection, the caller clears all flags with unselectedAll,
 * sets one flag, then calls notifyDataSetChanged so every visible cell redraws.
 */
package com.zx.eselected.factory.product.cate;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zx.eselected.R;

import java.util.ArrayList;
import java.util.List;

public class CateGridAdapter extends BaseAdapter {

	/**
	 * Starts empty so getCount is zero before data arrives; setData swaps in the caller's list
	 * itself, so flags set through getItem change that same list.
	 */
	protected List<ProductCatesBean.ProductCate>		mList				= new ArrayList<ProductCatesBean.ProductCate>();
	protected LayoutInflater							mInflater;
	protected Context									mContext;

	public CateGridAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
		mContext = context;
	}

	public void setData(List<ProductCatesBean.ProductCate> data) {
		mList = data;
	}

	public List<ProductCatesBean.ProductCate> getData() {
		return mList;
	}

	@Override
	public int getCount() {
		// A null list, possible after setData(null), counts as zero cells.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		CateGrideItemViewHolder item = null;
		// The holder is created and tagged only when a fresh cell is inflated, so findViewById
		// runs once per cell rather than on every bind.
		if (convertView == null) {
			v = mInflater.inflate(R.layout.cate_item_layout, null);
			item = new CateGrideItemViewHolder();
			item.cateName = (TextView) v.findViewById(R.id.name);
			v.setTag(item);
		} else {
			item = (CateGrideItemViewHolder) v.getTag();
		}

		ProductCatesBean.ProductCate catesBean = mList.get(position);

		// Both branches set the background and text colour (white or grey), because a recycled
		// cell may still show the other state.
		if (catesBean.selected) {
			v.setBackgroundResource(R.drawable.factory_product_cate_bg_selected);
			item.cateName.setTextColor(Color.parseColor("#ffffff"));
		} else {
			v.setBackgroundResource(R.drawable.factory_product_cate_bg_default);
			item.cateName.setTextColor(Color.parseColor("#999999"));
		}

		// An empty name clears the text the recycled cell showed last.
		if (!TextUtils.isEmpty(catesBean.name)) {
			item.cateName.setText(catesBean.name);
		} else {
			item.cateName.setText("");
		}
		return v;
	}

	public void unselectedAll() {
		for (int i=0; i < mList.size(); i++) {
			mList.get(i).selected = false;
		}
	}

}
