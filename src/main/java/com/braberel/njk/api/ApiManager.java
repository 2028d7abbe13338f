/*
 * Holds app-wide static state: a few mutable fields for viewing images, a local directory for
 * saving images, and server endpoint URLs. Each URL is a base from BuildConfig.BASE_URL, plus a
 * group prefix, plus a path. Every value is computed once, top to bottom, when the class is first
 * loaded, so the app/, appManager/ and smallNjk/small/ groups all follow whatever BASE_URL the
 * build supplies.
 */
package com.braberel.njk.api;

import android.os.Environment;

import com.braberel.njk.BuildConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields are public, static and not final, so any code can reassign them. Reassigning a base such
 * as baseUrl changes only that field, because the derived URLs already hold the strings built from
 * its old value.
 */
public class ApiManager {
    //图片查看list
    public static List<String> imageToSeeList = new ArrayList<>();
    /**
     * Together with imageToSeeList and selectIndex, these flags are shared static state. A value
     * written by one screen stays for every later reader until it is overwritten or the process
     * ends, so a caller that leaves a flag unset inherits the previous caller's value.
     */
    public static boolean imageToSeeIshowSave = false;
    public static boolean imageToSeeIshowDetele = false;
    /**
     * A plain int with no bounds check here, so an index left from a longer list can exceed a
     * shorter imageToSeeList.
     */
    public static int selectIndex = 0;
    //保存图片
    public static String DIR_IMAGES = Environment.getExternalStorageDirectory() + "/njk/images/";

    /**
     * Base for most endpoints. For example, Log resolves to BASE_URL followed by
     * app/njk/userLogin.
     */
    public static String baseUrl = BuildConfig.BASE_URL + "app/";

    /**
     * Second base, for the appManager/ group; in this class only ShowIntegralDetail is built from
     * it.
     */
    public static String baseUrl1 = BuildConfig.BASE_URL + "appManager/";


    //直播
    public static String BASE_LIVE = BuildConfig.BASE_URL + "smallNjk/small/";

    /**
     * Prefix for the account and user endpoints below. It must stay after baseUrl and before its
     * users, because static initializers run in declaration order and a forward reference by
     * simple name does not compile.
     */
    public static String Hostdlzc = baseUrl + "njk/";
    public static String Log = Hostdlzc + "userLogin";
    public static String DXLog = Hostdlzc + "userPhoneLogin";
    public static String YZMtoken = Hostdlzc + "createToken";
    public static String YZM = Hostdlzc + "sendAuthCode";
    public static String Zhuce = Hostdlzc + "register";
    public static String Findpsw = Hostdlzc + "forgetPassword";
    public static String ZXKF = Hostdlzc + "consultService";
    /**
     * Resolves to exactly the same URL as MyService further down.
     */
    public static String ZXKFPHONE = Hostdlzc + "myService";
    public static String GetToken = Hostdlzc + "getToken";
    public static String ListUserAddress = Hostdlzc + "listUserAddress";
    public static String AddUserAddress = Hostdlzc + "addUserAddress";
    public static String UpdateUserAddress = Hostdlzc + "updateUserAddress";
    public static String DelUserAddress = Hostdlzc + "delUserAddress ";
    public static String UserOpinion = Hostdlzc + "userOpinion";

    public static String UserIndexPage = Hostdlzc + "userIndexPage";
    public static String UserInfoMessage = Hostdlzc + "userInfoMessage";
    public static String UpdateUserInfoMessage = Hostdlzc + "updateUserInfoMessage";
    public static String UserSign = Hostdlzc + "userSign";
    public static String MyOrder = Hostdlzc + "myOrder";
    public static String addExpert = Hostdlzc + "addExpert";
    public static String findExpert = Hostdlzc + "findExpert";
    public static String expertAdoption = Hostdlzc + "expertAdoption";
    public static String MyWaitPay = Hostdlzc + "myWaitPay";
    public static String DelWaitPay = Hostdlzc + "delWaitPay";
    public static String MyIntegralDetail = Hostdlzc + "myIntegralDetail";
    public static String MyCoupon = Hostdlzc + "newMyCoupon";//优惠券
    public static String MyService = Hostdlzc + "myService";
    public static String UpdatePassword = Hostdlzc + "updatePassword";
    public static String RechargeBalance = Hostdlzc + "rechargeBalance";
    public static String BalanceDetail = Hostdlzc + "balanceDetail";
    /**
     * Built from baseUrl plus shop/ rather than from SHOP, which is declared further down, yet it
     * gets the same prefix as the shop group. A qualified ApiManager.SHOP read at this point would
     * still be null and would give a URL starting with null.
     */
    public static String BalanceDetail1 = baseUrl + "shop/findUserBalance";

    public static String BillDetail = Hostdlzc + "billDetail";
    public static String WxLogin = Hostdlzc + "wxLogin";
    public static String LogoutNjkUser = Hostdlzc + "logoutNjkUser";
    public static String WxRelevanceAccount = Hostdlzc + "wxRelevanceAccount";
    public static String PhoneIfRegister = Hostdlzc + "phoneIfRegister";
    public static String InsertClient = Hostdlzc + "insertClient";
    public static String countUserLogin = Hostdlzc + "countUserLogin";

    //商城接口
    public static String SHOP = baseUrl + "shop/";
    public static String Banner = SHOP + "listBanner";
    public static String findUserApplyVip = SHOP + "findUserApplyVip";
    public static String Shoplist = SHOP + "showListProduct";
    public static String Shopsearch = SHOP + "searchProduct";
    public static String Shopdetail = SHOP + "productDetailNew";
    public static String Shopcarnum = SHOP + "countCartProduct";
    public static String AddUserCart = SHOP + "addUserCart";
    public static String AdvisoryProductPrice = SHOP + "advisoryProductPrice";
    public static String UserCartList = SHOP + "userCartList";
    public static String CleanUserCart = SHOP + "cleanUserCart";
    public static String DelUserCartRemark = SHOP + "delUserCartRemark";
    public static String UpdateCartStatus = SHOP + "updateCartStatus";
    public static String VerifyOrderInfo = SHOP + "verifyOrderInfo";
    public static String SaveOrderInfo = SHOP + "saveOrderInfo";
    /**
     * Each of the three payment methods is a separate path under the shop prefix, not a parameter,
     * so choosing a payment method means choosing one of these strings.
     */
    public static String WxPay = SHOP + "wxPay";
    public static String Alipay = SHOP + "alipay";
    public static String UnionPay = SHOP + "unionPay";
    public static String ShowListIntegral = SHOP + "showListIntegral";
    /**
     * Sits in the shop block but is built from baseUrl1, so it resolves under appManager/integral/
     * rather than app/shop/, unlike ShowListIntegral just above.
     */
    public static String ShowIntegralDetail = baseUrl1 + "integral/showListIntegral";
    public static String TradIntegralShop = SHOP + "tradIntegralShop";
    public static String IntegralRecord = SHOP + "integralRecord";
    public static String ProductShare = SHOP + "productShare";
    public static String DelTradProduct = SHOP + "delTradProduct";

    //直播有关接口
    public static String showResearchList = BASE_LIVE + "showResearchOrLiveList";
    /**
     * Live endpoints hang off BASE_LIVE, which is built from BuildConfig.BASE_URL directly rather
     * than from baseUrl, so they sit outside the app/ path.
     */
    public static String showUserLiveList = BASE_LIVE + "showUserLiveList";
    public static String showTopRoom = BASE_LIVE + "showTopRoom";
    public static String showUserLiveResearchList = BASE_LIVE + "showUserLiveResearchList";
    public static String showUserLiveComment = BASE_LIVE + "showUserLiveComment";
    public static String showLivePost = BASE_LIVE + "showLivePost";
    /**
     * The singular and plural reply names here, and the same pairs in the community block, are
     * distinct paths; swapping them sends a request to the other endpoint.
     */
    public static String addUserLiveCommentReply = BASE_LIVE + "addUserLiveCommentReply";
    public static String addUserLiveCommentReplys = BASE_LIVE + "addUserLiveCommentReplys";
    public static String addUserLiveComment = BASE_LIVE + "addUserLiveComment";
    public static String praiseLivePost = BASE_LIVE + "praiseLivePost";
    public static String praiseLiveComment = BASE_LIVE + "praiseLiveComment";
    public static String liveRoomCollection = BASE_LIVE + "liveRoomCollection";
    public static String findUserAuthority = BASE_LIVE + "findUserAuthority";
    public static String addUserRoom = BASE_LIVE + "addUserRoom";
    public static String addUserLivePost = BASE_LIVE + "addUserLivePost";
    public static String addBrowseNum = BASE_LIVE + "addBrowseNum";
    public static String appLiveNews = BASE_LIVE + "appLiveNews";
    public static String findNewsList = BASE_LIVE + "findNewsList";
    public static String myLive = BASE_LIVE + "myLive";
    public static String checkText = BASE_LIVE + "checkText";
    public static String checkRoom = BASE_LIVE + "checkRoom";
    public static String updateClickStatus = BASE_LIVE + "updateClickStatus";
    public static String updateCollectionStatus = BASE_LIVE + "updateCollectionStatus";
    public static String showCollectionRoom = BASE_LIVE + "showCollectionRoom";
    //研究院接口
    public static String YJS = baseUrl + "community/";
    public static String ShowResearch = YJS + "showResearch";
    public static String TopResearch = YJS + "topResearch";
    public static String SaveResearch = YJS + "saveResearch";
    public static String ShowListResearch = YJS + "showListResearch";
    public static String FindComment = YJS + "findComment";
    public static String PraiseResearch = YJS + "praiseResearch";
    public static String findAdoptionList = YJS + "findAdoptionList";
    public static String PraiseCommentResearch = YJS + "praiseCommentResearch";
    public static String SaveCommentResearch = YJS + "saveCommentResearch";
    public static String CommentResearchReply = YJS + "commentResearchReply";
    public static String CommentResearchReplys = YJS + "commentResearchReplys";
    public static String findArticleArea = YJS + "findArticleArea";
    public static String FindCommunity = YJS + "findCommunity";
    public static String SaveAsk = YJS + "saveAsk";
    public static String askRanking = YJS + "askRanking";
    public static String ShowAsk = YJS + "showAsk";
    public static String FindCommentList = YJS + "findCommentList";
    public static String CommentAsk = YJS + "commentAsk";
    public static String AskCommentPraise = YJS + "askCommentPraise";
    public static String ReplyCommentAsk = YJS + "replyCommentAsk";
    public static String ReplyCommentAsks = YJS + "replyCommentAsks";
    public static String PraiseAsk = YJS + "praiseAsk";
    public static String HomeBanner = YJS + "homeBanner";
    public static String ListResearchBanner = YJS + "listResearchBanner";
    public static String CollectionAsk = YJS + "collectionAsk";
    public static String FindCollectionAsk = YJS + "findCollectionAsk";
    public static String findArticleList = YJS + "findArticleList";
    public static String findCommunitySearch = YJS + "findCommunitySearch";
    public static String findPdGallery = YJS + "findPdGallery";
    public static String findPdCrop = YJS + "findPdCrop";
    public static String searchAsk = YJS + "searchAsk";
    public static String addSearchHistory = YJS + "addSearchHistory";
    public static String pdGalleryDetail = YJS + "pdGalleryDetail";
    public static String findSearchHistory = YJS + "findSearchHistory";
    public static String delSearchHistory = YJS + "delSearchHistory";
    public static String FindUserAsk = YJS + "findUserAsk";
    public static String FindHistory = YJS + "findHistory";
    public static String DeleteHistory = YJS + "deleteHistory";
    public static String FindNews = YJS + "findNews";
    public static String findExpertsAskComment = YJS + "findExpertsAskComment";
    public static String FindActivityPost = YJS + "findActivityPost";
    public static String FindUserCommunity = YJS + "findUserCommunity";
    public static String ShareIntegral = YJS + "shareIntegral";
    public static String ResearchActive = YJS + "researchActive";
    public static String UpdateDelStatus = YJS + "updateDelStatus";
    public static String updateNoticeStatus = YJS + "updateNoticeStatus";
    public static String FindDelStatus = YJS + "findDelStatus";
    public static String FindSearchTips = YJS + "findSearchTips";
    /**
     * Prefix for the two query endpoints below, built from baseUrl like SHOP and YJS.
     */
    public static String Chaxun = baseUrl + "/cardId/";
    //查询
    public static String QueryPesticide = Chaxun + "queryPesticide";
    public static String QueryManure = Chaxun + "queryManure";


}
