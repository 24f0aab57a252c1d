package com.calverel.reader.data.network;

import com.calverel.reader.data.bean.LoginBean;
import com.calverel.reader.data.bean.ThirdLoginBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The book server's calls.
 */
public interface RequestApi {

    @FormUrlEncoded
    @POST("api/sendCode")
    Call<String> sendCode(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/login")
    Call<LoginBean> login(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/qqLogin")
    Call<ThirdLoginBean> qqLogin(@FieldMap Map<String, String> map);
}
