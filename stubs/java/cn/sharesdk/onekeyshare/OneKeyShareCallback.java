// Stand-in for ShareSDK onekeyshare's OneKeyShareCallback: the share-result callback bound to the caller's Handler.
// The Android share chooser that OnekeyShare opens reports no result, so nothing is sent to it.
package cn.sharesdk.onekeyshare;

import android.os.Handler;

public class OneKeyShareCallback {

    public OneKeyShareCallback(Handler handler) {
    }
}
