// Stand-in for ShareSDK's cn.sharesdk.framework.ShareSDK: nothing to set up, as sharing goes through Android's
// share chooser (see OnekeyShare).
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    public static void initSDK(Context context) {
    }

    public static void stopSDK(Context context) {
    }
}
