// Stand-in for the WeChat SDK's com.tencent.mm.sdk.openapi.WXAPIFactory. There is no WeChat app here: sendReq of a
// payment opens the app's own WXPayEntryActivity with the answer in its extras, and handleIntent reads it back and
// calls onResp. The answer is "cancelled" (-2) unless a test sets payErrCode.
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public final class WXAPIFactory {

    public static final int ERR_CANCELLED = -2;

    /** The errCode the next payment answers with: 0 paid, -1 error, -2 cancelled (the default). */
    public static volatile int payErrCode = ERR_CANCELLED;

    static final String PAY_ENTRY = "com.valvato.app.bub.wxapi.WXPayEntryActivity";
    static final String EXTRA_TYPE = "wx_stand_in.type";
    static final String EXTRA_ERR_CODE = "wx_stand_in.err_code";

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        // appId is ignored here, while the SDK's factory keeps it for the API it returns.
        return new Api(context);
    }

    private static final class Api implements IWXAPI {

        // Only stored: the app creates one in a field initializer, before its Activity has a base context.
        private final Context context;

        Api(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            // Always true and registers nothing, unlike the SDK, which registers the app with
            // WeChat.
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            // Only the type is checked; the SDK also checks the request's arguments first.
            if (req == null || req.getType() != 5) {
                return false;
            }
            Intent intent = new Intent().setClassName(context, PAY_ENTRY);
            intent.putExtra(EXTRA_TYPE, req.getType());
            intent.putExtra(EXTRA_ERR_CODE, payErrCode);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.hasExtra(EXTRA_TYPE)) {
                return false;
            }
            final int type = intent.getIntExtra(EXTRA_TYPE, 0);
            BaseResp resp = new BaseResp() {
                @Override
                public int getType() {
                    return type;
                }
            };
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, ERR_CANCELLED);
            handler.onResp(resp);
            return true;
        }
    }
}
