// Stand-in for the UnionPay SDK's com.unionpay.a_2 (obfuscated start-payment helper): opens the payment
// activity for a result from the calling Activity, handing it the transaction number and mode.
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

public final class a_2 {

    public static final int REQUEST_CODE = 10;

    private a_2() {
    }

    public static void a(Activity activity, Class<?> payActivity, String tn, String mode) {
        Intent intent = new Intent(activity, payActivity);
        intent.putExtra("tn", tn);
        intent.putExtra("mode", mode);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
