// Stand-in for the Alipay SDK's PayTask (payment). No payment can be made here, so payV2 answers
// unpaid: resultStatus "6001" (the user left the payment without paying). Only a test may make it
// answer otherwise, through setTestResultStatus (e.g. "9000" = paid, "4000" = failed).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static volatile String testResultStatus = "6001";

    public PayTask(Activity activity) {
    }

    /**
     * Test hook: the resultStatus later payV2 calls answer with.
     */
    public static void setTestResultStatus(String resultStatus) {
        testResultStatus = resultStatus;
    }

    /**
     * Called on a worker thread by the app; answers at once.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", testResultStatus);
        result.put("result", "");
        result.put("memo", "");
        return result;
    }
}
