package com.sylevo.cp365.network;

import com.sylevo.cp365.caibodata.ApatchData;
import com.sylevo.cp365.caibodata.UnLoginData;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The app server's API.
 */
public interface ApiService {

    @GET("api/patch")
    Observable<ApatchData> getPatchData();

    @GET("api/unlogin")
    Observable<UnLoginData> getUnloginData(@Query("deviceId") String deviceId);
}
