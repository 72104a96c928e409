/*
 * Reacts to an authentication failure by trying to refresh the token once and, when that cannot be
 * done or is refused with 401, wiping the stored session and telling the user and registered
 * listeners. handle401Error uses the isRefreshing flag so that calls arriving during an attempt
 * are dropped, reads both tokens from User, and calls LoginManager.getLoginRefresh on the io
 * scheduler, receiving results on the main thread. Success writes the new credentials into User
 * and the NetworkEngine headers. The expiry path blanks them, clears the login flag, and posts a
 * toast and the listener callbacks to the main thread.
 */
package com.zx.eselected.client.common.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.ichaos.dm.networklib.NetworkEngine;
import com.zx.eselected.client.common.configs.hander.HeaderUtil;
import com.zx.eselected.client.common.configs.user.entity.User;
import com.zx.eselected.client.login.password.entity.ReturnLoginBen;
import com.zx.eselected.client.login.password.manager.LoginManager;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 文件说明: 认证错误处理器
 * <p>
 * 功能描述:
 * 1. 统一处理 HTTP 401 状态码
 * 2. 执行 token 刷新操作
 * 3. 清空本地用户缓存
 * 4. 通知登录状态监听器
 */
public class AuthErrorHandler {

    private static final String TAG = "AuthErrorHandler";
    
    // 单例实例
    private static volatile AuthErrorHandler mInstance;

    // Context
    private Context mContext;

    // 防止并发刷新
    private volatile boolean isRefreshing = false;

    // 监听器列表
    private List<OnLoginStatusChangeListener> mListeners = new ArrayList<>();

    /**
     * 私有构造函数
     */
    private AuthErrorHandler(Context context) {
        // The application context is kept so the singleton does not hold on to whichever activity
        // first asked for it.
        this.mContext = context.getApplicationContext();
    }

    /**
     * 获取单例实例
     * 
     * @param context Context
     * @return AuthErrorHandler 实例
     */
    public static AuthErrorHandler getInstance(Context context) {
        // Double-checked locking on the volatile field; only the first caller's context is used,
        // and contexts passed later are ignored.
        if (mInstance == null) {
            synchronized (AuthErrorHandler.class) {
                if (mInstance == null) {
                    mInstance = new AuthErrorHandler(context.getApplicationContext());
                }
            }
        }
        return mInstance;
    }

    /**
     * 处理认证失败（401）
     * 当检测到 401 错误时，调用此方法进行处理
     * 
     * @param context Context
     */
    public void handle401Error(Context context) {
        Log.w(TAG, "检测到 401 错误，开始处理认证失败...");

        // 防止并发刷新导致重复操作
        synchronized (AuthErrorHandler.class) {
            // Checking and setting under the class lock lets only one caller proceed. Every exit
            // path below must reset the flag, or all later 401s would be skipped.
            if (isRefreshing) {
                Log.d(TAG, "已在处理 401 错误，跳过本次处理");
                return;
            }
            isRefreshing = true;
        }

        // 检查用户是否已登录
        if (!User.getInstance(mContext).isLogin()) {
            Log.w(TAG, "用户未登录，跳过刷新");
            // When no user is logged in, the flag is released and nothing else happens: no
            // clearing, toast or listener call.
            isRefreshing = false;
            return;
        }

        // 检查是否有有效的 token 和 refresh token
        // 注意：只有在 token 和 refreshToken 都有效时才尝试刷新
        String currentToken = User.getInstance(mContext).getToken();
        String refreshToken = User.getInstance(mContext).getRefreshToken();
        
        // A missing or empty token of either kind means no refresh can be attempted, so the
        // session is cleared as if it had expired.
        if (currentToken == null || currentToken.isEmpty() || 
            refreshToken == null || refreshToken.isEmpty()) {
            Log.e(TAG, "token 或 refreshToken 为空，无法刷新");
            isRefreshing = false;
            handleTokenExpired();
            return;
        }

        Log.d(TAG, "开始刷新 token...");

        // 调用 refresh 接口
        new LoginManager().getLoginRefresh(currentToken, refreshToken)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<ReturnLoginBen>() {
                @Override
                public void onCompleted() {
                    Log.d(TAG, "刷新完成");
                    // Also resets the flag after onNext, which has already reset it in its finally
                    // block.
                    isRefreshing = false;
                }

                @Override
                public void onError(Throwable e) {
                    Log.e(TAG, "刷新失败", e);
                    // Any error from the refresh call, such as a network failure, ends the
                    // session.
                    isRefreshing = false;
                    
                    // 刷新失败，清空本地缓存
                    handleTokenExpired();
                }

                @Override
                public void onNext(ReturnLoginBen returnLoginBen) {
                    try {
                        // 检查刷新结果
                        if (returnLoginBen != null && returnLoginBen.getCode() == 200) {
                            ReturnLoginBen.DataBean data = returnLoginBen.getData();
                            
                            if (data == null) {
                                Log.e(TAG, "刷新数据为空");
                                return;
                            }
                            
                            // 更新新的 token 信息
                            User.getInstance(mContext).setToken(data.getToken());
                            User.getInstance(mContext).setRefreshToken(data.getRefreshToken());
                            User.getInstance(mContext).setExpireTime(data.getExpireTime());
                            User.getInstance(mContext).setIMID(data.getImId());
                            User.getInstance(mContext).setIMSig(data.getImSig());

                            // 更新网络库 Header
                            NetworkEngine.getInstance().getHeader().addHeader("Authorization", data.getToken());
                            // The Authorization header is set first and then the full header set
                            // from HeaderUtil is pushed, so later requests carry the new token.
                            NetworkEngine.getInstance().refreshHeader(HeaderUtil.getHeaders(mContext));

                            Log.d(TAG, "刷新成功，新过期时间：" + data.getExpireTime());
                        } else {
                            String errorMsg = returnLoginBen != null ? returnLoginBen.getMsg() : "null";
                            Log.e(TAG, "刷新响应异常：" + errorMsg);
                            
                            // 检查是否是 401 错误
                            if (returnLoginBen != null && returnLoginBen.getCode() == 401) {
                                handleTokenExpired();
                            }
                        }
                    } finally {
                        // Runs on every onNext path, including the early return for null data, so
                        // the flag is never left set.
                        isRefreshing = false;
                    }
                }
            });
    }

    /**
     * 处理 token 过期
     * 清空本地缓存并通知监听器
     */
    private void handleTokenExpired() {
        // Each credential field is overwritten with an empty string, and then the header and login
        // flag are cleared.
        Log.w(TAG, "检测到 401 错误，token 已过期，清空本地缓存...");

        // 清空用户缓存信息
        User.getInstance(mContext).setToken("");
        User.getInstance(mContext).setRefreshToken("");
        User.getInstance(mContext).setExpireTime("");
        User.getInstance(mContext).setIMID("");
        User.getInstance(mContext).setIMSig("");

        // 清空网络库 Header
        NetworkEngine.getInstance().getHeader().addHeader("Authorization", "");
        NetworkEngine.getInstance().refreshHeader(HeaderUtil.getHeaders(mContext));

        // 标记为未登录
        User.getInstance(mContext).setIsLogin(false);

        // A 401 seen by the interceptor arrives on a network thread, so the toast and the
        // listeners, which touch the UI, run on the main thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            // 提示用户重新登录（使用 Toast）
            Toast.makeText(mContext.getApplicationContext(), "登录已过期，请重新登录", Toast.LENGTH_LONG).show();

            Log.d(TAG, "已提示用户重新登录");

            // 通知所有监听器
            notifyLoginStatusExpired();
        });
    }
    
    /**
     * 添加登录状态变化监听器
     * 
     * @param listener 监听器
     */
    public void addOnLoginStatusChangeListener(OnLoginStatusChangeListener listener) {
        // Null and duplicate listeners are ignored, so each listener is notified once per expiry.
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }
    
    /**
     * 移除登录状态变化监听器
     * 
     * @param listener 监听器
     */
    public void removeOnLoginStatusChangeListener(OnLoginStatusChangeListener listener) {
        mListeners.remove(listener);
    }
    
    /**
     * 通知所有监听器：登录状态已失效
     */
    private void notifyLoginStatusExpired() {
        Log.d(TAG, "通知监听器登录态已失效，监听器数量：" + mListeners.size());
        // Listeners are called in the order they were added; each exception is logged and caught
        // so one failing listener does not stop the rest.
        for (OnLoginStatusChangeListener listener : mListeners) {
            try {
                listener.onLoginStatusExpired();
            } catch (Exception e) {
                Log.e(TAG, "通知监听器失败", e);
            }
        }
    }
}
