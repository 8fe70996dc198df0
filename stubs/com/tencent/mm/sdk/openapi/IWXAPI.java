// Stand-in for the old WeChat SDK (libammsdk): the link to the WeChat app.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean isWXAppInstalled();

    boolean sendReq(BaseReq req);
}
