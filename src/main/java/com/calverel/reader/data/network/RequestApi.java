package com.calverel.reader.data.network;

import com.calverel.reader.data.bean.BookDetailBean;
import com.calverel.reader.data.bean.BookRewardBean;
import com.calverel.reader.data.bean.LoginBean;
import com.calverel.reader.data.bean.RewardGiftBean;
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

    @GET("api/getBookDetail")
    Call<BookDetailBean> getBookDetail(@Query("bid") int bid);

    @FormUrlEncoded
    @POST("api/addBookShelf")
    Call<String> addBookShelf(@FieldMap Map<String, String> map);

    @GET("api/getRewardGift")
    Call<RewardGiftBean> getRewardGift();

    @GET("api/getUserBalance")
    Call<String> getUserBalance();

    @FormUrlEncoded
    @POST("api/doReward")
    Call<String> doReward(@FieldMap Map<String, String> map);

    @GET("api/getBookReward")
    Call<BookRewardBean> getBookReward(@Query("bid") int bid, @Query("page") int page);
}
