/*
 * Builds the two network calls the factory info edit screen uses and returns each as an RxJava
 * Observable from the shared NetworkEngine. The GET call fetches factory details and hands the
 * body to MyFactoryDetailsParser. The POST call packs the editable fields into a JSON body and
 * reads the reply with CommonResultParser. No state is kept, so the calls can be made in any
 * order, and the caller chooses the threads.
 */
package com.zx.eselected.factory.factorydata.infoedit;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.common.CommonResultBean;
import com.zx.eselected.client.common.CommonResultParser;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.factory.factorydata.entity.ReturnMyFactoryDetailsBen;
import com.zx.eselected.factory.factorydata.parese.MyFactoryDetailsParser;

import org.json.JSONObject;

import rx.Observable;

public class FactoryInfoEditDataManager {

    public Observable<ReturnMyFactoryDetailsBen> getMyFactoryDetails() {
        NetworkRequest request = new NetworkRequest.Builder().setUrl(Constants.FACTORY_MINE_INFO_INFO).setMethod(NetworkRequest.Method.GET)
                .setParser(new MyFactoryDetailsParser()).build();
        return NetworkEngine.getInstance()
                .request(request);
    }


    public Observable<CommonResultBean> editInfo(String cover, String picUrls, String name, String registerTime, double registeredCapital, String corporationName, int companyScale, String registeredLocation
            , String businessScope) {
        JSONObject json = new JSONObject();
        // Android's JSONObject.put drops the key when the value is null, so null strings are left
        // out of the body. A NaN or infinite registeredCapital makes put throw; the empty catch
        // then sends whatever fields were added before it.
        try {
            json.put("cover", cover);
            json.put("picUrls", picUrls);
            json.put("name", name);
            // The wire key is "registeredTime" while the parameter is registerTime.
            json.put("registeredTime", registerTime);
            json.put("registeredCapital", registeredCapital);
            json.put("corporationName", corporationName);
            json.put("companyScale", companyScale);
            json.put("registeredLocation", registeredLocation);
            json.put("businessScope", businessScope);
        } catch (Exception e) {
        }
        // This URL is built from the host plus a path, while the GET call uses a ready-made
        // constant.
        NetworkRequest request = new NetworkRequest.Builder().setUrl(Constants.Host.OFFICAL_HOST+"/client/factory/mine/info/optional").setMethod(NetworkRequest.Method.POST)
                .setJSONObj(json)
                .setParser(new CommonResultParser()).build();
        return NetworkEngine.getInstance()
                .request(request);
    }
}
