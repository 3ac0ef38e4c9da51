// Stand-in for the WeChat SDK's com.tencent.mm.sdk.modelbase.BaseResp: the answer handed to
// IWXAPIEventHandler.onResp (errCode 0 = done, -1 = error, -2 = cancelled).
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

    public int errCode;

    public abstract int getType();
}
