/*
 * Keeps the signed-in user's profile and session in a process-wide singleton backed by the private
 * "user_preferences" SharedPreferences file. Each setter writes its key with commit(), updates the
 * matching field and returns the singleton, so calls can be chained. Most getters return the
 * cached field and reload from preferences only while it still holds its sentinel (-1, null or
 * empty). Role, checked, the love-integral flag and login state are read from preferences on every
 * call. saveUserInfo copies a UserInfoBean into these keys, clearUserInfo resets them, and the
 * login-state methods end by rebuilding the NetworkEngine headers from HeaderUtil.
 */
package com.zx.eselected.client.common.configs.user.entity;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.ichaos.dm.networklib.NetworkEngine;
import com.zx.eselected.client.common.configs.hander.HeaderUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class User {
    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static User mInstance;
    /**
     * Fields set to -1 here, or left null or empty below, mean "not loaded yet". Their getters
     * reload from preferences while that marker is present, so a stored -1 or empty value is
     * re-read on every call.
     */
    public int gender = -1;
    public int id = -1;
    public String nickname;
    public String phone;
    public int realNameStatus = -1;
    public long realNameId = -1;
    public int status = -1;
    public String username;
    public String token="";
    public String refreshToken="";
    public String expireTime="";
    public String imId="";
    public String imSig="";
    public String avatar;
    public String birthday;
    public String realNameTime;
    public boolean enableLoveIntegralConvert;
    public Map<String, Map<String, Object>> realName;

    /**
     * Used for every preference read and write and for each HeaderUtil.getHeaders call.
     */
    private Context mContext = null;
    /**
     * Held in memory only: saveUserInfo sets it and clearUserInfo nulls it, and it is never
     * written to preferences. getUserInfo therefore returns null in a new process until
     * saveUserInfo runs again.
     */
    private UserInfoBean mUserInfoBean = null;
    /**
     * Starts at 20, the same fallback getRole uses when "user_role" is absent. setRole and getRole
     * keep it in step with preferences.
     */
    private int mCurRole = 20;

    /**
     * Alias for getId, so the member id and the user id share the "user_id" key.
     */
    public int getMemberId() {
        return getId();
    }

    public User setMemberId(int memberId) {
        return setId(memberId);
    }
    /**
     * Mirrors the "checked" key. getChecked overwrites it from preferences on every call and falls
     * back to 0.
     */
    private int checked = 0;

    /**
     * Private, so instances come only from getInstance. Keeping the application context means the
     * singleton never holds on to the Activity that was passed in.
     */
    private User(Context context) {
        this.mContext = context.getApplicationContext();
    }

    /**
     * Creates the singleton on the first call only. A context passed on later calls is ignored,
     * because the instance keeps the application context from the first call.
     */
    public static User getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new User(context);
        }
        return mInstance;
    }

    /**
     * commit() writes to disk on the calling thread before the cached value changes; the singleton
     * is returned for chaining.
     */
    public User setRole(int role) {
        SharedPreferences preferences = mContext.getSharedPreferences("user_preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("user_role", role);
        editor.commit();
        mCurRole = role;
        return mInstance;
    }

    /**
     * Always reads "user_role" from preferences rather than trusting mCurRole, falls back to 20,
     * and refreshes the cache with what it read.
     */
    public int getRole() {
        SharedPreferences preferences = mContext.getSharedPreferences("user_preferences", Context.MODE_PRIVATE);
        this.mCurRole = preferences.getInt("user_role", 20);
        return mCurRole;
    }

    public User setChecked(int checked) {
        SharedPreferences preferences = mContext.getSharedPreferences("user_preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("checked", checked);
        editor.commit();
        this.checked = checked;
        return mInstance;
    }

    public int getChecked() {
        SharedPreferences preferences = mContext.getSharedPreferences("user_preferences", Context.MODE_PRIVATE);
        this.checked = preferences.getInt("checked",0);
        return checked;
    }

    public User setIMID(String imid) {
        SharedPreferences preferences = mContext.getSharedPreferences("user_preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("user_imid", imid);
        editor.commit();
        this.imId = imid;
        return mInstance;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so fields that start as null (nickname) and
     * fields that start as "" (imId) both trigger the reload. Once a non-empty value is cached,
     * the preference file is not consulted again.
     */
    public String getIMID() {
        if (TextUtils.isEmpty(imId)) {
            SharedPreferences preferences = mContext.getSharedPreferences("user_preferences", Context.MODE_PRIVATE);
            this.imId = preferences.getString("user_imid", "");
        }
        return imId;
    }

    public User setIMSig(String imSig) {
        SharedPreferences preferences = mContext.getSharedPreferences("user_preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("user_imSig", imSig);
        editor.commit();
        this.imSig = imSig;
        return mInstance;
    }

    public String getIMSig() {
        if (TextUtils.isEmpty(imSig)) {
            SharedPreferences preferences = mContext.getSharedPreferences("user_preferences", Context.MODE_PRIVATE);
            this.imSig = preferences.getString("user_imSig", "");
        }
        return imSig;
    }

    /**
     * Example: a fresh instance has status -1, so the first call reads "user_status". If that key
     * is also missing, the result stays -1 and the next call reads the file again.
     */
    public int getStatus() {
        if (status == -1) {
            SharedPreferences preferences = mContext.getSharedPreferences("user_preferences", Context.MODE_PRIVATE);
            status = preferences.getInt("user_status", -1);
        }
        return status;
    }

    public User setStatus(int status) {
        SharedPreferences preferences = mContext.getSharedPreferences("user_preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("user_status", status);
        editor.commit();
        this.status = status;
        return mInstance;
    }

    public int getRealNameStatus() {
        if (realNameStatus == -1) {
            SharedPreferences preferences = mContext.getSharedPreferences("user_preferences", Context.MODE_PRIVATE);
            realNameStatus = preferences.getInt("user_realNameStatus", -1);
        }
        return realNameStatus;
    }

    public User setRealNameStatus(int realNameStatus) {
        SharedPreferences preferences = mContext.getSharedPreferences("user_preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("user_realNameStatus", realNameStatus);
        editor.commit();
        this.realNameStatus = realNameStatus;
        return mInstance;
    }

    /**
     * Stored with putLong, so it must be read back with getLong, as getRealNameId does; reading
     * this key with getInt would throw ClassCastException.
     */
    public User setRealNameId(long realNameId) {
        SharedPreferences preferences = mContext.getSharedPreferences("user_preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("user_realNameId", realNameId);
        editor.commit();
        this.realNameId = realNameId;
        return mInstance;
    }

    public long getRealNameId() {
        if (realNameId == -1) {
            SharedPreferences preferences = mContext.getSharedPreferences("user_preferences", Context.MODE_PRIVATE);
            this.realNameId = preferences.getLong("user_realNameId", -1);
        }

        return realNameId;
    }

    public User setEnableLoveIntegralConvert(boolean enable) {
        SharedPreferences preferences = mContext.getSharedPreferences("user_preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("user_enable_love", enable);
        editor.commit();
        this.enableLoveIntegralConvert = enable;
        return mInstance;
    }

    /**
     * Like getRole, this reads preferences on every call; the flag is false when the key is
     * absent.
     */
    public boolean getEnableLoveIntegralConvert() {
        SharedPreferences preferences = mContext.getSharedPreferences("user_preferences", Context.MODE_PRIVATE);
        this.enableLoveIntegralConvert = preferences.getBoolean("user_enable_love", false);
        return this.enableLoveIntegralConvert;
    }

    public User setAvator(String avator) {
        SharedPreferences preferences = mContext.getSharedPreferences("user_preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("user_avator", avator);
        editor.commit();
        this.avatar = avator;
        return mInstance;
    }

    public String getAvator() {
        if (TextUtils.isEmpty(avatar)) {
            SharedPreferences preferences = mContext.getSharedPreferences("user_preferences", Context.MODE_PRIVATE);
            this.avatar = preferences.getString("user_avator", "");
        }
        return avatar;
    }

    /**
     * setBirthday and getBirthday must keep using the same key string, "user_bitrhday", for stored
     * values to be found.
     */
    public User setBirthday(String birthday) {
        SharedPreferences preferences = mContext.getSharedPreferences("user_preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("user_bitrhday", birthday);
        editor.commit();
        this.birthday = birthday;
        return mInstance;
    }

    public String getBirthday() {
        if (TextUtils.isEmpty(birthday)) {
            SharedPreferences preferences = mContext.getSharedPreferences("user_preferences", Context.MODE_PRIVATE);
            this.birthday = preferences.getString("user_bitrhday", "");
        }
        return birthday;
    }

    public int getGender() {
        if (gender == -1) {
            SharedPreferences preferences = mContext.getSharedPreferences("user_preferences", Context.MODE_PRIVATE);
            this.gender = preferences.getInt("user_gender", -1);
        }
        return gender;
    }

    public User setGender(int gender) {
        SharedPreferences preferences = mContext.getSharedPreferences("user_preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("user_gender", gender);
        editor.commit();
        this.gender = gender;
        return mInstance;
    }

    public int getId() {
        if (id == -1) {
            SharedPreferences preferences = mContext.getSharedPreferences("user_preferences", Context.MODE_PRIVATE);
            this.id = preferences.getInt("user_id", -1);
        }
        return id;
    }

    public User setId(int id) {
        SharedPreferences preferences = mContext.getSharedPreferences("user_preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("user_id", id);
        editor.commit();
        this.id = id;
        return mInstance;
    }

    public String getNickname() {
        if (TextUtils.isEmpty(nickname)) {
            SharedPreferences preferences = mContext.getSharedPreferences("user_preferences", Context.MODE_PRIVATE);
            this.nickname = preferences.getString("user_nick_name", "");
        }
        return nickname;
    }

    public User setNickname(String nickname) {
        SharedPreferences preferences = mContext.getSharedPreferences("user_preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("user_nick_name", nickname);
        editor.commit();
        this.nickname = nickname;
        return mInstance;
    }

    public String getPhone() {
        if (TextUtils.isEmpty(phone)) {
            SharedPreferences preferences = mContext.getSharedPreferences("user_preferences", Context.MODE_PRIVATE);
            this.phone = preferences.getString("user_phone", "");
        }
        return phone;
    }

    public User setPhone(String phone) {
        SharedPreferences preferences = mContext.getSharedPreferences("user_preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("user_phone", phone);
        editor.commit();
        this.phone = phone;
        return mInstance;
    }

    public String getUsername() {
        if (TextUtils.isEmpty(username)) {
            SharedPreferences preferences = mContext.getSharedPreferences("user_preferences", Context.MODE_PRIVATE);
            this.username = preferences.getString("user_name", "");
        }
        return username;
    }

    public User setUsername(String username) {
        SharedPreferences preferences = mContext.getSharedPreferences("user_preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("user_name", username);
        editor.commit();
        this.username = username;
        return mInstance;
    }

    /**
     * The token is persisted but not pushed to NetworkEngine here. Headers are rebuilt only by
     * saveUserInfo, logout, statusToLogin and statusToNotLogin.
     */
    public User setToken(String token) {
        SharedPreferences preferences = mContext.getSharedPreferences("user_preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("user_token", token);
        editor.commit();
        this.token = token;
        return mInstance;
    }

    public String getToken() {
        if (TextUtils.isEmpty(token)) {
            SharedPreferences preferences = mContext.getSharedPreferences("user_preferences", Context.MODE_PRIVATE);
            this.token = preferences.getString("user_token", "");
        }
        return this.token;
    }

    public User setRefreshToken(String refreshToken) {
        SharedPreferences preferences = mContext.getSharedPreferences("user_preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("user_refreshtoken", refreshToken);
        editor.commit();
        this.refreshToken = refreshToken;
        return mInstance;
    }

    public String getRefreshToken() {
        if (TextUtils.isEmpty(refreshToken)) {
            SharedPreferences preferences = mContext.getSharedPreferences("user_preferences", Context.MODE_PRIVATE);
            this.refreshToken = preferences.getString("user_refreshtoken", "");
        }
        return this.refreshToken;
    }

    /**
     * shouldRefreshToken expects this string in yyyy-MM-dd HH:mm:ss form; any other form makes it
     * return false.
     */
    public User setExpireTime(String expireTime) {
        SharedPreferences preferences = mContext.getSharedPreferences("user_preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("user_expiretime", expireTime);
        editor.commit();
        this.expireTime = expireTime;
        return mInstance;
    }

    public String getExpireTime() {
        if (TextUtils.isEmpty(expireTime)) {
            SharedPreferences preferences = mContext.getSharedPreferences("user_preferences", Context.MODE_PRIVATE);
            this.expireTime = preferences.getString("user_expiretime", "");
        }
        return this.expireTime;
    }

    /**
     * Login state has no cached field. It is read from "user_is_login" on every call and defaults
     * to false, so a fresh install counts as logged out.
     */
    public boolean getIsIsLogin() {
        SharedPreferences preferences = mContext.getSharedPreferences("user_preferences", Context.MODE_PRIVATE);
        return preferences.getBoolean("user_is_login", false);
    }

    /**
     * Writes only the flag; unlike the other setters, it updates no field and does not refresh
     * network headers. statusToLogin and statusToNotLogin add the header refresh.
     */
    public User setIsLogin(boolean isLogin) {
        SharedPreferences preferences = mContext.getSharedPreferences("user_preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("user_is_login", isLogin);
        editor.commit();
        return mInstance;
    }

    public UserInfoBean getUserInfo() {
        return mUserInfoBean;
    }

    /**
     * A null bean is ignored and leaves the stored data unchanged.
     */
    public void saveUserInfo(UserInfoBean userInfoBean) {
        if (userInfoBean == null) {
            return;
        }
        this.mUserInfoBean = userInfoBean;
        // The chain works because every setter returns the singleton, and each setter commits on
        // its own, so this makes ten synchronous writes. A null realName record stores -1 as the
        // real-name id. The love-integral flag, the tokens and the IM values are left untouched.
        setAvator(userInfoBean.avatar)
                .setBirthday(userInfoBean.birthday)
                .setGender(userInfoBean.gender)
                .setId(userInfoBean.id)
                .setNickname(userInfoBean.nickname)
                .setPhone(userInfoBean.phone)
                .setRealNameStatus(userInfoBean.realNameStatus)
                .setStatus(userInfoBean.status)
                .setUsername(userInfoBean.nickname)
                .setRealNameId(userInfoBean.realName == null ? -1 : userInfoBean.realName.realNameId);
                

        // Headers are rebuilt after every preference write above has committed.
        NetworkEngine.getInstance().refreshHeader(HeaderUtil.getHeaders(mContext));
    }

    /**
     * Order matters: the profile keys are reset and the login flag cleared first, then the
     * Authorization entry is blanked and the header set is rebuilt from HeaderUtil.
     */
    public void logout() {
        // Token, refresh token, expiry, IM id and signature, role and checked stay as they are
        // stored.
        clearUserInfo();
        setIsLogin(false);
        NetworkEngine.getInstance().getHeader().addHeader("Authorization", "");
        NetworkEngine.getInstance().refreshHeader(HeaderUtil.getHeaders(mContext));
    }

    /**
     * Resets each profile key to the sentinel its getter treats as unloaded (-1 or ""), so later
     * getters reload and still get the sentinel. It changes neither the login flag nor the network
     * headers.
     */
    public void clearUserInfo() {
        setAvator("")
                .setBirthday("")
                .setGender(-1)
                .setId(-1)
                .setEnableLoveIntegralConvert(false)
                .setNickname("")
                .setPhone("")
                .setRealNameStatus(-1)
                .setStatus(-1)
                .setUsername("")
                .setRealNameId(-1);
        this.mUserInfoBean = null;
    }

    /**
     * Same result as getIsIsLogin: the stored flag, defaulting to false.
     */
    public boolean isLogin() {
        return getIsIsLogin();
    }
    /**
     * Marks the session as logged in, then rebuilds the network headers.
     */
    public void statusToLogin() {
        setIsLogin(true);
        NetworkEngine.getInstance().refreshHeader(HeaderUtil.getHeaders(mContext));
    }

    public void statusToNotLogin() {
        setIsLogin(false);
        NetworkEngine.getInstance().refreshHeader(HeaderUtil.getHeaders(mContext));
    }






    /**
     * 判断Token是否需要刷新
     */
    public boolean shouldRefreshToken() {
        // Any failure, including an unparseable expiry, is caught below and reported as false, so
        // a malformed value never asks for a refresh.
        try {
            String expireTime = getExpireTime();
            // With no stored expiry there is nothing to compare, so no refresh is requested.
            if (expireTime == null || expireTime.isEmpty()) {
                return false;
            }

            // The formatter is created per call, so no SimpleDateFormat, which is not thread-safe,
            // is shared between threads. The string is interpreted in the device's default time
            // zone.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            // parse reads from the start of the string; text it cannot parse throws
            // ParseException, which is handled by the catch below.
            Date expireDate = sdf.parse(expireTime);
            if (expireDate == null) {
                return false;
            }

            // 提前7天刷新Token
            long refreshTime = System.currentTimeMillis() + 7 * 24 * 60 * 60 * 1000L;
            // The window is 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms, computed as long because of
            // the final L. Example: an expiry 5 days away falls before now + 7 days, so the result
            // is true; one 10 days away gives false; an expiry already passed gives true.
            return refreshTime >= expireDate.getTime();

        } catch (Exception e) {
            Log.e("Token 检查", "解析过期时间失败", e);
            return false;
        }
    }
}
