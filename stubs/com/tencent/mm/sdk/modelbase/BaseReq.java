// Stand-in for the old WeChat SDK (libammsdk): a request sent to WeChat.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
