/*
 * Builds the full URL of each server endpoint the app calls by joining one configurable server
 * root, the fixed /api-lumber prefix and a path for each endpoint. Every value is computed once,
 * in declaration order, when the class is first loaded, so each URL reflects the server setting at
 * that moment. Reassigning baseHeadUrl or baseUrl later does not change URLs already built from
 * them. Most endpoints sit under baseUrl, while the two upload paths hang directly off
 * baseHeadUrl.
 */
package com.lornelio.lumbering.comment;

public class ConnectConstants {
    // The server's address is a setting (system property lumber.server); the given one is the default.
        public static String baseHeadUrl = System.getProperty("lumber.server", "http://203.0.113.10:9900");
    /**
     * Must stay below baseHeadUrl, since static initializers run in textual order. For a server
     * root S, baseUrl is S + "/api-lumber" and LoginUrl is S +
     * "/api-lumber/api/v1/user/loginByPhone".
     */
    public static String baseUrl = baseHeadUrl + "/api-lumber";

    /**
     * 登录接口
     */
    public static String LoginUrl = baseUrl + "/api/v1/user/loginByPhone";
    /**
     * Names containing New point at the /api/v2 form of the same path as their /api/v1
     * counterpart, as here for phone login and likewise for email login, register and
     * authenticaTenant.
     */
    public static String LoginNewUrl  = baseUrl + "/api/v2/user/loginByPhone";

    public static String LoginByEmailUrl = baseUrl + "/api/v1/user/loginByEmail";
    public static String LoginNewByEmailUrl = baseUrl + "/api/v2/user/loginByEmail";
    public static String TimesSatisticss =baseUrl +  "/api/v2/timeStatisticss";
    public static String PageStatisticss =baseUrl + "/api/v2/pageStatisticss";
    /**
     * Unlike the URLs, CODE is a compile-time constant, so its value is fixed into each class that
     * uses it when that class is built, and a change needs those classes rebuilt.
     */
    public static final int CODE = 200;

    /**
     * These fields hold only endpoint addresses; the HTTP method, parameters and response handling
     * are left to the code that calls them.
     */
    public static String DetailsUrl=baseUrl + "/api/v1/goodssById";
    public static String mobileVerifyUrl=baseUrl + "/api/v1/sendCodeFromSms";
    public static String registerUrl=baseUrl + "/api/v1/user/register";
    public static String registerNewUrl=baseUrl + "/api/v2/user/register";
    public static String canlcelMigrationUrl=baseUrl + "/api/v2/user/cancel/migration";
    public static String loginOutnUrl=baseUrl + "/api/v2/user/loginOut";
    public static String verificationNewUrl=baseUrl + "/api/v2/user/phone-verification-code";
    public static String updatePwd=baseUrl + "/api/v1/user/forgetPwd";

    public static String emailRegisterUrl=baseUrl + "/api/v1/sendCodeFromEmail";

    public static String orderListUrl=baseUrl + "/api/v1/orderInfos/searchList";

    public static String banners=baseUrl + "/api/v1/banners/search";
    public static String nacos_config=baseUrl + "/api/v2/nacosConfig/list";
    public static String nacos_config_version_update=baseUrl + "/api/v2/user/newVersionUpdate";

    public static String loadings=baseUrl + "/api/v2/loadings/search";
    public static String search_agreement=baseUrl + "/api/v1/protocols/search";
    public static String goodssearch=baseUrl + "/api/v1/goods/search";
    public static String STATISTICS=baseUrl + "/api/v2/statistics";
    public static String searchByGoodsId=baseUrl + "/api/v1/goods/searchByGoodsId";
    public static String authenticaTenant=baseUrl + "/api/v1/user/authenticaTenant";
    public static String authenticaNewTenant=baseUrl + "/api/v2/user/authenticaTenant";

    /**
     * The final fields below cannot be reassigned, but because they are built from the non-final
     * baseUrl they are still evaluated when the class loads, not when it is built.
     */
    public static final String GET_KF_DATA =baseUrl + "/api/v1/salePeosons/search";
    public static final String SEARCH_KEY_VALUE =baseUrl + "/api/v1/goodsSkuKeys/selectSearchKeyValueApp";

    /**
     * Holds the same URL as SEARCH_KEY_VALUE, and editing one leaves the other unchanged.
     */
    public static final String SEARCH_KEY_VALUE_APP=baseUrl + "/api/v1/goodsSkuKeys/selectSearchKeyValueApp";

    public static final String LIVE_ROOM =baseUrl + "/api/v1/getRoomList";
    public static final String LIVE_NEW_ROOM =baseUrl + "/api/v2/room/list";

    public static final String RTC_STATUS =baseUrl + "/api/v1/getRtcStatus";

    public static final String LIVE_SEARCH_VIDEO =baseUrl + "/api/v1/typeManages/searchList";
    public static final String LIVE_HOME_SEARCH_VIDEO =baseUrl + "/api/v1/videos/searchListIndex";
    public static final String LIVE_SEARCH_VIDEO_LIST =baseUrl + "/api/v1/videos/search";
    public static final String HOT_NEWS =baseUrl + "/api/v1/hotMsgs/searchList";
    public static final String UPLETTER_OF_INTENT =baseUrl + "/api/v2/order/updLetterOfIntentToRead";
    public static final String SEARCH_LETTER =baseUrl + "/api/v2/order/searchLetterOfIntent";

    public static final String GET_SHOP_DATA =baseUrl + "/api/v1/tennatInfos/selectTennatInfo";
    /**
     * UPDATE_SHOP_DATA is the bare tennatInfos resource path with no action segment, unlike
     * GET_SHOP_DATA.
     */
    public static final String UPDATE_SHOP_DATA =baseUrl + "/api/v1/tennatInfos";

    public static final String GET_MSG_READ =baseUrl + "/api/v2/msg/read";
    public static final String ORDER =baseUrl + "/api/v1/orderInfos/userSearchResultList";
    public static final String ORDER_DETAILS =baseUrl + "/api/v1/orderInfosByOrderId";

    public static final String UPDATE_ORDER_STATUS =baseUrl + "/api/v2/order/update-status";
    public static final String DELETE_ORDER =baseUrl + "/api/v1/orderInfos/disable";
    public static final String ADD_ORDER =baseUrl + "/api/v1/orderInfos";
    /**
     * Both upload endpoints are built from baseHeadUrl rather than baseUrl, so for a server root S
     * this is S + "/oss/upload" with no /api-lumber prefix.
     */
    public static final String UPLOAD =baseHeadUrl + "/oss/upload";
    public static final String UPLOAD_FORMORE =baseHeadUrl + "/oss/uploadForMore";
    public static final String BUSINESS_LICENSE_RECOGNITON =  baseUrl + "/api/v2/user/businessLicenseRecognition";

    public static final String ORDER_CONTRACTUPLOAD =baseUrl + "/api/v2/order/contractUpload";
    public static final String ORDER_UPDATE_BY_CONDITION =baseUrl + "/api/v2/orderAppeals/updateByCondition";
    public static final String ORDER_APPEAL =baseUrl + "/api/v2/orderAppeals";
    public static final String EVALUATE =baseUrl + "/api/v1/comments";
    public static final String COMMENT_LIST =baseUrl + "/api/v1/comments/searchList";
    public static final String COMMENT_DETAIL =baseUrl + "/api/v1/comments/search";
    public static final String REAL_TIME_INFO_CATEGORY =baseUrl + "/api/v1/dictItems/dicTypeCode";
    public static final String REAL_TIME_INFO_SEARCH =baseUrl + "/api/v2/informationClassifys/search";
    public static final String REAL_TIME_INFO_DATA =baseUrl + "/api/v1/informations/search";

    public static final String INFORMATIONS_BYID_DATA =baseUrl + "/api/v1/informationsById";
    public static final String GET_FIELD =baseUrl + "/api/v2/getField";
    public static final String FEED_BACK =baseUrl + "/api/v1/retroactions";
    public static final String UPDATE_USER_INFO =baseUrl + "/api/v1/user/getUserInfoAndTenant";
    public static final String UPLOAD_USER_INFO =baseUrl + "/api/v1/updateUser";

    public static final String UPDATE_GOODS_ID_ON_SALE =baseUrl + "/api/v1/goods/updateByGoodsIdOnSale";
    public static final String USER_PUSHS =baseUrl + "/api/v2/userPushs";
    public static final String COLLECT =baseUrl + "/api/v1/collects";
    public static final String COLLECT_CANCEL =baseUrl + "/api/v2/collect/or/cancel";
    public static final String DISABLE_COLLECT =baseUrl + "/api/v1/collects/disable";
    public static final String COLLECT_LIST =baseUrl + "/api/v1/collects/webCollectList";

    public static final String GET_USER_SIG =baseUrl + "/api/v1/getRtcSig";
    public static final String DELETE_USER_INFO =baseUrl + "/api/v1/cancelAccount";
    public static final String GET_TENANT_MOBILE_CODE =baseUrl + "/api/v1/sendCodeToTenant";
    public static final String LIVE_READY =baseUrl + "/api/v1/rtcs";
    public static final String RTC_GOODSS =baseUrl + "/api/v1/rtcGoodss";
    public static final String RTC_BYID =baseUrl + "/api/v1/rtcsById";

    public static final String VIDEO_BYID =baseUrl + "/api/v1/videosById";
    public static final String COLLECT_STATUS =baseUrl + "/api/v1/selectRtcStatusByTenantId";
    public static final String GET_RTC_GOODS =baseUrl + "/api/v1/rtcGoodss/search";
    public static final String RTC_INFOS =baseUrl + "/api/v2/rtcInfos";
    public static final String RTC_UPDATE_END_TIME =baseUrl + "/api/v2/rtcInfos/updateEndTimeById";
    /**
     * RTC_INFOS, RTC_UPDATE_END_TIME and RTC_INFOS_LIST share the /api/v2/rtcInfos path, and the
     * last two add an action segment to it.
     */
    public static final String RTC_INFOS_LIST =baseUrl + "/api/v2/rtcInfos/list";

    /**
     * The message endpoints mix versions: ORDER_MSG, COUNT_MSG and COUNT_ALL use /api/v2 while
     * SYSTEM_MSG uses /api/v1.
     */
    public static final String ORDER_MSG =baseUrl + "/api/v2/myMsg/searchOrderShop";
    public static final String SYSTEM_MSG =baseUrl + "/api/v1/sys/search";
    public static final String COUNT_MSG =baseUrl + "/api/v2/msg/count";
    public static final String COUNT_ALL =baseUrl + "/api/v2/msg/allRead";
    public static final String COUNT_CHECKSHOP_ID =baseUrl + "/api/v1/checkShopId";
    public static final String SELECTT_BY_USER =baseUrl + "/api/v1/selectByUserIdToHome";
    public static final String SELECTT_SHOP_LIST =baseUrl + "/api/v1/marqueeManagements/selectShopList";


}
