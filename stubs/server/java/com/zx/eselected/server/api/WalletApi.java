package com.zx.eselected.server.api;

import com.zx.eselected.server.ApiError;
import com.zx.eselected.server.Req;
import com.zx.eselected.server.Router;
import com.zx.eselected.server.Store;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Server stand-in: the wallet of the non-client roles. The balance is not stored: it is the sum of
 * the user's rows in "wallet_changes" (income positive, payouts negative). A payout request
 * ("cashouts", status 1 待处理 2 处理中 3 成功 4 失败) checks the amount against that balance and a
 * bound bank card ("bankcards", one per user), and writes the payout's negative change
 * (bizType MemberCashOutDO, bizId the payout id), which lowers the balance at once.
 */
public class WalletApi {

    static final String WALLET_INFO = "/client/pay/mine/wallet/info";
    static final String CHANGE_PAGE = "/client/pay/mine/wallet/change/page";
    static final String CHANGE = "/client/pay/mine/wallet/change";
    static final String BANKCARD = "/client/pay/mine/bankCard";
    static final String CASHOUT = "/client/pay/mine/cashOut";

    static final String CHANGES = "wallet_changes";
    static final String CARDS = "bankcards";
    static final String CASHOUTS = "cashouts";

    public static void register(Router r, Store s) {
        r.get(WALLET_INFO, req -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("id", req.userId());
            data.put("balance", balance(s, req.userId()));
            return data;
        }).auth();

        // Newest first, as the app asks with orderByColumn=createTime&asc=false.
        r.get(CHANGE_PAGE, req -> newestFirst(s, CHANGES, req, null)).auth();

        r.get(CHANGE + "/{id}", req -> own(s, CHANGES, req, req.id, "明细不存在")).auth();

        r.get(BANKCARD + "/info", req -> card(s, req.userId())).auth();

        r.post(BANKCARD + "/add", req -> {
            Map<String, Object> fields = cardFields(req);
            synchronized (s) {
                Map<String, Object> old = card(s, req.userId());
                if (old != null) {
                    return EngineerApi.text(s.update(CARDS, old.get("id"), fields).get("id"));
                }
                fields.put("userId", req.userId());
                return EngineerApi.text(s.insert(CARDS, fields).get("id"));
            }
        }).auth();

        r.post(BANKCARD + "/optional", req -> {
            Map<String, Object> fields = cardFields(req);
            synchronized (s) {
                Map<String, Object> old = card(s, req.userId());
                if (old == null) {
                    throw new ApiError(500, "尚未绑定银行卡");
                }
                return EngineerApi.text(s.update(CARDS, old.get("id"), fields).get("id"));
            }
        }).auth();

        r.get(BANKCARD + "/page", req -> s.page(CARDS, row -> EngineerApi.num(row.get("userId")) == req.userId(),
                req.pageNum(), req.pageSize())).auth();

        r.get(BANKCARD + "/{id}", req -> own(s, CARDS, req, req.id, "银行卡不存在")).auth();

        r.post(CASHOUT + "/apply", req -> {
            String raw = req.param("amount");
            BigDecimal amount;
            try {
                amount = new BigDecimal(raw.trim());
            } catch (RuntimeException e) {
                throw new ApiError(500, "提现金额格式不正确");
            }
            if (amount.signum() <= 0) {
                throw new ApiError(500, "提现金额必须大于0");
            }
            if (amount.scale() > 2) {
                throw new ApiError(500, "提现金额最多两位小数");
            }
            synchronized (s) {
                if (card(s, req.userId()) == null) {
                    throw new ApiError(500, "请先绑定提现账户");
                }
                BigDecimal balance = balance(s, req.userId());
                if (amount.compareTo(balance) > 0) {
                    throw new ApiError(500, "提现金额不能大于可提现余额");
                }
                String time = EngineerApi.now();
                Map<String, Object> cashout = new LinkedHashMap<>();
                cashout.put("userId", req.userId());
                cashout.put("amount", amount);
                cashout.put("status", 1L);
                cashout.put("createTime", time);
                cashout = s.insert(CASHOUTS, cashout);

                Map<String, Object> change = new LinkedHashMap<>();
                change.put("userId", req.userId());
                change.put("amount", amount.negate());
                change.put("balance", balance.subtract(amount));
                change.put("bizType", "MemberCashOutDO");
                change.put("bizId", EngineerApi.text(cashout.get("id")));
                change.put("bizExtra", null);
                change.put("descr", "余额提现");
                change.put("remark", null);
                change.put("status", 1L);
                change.put("createTime", time);
                change.put("completeTime", null);
                s.insert(CHANGES, change);
                return EngineerApi.text(cashout.get("id"));
            }
        }).auth();

        r.get(CASHOUT + "/list", req -> newestFirst(s, CASHOUTS, req, EngineerApi.csv(req.param("statusIn")))).auth();

        r.get(CASHOUT + "/{id}", req -> own(s, CASHOUTS, req, req.id, "提现记录不存在")).auth();
    }

    /** The sum of the user's wallet changes. */
    static BigDecimal balance(Store s, long userId) {
        BigDecimal sum = BigDecimal.ZERO;
        synchronized (s) {
            for (Map<String, Object> row : s.rows(CHANGES)) {
                if (EngineerApi.num(row.get("userId")) == userId && row.get("amount") != null) {
                    sum = sum.add(new BigDecimal(EngineerApi.text(row.get("amount"))));
                }
            }
        }
        return sum.setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    private static Map<String, Object> card(Store s, long userId) {
        synchronized (s) {
            for (Map<String, Object> row : s.rows(CARDS)) {
                if (EngineerApi.num(row.get("userId")) == userId) {
                    return row;
                }
            }
        }
        return null;
    }

    private static Map<String, Object> cardFields(Req req) {
        Map<String, Object> fields = new LinkedHashMap<>();
        String[][] names = {{"realName", "姓名"}, {"province", "开户省份"}, {"bank", "开户银行"}, {"branch", "开户支行"}, {"bankcard", "卡号"}};
        for (String[] n : names) {
            String v = req.param(n[0]);
            if (v == null || v.trim().isEmpty()) {
                throw new ApiError(500, n[1] + "不能为空");
            }
            fields.put(n[0], v.trim());
        }
        String card = fields.get("bankcard").toString().replace(" ", "");
        if (!card.matches("\\d{12,19}")) {
            throw new ApiError(500, "银行卡号格式不正确");
        }
        fields.put("bankcard", card);
        return fields;
    }

    private static Map<String, Object> own(Store s, String c, Req req, String id, String missing) {
        Map<String, Object> row = s.find(c, id);
        if (row == null || EngineerApi.num(row.get("userId")) != req.userId()) {
            throw new ApiError(500, missing);
        }
        return row;
    }

    /** The user's rows of c (status in statusIn when given), newest first, paged. */
    private static Store.Page newestFirst(Store s, String c, Req req, Set<String> statusIn) {
        List<Map<String, Object>> mine = new ArrayList<>();
        synchronized (s) {
            for (Map<String, Object> row : s.rows(c)) {
                if (EngineerApi.num(row.get("userId")) == req.userId()
                        && (statusIn == null || statusIn.isEmpty() || statusIn.contains(String.valueOf(EngineerApi.num(row.get("status")))))) {
                    mine.add(row);
                }
            }
        }
        mine.sort(Comparator.comparing((Map<String, Object> row) -> String.valueOf(row.get("createTime"))).reversed()
                .thenComparing(row -> -EngineerApi.num(row.get("id"))));
        int pageNum = req.pageNum(), pageSize = req.pageSize();
        if (pageNum < 1 || pageSize < 1) {
            return new Store.Page(mine, mine.size());
        }
        int from = Math.min((pageNum - 1) * pageSize, mine.size());
        return new Store.Page(new ArrayList<>(mine.subList(from, Math.min(from + pageSize, mine.size()))), mine.size());
    }
}
