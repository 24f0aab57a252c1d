/*
 * Declares the book server's endpoints for Retrofit, which turns each method into an HTTP call
 * against the base URL set where the Retrofit instance is built. POST methods marked
 * @FormUrlEncoded send their map as form fields, and GET methods put their arguments in the query
 * string. Typed replies are converted into the bean classes, while the Call<String> methods return
 * the raw body for the caller to parse. A Call does nothing until execute or enqueue, and it can
 * run only once, so a retry needs clone().
 */
package com.calverel.reader.data.network;

import com.calverel.reader.data.bean.ChapterContentBean;
import com.calverel.reader.data.bean.ChapterListBean;
import com.calverel.reader.BuildConfig;
import com.calverel.reader.data.bean.BrowserBean;
import com.calverel.reader.data.bean.BannerBean;
import com.calverel.reader.data.bean.BookRackBean;
import com.calverel.reader.data.bean.CenterPersonBean;
import com.calverel.reader.data.bean.FeaturedBean;
import com.calverel.reader.data.bean.LoginBean;
import com.calverel.reader.data.bean.RewardRecordBean;
import com.calverel.reader.data.bean.BookDetailBean;
import com.calverel.reader.data.bean.BookRewardBean;
import com.calverel.reader.data.bean.RewardGiftBean;
import com.calverel.reader.data.bean.CategoryBean;
import com.calverel.reader.data.bean.FreeBookBean;
import com.calverel.reader.data.bean.HotSearchBean;
import com.calverel.reader.data.bean.RankingBean;
import com.calverel.reader.data.bean.RecommendBooksBean;
import com.calverel.reader.data.bean.SearchResultBean;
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

    /** The app reports its version code; the answer's upgrade is 0, 1 (advised) or 2 (forced). */
    @GET("api/updateVerison?version_code=" + BuildConfig.VERSION_CODE)
    Call<String> updateVerison();

    @GET("api/subscribeStstus")
    Call<String> subscribeStstus();

    @FormUrlEncoded
    @POST("api/changeSubscribeStstus")
    Call<String> changeSubscribeStstus(@FieldMap Map<String, String> map);

    @GET("api/getBrowserRecord")
    Call<BrowserBean> getBrowserRecord(@Query("page") int page);

    @GET("api/getChapterList")
    Call<ChapterListBean> getChapterList(@Query("bid") int bid);

    /**
     * Both ids go in the query string, as in api/getChapterContent?bid=12&cid=345.
     */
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

    /**
     * page here, as in getRewardRecord, getBrowserRecord and getBookRack, is a page number; the
     * record beans' PageBean.next is the value to send to get the page after.
     */
    @GET("api/getTopUpRecord")
    Call<TopUpRecordBean> getTopUpRecord(@Query("page") int page);

    @GET("api/getRewardRecord")
    Call<RewardRecordBean> getRewardRecord(@Query("page") int page);

    @GET("api/getBookDetail")
    Call<BookDetailBean> getBookDetail(@Query("bid") int bid);

    @GET("api/getRewardGift")
    Call<RewardGiftBean> getRewardGift();

    /**
     * The balance comes back as a raw String body, so the caller has to parse it.
     */
    @GET("api/getUserBalance")
    Call<String> getUserBalance();

    @FormUrlEncoded
    @POST("api/doReward")
    Call<String> doReward(@FieldMap Map<String, String> map);

    @GET("api/getBookReward")
    Call<BookRewardBean> getBookReward(@Query("bid") int bid, @Query("page") int page);

    @GET("api/getHotSearch")
    Call<HotSearchBean> getHotSearch();

    /**
     * Retrofit URL-encodes keyword as a query value, so spaces and non-ASCII characters arrive
     * intact; a null keyword leaves the parameter out.
     */
    @GET("api/searchBooks")
    Call<SearchResultBean> searchBooks(@Query("keyword") String keyword, @Query("page") int page);

    @GET("api/getRankingBooks")
    Call<RankingBean> getRankingBooks(@Query("rid") int rid);

    /**
     * This call uses both kinds of argument: gender goes in the URL query, while the filter map,
     * whose values are Integer (the type BookType.getValue returns), goes as form fields. A null
     * value in the map makes Retrofit throw.
     */
    @FormUrlEncoded
    @POST("api/getCategoryBooks")
    Call<CategoryBean> getCategoryBooks(@Query("gender") int gender, @FieldMap Map<String, Integer> map);

    @GET("api/getFreeBooks")
    Call<FreeBookBean> getFreeBooks();

    @GET("api/getRecommendBooks")
    Call<RecommendBooksBean> getRecommendBooks(@Query("rid") int rid);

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

    /**
     * checkin posts a form map like the account-change calls do, and its reply is a raw String
     * body.
     */
    @FormUrlEncoded
    @POST("api/checkin")
    Call<String> checkin(@FieldMap Map<String, String> map);
}
