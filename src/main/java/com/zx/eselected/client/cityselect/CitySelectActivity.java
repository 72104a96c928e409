/*
 * City picker screen showing a ListView of city names next to a SlideView letter index. onCreate
 * shows the cities cached by RegionDataManager, or asks CitySelectPresenter to load them when the
 * cache is empty; the presenter then calls onGetCities with a non-empty list. Touching a letter
 * scrolls to the first city whose firstLetter matches, and onDestroy cancels any pending load
 * through the presenter.
 */
package com.zx.eselected.client.cityselect;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zx.eselected.R;
import com.zx.eselected.client.common.region.RegionDataManager;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.view.SlideView;

import java.util.ArrayList;
import java.util.List;

public class CitySelectActivity extends BaseActivity implements ICitySelectView {

    private ListView mListView;
    private SlideView mSlideView;
    private CityAdapter mCityAdapter = null;

    private CitySelectPresenter mPresenter = null;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_select);

        mSlideView = (SlideView) findViewById(R.id.slideview);
        mListView = (ListView) findViewById(R.id.list_view);

        mSlideView.setOnTouchLetterChangeListenner(new SlideView.OnTouchLetterChangeListenner() {
            @Override public void onTouchLetterChange(Boolean showBG, String letter) {
                // The list jumps only when the index reports showBG as true together with the
                // touched letter.
                if (showBG) {
                    // findIndex gives -1 when no city's firstLetter matches the letter.
                    mListView.setSelection(findIndex(letter));
                }
            }
        });

        // The adapter must exist before the presenter is created and asked to load, because
        // onGetCities writes into it.
        mCityAdapter = new CityAdapter(this);
        mListView.setAdapter(mCityAdapter);

        mPresenter = new CitySelectPresenter(this, this);

        List<CityListBean.City> cityList = RegionDataManager.getInstance(this).getCachedCities();
        // A non-empty cache is used as is; only a null or empty cache triggers a network load of
        // every city.
        if (cityList == null || cityList.size() == 0) {
            mPresenter.getCityList();
        } else {
            mCityAdapter.setData(cityList);
            mCityAdapter.notifyDataSetChanged();
        }
    }

    @Override public void onGetCities(CityListBean bean) {
        mCityAdapter.setData(bean.list);
        mCityAdapter.notifyDataSetChanged();
    }

    /**
     * Scans linearly from the top and compares case-insensitively, so the first city with that
     * letter wins; for example, key "b" matches firstLetter "B". The order of the list therefore
     * decides where the jump lands.
     */
    private int findIndex(String key) {
        for (int i = 0; i < mCityAdapter.getData().size(); i++) {
            if (key.equalsIgnoreCase(mCityAdapter.getData().get(i).firstLetter)) {
                return i;
            }
        }
        return -1;
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Unsubscribes the presenter's pending request so its callbacks do not reach a destroyed
        // screen.
        mPresenter.onDestroy();
    }

    public static class CityItemViewHolder {
        public TextView name;
    }

    /**
     * 全部城市列表
     */
    public class CityAdapter extends BaseAdapter {

        private List<CityListBean.City> mData = new ArrayList<CityListBean.City>();
        private Context mContext;
        private LayoutInflater mInflater = null;

        public CityAdapter(Context ctx) {
            mContext = ctx;
            mInflater = LayoutInflater.from(ctx);
        }

        public List<CityListBean.City> getData() {
            return mData;
        }

        /**
         * Keeps the caller's list itself rather than a copy, so appendData adds to that same list.
         */
        public void setData(List<CityListBean.City> data) {
            mData = data;
        }

        public void appendData(List<CityListBean.City> data) {
            mData.addAll(data);
        }

        @Override public int getCount() {
            return mData == null ? 0 : mData.size();
        }

        @Override public Object getItem(int position) {
            return mData.get(position);
        }

        @Override public long getItemId(int position) {
            return position;
        }

        @Override public View getView(int position, View convertView, ViewGroup parent) {
            CityItemViewHolder holder = null;
            // Rows are recycled: a new view is inflated only when none is offered, and its holder
            // is stored as the tag so later binds skip findViewById.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.city_select_city_item, parent, false);

                TextView name = (TextView) convertView.findViewById(R.id.name);

                holder = new CityItemViewHolder();
                holder.name = name;
                convertView.setTag(holder);
            } else {
                holder = (CityItemViewHolder) convertView.getTag();
            }

            CityListBean.City city = mData.get(position);
            holder.name.setText(city.name);

            return convertView;
        }
    }
}
