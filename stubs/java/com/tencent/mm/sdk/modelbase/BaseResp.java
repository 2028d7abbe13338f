// A plain stand-in for the old WeChat SDK (com.tencent.mm.sdk), which can't run here: WeChat's answer (never sent here).
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    public int errCode;
}
