// Stand-in for Tencent's iLive SDK (live video and IM), which cannot be had here: the callback of
// its calls.
package com.tencent.ilivesdk;

public interface ILiveCallBack {

    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg);
}
