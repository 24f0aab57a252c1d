package com.calverel.reader.data.network;

import com.calverel.reader.data.bean.ChapterContentBean;
import com.calverel.reader.data.bean.ChapterListBean;
import com.calverel.reader.data.bean.LoginBean;
import com.calverel.reader.data.bean.RewardRecordBean;
import com.calverel.reader.data.bean.ThirdLoginBean;
import com.calverel.reader.data.bean.TopUpRecordBean;
import com.calverel.reader.data.bean.TopupBean;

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

    @GET("api/getChapterList")
    Call<ChapterListBean> getChapterList(@Query("bid") int bid);

    @GET("api/getChapterContent")
    Call<ChapterContentBean> getChapterContent(@Query("bid") int bid, @Query("cid") int cid);

    @FormUrlEncoded
    @POST("api/buyChapter")
    Call<String> buyChapter(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/addBookShelf")
    Call<String> addBookShelf(@FieldMap Map<String, String> map);
    @FormUrlEncoded
    @POST("api/changeSex")
    Call<String> changeSex(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/changeNickName")
    Call<String> changeNickName(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/changePwd")
    Call<String> changePwd(@FieldMap Map<String, String> map);

    @GET("api/recharge")
    Call<TopupBean> recharge();

    @FormUrlEncoded
    @POST("api/aliPay")
    Call<String> aliPay(@FieldMap Map<String, String> map);

    @GET("api/getTopUpRecord")
    Call<TopUpRecordBean> getTopUpRecord(@Query("page") int page);

    @GET("api/getRewardRecord")
    Call<RewardRecordBean> getRewardRecord(@Query("page") int page);
}
