// Stand-in for Tencent's QQ sign-in SDK (open SDK), which cannot be had here: the listener of its calls.
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
