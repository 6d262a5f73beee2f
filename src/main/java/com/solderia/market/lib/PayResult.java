/*
 * Copies the three known keys of a pay answer map into fields and ignores any other key. A null
 * map or a missing key leaves the field null.
 */
package com.solderia.market.lib;

import java.util.Map;

/**
 * The map PayTask.payV2 returns, read by key: resultStatus ("9000" = paid), result and memo.
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        for (Map.Entry<String, String> entry : rawResult.entrySet()) {
            if ("resultStatus".equals(entry.getKey())) {
                resultStatus = entry.getValue();
            } else if ("result".equals(entry.getKey())) {
                result = entry.getValue();
            } else if ("memo".equals(entry.getKey())) {
                memo = entry.getValue();
            }
        }
    }

    @Override
    public String toString() {
        // Each value, null included, is wrapped in braces, for example
        // resultStatus={9000};memo={null};result={...}. This is the only place memo is read.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
