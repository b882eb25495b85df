// Stand-in for Huawei's HMS API client, which cannot be had here: receives a pending result.
package com.huawei.hms.support.api.client;

public interface ResultCallback<R> {

    void onResult(R result);
}
