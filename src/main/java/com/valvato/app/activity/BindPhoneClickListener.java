/*
 * Opens BindPhoneActivity from AccoutSafetyActivity and tells it which mode to use through a
 * "type" string inside the "initValues" bundle, chosen from the user's isPhone value.
 */
package com.valvato.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valvato.app.enums.AuditResult;

final class BindPhoneClickListener implements View.OnClickListener {
    final AccoutSafetyActivity activity;

    BindPhoneClickListener(AccoutSafetyActivity accoutSafetyActivity) {
    	activity = accoutSafetyActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity.context, BindPhoneActivity.class);
        Bundle bundle = new Bundle();
        // When isPhone parses to AuditResult.TG the type is "new"; any other result gives "band".
        if (AuditResult.parse(activity.userInfo.getIsPhone()) == AuditResult.TG) {
            bundle.putString("type", "new");
        } else {
            bundle.putString("type", "band");
        }

        intent.putExtra("initValues", bundle);
        // Request code 2 identifies this request when its result comes back to
        // AccoutSafetyActivity.
        activity.startActivityForResult(intent, 2);
    }
}
