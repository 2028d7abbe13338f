/*
 * Declares the HTTP calls of the app; Retrofit builds the implementation in ApiClient. Each method
 * only returns a Call, and nothing goes out until the caller enqueues that Call with an
 * ApiCallback. The answer text then passes to ApiClient.readMap or readAnswer to check its status.
 * The two default methods build on the declared calls: requestByUrl picks between the free-path
 * GET and POST, and enqueue chains getShareInfo with parsing into a ShareBean.
 */
package g.n.a.g0;

import com.braberel.njk.bean.ShareBean;
import com.google.gson.Gson;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The app's service, made by Retrofit in ApiClient. Each method calls the path named after it under
 * BuildConfig.BASE_URL: POST with its RequestBody, or GET with the other arguments as query
 * parameters, and the answer's body text reaches the callback.
 */
public interface ApiService {
    /**
     * The POST calls send the body as given. Its media type comes from the RequestBody the caller
     * builds.
     */
    @POST("addArticleFirstComment")
    Call<String> addArticleFirstComment(@Body RequestBody body);
    @POST("addAsk")
    Call<String> addAsk(@Body RequestBody body);
    @POST("addAskComment")
    Call<String> addAskComment(@Body RequestBody body);
    @POST("addOpinion")
    Call<String> addOpinion(@Body RequestBody body);
    @POST("addPestFirstComment")
    Call<String> addPestFirstComment(@Body RequestBody body);
    @POST("addResearch")
    Call<String> addResearch(@Body RequestBody body);
    @POST("checkCaptcha")
    Call<String> checkCaptcha(@Body RequestBody body);
    @POST("editCart")
    Call<String> editCart(@Body RequestBody body);
    /**
     * fetchChargePerson and getChargePerson are separate server paths, and one cannot stand in for
     * the other.
     */
    @GET("fetchChargePerson")
    Call<String> fetchChargePerson();
    @GET("fetchFertCommentList")
    Call<String> fetchFertCommentList(@Query("manureId") String manureId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);
    @GET("fetchFertInfo")
    Call<String> fetchFertInfo(@Query("manureId") String manureId);
    /**
     * Retrofit leaves out a query parameter whose value is null. Any of the three filters can
     * therefore be null to skip it, while the int paging values are always sent.
     */
    @GET("fetchFertList")
    Call<String> fetchFertList(@Query("registerInfo") String registerInfo, @Query("companyName") String companyName, @Query("currencyName") String currencyName, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);
    @GET("fetchPesticideCommentList")
    Call<String> fetchPesticideCommentList(@Query("pesticideId") String pesticideId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);
    @GET("fetchPesticideInfo")
    Call<String> fetchPesticideInfo(@Query("pesticideId") String pesticideId);
    @GET("fetchPesticideList")
    Call<String> fetchPesticideList(@Query("registerInfo") String registerInfo, @Query("companyName") String companyName, @Query("currencyName") String currencyName, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);
    /**
     * This call and the other my-lists page with "pageIndex" rather than "pageNum". The parameter
     * name is part of the request and must match the path.
     */
    @GET("getAddressPageList")
    Call<String> getAddressPageList(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);
    /**
     * researchId is an int for the article calls here but a String in getPestFirstCommentList and
     * getResearchInfo.
     */
    @GET("getArticleFirstCommentList")
    Call<String> getArticleFirstCommentList(@Query("researchId") int researchId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);
    @GET("getArticleInfo")
    Call<String> getArticleInfo(@Query("researchId") int researchId);
    @GET("getArticleRecommendList")
    Call<String> getArticleRecommendList(@Query("researchId") int researchId);
    @GET("getAskInfo")
    Call<String> getAskInfo(@Query("askId") String askId);
    @GET("getBillDetail")
    Call<String> getBillDetail(@Query("userBillId") int userBillId);
    @GET("getBillList")
    Call<String> getBillList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);
    @GET("getCaptchaImage")
    Call<String> getCaptchaImage();
    /**
     * getCarCount and getCartCount are two distinct paths.
     */
    @GET("getCarCount")
    Call<String> getCarCount();
    @GET("getCartCount")
    Call<String> getCartCount();
    @GET("getCartList")
    Call<String> getCartList();
    @GET("getCartOrderInfo")
    Call<String> getCartOrderInfo();
    @GET("getChargePerson")
    Call<String> getChargePerson();
    @GET("getExchangeList")
    Call<String> getExchangeList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);
    @GET("getGoodsDetail")
    Call<String> getGoodsDetail(@Query("goodsId") String goodsId);
    @GET("getGoodsList")
    Call<String> getGoodsList(@Query("keyWords") String keyWords, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);
    @GET("getIntegralGoodsDetail")
    Call<String> getIntegralGoodsDetail(@Query("integralGoodsId") String integralGoodsId);
    @GET("getIntegralGoodsList")
    Call<String> getIntegralGoodsList();
    @GET("getIntegralPageList")
    Call<String> getIntegralPageList();
    @GET("getIntegralRecordList")
    Call<String> getIntegralRecordList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);
    @GET("getIntegralTaskList")
    Call<String> getIntegralTaskList();
    @GET("getMyAskPageList")
    Call<String> getMyAskPageList(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);
    @GET("getMyCollectPageList")
    Call<String> getMyCollectPageList(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);
    @GET("getMyLookPageList")
    Call<String> getMyLookPageList(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);
    @GET("getNewLaunchPage")
    Call<String> getNewLaunchPage();
    @GET("getNoticeInfo")
    Call<String> getNoticeInfo(@Query("noticeId") int noticeId);
    /**
     * getOrderInfo is overloaded on one path: GET with orderInfoId as a query, or POST with a
     * body. Java picks by the argument's type, so a bare null argument does not compile.
     */
    @GET("getOrderInfo")
    Call<String> getOrderInfo(@Query("orderInfoId") String orderInfoId);
    @POST("getOrderInfo")
    Call<String> getOrderInfo(@Body RequestBody body);
    /**
     * type and filterType are always sent. A null keyword drops out of the URL.
     */
    @GET("getOrderList")
    Call<String> getOrderList(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize, @Query("type") int type, @Query("keyword") String keyword, @Query("filterType") int filterType);
    @GET("getPestDetail")
    Call<String> getPestDetail(@Query("galleryId") String galleryId);
    @GET("getPestFirstCommentList")
    Call<String> getPestFirstCommentList(@Query("researchId") String researchId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);
    @GET("getPostList")
    Call<String> getPostList(@Query("goodsId") String goodsId, @Query("postType") String postType, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);
    @GET("getPostTopList")
    Call<String> getPostTopList(@Query("goodsId") String goodsId);
    @GET("getQuestionFirstCommentList")
    Call<String> getQuestionFirstCommentList(@Query("askId") String askId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);
    @GET("getRecommendGoodsList")
    Call<String> getRecommendGoodsList(@Query("goodsId") String goodsId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);
    @GET("getResearchInfo")
    Call<String> getResearchInfo(@Query("researchId") String researchId);
    @GET("getResultGoodsList")
    Call<String> getResultGoodsList(@Query("keyWords") String keyWords);
    /**
     * This search uses "keyWord" and pages with pageIndex, while getGoodsList and
     * getResultGoodsList use "keyWords".
     */
    @GET("getSearchContentList")
    Call<String> getSearchContentList(@Query("keyWord") String keyWord, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);
    @GET("getUserBalance")
    Call<String> getUserBalance();
    @GET("getUserBalanceList")
    Call<String> getUserBalanceList();
    @GET("getUserBalanceRecordList")
    Call<String> getUserBalanceRecordList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);
    @GET("getUserInfo")
    Call<String> getUserInfo();
    @GET("getUserMsgNum")
    Call<String> getUserMsgNum();
    @GET("getUserSignInfo")
    Call<String> getUserSignInfo();
    @GET("getZoneGoodsList")
    Call<String> getZoneGoodsList(@Query("zoneId") String zoneId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);
    /**
     * ApiClient adds the token header only when a token is saved. Before the first login these
     * calls go without it.
     */
    @POST("login")
    Call<String> login(@Body RequestBody body);
    @POST("mobileLogin")
    Call<String> mobileLogin(@Body RequestBody body);
    @POST("register")
    Call<String> register(@Body RequestBody body);
    @POST("reportDevice")
    Call<String> reportDevice(@Body RequestBody body);
    @POST("resetPassword")
    Call<String> resetPassword(@Body RequestBody body);
    @POST("sendSms")
    Call<String> sendSms(@Body RequestBody body);
    @POST("updatePassword")
    Call<String> updatePassword(@Body RequestBody body);
    @POST("updateUserInfo")
    Call<String> updateUserInfo(@Body RequestBody body);
    @POST("wxBindMobile")
    Call<String> wxBindMobile(@Body RequestBody body);
    @POST("wxLogin")
    Call<String> wxLogin(@Body RequestBody body);

    /**
     * Posts body to the path url, or gets that path when body is null.
     */
    default Call<String> requestByUrl(String url, RequestBody body) {
        // A null body is the only switch, so an empty but non-null body still goes as a POST.
        return body == null ? getByUrl(url) : postByUrl(url, body);
    }

    /**
     * A relative url is resolved against BuildConfig.BASE_URL, and an absolute one replaces the
     * base.
     */
    @GET
    Call<String> getByUrl(@Url String url);

    @POST
    Call<String> postByUrl(@Url String url, @Body RequestBody body);

    @GET("getShareInfo")
    Call<String> getShareInfo();

    /**
     * Loads the share links every screen uses: getShareInfo's answer, read as a ShareBean.
     */
    default void enqueue(ApiCallback<ShareBean> callback) {
        // Transport failures and error statuses go straight to callback.error. The wrapper only
        // handles a successful body.
        getShareInfo().enqueue(new ApiCallback<>(body -> {
            ShareBean share;
            // A status other than 1, a missing map or JSON that does not fit ShareBean all throw
            // here, and the exception goes to callback.error.
            try {
                share = new Gson().fromJson(ApiClient.readMap(body), ShareBean.class);
            } catch (Exception e) {
                callback.error.onError(e);
                return;
            }
            // Reached only after parsing succeeds, on the main thread like the rest of
            // ApiCallback.
            callback.success.onSuccess(share);
        }, callback.error));
    }
}
