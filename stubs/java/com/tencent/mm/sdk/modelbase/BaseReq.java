// Stand-in for the WeChat SDK's com.tencent.mm.sdk.modelbase.BaseReq: a request sent through IWXAPI.sendReq.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

    public abstract int getType();
}
