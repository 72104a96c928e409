/*
 * Screen where the user picks one product category before adding a product. onCreate wires the
 * confirm button and grid, then asks the presenter to load categories, which arrive in onGetCates
 * and fill the adapter. A grid click moves the single selection and records the chosen id. Confirm
 * opens the product add screen with that id and closes this one.
 */
package com.zx.eselected.factory.product.cate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.zx.eselected.R;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.factory.product.add.ProductAddActivity;

public class CateMenuActivity extends BaseActivity implements ICateMenuView {

	private GridView										mCateGrid			= null;
	private CateGridAdapter									mCateAdapter		= null;
	private TextView										mConfirmBtn			= null;

	private CateMenuPresenter								mPresenter			= null;

	/**
	 * Zero means no category picked yet; confirm shows an error tip and stays here while it is
	 * zero.
	 */
	private int 											mCurSelectedCateID = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cate_menu);
		initTitleBack();

		mConfirmBtn = (TextView) findViewById(R.id.confirm_btn);
		mConfirmBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mCurSelectedCateID == 0) {
					showErrTip("请先选择产品类别");
					return;
				}

				ProductAddActivity.start(CateMenuActivity.this, mCurSelectedCateID);
				// Finishing removes this screen from the back stack once the add screen is opened.
				finish();
			}
		});

		mCateGrid = (GridView) findViewById(R.id.cate_grid);
		mCateGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Clicking the already selected cell does nothing, so no redraw is triggered.
				if (((ProductCatesBean.ProductCate) mCateAdapter.getItem(position)).selected) {
					return;
				}
				// Clearing every flag first keeps at most one category selected.
				mCateAdapter.unselectedAll();
				((ProductCatesBean.ProductCate) mCateAdapter.getItem(position)).selected = true;
				mCurSelectedCateID = ((ProductCatesBean.ProductCate) mCateAdapter.getItem(position)).id;
				mCateAdapter.notifyDataSetChanged();
			}
		});

		mCateAdapter = new CateGridAdapter(this);
		mCateGrid.setAdapter(mCateAdapter);

		// The activity serves as both the view callback and the context.
		mPresenter = new CateMenuPresenter(this, this);
		mPresenter.getList();
	}

	@Override
	public void onGetCates(ProductCatesBean bean) {
		mCateAdapter.setData(bean.list);
		mCateAdapter.notifyDataSetChanged();
	}

	public static void start(Activity activity) {
		Intent intent = new Intent(activity, CateMenuActivity.class);
		activity.startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Lets the presenter cancel a pending load so its callbacks do not reach a destroyed
		// screen.
		mPresenter.onDestroy();
	}
}
