/*
 * Reads the fields of an authorisation answer from a key-value map and then from the '&'-separated
 * result text. The constructor does all the parsing, and the getters only return what it found. A
 * field is null when its key or pair is absent or the map is null.
 */
package com.solderia.market.lib;

import java.util.Map;

/**
 * An authorisation answer of the Alipay SDK: resultStatus ("9000" = done), result and the
 * result_code inside result ("200" = authorised). With removeBrackets the quotes around the
 * values in result are dropped.
 */
public class AuthResult {
    private String resultStatus;
    private String result;
    private String resultCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        for (Map.Entry<String, String> entry : rawResult.entrySet()) {
            if ("resultStatus".equals(entry.getKey())) {
                resultStatus = entry.getValue();
            } else if ("result".equals(entry.getKey())) {
                result = entry.getValue();
            }
        }
        if (result == null) {
            return;
        }
        // For example, result success="true"&result_code="200" with removeBrackets gives
        // resultCode 200 without quotes. If the text holds two result_code pairs, the later one
        // wins.
        for (String pair : result.split("&")) {
            if (pair.startsWith("result_code=")) {
                resultCode = value(pair.substring("result_code=".length()), removeBrackets);
            }
        }
    }

    private static String value(String value, boolean removeBrackets) {
        // The length check stops a single quote character from counting as both the opening and
        // the closing quote, so it is returned unchanged.
        if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
            return value.substring(1, value.length() - 1);
        }
        return value;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResult() {
        return result;
    }
}
