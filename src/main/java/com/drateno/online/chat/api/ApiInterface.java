/*
 * Declares the HTTP endpoints for deposits, donations, withdrawals, video views, app version and
 * profit, for use through Retrofit with RxJava Observables. Each method returns an Observable of
 * the whole Retrofit Response, so callers check the HTTP status and read the body themselves.
 * Paths are relative and resolve against the base URL of the Retrofit instance that builds this
 * interface.
 */
package com.drateno.online.chat.api;

import com.drateno.online.chat.models.AppVersionResponse;
import com.drateno.online.chat.models.DepositResponse;
import com.drateno.online.chat.models.DonasiResponse;
import com.drateno.online.chat.models.ProfitResponse;
import com.drateno.online.chat.models.VideoId;
import com.drateno.online.chat.models.WDListResponse;
import com.drateno.online.chat.models.WDResponse;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;

public interface ApiInterface {

    /**
     * Each map key becomes the name of a text part, and the image is sent as one more part in the
     * same multipart body.
     */
    @POST("Api/Deposit")
    @Multipart
    Observable<Response<DepositResponse>> postDeposit(@PartMap Map<String, RequestBody> values, @Part MultipartBody.Part image);


    @POST("Api/Donasi")
    @Multipart
    Observable<Response<DepositResponse>> postDonasi(@PartMap Map<String, RequestBody> values, @Part MultipartBody.Part image);

    /**
     * All six values go form-encoded in the request body, and Retrofit leaves any null argument
     * out of the form.
     */
    @FormUrlEncoded
    @POST("Api/Withdraw")
    Observable<Response<WDResponse>> postWithdraw(@Field("uid") String uid,
                                                  @Field("username") String username,
                                                  @Field("email") String email,
                                                  @Field("jumlah_pembayaran") String jumlah_pembayaran,
                                                  @Field("jenis_pembayaran") String jenis_pembayaran,
                                                  @Field("nama_penerima") String nama_penerima

    );


    @GET("Api/Donasi")
    Observable<Response<WDListResponse>> getPenerimaGift();

    /**
     * The uid fills the {uid} path segment, and Retrofit URL-encodes it.
     */
    @GET("Api/Deposit/{uid}")
    Observable<Response<WDListResponse>> getDeposit(@Path("uid") String uid);

    @GET("Api/Withdraw/{uid}")
    Observable<Response<WDListResponse>> getWithdraw(@Path("uid") String uid);

    @GET("Api/Donasi/totaldonasi")
    Observable<Response<DonasiResponse>> getTotalDonasi();


    /**
     * The VideoId is turned into the request body by the converter set on the Retrofit instance.
     */
    @POST("Api/Video")
    Observable<Response<DepositResponse>> kurangiView(@Body VideoId videoId);

    @GET("Api/Android")
    Observable<Response<AppVersionResponse>> getAppVersion();

    @GET("Api/Profit")
    Observable<Response<ProfitResponse>> getProfit();


}
