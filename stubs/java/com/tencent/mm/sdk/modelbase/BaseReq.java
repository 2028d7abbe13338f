// A plain stand-in for the old WeChat SDK (com.tencent.mm.sdk), which can't run here: a request to WeChat.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
