// Stand-in for the UnionPay SDK's com.unionpay.uppay.PayActivity. There is no UnionPay service here: it finishes
// at once with a result intent whose "pay_result" is "cancel" unless a test sets payResult ("success", "fail").
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayActivity extends Activity {

    public static final String CANCEL = "cancel";

    /** The answer of the next payment: "success", "fail" or "cancel" (the default). */
    public static volatile String payResult = CANCEL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String answer = getIntent().getStringExtra("tn") == null ? "fail" : payResult;
        setResult(RESULT_OK, new Intent().putExtra("pay_result", answer));
        finish();
    }
}
