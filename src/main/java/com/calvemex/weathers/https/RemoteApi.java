/*
 * Declares the Retrofit endpoints as form-encoded POSTs whose fields come from the given map; each
 * returns an RxJava Observable of either the raw ResponseBody or, for the status call, an OFF
 * object. Paths start with a slash, so Retrofit resolves them against the host of the base URL and
 * drops any path the base URL carries.
 */
package com.calvemex.weathers.https;

import com.calvemex.weathers.entity.OFF;

import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RemoteApi {

    /**
     * 上报用户mac
     */
    @FormUrlEncoded
    @POST("/macreg1.php")
    Observable<ResponseBody> requestMAC(@FieldMap HashMap<String, String> map);

    /**
     * Only this call declares a typed result, so the Retrofit instance must have a converter that
     * can build OFF from the response.
     */
    @FormUrlEncoded
    @POST("/zy/v1/app/ad/status")
    Observable<OFF> requestOFF(@FieldMap HashMap<String, Object> map);

    @FormUrlEncoded
    @POST("/getbrandlist.php")
    Observable<ResponseBody> requestPinpai(@FieldMap HashMap<String, Object> map);

    @FormUrlEncoded
    @POST("/getmodellist.php")
    Observable<ResponseBody> requestXinghao(@FieldMap HashMap<String, Object> map);

    /**
     * requestData and requestOtherDevice post to the same path and differ only in the map's value
     * type.
     */
    @FormUrlEncoded
    @POST("/keyevent.php")
    Observable<ResponseBody> requestData(@FieldMap HashMap<String, Object> map);

    @FormUrlEncoded
    @POST("/getkeylist.php")
    Observable<ResponseBody> requestAnjian(@FieldMap HashMap<String, Object> map);

    @FormUrlEncoded
    @POST("/keyevent.php")
    Observable<ResponseBody> requestOtherDevice(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("/checkVersion.php")
    Observable<ResponseBody> requestApk(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("/zy/v1/app/devApp/feedback")
    Observable<ResponseBody> requestFeedBack(@FieldMap HashMap<String, Object> map);

}
