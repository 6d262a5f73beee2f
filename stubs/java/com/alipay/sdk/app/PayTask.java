/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk, not served here): no Alipay app or
 * cashier runs, so every payment answers as if the user left the cashier unpaid
 * (resultStatus "6001"). A test that wants a paid answer sets `payer` (its own call): it gets the
 * order string and returns the resultStatus, e.g. marks the order paid on the server and returns
 * "9000".
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public class PayTask {
    /** Test hook: order string in, resultStatus out; null = the unpaid answer. */
    public static volatile Function<String, String> payer;

    public PayTask(Activity activity) {
    }

    /** Blocks like the SDK's call (run it off the main thread); returns resultStatus, result, memo. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Function<String, String> hook = payer;
        String status = hook != null ? hook.apply(orderInfo) : "6001";
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "9000".equals(status) ? "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\",\"msg\":\"Success\"}}" : "");
        result.put("memo", "9000".equals(status) ? "" : "用户中途取消");
        return result;
    }
}
