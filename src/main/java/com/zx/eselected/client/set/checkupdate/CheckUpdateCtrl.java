/*
 * Asks the server whether a newer build exists and hands a positive answer to an ICheckUpdateView.
 * checkUpdate posts the app id, version code, channel and platform through UpdateAppManager with
 * an UpdateCallback. That callback's parseJson uses CheckUpdateParser to build an UpdateAppBean,
 * and hasNewApp copies the result back into a CheckUpdateBean for showUpdateDialog. noNewApp shows
 * a toast for a failed parse or, when asked, for being up to date. onDestroy unsubscribes the held
 * subscription if one is set and still active.
 */
package com.zx.eselected.client.set.checkupdate;

import android.app.Activity;
import android.widget.Toast;

import com.ichaos.dm.networklib.utils.Logger;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.toools.AppUtils;
import com.zx.eselected.client.toools.UpdateAppHttpUtil;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;

public class CheckUpdateCtrl {
    /**
     * The screen that receives update prompts. It is set once in the constructor.
     */
    private ICheckUpdateView mView;
    private Subscription  mSub = null;

    public CheckUpdateCtrl(ICheckUpdateView view)
    {
        mView = view;
    }

    /**
     * When isShowNewestTip is false, an up-to-date result stays silent. A parse failure is
     * announced either way.
     */
    public void checkUpdate(final Activity act, final boolean isShowNewestTip)
    {
        Map<String,String> params = new HashMap<>();
        params.put("app", "1");
        // Sends the numeric version code as text, so a build with code 12 sends "12" and the
        // server compares build numbers, not display names.
        params.put("version", AppUtils.VersionCode(act)+"");
        params.put("channel","1");
        params.put("platform","1");

        Map<String,String> reqHeaders = new HashMap<>();
        reqHeaders.put("Content-Type","application/json");

        new UpdateAppManager
                .Builder()
                //当前Activity
                .setActivity(act)
                .setHttpManager(new UpdateAppHttpUtil(reqHeaders))
                .setUpdateUrl(Constants.Host.OFFICAL_HOST+"/client/platform/platformAppVersion/checkAppVersion")
                .setPost(true)
                .setParams(params)
                .build()
                .checkNewApp(new UpdateCallback(){
                    // A new callback, and so a new flag, is made for each checkUpdate call.
                    // parseJson sets it and noNewApp reads it to tell a failure apart from "no
                    // update".
                    private boolean mParseFailed = false;

                    @Override
                    protected UpdateAppBean parseJson(String json){
                        UpdateAppBean updateAppBean = new UpdateAppBean();
                        try{
                            CheckUpdateParser parser = new CheckUpdateParser();
                            CheckUpdateBean rsp= parser.parse(json);
                            // Code 0 means success. A null reply or a non-zero code returns null
                            // without setting mParseFailed, so only exceptions make noNewApp
                            // report a failed check.
                            if(rsp != null && rsp.code == 0)
                            {
                                boolean needUpdate = rsp.update;
                                updateAppBean
                                        //（必须）是否更新Yes,No
                                        .setUpdate(needUpdate?"Yes":"No")
                                        //（必须）更新地址
                                        .setApkFileUrl(rsp.url)
                                        .setUpdateLog(rsp.versionDesc)
                                        .setConstraint(rsp.fource);
                            }else
                            {
                                return null;
                            }

                        }catch (Exception e)
                        {
                            // A parse exception is logged and marked as a failed check.
                            Logger.e("update err",e.getMessage());
                            mParseFailed = true;
                            return null;
                        }

                        return updateAppBean;
                    }
                    @Override
                    protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
                        //已经有新的Apk版本，可以根据UpdateAppBean的值引导用户去更新
                        CheckUpdateBean b = new CheckUpdateBean();
                        // Copies the library bean back into the app's own type so the view only
                        // deals with CheckUpdateBean.
                        b.update = updateApp.isUpdate();
                        b.fource = updateApp.isConstraint();
                        b.versionDesc = updateApp.getUpdateLog();
                        b.url = updateApp.getApkFileUrl();

                        mView.showUpdateDialog(b, updateAppManager);
                    }

                    //无新版本
                    @Override
                    protected void noNewApp(String error) {
                        // The failure toast takes priority, so a parse error never shows the
                        // up-to-date message.
                        if(mParseFailed)
                        {
                            Toast.makeText(act, "检查更新失败", Toast.LENGTH_LONG).show();
                        }
                        else if(isShowNewestTip)
                        {
                            Toast.makeText(act, "当前版本已是最新", Toast.LENGTH_LONG).show();
                        }
                    }
                    @Override
                    public void onBefore() {
                    }
                    @Override
                    public void onAfter() {
                    }
                });
    }

    public void onDestroy()
    {
        if(mSub != null && !mSub.isUnsubscribed())
        {
            mSub.unsubscribe();
            mSub = null;
        }
    }

}
