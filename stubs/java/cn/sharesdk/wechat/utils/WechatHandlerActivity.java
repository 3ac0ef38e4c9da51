// Stand-in for ShareSDK's cn.sharesdk.wechat.utils.WechatHandlerActivity: the Activity WeChat opens with its
// requests. There is no WeChat here, so nothing calls the hooks; subclasses override them.
package cn.sharesdk.wechat.utils;

import android.app.Activity;

public class WechatHandlerActivity extends Activity {

    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
