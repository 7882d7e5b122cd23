/*
 * Carries the server's generic reply (a numeric success code, a status and a message) and offers
 * two static helpers that post a message to the server in the background. Each helper builds a
 * service from ApiwaClient, queues one call, and returns at once without waiting for the result.
 */
package com.ralnodor.makecashmoney.modelwa;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.ralnodor.makecashmoney.utilswa.ApiwaClient;
import com.ralnodor.makecashmoney.utilswa.ApiwaInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApiwaResponse {

    @SerializedName("success")
    private int success;

    @SerializedName("status")
    private String status;

    /**
     * Gson fills this from the key msg, which the accessors expose as Message.
     */
    @SerializedName("msg")
    private String msg;

    public int getSuccess() {
        return success;
    }

    public String getMessage() {
        return msg;
    }

    public String getStatus() {
        return status;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMessage(String msg) {
        this.msg = msg;
    }


    /**
     * Fire-and-forget post to api.php: both callbacks are empty, so a server reply, an HTTP error
     * response or a network failure is dropped and the caller learns nothing.
     */
    public static void sendSaveApiData(Context activity, String message) {
        ApiwaInterface api = ApiwaClient.getClient(activity).create(ApiwaInterface.class);
        Call<ApiwaResponse> call = api.sendApiData(message);
        call.enqueue(new Callback<ApiwaResponse>() {
            @Override
            public void onResponse(Call<ApiwaResponse> call, Response<ApiwaResponse> response) {
            }

            @Override
            public void onFailure(Call<ApiwaResponse> call, Throwable t) {
            }
        });

    }

    /**
     * Same pattern as sendSaveApiData but posts to userapi.php; its outcome is likewise ignored.
     */
    public static void sendUserSaveApiData(Context activity, String message) {
        ApiwaInterface api = ApiwaClient.getClient(activity).create(ApiwaInterface.class);
        Call<ApiwaResponse> call = api.sendUserApiData(message);
        call.enqueue(new Callback<ApiwaResponse>() {
            @Override
            public void onResponse(Call<ApiwaResponse> call, Response<ApiwaResponse> response) {
            }

            @Override
            public void onFailure(Call<ApiwaResponse> call, Throwable t) {
            }
        });

    }

}
