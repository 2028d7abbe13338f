package g.n.a.g0;

import com.braberel.njk.bean.ShareBean;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import n.d_2;
import okhttp3.RequestBody;

/**
 * The app's service. Each method calls the path named after it under BuildConfig.BASE_URL: a
 * RequestBody argument is posted as the body, the other arguments go as query parameters named by
 * their Query, and the answer's body text reaches the callback.
 */
public interface ApiService {
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.PARAMETER)
    @interface Query {
        String value();
    }

    /**
     * The argument is the path to call instead of the method's name.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.PARAMETER)
    @interface Url {
    }

    d_2<String> addArticleFirstComment(RequestBody body);
    d_2<String> addAsk(RequestBody body);
    d_2<String> addAskComment(RequestBody body);
    d_2<String> addOpinion(RequestBody body);
    d_2<String> addPestFirstComment(RequestBody body);
    d_2<String> addResearch(RequestBody body);
    d_2<String> checkCaptcha(RequestBody body);
    d_2<String> editCart(RequestBody body);
    d_2<String> fetchChargePerson();
    d_2<String> fetchFertCommentList(@Query("manureId") String manureId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);
    d_2<String> fetchFertInfo(@Query("manureId") String manureId);
    d_2<String> fetchFertList(@Query("registerInfo") String registerInfo, @Query("companyName") String companyName, @Query("currencyName") String currencyName, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);
    d_2<String> fetchPesticideCommentList(@Query("pesticideId") String pesticideId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);
    d_2<String> fetchPesticideInfo(@Query("pesticideId") String pesticideId);
    d_2<String> fetchPesticideList(@Query("registerInfo") String registerInfo, @Query("companyName") String companyName, @Query("currencyName") String currencyName, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);
    d_2<String> getAddressPageList(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);
    d_2<String> getArticleFirstCommentList(@Query("researchId") int researchId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);
    d_2<String> getArticleInfo(@Query("researchId") int researchId);
    d_2<String> getArticleRecommendList(@Query("researchId") int researchId);
    d_2<String> getAskInfo(@Query("askId") String askId);
    d_2<String> getBillDetail(@Query("userBillId") int userBillId);
    d_2<String> getBillList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);
    d_2<String> getCaptchaImage();
    d_2<String> getCarCount();
    d_2<String> getCartCount();
    d_2<String> getCartList();
    d_2<String> getCartOrderInfo();
    d_2<String> getChargePerson();
    d_2<String> getExchangeList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);
    d_2<String> getGoodsDetail(@Query("goodsId") String goodsId);
    d_2<String> getGoodsList(@Query("keyWords") String keyWords, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);
    d_2<String> getIntegralGoodsDetail(@Query("integralGoodsId") String integralGoodsId);
    d_2<String> getIntegralGoodsList();
    d_2<String> getIntegralPageList();
    d_2<String> getIntegralRecordList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);
    d_2<String> getIntegralTaskList();
    d_2<String> getMyAskPageList(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);
    d_2<String> getMyCollectPageList(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);
    d_2<String> getMyLookPageList(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);
    d_2<String> getNewLaunchPage();
    d_2<String> getNoticeInfo(@Query("noticeId") int noticeId);
    d_2<String> getOrderInfo(@Query("orderInfoId") String orderInfoId);
    d_2<String> getOrderInfo(RequestBody body);
    d_2<String> getOrderList(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize, @Query("type") int type, @Query("keyword") String keyword, @Query("filterType") int filterType);
    d_2<String> getPestDetail(@Query("galleryId") String galleryId);
    d_2<String> getPestFirstCommentList(@Query("researchId") String researchId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);
    d_2<String> getPostList(@Query("goodsId") String goodsId, @Query("postType") String postType, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);
    d_2<String> getPostTopList(@Query("goodsId") String goodsId);
    d_2<String> getQuestionFirstCommentList(@Query("askId") String askId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);
    d_2<String> getRecommendGoodsList(@Query("goodsId") String goodsId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);
    d_2<String> getResearchInfo(@Query("researchId") String researchId);
    d_2<String> getResultGoodsList(@Query("keyWords") String keyWords);
    d_2<String> getSearchContentList(@Query("keyWord") String keyWord, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);
    d_2<String> getUserBalance();
    d_2<String> getUserBalanceList();
    d_2<String> getUserBalanceRecordList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);
    d_2<String> getUserInfo();
    d_2<String> getUserMsgNum();
    d_2<String> getUserSignInfo();
    d_2<String> getZoneGoodsList(@Query("zoneId") String zoneId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);
    d_2<String> login(RequestBody body);
    d_2<String> mobileLogin(RequestBody body);
    d_2<String> register(RequestBody body);
    d_2<String> reportDevice(RequestBody body);
    d_2<String> resetPassword(RequestBody body);
    d_2<String> sendSms(RequestBody body);
    d_2<String> updatePassword(RequestBody body);
    d_2<String> updateUserInfo(RequestBody body);
    d_2<String> wxBindMobile(RequestBody body);
    d_2<String> wxLogin(RequestBody body);

    d_2<String> requestByUrl(@Url String url, RequestBody body);

    /**
     * Loads the share links every screen uses: getShareInfo's answer, read as a ShareBean.
     */
    void enqueue(ApiCallback<ShareBean> callback);
}
