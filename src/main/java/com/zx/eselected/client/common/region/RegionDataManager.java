package com.zx.eselected.client.common.region;

import android.content.Context;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.cityselect.CityListBean;
import com.zx.eselected.client.cityselect.CityListParser;
import com.zx.eselected.client.common.Constants;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Process-wide cache of the city list, filled asynchronously by initCities.
 */
public class RegionDataManager {

    private static  RegionDataManager   mInstance;
    private Context                     mContext = null;

    private List<CityListBean.City>     mCachedCities;

    private RegionDataManager( Context context ) {
        mCachedCities = new ArrayList<CityListBean.City>();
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
     * Empty until a load succeeds. A load replaces the list reference, so callers holding an
     * earlier reference keep the old list.
     */
    public List<CityListBean.City> getCachedCities() {
        return mCachedCities;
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
                        // Only a code 200 response with a non-empty list replaces the cache.
                        // Errors, other codes and empty lists leave the previous cities in place.
                        if ( cityListBean != null && cityListBean.code == 200 ) {
                            if ( cityListBean.list != null && cityListBean.list.size() != 0 ) {
                                mCachedCities = cityListBean.list;
                            }
                        }
                    }
                });
    }

}
