/*
 * Builds entry application requests for five roles, each as a POST whose JSON body has a nested
 * location object of address, lon, area, province, city and lat next to role-specific fields. Each
 * method sets the URL constant and parser for its role, then returns the Observable from the
 * NetworkEngine singleton. A JSONException while building the body is rethrown as a
 * RuntimeException, so the caller gets an exception instead of an Observable.
 */
package com.zx.eselected.client.mine.enterapply.authentication.manager;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.mine.enterapply.authentication.parser.DesignMineEnterapplyAddAddParser;
import com.zx.eselected.client.mine.enterapply.authentication.parser.FactoryMineEnterapplyAddParser;
import com.zx.eselected.client.mine.enterapply.authentication.parser.InspectingMineEnterapplyAddParser;
import com.zx.eselected.client.mine.enterapply.authentication.parser.InstallMineEnterapplyAddAddParser;
import com.zx.eselected.client.mine.enterapply.authentication.parser.MeasureMineEnterapplyAddParser;
import com.zx.eselected.client.mine.newaddress.entity.ReturnOperationSuccessfulBen;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class EnterApplyAddManager {
    /**
     * Factory variant: adds name, post, postCertify, businessLicense, businessProduct and
     * corporationIdCard at the top level. Lat and lon are BigDecimal and go into the JSON as
     * Number objects, while the other four methods take double.
     */
    public Observable<ReturnOperationSuccessfulBen> getFactoryMineEnterapplyAdd(String businessLicense,
                                                                                String businessProduct, String corporationIdCard, String address,
                                                                                String area, String city, BigDecimal lat, BigDecimal lon,
                                                                                String province, String name, String post, String postCertify) {
        try {
            JSONObject jsonObjectlocation = new JSONObject();
            jsonObjectlocation.put("address", address);
            jsonObjectlocation.put("lon", lon);
            jsonObjectlocation.put("area", area);
            jsonObjectlocation.put("province", province);
            jsonObjectlocation.put("city", city);
            jsonObjectlocation.put("lat", lat);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("location", jsonObjectlocation);
            jsonObject.put("name", name);
            jsonObject.put("post", post);
            jsonObject.put("postCertify", postCertify);
            jsonObject.put("businessLicense", businessLicense);
            jsonObject.put("businessProduct", businessProduct);
            jsonObject.put("corporationIdCard", corporationIdCard);

            NetworkRequest request = new NetworkRequest.Builder()
                    .setUrl(Constants.FACTORY_MINE_ENTERAPPLY_ADD)
                    .setMethod(NetworkRequest.Method.POST)
                    .setJSONObj(jsonObject)
                    .setParser(new FactoryMineEnterapplyAddParser())
                    .build();
            return NetworkEngine.getInstance().request(request);
        } catch (JSONException e) {
            // Wrapping keeps the signature free of checked exceptions, but the error reaches the
            // caller at call time and not through the Observable.
            throw new RuntimeException(e);
        }
    }

    /**
     * Designer variant; its body shape is shared by the inspecting, install and measure methods,
     * which differ only in URL and parser.
     */
    public Observable<ReturnOperationSuccessfulBen> getDesignMineEnterapplyAdd(String workExperience, Integer workMode,
                                                                               String workYears, String address,
                                                                               String area, String city, double lat, double lon,
                                                                               String province) {
        try {
            JSONObject jsonObjectlocation = new JSONObject();
            jsonObjectlocation.put("address", address);
            // JSONObject.put with a double throws JSONException for NaN or infinite values, so a
            // lon of Double.NaN ends in a RuntimeException before any request is built.
            jsonObjectlocation.put("lon", lon);
            jsonObjectlocation.put("area", area);
            jsonObjectlocation.put("province", province);
            jsonObjectlocation.put("city", city);
            jsonObjectlocation.put("lat", lat);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("location", jsonObjectlocation);
            jsonObject.put("workExperience", workExperience);
            // On Android, putting a null value removes the key, so a null workMode leaves workMode
            // out of the body.
            jsonObject.put("workMode", workMode);
            jsonObject.put("workYears", workYears);

            NetworkRequest request = new NetworkRequest.Builder()
                    .setUrl(Constants.DESIGN_MINE_ENTERAPPLY_ADD)
                    .setMethod(NetworkRequest.Method.POST)
                    .setJSONObj(jsonObject)
                    .setParser(new DesignMineEnterapplyAddAddParser())
                    .build();
            return NetworkEngine.getInstance().request(request);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Same body as the designer request, posted to INSPECTING_MINE_ENTERAPPLY_ADD and parsed by
     * InspectingMineEnterapplyAddParser.
     */
    public Observable<ReturnOperationSuccessfulBen> getInspectingMineEnterapplyAdd(String workExperience, Integer workMode,
                                                                                   String workYears, String address,
                                                                                   String area, String city, double lat, double lon,
                                                                                   String province) {
        try {
            JSONObject jsonObjectlocation = new JSONObject();
            jsonObjectlocation.put("address", address);
            jsonObjectlocation.put("lon", lon);
            jsonObjectlocation.put("area", area);
            jsonObjectlocation.put("province", province);
            jsonObjectlocation.put("city", city);
            jsonObjectlocation.put("lat", lat);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("location", jsonObjectlocation);
            jsonObject.put("workExperience", workExperience);
            jsonObject.put("workMode", workMode);
            jsonObject.put("workYears", workYears);

            NetworkRequest request = new NetworkRequest.Builder()
                    .setUrl(Constants.INSPECTING_MINE_ENTERAPPLY_ADD)
                    .setMethod(NetworkRequest.Method.POST)
                    .setJSONObj(jsonObject)
                    .setParser(new InspectingMineEnterapplyAddParser())
                    .build();
            return NetworkEngine.getInstance().request(request);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Same body as the designer request, posted to INSTALL_MINE_ENTERAPPLY_ADD and parsed by
     * InstallMineEnterapplyAddAddParser.
     */
    public Observable<ReturnOperationSuccessfulBen> getInstallMineEnterapplyAdd(String workExperience, Integer workMode,
                                                                                String workYears, String address,
                                                                                String area, String city, double lat, double lon,
                                                                                String province) {
        try {
            JSONObject jsonObjectlocation = new JSONObject();
            jsonObjectlocation.put("address", address);
            jsonObjectlocation.put("lon", lon);
            jsonObjectlocation.put("area", area);
            jsonObjectlocation.put("province", province);
            jsonObjectlocation.put("city", city);
            jsonObjectlocation.put("lat", lat);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("location", jsonObjectlocation);
            jsonObject.put("workExperience", workExperience);
            jsonObject.put("workMode", workMode);
            jsonObject.put("workYears", workYears);

            NetworkRequest request = new NetworkRequest.Builder()
                    .setUrl(Constants.INSTALL_MINE_ENTERAPPLY_ADD)
                    .setMethod(NetworkRequest.Method.POST)
                    .setJSONObj(jsonObject)
                    .setParser(new InstallMineEnterapplyAddAddParser())
                    .build();
            return NetworkEngine.getInstance().request(request);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Same body as the designer request, posted to MEASURE_MINE_ENTERAPPLY_ADD and parsed by
     * MeasureMineEnterapplyAddParser.
     */
    public Observable<ReturnOperationSuccessfulBen> getMeasureMineEnterapplyAdd(String workExperience, Integer workMode,
                                                                                String workYears, String address,
                                                                                String area, String city, double lat, double lon,
                                                                                String province) {
        try {
            JSONObject jsonObjectlocation = new JSONObject();
            jsonObjectlocation.put("address", address);
            jsonObjectlocation.put("lon", lon);
            jsonObjectlocation.put("area", area);
            jsonObjectlocation.put("province", province);
            jsonObjectlocation.put("city", city);
            jsonObjectlocation.put("lat", lat);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("location", jsonObjectlocation);
            jsonObject.put("workExperience", workExperience);
            jsonObject.put("workMode", workMode);
            jsonObject.put("workYears", workYears);

            NetworkRequest request = new NetworkRequest.Builder()
                    .setUrl(Constants.MEASURE_MINE_ENTERAPPLY_ADD)
                    .setMethod(NetworkRequest.Method.POST)
                    .setJSONObj(jsonObject)
                    .setParser(new MeasureMineEnterapplyAddParser())
                    .build();
            return NetworkEngine.getInstance().request(request);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
