/*
 * Works as the onError Consumer of RxJava subscribe calls, so one instance can handle the failures
 * of any request type.
 */
package com.sylevo.cp365.network;

import android.content.Context;
import android.widget.Toast;

import com.youle.corelib.util.LogUtils;

import io.reactivex.functions.Consumer;

/**
 * The error handler of a request: logs the error and, given a context, tells the user.
 */
public class ErrorResultCallback implements Consumer<Throwable> {

    private Context context;

    public ErrorResultCallback() {
    }

    public ErrorResultCallback(Context context) {
        this.context = context;
    }

    @Override
    public void accept(Throwable throwable) {
        LogUtils.debug("request failed: " + throwable);
        // The toast text is fixed and the same for every error; the throwable's detail only goes
        // to the log.
        if (context != null) {
            Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }
}
