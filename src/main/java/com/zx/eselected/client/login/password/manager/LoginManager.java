/*
 * Builds the three account requests for the login screen and hands each to the shared
 * NetworkEngine, returning its Observable for a presenter to schedule and subscribe to. Code login
 * and token refresh POST a JSON body and decode the reply with LoginParser into ReturnLoginBen.
 * The member-info call is a bodyless GET decoded by MineParser into UserInfoBean.
 */
package com.zx.eselected.client.login.password.manager;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.common.configs.user.entity.UserInfoBean;
import com.zx.eselected.client.login.password.entity.ReturnLoginBen;
import com.zx.eselected.client.login.password.parser.LoginParser;
import com.zx.eselected.client.mine.MineParser;

import org.json.JSONObject;

import rx.Observable;

/**
 * Data Mannager
 */
public class LoginManager {

    /**
     * 账号验证码登录
     */
    public Observable<ReturnLoginBen> getLogin(String account, String code, Integer type,String uuid) {
        // With Android's org.json, putting a null value removes the key, so a null account, code,
        // type or uuid is left out of the body rather than sent as null.
        JSONObject jo = new JSONObject();
        try {
            jo.put("account", account);
            jo.put("code", code);
            jo.put("type", type);
            jo.put("uuid", uuid);
        } catch (Exception ignored) {
        }

        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.LOGIN)
                .setMethod(NetworkRequest.Method.POST)
                .setJSONObj(jo)
                .setParser(new LoginParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }
    /**
     * 获取VIP会员信息
     */
    public Observable<UserInfoBean> getVipDetails() {

        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.MEMBER_MEMBERINFO_MINE_INFO)
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new MineParser())
                .build();

        return NetworkEngine.getInstance().request(request);
    }

    /**
     * 刷新获取accessToken
     */
    public Observable<ReturnLoginBen> getLoginRefresh(String token, String refreshToken) {
        // Sends the current token together with the refresh token; the reply is parsed with the
        // same LoginParser as a login, so callers handle both as ReturnLoginBen.
        JSONObject jo = new JSONObject();
        try {
            jo.put("token", token);
            jo.put("refreshToken", refreshToken);
        } catch (Exception ignored) {
        }

        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.LOGIN_REFRESH)
                .setMethod(NetworkRequest.Method.POST)
                .setJSONObj(jo)
                .setParser(new LoginParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }
}
