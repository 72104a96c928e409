/*
 * Builds the three network requests of the phone-binding flow and hands each one to the shared
 * NetworkEngine singleton, returning its Observable unchanged. The two POST calls wrap their
 * arguments in a JSON body, and the user-info call is a bare GET. Each request pairs its URL with
 * the parser that turns the response text into the matching entity. No scheduler is chosen here,
 * so callers such as BindPhonePresenter pick the threads and subscribe.
 */
package com.zx.eselected.client.login.phone.manger;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.common.configs.user.entity.UserInfoBean;
import com.zx.eselected.client.login.phone.entity.BindPhoneResult;
import com.zx.eselected.client.login.phone.entity.GetVerifyCodeResult;
import com.zx.eselected.client.login.phone.parser.BindPhoneResultParser;
import com.zx.eselected.client.login.phone.parser.GetVerifyCodeResultParser;
import com.zx.eselected.client.login.wechat.parser.UserInfoParser;

import org.json.JSONObject;

import rx.Observable;

public class BindPhoneDataManager {

    public BindPhoneDataManager() {
    }



    /**
     * 绑定手机号码
     * @param code
     * @param phone
     * @param uuid
     * @return
     */
    public Observable<BindPhoneResult> bindPhone(String code,String phone ,String uuid){

        // The body carries phone, the entered code and the uuid argument. With org.json, putting a
        // null value removes the key, so a null argument is left out of the body rather than sent
        // as null.
        JSONObject jsont = new JSONObject();
        try{
            jsont.put("phone",phone);
            jsont.put("code",code);
            jsont.put("uuid",uuid);
        }catch (Exception e){

        }

        // BindPhoneResultParser reads only code and msg, so the subscriber can judge success only
        // from those two fields.
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.MEMBERINFO_MODIFYPHONE)
                .setMethod(NetworkRequest.Method.POST)
                .setParser(new BindPhoneResultParser())
                .setJSONObj(jsont)
                .build();
        Observable<BindPhoneResult> data = NetworkEngine.getInstance().request(request);
        return data;
    }


    /**
     *  获取手机号码验证码
     * @param phoneNum
     * @return
     */
    public Observable<GetVerifyCodeResult> getVerifyCode(String phoneNum){

        // Only the phone number is sent. GetVerifyCodeResultParser later pulls data.uuid out of
        // the reply.
        JSONObject jsont = new JSONObject();
        try{
            jsont.put("phone",phoneNum);
        }catch (Exception e){

        }

        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.CAPTCHA_PHONE)
                .setMethod(NetworkRequest.Method.POST)
                .setParser(new GetVerifyCodeResultParser())
                .setJSONObj(jsont)
                .build();
        Observable<GetVerifyCodeResult> data = NetworkEngine.getInstance().request(request);
        return data;

    }


    /**
     * 获取用户信息
     * @return
     */
    public Observable<UserInfoBean> getUserInfo(){

        // A GET with no body. Unlike the other two calls, its URL is built from the host constant
        // plus a path, and UserInfoParser turns the reply into a UserInfoBean.
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.Host.OFFICAL_HOST + "/user/info")
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new UserInfoParser())
                .build();
        Observable<UserInfoBean> data = NetworkEngine.getInstance().request(request);
        return data;

    }
}
