/*
 * Copies the three keys of the Alipay SDK's result map into fields and exposes the status and
 * result through getters.
 */
package com.zx.eselected.client.pay.entity;

import java.util.Map;

/**
 * 支付宝支付结果: the map PayTask.payV2 returns ("resultStatus", "result", "memo"); resultStatus
 * "9000" is a paid order.
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves all three fields null, so "9000".equals(getResultStatus()) is the
        // null-safe test.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        // Example: a map holding only resultStatus "9000" prints
        // resultStatus={9000};memo={null};result={null}.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
