package g.n.a.g0;

import com.braberel.njk.bean.ShareBean;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import n.d;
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

    d<String> addArticleFirstComment(RequestBody body);
    d<String> addAsk(RequestBody body);
    d<String> addAskComment(RequestBody body);
    d<String> addOpinion(RequestBody body);
    d<String> addPestFirstComment(RequestBody body);
    d<String> addResearch(RequestBody body);
    d<String> checkCaptcha(RequestBody body);
    d<String> editCart(RequestBody body);
    d<String> fetchChargePerson();
    d<String> fetchFertCommentList(@Query("manureId") String manureId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);
    d<String> fetchFertInfo(@Query("manureId") String manureId);
    d<String> fetchFertList(@Query("registerInfo") String registerInfo, @Query("companyName") String companyName, @Query("currencyName") String currencyName, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);
    d<String> fetchPesticideCommentList(@Query("pesticideId") String pesticideId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);
    d<String> fetchPesticideInfo(@Query("pesticideId") String pesticideId);
    d<String> fetchPesticideList(@Query("registerInfo") String registerInfo, @Query("companyName") String companyName, @Query("currencyName") String currencyName, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);
    d<String> getAddressPageList(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);
    d<String> getArticleFirstCommentList(@Query("researchId") int researchId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);
    d<String> getArticleInfo(@Query("researchId") int researchId);
    d<String> getArticleRecommendList(@Query("researchId") int researchId);
    d<String> getAskInfo(@Query("askId") String askId);
    d<String> getBillDetail(@Query("userBillId") int userBillId);
    d<String> getBillList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);
    d<String> getCaptchaImage();
    d<String> getCarCount();
    d<String> getCartCount();
    d<String> getCartList();
    d<String> getCartOrderInfo();
    d<String> getChargePerson();
    d<String> getExchangeList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);
    d<String> getGoodsDetail(@Query("goodsId") String goodsId);
    d<String> getGoodsList(@Query("keyWords") String keyWords, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);
    d<String> getIntegralGoodsDetail(@Query("integralGoodsId") String integralGoodsId);
    d<String> getIntegralGoodsList();
    d<String> getIntegralPageList();
    d<String> getIntegralRecordList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);
    d<String> getIntegralTaskList();
    d<String> getMyAskPageList(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);
    d<String> getMyCollectPageList(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);
    d<String> getMyLookPageList(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);
    d<String> getNewLaunchPage();
    d<String> getNoticeInfo(@Query("noticeId") int noticeId);
    d<String> getOrderInfo(@Query("orderInfoId") String orderInfoId);
    d<String> getOrderInfo(RequestBody body);
    d<String> getOrderList(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize, @Query("type") int type, @Query("keyword") String keyword, @Query("filterType") int filterType);
    d<String> getPestDetail(@Query("galleryId") String galleryId);
    d<String> getPestFirstCommentList(@Query("researchId") String researchId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);
    d<String> getPostList(@Query("goodsId") String goodsId, @Query("postType") String postType, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);
    d<String> getPostTopList(@Query("goodsId") String goodsId);
    d<String> getQuestionFirstCommentList(@Query("askId") String askId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);
    d<String> getRecommendGoodsList(@Query("goodsId") String goodsId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);
    d<String> getResearchInfo(@Query("researchId") String researchId);
    d<String> getResultGoodsList(@Query("keyWords") String keyWords);
    d<String> getSearchContentList(@Query("keyWord") String keyWord, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);
    d<String> getUserBalance();
    d<String> getUserBalanceList();
    d<String> getUserBalanceRecordList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);
    d<String> getUserInfo();
    d<String> getUserMsgNum();
    d<String> getUserSignInfo();
    d<String> getZoneGoodsList(@Query("zoneId") String zoneId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);
    d<String> login(RequestBody body);
    d<String> mobileLogin(RequestBody body);
    d<String> register(RequestBody body);
    d<String> reportDevice(RequestBody body);
    d<String> resetPassword(RequestBody body);
    d<String> sendSms(RequestBody body);
    d<String> updatePassword(RequestBody body);
    d<String> updateUserInfo(RequestBody body);
    d<String> wxBindMobile(RequestBody body);
    d<String> wxLogin(RequestBody body);

    d<String> requestByUrl(@Url String url, RequestBody body);

    /**
     * Loads the share links every screen uses: getShareInfo's answer, read as a ShareBean.
     */
    void enqueue(ApiCallback<ShareBean> callback);
}
