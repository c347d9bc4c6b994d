/*
 * Declares a Retrofit call that posts a Sender body as JSON to the relative path "fcm/send" with
 * two fixed headers, typing the reply as MyResponse.
 */
package com.drateno.online.chat.fcm;

import com.drateno.online.chat.fcmmodels.MyResponse;
import com.drateno.online.chat.fcmmodels.Sender;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface APIService {
    @Headers(
            {
                    "Content-Type:application/json",
                    "Authorization: key=YOUR_FCM_SERVER_KEY"
            }
    )

    @POST("fcm/send")
    Call<MyResponse> sendNotification(@Body Sender body);
}
