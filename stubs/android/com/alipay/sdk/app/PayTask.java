// Stand-in for the Alipay SDK's PayTask (not the real library), written for this app. There is no
// Alipay here: every payment answers "not paid" (resultStatus 6001) unless a test's own call to
// setPaid(true) makes it answer paid (9000).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile boolean sPaid;

    /**
     * The activity is ignored here, unlike the real SDK.
     */
    public PayTask(Activity activity) {
    }

    /** For tests: whether the following payments answer paid. */
    public static void setPaid(boolean paid) {
        sPaid = paid;
    }

    /** Pays the signed order; the answer holds resultStatus ("9000" paid), result and memo. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", sPaid ? "9000" : "6001");
        result.put("result", sPaid ? orderInfo : "");
        result.put("memo", sPaid ? "" : "用户取消");
        return result;
    }
}
