// Stand-in for Tencent's iLive SDK login, which cannot be had here: a login with an identifier
// succeeds and opens an AV context, an empty identifier is refused; logout closes it.
package com.tencent.ilivesdk.core;

import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.ILiveSDK;

public class ILiveLoginManager {

    public interface TILVBStatusListener {
    }

    private static final ILiveLoginManager INSTANCE = new ILiveLoginManager();

    public static ILiveLoginManager getInstance() {
        return INSTANCE;
    }

    /**
     * userSig is ignored and any non-empty identifier succeeds at once, whereas iLive checks the
     * signature with Tencent's servers.
     */
    public void iLiveLogin(String identifier, String userSig, ILiveCallBack callBack) {
        if (identifier == null || identifier.isEmpty()) {
            callBack.onError("ILiveSDK", 6013, "identifier is empty");
            return;
        }
        ILiveSDK.getInstance().setAVContext(identifier);
        callBack.onSuccess(null);
    }

    public void iLiveLogout(ILiveCallBack callBack) {
        ILiveSDK.getInstance().setAVContext(null);
        callBack.onSuccess(null);
    }

    public void setUserStatusListener(TILVBStatusListener listener) {
    }
}
