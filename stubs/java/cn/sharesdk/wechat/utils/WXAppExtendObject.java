// Stand-in for ShareSDK's cn.sharesdk.wechat.utils.WXAppExtendObject: an app-extension media object with its extra info.
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject {

    public String extInfo;
}
