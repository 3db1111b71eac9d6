/*
 * Wraps the raw result map of a payment call and keeps its three string entries. memo is read only
 * through toString.
 */
package com.pelvinia.liuda.function.alipay;

import java.util.Map;

/**
 * 支付宝同步返回结果：resultStatus（9000 成功，6001 用户取消…）、result、memo
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves all three fields null instead of throwing.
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
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
