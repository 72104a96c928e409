/*
 * Fetches the latest entry application record for five roles: factory, survey station, designer,
 * installer and inspection. Each method sends a GET to its role's enterApply/page path with the
 * same paging query and parses the reply into that role's record bean. That bean's applyItems give
 * the audit remark and status.
 */
package com.zx.eselected.client.mine.enterapply.authentication.manager;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.mine.enterapply.authentication.entity.DesignerApplyRecordBean;
import com.zx.eselected.client.mine.enterapply.authentication.entity.FactoryApplyRecordBean;
import com.zx.eselected.client.mine.enterapply.authentication.entity.InspectionApplyRecordBean;
import com.zx.eselected.client.mine.enterapply.authentication.entity.InstallerApplyRecordBean;
import com.zx.eselected.client.mine.enterapply.authentication.entity.SurveyStatioonApplyRecordBean;
import com.zx.eselected.client.mine.enterapply.authentication.parser.DesignerApplyRecordParser;
import com.zx.eselected.client.mine.enterapply.authentication.parser.FactoryApplyRecordParser;
import com.zx.eselected.client.mine.enterapply.authentication.parser.InspectionApplyRecordParser;
import com.zx.eselected.client.mine.enterapply.authentication.parser.InstallerApplyRecordParser;
import com.zx.eselected.client.mine.enterapply.authentication.parser.SurveyStationApplyRecordParser;

import rx.Observable;

public class IdentitySeleteDataManager {
    /**
     * Asks for page 1 with a page size of 1, sorted by id with asc=false, so it requests only the
     * factory record with the highest id. Query values are passed as strings.
     */
    public Observable<FactoryApplyRecordBean> getFactoryApplyRecord() {
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.Host.OFFICAL_HOST+"/client/factory/mine/enterApply/page")
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new FactoryApplyRecordParser())
                .addQuery("pageNum","1")
                .addQuery("pageSize","1")
                .addQuery("orderByColumn","id")
                .addQuery("asc","false")
                .build();
        return NetworkEngine.getInstance().request(request);
    }



    /**
     * Same paging query as the factory request, sent to the measure path and parsed into
     * SurveyStatioonApplyRecordBean.
     */
    public Observable<SurveyStatioonApplyRecordBean> getSurveyStationApplyRecord() {
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.Host.OFFICAL_HOST+"/client/measure/mine/enterApply/page")
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new SurveyStationApplyRecordParser())
                .addQuery("pageNum","1")
                .addQuery("pageSize","1")
                .addQuery("orderByColumn","id")
                .addQuery("asc","false")
                .build();
        return NetworkEngine.getInstance().request(request);
    }




    /**
     * Same paging query, sent to the design path to get only the newest designer record.
     */
    public Observable<DesignerApplyRecordBean> getDesignerApplyRecord() {
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.Host.OFFICAL_HOST+"/client/design/mine/enterApply/page")
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new DesignerApplyRecordParser())
                .addQuery("pageNum","1")
                .addQuery("pageSize","1")
                .addQuery("orderByColumn","id")
                .addQuery("asc","false")
                .build();
        return NetworkEngine.getInstance().request(request);
    }


    /**
     * Same paging query, sent to the install path to get only the newest installer record.
     */
    public Observable<InstallerApplyRecordBean> getInstallerApplyRecord() {
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.Host.OFFICAL_HOST+"/client/install/mine/enterApply/page")
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new InstallerApplyRecordParser())
                .addQuery("pageNum","1")
                .addQuery("pageSize","1")
                .addQuery("orderByColumn","id")
                .addQuery("asc","false")
                .build();
        return NetworkEngine.getInstance().request(request);
    }


    /**
     * Same paging query, sent to the inspecting path and parsed into InspectionApplyRecordBean.
     */
    public Observable<InspectionApplyRecordBean> getInspectingApplyRecord() {
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.Host.OFFICAL_HOST+"/client/inspecting/mine/enterApply/page")
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new InspectionApplyRecordParser())
                .addQuery("pageNum","1")
                .addQuery("pageSize","1")
                .addQuery("orderByColumn","id")
                .addQuery("asc","false")
                .build();
        return NetworkEngine.getInstance().request(request);
    }
}
