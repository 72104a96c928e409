/*
 * 微信授权 requests: each method builds a request to one endpoint under Constants.Host.OFFICAL_HOST,
 * attaches a parser and passes it to the shared NetworkEngine, which returns an Rx Observable.
 * Because each request carries its own parser, the Observable's element type matches that parser's
 * result. Two calls POST a JSON body and the profile call is a GET with no body. No state is kept
 * between calls; the presenter chooses the threads by subscribing on IO and observing on the main
 * thread.
 */
package com.zx.eselected.client.login.wechat.manger;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.common.configs.user.entity.UserInfoBean;
import com.zx.eselected.client.login.wechat.entity.WXBindResult;
import com.zx.eselected.client.login.wechat.entity.WXLoginRegisterResult;
import com.zx.eselected.client.login.wechat.parser.UserInfoParser;
import com.zx.eselected.client.login.wechat.parser.WXBindResultParser;
import com.zx.eselected.client.login.wechat.parser.WXLoginRegisterResultParser;

import org.json.JSONObject;

import rx.Observable;

/**
 * 微信授权管理类
 */
public class WXAuthDataManager {

    /**
     * 绑定微信
     *
     * @param code
     * @return
     */
    public Observable<WXBindResult> wxBind(String code) {
        // The body is a JSON object with a single code field.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", code);
        } catch (Exception e) {

        }
        // 构建请求工程
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.Host.OFFICAL_HOST + "/app/member/memberInfo/modifyWechat")
                .setMethod(NetworkRequest.Method.POST)
                .setJSONObj(jsonObject)
                .setParser(new WXBindResultParser()).build();
        // The element type WXBindResult comes from the WXBindResultParser attached above.
        return NetworkEngine.getInstance().request(request);

    }

    /**
     * 微信注册登录
     *
     * @param account
     * @return
     */
    public Observable<WXLoginRegisterResult> wxLoginRegister(String account) {

        // The presenter passes its authorization code in here, so the code travels as the account
        // field.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("account", account);
            // type is always sent as the fixed number 3 next to account.
            jsonObject.put("type", 3);
        } catch (Exception e) {

        }

        // 构建请求工程
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.Host.OFFICAL_HOST + "/app/login")
                .setMethod(NetworkRequest.Method.POST)
                .setJSONObj(jsonObject)
                .setParser(new WXLoginRegisterResultParser()).build();

        // Emits whatever WXLoginRegisterResultParser builds, including null for an empty response.
        return NetworkEngine.getInstance().request(request);
    }

    /**
     * 获取个人信息
     *
     * @return
     */
    public Observable<UserInfoBean> getUserInfo() {
        // 构建请求工程
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.Host.OFFICAL_HOST + "/app/member/memberInfo/info")
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new UserInfoParser())
                .build();

        // The GET request has no JSON body; UserInfoParser turns the response into a UserInfoBean.
        return NetworkEngine.getInstance().request(request);
    }
}
