package com.zx.eselected.server.api;

import com.zx.eselected.server.ApiError;
import com.zx.eselected.server.Req;
import com.zx.eselected.server.Router;
import com.zx.eselected.server.Store;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Server stand-in: sign-in and the member's roles.
 * <p>
 * Collections: "members" (seeded: phone, nickname, avatar, ..., "roles" = the role records the
 * member holds [{type, name, id}], "roleType" = the role it is logged in as, "wxOpenId"),
 * "captchas" and "refreshTokens" (made at run time).
 * <ul>
 * <li>CAPTCHA_PHONE {phone, deviceId}: issues a 6-digit code for the phone (printed, and returned in
 * data.code beside data.uuid so the app's flow and tests can read it); CAPTCHA_EMAIL the same for
 * an email.</li>
 * <li>LOGIN {account, code, type, uuid}: checks the code issued under uuid for that phone (wrong,
 * expired after 5 minutes, or used: an error reply); signs in the member with that phone (a new
 * client member when there is none) and issues token, refreshToken, expireTime (30 days), imId, imSig.</li>
 * <li>LOGIN_REFRESH {token, refreshToken}: a known refresh token gets a new token pair (the old
 * token stops working); an unknown one answers code 401.</li>
 * <li>member info (three paths), the switchable roles and the switch (type/id must be one of the
 * member's roles).</li>
 * <li>/app/login {account: WeChat auth code, type 3}: the member bound to that WeChat account, or a
 * new one without phone (requirePhone true); MEMBERINFO_MODIFYPHONE binds the phone of a checked
 * code to the signed-in member; /app/member/memberInfo/modifyWechat binds a WeChat account.</li>
 * </ul>
 * Other parts: routes marked .auth() need a token issued here; {@link #member(Store, Req)} gives the
 * live member row and {@link #roleId(Map, int)} its role record id for a role type (e.g. the
 * designer id of a type-22 member).
 */
public class AuthApi {

    public static final String CAPTCHA_PHONE = "/client/captcha/phone";
    public static final String CAPTCHA_EMAIL = "/client/captcha/email";
    public static final String LOGIN = "/client/login";
    public static final String LOGIN_REFRESH = "/client/login/refresh";
    public static final String MEMBER_MEMBERINFO_MINE_INFO = "/client/member/mine/memberInfo/info";
    public static final String MINE_MEMBERINFO_SWITCHABLEROLE = "/client/member/mine/memberInfo/switchableRole";
    public static final String MINE_MEMBERINFO_SWITCHROLE = "/client/member/mine/memberInfo/switchRole/";
    public static final String MEMBERINFO_MODIFYPHONE = "/client/member/mine/memberInfo/modifyPhone";

    /** A captcha code is good for this long. */
    static final long CAPTCHA_TTL_MS = 5 * 60 * 1000L;
    /** A token's expireTime is this far ahead. */
    static final long TOKEN_TTL_MS = 30L * 24 * 60 * 60 * 1000;

    private static final Random RANDOM = new Random();
    private static final String[] ROLE_NAMES = {"用户", "测量师", "设计师", "工厂", "安装师", "验收师"};

    public static void register(Router r, Store s) {
        r.post(CAPTCHA_PHONE, req -> {
            String phone = phone(req.param("phone"));
            if (phone.isEmpty()) {
                throw new ApiError(400, "手机号不能为空");
            }
            return issueCaptcha(s, phone, req.param("deviceId"));
        });
        r.post(CAPTCHA_EMAIL, req -> {
            String email = req.param("email");
            if (email == null || email.trim().isEmpty()) {
                throw new ApiError(400, "邮箱不能为空");
            }
            return issueCaptcha(s, email.trim(), null);
        });

        r.post(LOGIN, req -> {
            String account = phone(req.param("account"));
            if (account.isEmpty()) {
                throw new ApiError(400, "手机号不能为空");
            }
            checkCaptcha(s, req.param("uuid"), account, req.param("code"));
            Map<String, Object> member = null;
            for (Map<String, Object> row : s.rows("members")) {
                if (account.equals(phone(str(row.get("phone"))))) {
                    member = row;
                }
            }
            if (member == null) {
                member = newMember(s, account);
            }
            return signIn(s, member);
        });

        r.post(LOGIN_REFRESH, req -> {
            String refreshToken = req.param("refreshToken");
            Map<String, Object> found = null;
            for (Map<String, Object> row : s.rows("refreshTokens")) {
                if (refreshToken != null && refreshToken.equals(row.get("refreshToken"))) {
                    found = row;
                }
            }
            if (found == null) {
                throw new ApiError(401, "登录已过期，请重新登录");
            }
            s.revokeToken(str(found.get("token")));
            s.delete("refreshTokens", found.get("id"));
            Map<String, Object> member = s.find("members", found.get("memberId"));
            if (member == null) {
                throw new ApiError(401, "用户不存在");
            }
            return signIn(s, member);
        });

        Router.Handler info = req -> memberInfo(member(s, req));
        r.get(MEMBER_MEMBERINFO_MINE_INFO, info).auth();
        r.get("/app/member/memberInfo/info", info).auth();
        r.get("/user/info", info).auth();

        r.get(MINE_MEMBERINFO_SWITCHABLEROLE, req -> {
            Map<String, Object> member = member(s, req);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> role : roles(member)) {
                int type = num(role.get("type"));
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", role.get("id"));
                List<Object> items = new ArrayList<>();
                items.add(item);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("name", role.get("name") == null ? roleName(type) : role.get("name"));
                row.put("type", type);
                row.put("current", type == num(member.get("roleType")));
                row.put("items", items);
                out.add(row);
            }
            return out;
        }).auth();

        r.get(MINE_MEMBERINFO_SWITCHROLE + "{type}/{id}", req -> {
            Map<String, Object> member = member(s, req);
            int type = (int) parse(req.vars.get("type"));
            for (Map<String, Object> role : roles(member)) {
                if (num(role.get("type")) == type && String.valueOf(role.get("id")).equals(req.id)) {
                    member.put("roleType", type);
                    return loginRole(member);
                }
            }
            throw new ApiError(400, "没有该身份");
        }).auth();

        r.post(MEMBERINFO_MODIFYPHONE, req -> {
            Map<String, Object> member = member(s, req);
            Map<String, Object> captcha = checkCaptcha(s, req.param("uuid"), null, req.param("code"));
            String phone = str(captcha.get("account"));
            for (Map<String, Object> row : s.rows("members")) {
                if (row != member && phone.equals(phone(str(row.get("phone"))))) {
                    throw new ApiError(400, "该手机号已被绑定");
                }
            }
            member.put("phone", phone);
            return null;
        }).auth();

        r.post("/app/login", req -> {
            String openId = req.param("account");
            if (openId == null || openId.isEmpty()) {
                throw new ApiError(400, "微信授权失败");
            }
            Map<String, Object> member = null;
            for (Map<String, Object> row : s.rows("members")) {
                if (openId.equals(row.get("wxOpenId"))) {
                    member = row;
                }
            }
            if (member == null) {
                member = newMember(s, "");
                member.put("wxOpenId", openId);
            }
            Map<String, Object> out = signIn(s, member);
            out.put("requirePhone", phone(str(member.get("phone"))).isEmpty());
            return out;
        });

        r.post("/app/member/memberInfo/modifyWechat", req -> {
            Map<String, Object> member = member(s, req);
            String openId = req.param("code");
            if (openId == null || openId.isEmpty()) {
                throw new ApiError(400, "微信授权失败");
            }
            member.put("wxOpenId", openId);
            return null;
        }).auth();
    }

    /** The live member row of the signed-in caller (the route must be .auth()). */
    public static Map<String, Object> member(Store s, Req req) {
        Map<String, Object> member = s.find("members", req.userId());
        if (member == null) {
            throw new ApiError(401, "用户不存在");
        }
        return member;
    }

    /** The id of the member's role record of that type (e.g. its designer id for 22), or -1. */
    public static long roleId(Map<String, Object> member, int type) {
        for (Map<String, Object> role : roles(member)) {
            if (num(role.get("type")) == type) {
                return parse(String.valueOf(role.get("id")));
            }
        }
        return -1;
    }

    private static Map<String, Object> issueCaptcha(Store s, String account, String deviceId) {
        String code = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000));
        String uuid = UUID.randomUUID().toString().replace("-", "");
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("account", account);
        row.put("code", code);
        row.put("uuid", uuid);
        row.put("deviceId", deviceId);
        row.put("issuedAt", System.currentTimeMillis());
        s.insert("captchas", row);
        System.out.println("[stub-server] captcha for " + account + ": " + code);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("uuid", uuid);
        data.put("code", code);
        return data;
    }

    /** The captcha row issued under uuid (for account, when given) with that code; it is used up. */
    private static Map<String, Object> checkCaptcha(Store s, String uuid, String account, String code) {
        if (code == null || code.trim().isEmpty()) {
            throw new ApiError(400, "验证码不能为空");
        }
        Map<String, Object> found = null;
        for (Map<String, Object> row : s.rows("captchas")) {
            if (uuid != null && uuid.equals(row.get("uuid"))) {
                found = row;
            }
        }
        if (found == null || (account != null && !account.equals(found.get("account")))) {
            throw new ApiError(400, "请先获取验证码");
        }
        if (System.currentTimeMillis() - ((Number) found.get("issuedAt")).longValue() > CAPTCHA_TTL_MS) {
            s.delete("captchas", found.get("id"));
            throw new ApiError(400, "验证码已过期");
        }
        if (!code.trim().equals(found.get("code"))) {
            throw new ApiError(400, "验证码错误");
        }
        s.delete("captchas", found.get("id"));
        return found;
    }

    private static Map<String, Object> newMember(Store s, String phone) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("phone", phone);
        row.put("nickname", phone.isEmpty() ? "微信用户" : "用户" + phone.substring(Math.max(0, phone.length() - 4)));
        row.put("avatar", "");
        row.put("gender", 0);
        row.put("birthday", "");
        row.put("status", 1);
        row.put("realNameStatus", 0);
        row.put("createTime", now(0));
        row.put("roleType", 20);
        row = s.insert("members", row);
        List<Object> roles = new ArrayList<>();
        Map<String, Object> client = new LinkedHashMap<>();
        client.put("type", 20);
        client.put("name", roleName(20));
        client.put("id", row.get("id"));
        roles.add(client);
        row.put("roles", roles);
        return row;
    }

    /** A new token pair for the member. */
    private static Map<String, Object> signIn(Store s, Map<String, Object> member) {
        String token = s.issueToken(member);
        String refreshToken = UUID.randomUUID().toString().replace("-", "");
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("refreshToken", refreshToken);
        row.put("token", token);
        row.put("memberId", member.get("id"));
        s.insert("refreshTokens", row);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", token);
        data.put("refreshToken", refreshToken);
        data.put("expireTime", now(TOKEN_TTL_MS));
        data.put("imId", "member_" + member.get("id"));
        data.put("imSig", UUID.randomUUID().toString().replace("-", ""));
        return data;
    }

    private static Map<String, Object> memberInfo(Map<String, Object> member) {
        Map<String, Object> data = new LinkedHashMap<>();
        for (String k : new String[]{"id", "nickname", "avatar", "phone", "gender", "birthday", "status",
                "realNameStatus", "realNameTime", "createTime"}) {
            data.put(k, member.get(k));
        }
        data.put("loginRole", loginRole(member));
        data.put("realName", member.get("realName"));
        return data;
    }

    private static Map<String, Object> loginRole(Map<String, Object> member) {
        int type = member.get("roleType") == null ? 20 : num(member.get("roleType"));
        Map<String, Object> role = new LinkedHashMap<>();
        role.put("id", roleId(member, type));
        role.put("baseId", member.get("id"));
        role.put("name", roleName(type));
        role.put("type", type);
        return role;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> roles(Map<String, Object> member) {
        Object roles = member.get("roles");
        return roles instanceof List ? (List<Map<String, Object>>) roles : new ArrayList<>();
    }

    private static String roleName(int type) {
        return type >= 20 && type <= 25 ? ROLE_NAMES[type - 20] : "";
    }

    /** A phone as the store keeps it: trimmed, without a +86 prefix. */
    static String phone(String p) {
        if (p == null) {
            return "";
        }
        p = p.trim();
        return p.startsWith("+86") ? p.substring(3) : p;
    }

    private static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    private static int num(Object o) {
        return o instanceof Number ? ((Number) o).intValue() : (int) parse(String.valueOf(o));
    }

    private static long parse(String v) {
        try {
            return (long) Double.parseDouble(v);
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static String now(long plusMs) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(System.currentTimeMillis() + plusMs));
    }
}
