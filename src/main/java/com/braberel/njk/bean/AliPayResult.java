package com.braberel.njk.bean;

import java.util.Map;

/**
 * What Alipay's PayTask.payV2 answers: its "resultStatus" is "9000" once paid, "8000" while the
 * payment is being confirmed, any other code when it failed or was given up.
 */
public class AliPayResult {

    private String resultStatus;

    public AliPayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
