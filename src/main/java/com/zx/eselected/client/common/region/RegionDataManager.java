/*
 * Keeps the city list and the region tree from the server in memory behind a lazily created
 * singleton. initCities and initRegions each send a GET through NetworkEngine, run it on the IO
 * scheduler and handle the reply on the main thread. A reply replaces its cache only when its code
 * is 200 and its list is non-empty; errors and other replies keep what was cached. Until a load
 * succeeds, both caches are the empty lists made in the constructor.
 */
package com.zx.eselected.client.common.region;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.cityselect.CityListBean;
import com.zx.eselected.client.cityselect.CityListParser;
import com.zx.eselected.client.common.Constants;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RegionDataManager {

    /**
     * Created on the first getInstance call, whose Context is kept; Contexts passed in later calls
     * are ignored.
     */
    private static  RegionDataManager   mInstance;
    private Context                     mContext = null;

    /**
     * Start as empty lists so readers get no null before any load finishes.
     */
    private List<CityListBean.City>     mCachedCities;
    private List<RegionItem>            mCachedRegions;

    private RegionDataManager( Context context ) {
        mCachedCities = new ArrayList<CityListBean.City>();
        mCachedRegions = new ArrayList<RegionItem>();
        mContext = context;
    }


    /** 获取单例 */
    public static RegionDataManager getInstance( Context context) {
        if( mInstance == null ) {
            mInstance = new RegionDataManager(context);
        }
        return mInstance;
    }


    /**
     * Returns the cached list itself; a later successful initCities assigns a new list, so a
     * reference taken earlier keeps the old data.
     */
    public List<CityListBean.City> getCachedCities() {
        return mCachedCities;
    }


    /**
     * Loads the province/city/district tree once; like the cities, only a non-empty code 200 reply replaces it.
     */
    public void initRegions() {
        NetworkRequest networkRequest = new NetworkRequest.Builder()
                .setUrl(Constants.Host.OFFICAL_HOST + "/client/system/region/tree")
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new IBaseParser<RegionListBean>() {
                    @Override
                    public RegionListBean parse(String json) throws Exception {
                        // code and msg fall back to 0 and an empty string when absent; without a
                        // data array, regionItems keeps RegionListBean's empty default and onNext
                        // rejects it.
                        JSONObject jsonObject = new JSONObject(json);
                        RegionListBean listBean = new RegionListBean();
                        listBean.code = jsonObject.optInt("code");
                        listBean.msg = jsonObject.optString("msg");
                        JSONArray data = jsonObject.optJSONArray("data");
                        if (data != null) {
                            // Gson maps the array, nested children included, into RegionItem
                            // objects.
                            listBean.regionItems = new Gson().fromJson(data.toString(), new TypeToken<List<RegionItem>>() {}.getType());
                        }
                        return listBean;
                    }
                })
                .build();
        Observable<RegionListBean> observable = NetworkEngine.getInstance().request(networkRequest);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RegionListBean>() {
                    @Override
                    public void onCompleted() {
                    }
                    // Failures are swallowed; the previous region tree stays cached.
                    @Override
                    public void onError(Throwable e) {
                    }
                    @Override
                    public void onNext(RegionListBean regionListBean) {
                        // E.g. code 200 with data [] gives size 0, so the old tree is kept.
                        if (regionListBean != null && regionListBean.code == 200
                                && regionListBean.regionItems != null && regionListBean.regionItems.size() != 0) {
                            mCachedRegions = regionListBean.regionItems;
                        }
                    }
                });
    }

    public void initCities() {
        NetworkRequest networkRequest = new NetworkRequest.Builder()
                .setUrl(Constants.Host.OFFICAL_HOST + "/client/system/region/page")
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new CityListParser())
                .build();
        Observable<CityListBean> observable = NetworkEngine.getInstance().request(networkRequest);
        observable.subscribeOn(Schedulers.io()) // 指定 subscribe() 发生在 IO 线程
                .observeOn(AndroidSchedulers.mainThread()) // 指定 Subscriber 的回调发生在主线程
                .subscribe(new Subscriber<CityListBean>() {
                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable e) {

                    }
                    @Override
                    public void onNext(CityListBean cityListBean) {
                        // Same rule as for regions: a non-200 code or a null or empty list leaves
                        // the cached cities as they were.
                        if ( cityListBean != null && cityListBean.code == 200 ) {
                            if ( cityListBean.list != null && cityListBean.list.size() != 0 ) {
                                mCachedCities = cityListBean.list;
                            }
                        }
                    }
                });
    }

}
