// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask. There is no Alipay app here: pay answers with
// resultStatus 6001 (cancelled by the user) unless a test sets resultStatus.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public static final String CANCELLED = "6001";

    /** The status the next pay answers with: "9000" paid, "8000" being confirmed, "6001" cancelled (the default), "4000" failed. */
    public static volatile String resultStatus = CANCELLED;

    public PayTask(Activity activity) {
    }

    /** Answers in the form "resultStatus={..};memo={..};result={..}". */
    public String pay(String payInfo, boolean showLoading) {
        String status = resultStatus;
        String memo = CANCELLED.equals(status) ? "用户取消" : "";
        return "resultStatus={" + status + "};memo={" + memo + "};result={}";
    }
}
