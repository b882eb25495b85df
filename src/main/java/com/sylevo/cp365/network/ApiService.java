/*
 * Declares the server endpoints as Retrofit methods, each returning an RxJava Observable of the
 * parsed reply. GET methods send their arguments as query parameters, while the @FormUrlEncoded
 * POST methods send them as form fields. Callers choose the threads: the presenter subscribes on
 * the io scheduler, and the intent services block with blockingFirst. Several methods return
 * ResponseData, whose content string the caller parses as the type named in that method's comment.
 * The two payment requests take amount and userId in opposite orders.
 */
package com.sylevo.cp365.network;

import com.sylevo.cp365.caibodata.ApatchData;
import com.sylevo.cp365.caibodata.BetData;
import com.sylevo.cp365.caibodata.CrazyState;
import com.sylevo.cp365.caibodata.CrystalListData;
import com.sylevo.cp365.caibodata.GameAppraisalComplaintsData;
import com.sylevo.cp365.caibodata.GameCenterData;
import com.sylevo.cp365.caibodata.GoldenMoney;
import com.sylevo.cp365.caibodata.LoginSaveData;
import com.sylevo.cp365.caibodata.MatchListData;
import com.sylevo.cp365.caibodata.RankListData;
import com.sylevo.cp365.caibodata.SSOUnionLoginData;
import com.sylevo.cp365.caibodata.UnLoginData;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The app server's API.
 */
public interface ApiService {

    @GET("api/patch")
    Observable<ApatchData> getPatchData();

    /**
     * Takes only a device id and no user name.
     */
    @GET("api/unlogin")
    Observable<UnLoginData> getUnloginData(@Query("deviceId") String deviceId);

    /**
     * Sends the source, the SSO id and its token as form fields, and has the same reply type as
     * userLogin.
     */
    @FormUrlEncoded
    @POST("api/sso/login")
    Observable<SSOUnionLoginData> ssoUnionLogin(@Field("source") String source, @Field("ssoId") String ssoId,
                                                @Field("token") String token);

    /**
     * LoginIntentService calls this with the account's user name and the app's access token, and
     * reads code, trueName, midImage and isBindMobile from the reply.
     */
    @FormUrlEncoded
    @POST("api/login")
    Observable<SSOUnionLoginData> userLogin(@Field("userName") String userName, @Field("accesstoken") String accessToken);

    /** The content of the answer is a new session id. */
    @GET("api/session")
    Observable<ResponseData> getSessionId(@Query("userName") String userName);

    /**
     * The presenter sends hot as 1 for the hot page and 0 otherwise, and sends a null userName
     * when it loads without a user; Retrofit leaves null query values out of the request.
     */
    @GET("api/matches")
    Observable<MatchListData> getMatches(@Query("lotteryId") String lotteryId, @Query("betType") byte betType,
                                         @Query("hot") int hot, @Query("date") String date, @Query("userName") String userName);

    /**
     * Keyed by user name; getCrystalBalance reads the same reply type but is keyed by user id.
     */
    @GET("api/gold")
    Observable<GoldenMoney> getGoldenMoney(@Query("userName") String userName);

    /**
     * matches and chuanfa are strings whose format the caller builds; betCount, multiple and
     * amount are sent as given, with no check here.
     */
    @FormUrlEncoded
    @POST("api/bet")
    Observable<BetData> placeBet(@Field("userName") String userName, @Field("lotteryId") String lotteryId,
                                 @Field("betType") byte betType, @Field("matches") String matches,
                                 @Field("chuanfa") String chuanfa, @Field("betCount") int betCount,
                                 @Field("multiple") int multiple, @Field("amount") int amount);

    /**
     * Keyed by userId, unlike the endpoints that take a user name.
     */
    @GET("api/gamecenter")
    Observable<GameCenterData> getGameCenterData(@Query("userId") String userId);

    /**
     * Sends a complaint about one appraisal, identified by evaluationId, with a reason and free
     * text as form fields.
     */
    @FormUrlEncoded
    @POST("api/appraisal/complain")
    Observable<GameAppraisalComplaintsData> complainGameAppraisal(@Field("userId") String userId,
                                                                  @Field("evaluationId") String evaluationId,
                                                                  @Field("reason") String reason,
                                                                  @Field("content") String content);

    /**
     * This ranking and the profit ranking take the same type parameter and reply type, and differ
     * only in path.
     */
    @GET("api/rank/tuhao")
    Observable<RankListData> getTuHaoRanking(@Query("type") String type);

    @GET("api/rank/profit")
    Observable<RankListData> getProfitRanking(@Query("type") String type);

    /** The content is a "json" RechargeControl. */
    @GET("api/recharge/ways")
    Observable<ResponseData> getRechargeControl(@Query("userName") String userName, @Query("version") String version);

    @GET("api/crystal/balance")
    Observable<GoldenMoney> getCrystalBalance(@Query("userId") String userId);

    /** The content is a "json" NewAccountSkimInfo. */
    @GET("api/account/skim")
    Observable<ResponseData> getAccountSkimInfo(@Query("userName") String userName);

    /**
     * Paged; page and pageSize are sent exactly as given.
     */
    @GET("api/crystal/list")
    Observable<CrystalListData> getCrystalList(@Query("userId") String userId, @Query("pageSize") int pageSize,
                                               @Query("page") int page);

    /** The content is a WeChatPayEntity. */
    @FormUrlEncoded
    @POST("api/pay/wechat")
    Observable<ResponseData> requestWeChatPayOrder(@Field("amount") String amount, @Field("userId") String userId,
                                                   @Field("payType") String payType, @Field("couponId") String couponId,
                                                   @Field("extra") String extra);

    /** The content is an AlipayOrderEntity. */
    @FormUrlEncoded
    @POST("api/pay/alipay")
    Observable<ResponseData> requestAlipayOrder(@Field("userId") String userId, @Field("amount") String amount,
                                                @Field("couponId") String couponId);

    @GET("api/css")
    Observable<CrazyState> getCrazyCss();

    /**
     * LoginSaveIntentService passes this reply whole to CaiboApp.saveLoginData.
     */
    @GET("api/user/status")
    Observable<LoginSaveData> getUserStatus(@Query("userName") String userName);
}
