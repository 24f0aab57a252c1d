package com.calverel.reader.data.network;

import com.calverel.reader.data.bean.CategoryBean;
import com.calverel.reader.data.bean.FreeBookBean;
import com.calverel.reader.data.bean.HotSearchBean;
import com.calverel.reader.data.bean.LoginBean;
import com.calverel.reader.data.bean.RankingBean;
import com.calverel.reader.data.bean.RecommendBooksBean;
import com.calverel.reader.data.bean.SearchResultBean;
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

    @GET("api/getHotSearch")
    Call<HotSearchBean> getHotSearch();

    @GET("api/searchBooks")
    Call<SearchResultBean> searchBooks(@Query("keyword") String keyword, @Query("page") int page);

    @GET("api/getRankingBooks")
    Call<RankingBean> getRankingBooks(@Query("rid") int rid);

    @FormUrlEncoded
    @POST("api/getCategoryBooks")
    Call<CategoryBean> getCategoryBooks(@Query("gender") int gender, @FieldMap Map<String, Integer> map);

    @GET("api/getFreeBooks")
    Call<FreeBookBean> getFreeBooks();

    @GET("api/getRecommendBooks")
    Call<RecommendBooksBean> getRecommendBooks(@Query("rid") int rid);
}
