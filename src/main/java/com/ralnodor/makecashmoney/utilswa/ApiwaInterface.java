/*
 * Declares the Retrofit calls the app makes: each sends one form-encoded field by POST, three to
 * api.php told apart only by field name, one to userapi.php.
 */
package com.ralnodor.makecashmoney.utilswa;

import com.ralnodor.makecashmoney.modelwa.ApiwaAppResponse;
import com.ralnodor.makecashmoney.modelwa.ApiwaResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiwaInterface {

    @FormUrlEncoded
    @POST("api.php")
    Call<ApiwaResponse> getMobileApiData(@Field("mobile") String mobile);

    @FormUrlEncoded
    @POST("api.php")
    Call<ApiwaResponse> sendApiData(@Field("message") String message);

    /**
     * The only call whose reply is parsed as ApiwaAppResponse instead of ApiwaResponse.
     */
    @FormUrlEncoded
    @POST("api.php")
    Call<ApiwaAppResponse> getAppData(@Field("app") String appname);

    @FormUrlEncoded
    @POST("userapi.php")
    Call<ApiwaResponse> sendUserApiData(@Field("message") String message);

}
