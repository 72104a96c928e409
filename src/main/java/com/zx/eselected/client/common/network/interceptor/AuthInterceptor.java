/*
 * Intercepts every call on the chain and detects an authentication failure in two forms: an HTTP
 * 401 status, or a successful response whose JSON body has a code field of 401. In either case it
 * triggers the shared AuthErrorHandler through handle401Response. A successful response body can
 * only be read once, so it is read into a string and replaced with a rebuilt body. An
 * UnauthorizedException thrown further down the chain also triggers the handler and is then
 * rethrown.
 */
package com.zx.eselected.client.common.network.interceptor;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.exception.UnauthorizedException;
import com.zx.eselected.client.common.BaseBean;
import com.zx.eselected.client.common.network.AuthErrorHandler;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 认证拦截器 - 统一处理所有网络请求的 401 错误（包括HTTP和业务）
 * 这是网络层的统一处理点，确保所有请求都能捕获401
 */
public class AuthInterceptor implements Interceptor {
    private static final String TAG = AuthInterceptor.class.getSimpleName();
    /**
     * Holds the application context, not the caller's, so a long-lived OkHttp client does not keep
     * an Activity reachable.
     */
    private final Context context;

    public AuthInterceptor(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        try {
            // 执行网络请求
            Response response = chain.proceed(request);

            // 检查 HTTP 状态码401
            if (response.code() == 401) {
                Log.w(TAG, "检测到 HTTP 401 响应码，关闭响应体并触发统一处理...");
                // 先缓存响应体内容，再关闭原响应体以释放连接资源
                ResponseBody originalBody = response.body();
                // handle401Response closes the original body, so its text is copied into memory
                // first; a response without a body passes null through.
                ResponseBody bufferedBody = originalBody != null
                        ? ResponseBody.create(originalBody.string(), originalBody.contentType())
                        : null;
                handle401Response(response);
                // The original body was closed in handle401Response; callers get the 401 status
                // code together with a buffered copy of the body.
                return response.newBuilder().body(bufferedBody).build();
            }

            // 检查响应体中的业务错误码（HTTP 请求成功但 code=401 的情况）
            if (response.body() != null && response.isSuccessful()) {
                // 读取响应体（只读取一次，避免流耗尽）
                String responseBody = response.body().string();
                
                // 尝试解析JSON，检查业务错误码
                try {
                    // Any body that is not JSON, or does not map to BaseBean, throws here and is
                    // caught below, so the response passes through unchanged.
                    BaseBean baseBean = new Gson().fromJson(responseBody, BaseBean.class);
                    // A body such as {"code":401,"msg":"..."} on an HTTP 200 takes this branch;
                    // any other code falls through to the rebuild below.
                    if (baseBean != null && baseBean.code == 401) {
                        Log.w(TAG, "检测到业务 401 错误：" + baseBean.msg);
                        // 创建新的响应体用于返回（因为已经读取了原始流）
                        ResponseBody newBody = ResponseBody.create(
                                responseBody,
                                response.body().contentType()
                        );
                        // The rebuilt response is the one passed to handle401Response and
                        // returned, so the handler runs before the caller sees it.
                        Response newResponse = response.newBuilder().body(newBody).build();
                        handle401Response(newResponse);
                        return newResponse;
                    }
                } catch (Exception parseException) {
                    // 解析失败可能不是标准JSON格式，继续返回原始响应
                    Log.d(TAG, "解析响应体失败，可能不是标准 JSON 格式：" + parseException.getMessage());
                }
                
                // 创建新的响应体用于返回（因为已经读取了原始流）
                ResponseBody newBody = ResponseBody.create(
                        responseBody,
                        response.body().contentType()
                );
                // string() above consumed the original stream, so every successful response with a
                // body must be rebuilt from the cached text before it is returned.
                response = response.newBuilder().body(newBody).build();
            }

            return response;
        } catch (UnauthorizedException e) {
            // 下游已经检测到 401 并抛出了 UnauthorizedException
            Log.w(TAG, "捕获到 UnauthorizedException: " + e.getMessage());

            // 在这里也处理一次，确保统一处理
            AuthErrorHandler errorHandler = AuthErrorHandler.getInstance(context);
            // The handler runs here as well so that a 401 detected further down the chain is
            // handled the same way as one seen in a response.
            errorHandler.handle401Error(context);

            // 继续抛出异常，让业务层也能感知到
            throw e;
        } catch (IOException e) {
            // Other IO failures are only logged and rethrown, and they never reach the auth
            // handler.
            Log.e(TAG, "网络请求 IO 异常：" + e.getMessage());
            throw e;
        }
    }

    /**
     * 处理401响应，关闭响应体并触发统一处理
     * @param response 401响应
     */
    private void handle401Response(Response response) {
        // 关闭响应体以释放连接资源
        if (response.body() != null) {
            response.body().close();
        }
        
        // 触发统一处理
        AuthErrorHandler errorHandler = AuthErrorHandler.getInstance(context);
        errorHandler.handle401Error(context);
    }
}
