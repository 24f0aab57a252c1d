package com.calverel.reader.data.network;

import com.calverel.reader.data.bean.BannerBean;
import com.calverel.reader.data.bean.BookRackBean;
import com.calverel.reader.data.bean.CenterPersonBean;
import com.calverel.reader.data.bean.FeaturedBean;
import com.calverel.reader.data.bean.LoginBean;
import com.calverel.reader.data.bean.ThirdLoginBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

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

    @GET("api/getBookRack")
    Call<BookRackBean> getBookRack(@Query("page") int page);

    @FormUrlEncoded
    @POST("api/removeBook")
    Call<String> removeBook(@FieldMap Map<String, String> map);

    @GET("api/getRecommend")
    Call<FeaturedBean> getRecommend();

    @GET("api/getBanner")
    Call<BannerBean> getBanner();

    @GET("api/getPersonCenter")
    Call<CenterPersonBean> getPersonCenter();

    @FormUrlEncoded
    @POST("api/checkin")
    Call<String> checkin(@FieldMap Map<String, String> map);
}
