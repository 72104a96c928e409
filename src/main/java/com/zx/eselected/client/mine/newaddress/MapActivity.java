/*
 * Lets the user pick a place on a Baidu map and hands it back to the caller as result extras:
 * longitude, latitude, province, city, district and street. Once fine-location permission is held,
 * requestLocation sets up the map, a location client and a reverse geocoder. Each valid location
 * fix draws the user's marker, and only the first one centres the map. Each finished pan or zoom
 * stores the map centre and starts a reverse geocode, whose answer fills the address fields and
 * the text view. The confirm button or a map tap returns the stored fields and closes the screen.
 */
package com.zx.eselected.client.mine.newaddress;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.ichaos.dm.networklib.utils.Logger;
import com.zx.eselected.R;
import com.zx.eselected.client.network.BaseActivity;

public class MapActivity extends BaseActivity {

  private ImageView btn_return;

  private MapView mMapView;
  private BaiduMap mBaiduMap;
  private LocationClient mLocationClient;
  /**
   * Stays true until the first valid fix has centred the map; later fixes only move the marker, so
   * a spot the user has panned to stays in view.
   */
  private boolean isFirstLocate = true;
  private TextView mtextView;

  private GeoCoder geoCoder;

  private MyLocationListener mLocationListener;

  //  当前位置
  private double mCurLon = 0; // 经度
  /**
   * These mCur* fields are what the screen returns. They keep 0 and empty strings until a map move
   * and its reverse geocode replace them, so confirming at once returns those defaults.
   */
  private double mCurLat = 0; // 纬度
  private String mCurProvince = "";//省  北京市、上海市
  private String mCurCity = "";//市  北京市、上海市
  private String mCurDistrict = "";//区名
  private String mCurStreet = "";//街道

  /**
   * Keys the caller reads from the result intent; lon and lat are doubles and the rest are
   * strings.
   */
  public static final String RESULT_EXTRA_LON = "lon";
  public static final String RESULT_EXTRA_LAT = "lat";
  public static final String RESULT_EXTRA_PROVINCE = "province";
  public static final String RESULT_EXTRA_CITY = "city";
  public static final String RESULT_EXTRA_DISTRICT = "district";
  public static final String RESULT_EXTRA_STREET = "street";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_map);

    initTitleBack();

    // Setup only runs here if permission is already held; otherwise it waits for
    // onRequestPermissionsResult, whose case 1 must match the request code passed here.
    if (ActivityCompat.checkSelfPermission(MapActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
      ActivityCompat.requestPermissions(MapActivity.this, new String[] { Manifest.permission.ACCESS_FINE_LOCATION }, 1);
    } else {
      try {
        requestLocation();
      } catch (Exception e) {
        // requestLocation declares Exception, so any setup failure leaves onCreate as an unchecked
        // exception.
        throw new RuntimeException(e);
      }
    }
    // Registered whether or not permission is granted yet; confirming before any map move returns
    // the default values.
    findViewById(R.id.confirm_btn).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra(RESULT_EXTRA_LON, mCurLon);
        intent.putExtra(RESULT_EXTRA_LAT, mCurLat);
        intent.putExtra(RESULT_EXTRA_PROVINCE, mCurProvince);
        intent.putExtra(RESULT_EXTRA_CITY, mCurCity);
        intent.putExtra(RESULT_EXTRA_DISTRICT, mCurDistrict);
        intent.putExtra(RESULT_EXTRA_STREET, mCurStreet);
        MapActivity.this.setResult(RESULT_OK, intent);
        MapActivity.this.finish();
      }
    });
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Only request code 1 is handled; on denial the screen finishes without setResult, so the
    // caller gets RESULT_CANCELED.
    switch (requestCode) {
      case 1:
        // 请求被中断时 grantResults 为空，按未授权处理
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
          Toast.makeText(this, "未获得定位权限!", Toast.LENGTH_SHORT).show();
          finish();
        } else {
          Toast.makeText(this, "已获得定位权限!", Toast.LENGTH_SHORT).show();
          try {
            requestLocation();
          } catch (Exception e) {
            throw new RuntimeException(e);
          }
        }
        break;
      default:
    }
  }

  private void requestLocation() throws Exception {

    // The views are looked up here rather than in onCreate, so mMapView stays null until
    // permission is granted; the lifecycle methods and the location listener check for that.
    mMapView = findViewById(R.id.bmapView);
    mtextView = findViewById(R.id.text);
    mBaiduMap = mMapView.getMap();
    mBaiduMap.setMyLocationEnabled(true);

    mLocationClient = new LocationClient(this);

    LocationClientOption option = new LocationClientOption();
    option.setOpenGps(true); // 是否打开GPS
    // bd09ll gives fixes in the map's own coordinate system, so they go straight into LatLng and
    // the map without conversion.
    option.setCoorType("bd09ll"); // 设置返回值的坐标类型。
    // With a 1000 ms span the client keeps sending fixes about once a second until onDestroy stops
    // it.
    option.setScanSpan(1000); // 设置发起定位请求的间隔，int类型，单位ms
    option.setIsNeedAddress(true); // 设置定位结果包含地址信息
    option.setLocationNotify(false); // 设置是否当GPS有效时按照1S/1次频率输出GPS结果
    option.setNeedDeviceDirect(false);// 设置是否需要设备方向结果
    option.setIsNeedLocationDescribe(true);// 设置是否需要位置语义化结果
    mLocationClient.setLocOption(option);

    BitmapDescriptor currentMarker = BitmapDescriptorFactory.fromResource(R.drawable.custom_marker);

    MyLocationConfiguration.LocationMode mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
    // NORMAL mode draws the custom marker at each fix without moving the map; the listener does
    // the one-time centring itself.
    MyLocationConfiguration config = new MyLocationConfiguration(mCurrentMode, true, currentMarker);
    mBaiduMap.setMyLocationConfiguration(config);

    mLocationListener = new MyLocationListener();
    mLocationClient.registerLocationListener(mLocationListener);
    // From here fixes arrive in MyLocationListener.onReceiveLocation.
    mLocationClient.start();

    mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
      @Override public void onMapClick(LatLng latLng) {
        // Plain taps and POI taps are both routed to handleMapClick with the tapped position.
        handleMapClick(latLng);
      }

      @Override public void onMapPoiClick(MapPoi mapPoi) {
        handleMapClick(mapPoi.getPosition());
      }
    });

    mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
      @Override public void onMapStatusChangeStart(MapStatus mapStatus) {

      }

      @Override public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

      }

      @Override public void onMapStatusChange(MapStatus mapStatus) {

      }

      // Only the end of a pan or zoom is acted on. The coordinates are stored at once, but the
      // address fields change only when the reverse geocode answers, so until then they may
      // describe the previous centre.
      @Override public void onMapStatusChangeFinish(MapStatus mapStatus) {
        Logger.e("tagss", mapStatus.toString() + " " + mapStatus.target.latitude + " " + mapStatus.target.longitude);
        mCurLat = mapStatus.target.latitude;
        mCurLon = mapStatus.target.longitude;
        search(mapStatus.target);
      }
    });
    initGeoCoder();
    setupGoBack();
  }

  private void initGeoCoder() {
    // 创建地理编码对象
    geoCoder = GeoCoder.newInstance();
    // 设置地理编码检索监听者
    geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
      @Override
      public void onGetGeoCodeResult(GeoCodeResult result) {}

      @Override
      public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // On a null or failed result the fields keep the last successful address and the text view
        // is left unchanged.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
          // 没有检测到结果
          Logger.e("tagss","没有检测到结果");
        } else {
          // 详细地址
          ReverseGeoCodeResult.AddressComponent addressDetail = result.getAddressDetail();

          Logger.e("tagss", "addressDetail:"+  "province" + addressDetail.province +
                  " city" + addressDetail.city +
                  " town" + addressDetail.town +
                  " streetNumber" + addressDetail.streetNumber+
                  " street" + addressDetail.street+
                  " district" + addressDetail.district +
                  " countryName" + addressDetail.countryName +
                  " direction" + addressDetail.direction +
                  " distance" + addressDetail.distance);


          //成功，保存结果信息
          mCurProvince = addressDetail.province;
          mCurCity = addressDetail.city;
          mCurDistrict = addressDetail.district;
          mCurStreet = addressDetail.street;

          // Shows the four stored parts joined by single spaces.
          mtextView.setText(addressDetail.province + " " + addressDetail.city + " " + addressDetail.district + " " + addressDetail.street);

        }
      }
    });

  }

  /**
   * Sends an asynchronous request whose answer arrives in the listener set by initGeoCoder, so it
   * relies on geoCoder having been created there.
   */
  private void search(LatLng latLng) {
    ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();
    reverseGeoCodeOption.location(latLng).pageNum(0).pageSize(100);
    // 发起反地理编码请求(经纬度->地址信息)
    geoCoder.reverseGeoCode(reverseGeoCodeOption);
  }

  /**
   * Returns the stored mCur* values, the same extras the confirm button sends, and closes the
   * screen.
   */
  private void handleMapClick(LatLng latLng) {
    Intent intent = new Intent();
    intent.putExtra(RESULT_EXTRA_LON, mCurLon);
    intent.putExtra(RESULT_EXTRA_LAT, mCurLat);
    intent.putExtra(RESULT_EXTRA_PROVINCE, mCurProvince);
    intent.putExtra(RESULT_EXTRA_CITY, mCurCity);
    intent.putExtra(RESULT_EXTRA_DISTRICT, mCurDistrict);
    intent.putExtra(RESULT_EXTRA_STREET, mCurStreet);
    setResult(RESULT_OK, intent);
    finish();
  }

  // 启动地图选点，结果通过 RESULT_EXTRA_* 返回
  public static void startForResult(Activity ctx,int requestCode){
    // The caller receives the extras in onActivityResult under this requestCode.
    ctx.startActivityForResult(new Intent(ctx,MapActivity.class),requestCode);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The map view is null if permission was never granted, because it is only looked up in
    // requestLocation.
    if (mMapView != null) {
      mMapView.onResume();
    }
  }

  @Override
  protected void onPause() {
    if (mMapView != null) {
      mMapView.onPause();
    }
    super.onPause();
  }

  @Override
  protected void onDestroy() {
    // The listener is removed and the client stopped first, so no fix arrives while the map is
    // being torn down.
    if (mLocationClient != null) {
      mLocationClient.unregisterLocationListener(mLocationListener);
      mLocationClient.stop();
    }
    if (mBaiduMap != null) {
      // A move still queued on the map must not reach search() on the destroyed geocoder.
      mBaiduMap.setOnMapStatusChangeListener(null);
      mBaiduMap.setMyLocationEnabled(false);
    }
    if (mMapView != null) {
      mMapView.onDestroy();
    }
    if (geoCoder != null) {
      geoCoder.destroy();
    }
    super.onDestroy();
  }

  private void setupGoBack(){


  }

  //定位监听
  private class MyLocationListener extends BDAbstractLocationListener {
    /**
     * Runs for each fix from the location client, roughly once a second.
     */
    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
      //更新定位层

      if (bdLocation == null || mMapView == null) {
        return;
      }
      //定位结果的类型
      int locType = bdLocation.getLocType();
      // Only GPS, network and offline fixes count; any other type is logged and dropped, leaving
      // the marker where it was.
      if (locType != BDLocation.TypeGpsLocation && locType != BDLocation.TypeNetWorkLocation && locType != BDLocation.TypeOffLineLocation) {
        //定位失败
        Log.e("定位失败，错误代码", "定位失败，错误代码：" + locType);
        return;
      }
      //将获取到的位置信息转成json字符串
      String result = JSON.toJSONString(bdLocation);
      Log.d("获取到得位置信息：", result);
      LatLng ll = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
      // Example: the first valid fix animates the map to its point and clears the flag, so the
      // second fix at 1 s only updates the marker.
      if (isFirstLocate) {
        MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(ll);
        mBaiduMap.animateMapStatus(update);
        isFirstLocate = false;
      }
      //设置定位数据
      MyLocationData locationData = new MyLocationData.Builder().accuracy(bdLocation.getRadius()).direction(bdLocation.getDirection()).latitude(bdLocation.getLatitude()).longitude(bdLocation.getLongitude()).build();
      mBaiduMap.setMyLocationData(locationData);
    }
  }

}
