package com.lornelio.lumbering.http;

import com.meldevel.lib_base.baseMVP.BaseResponseR;
import com.lornelio.lumbering.UI.bean.LoadingsBean;
import com.lornelio.lumbering.bean.LetterOfIntentBean;
import com.lornelio.lumbering.module.collect.bean.CollectGoodsBean;
import com.lornelio.lumbering.module.collect.bean.CollectStoreBean;
import com.lornelio.lumbering.module.collect.bean.InformationDTOBean;
import com.lornelio.lumbering.module.comment.bean.CommentBean;
import com.lornelio.lumbering.module.evaluate.bean.SubmitEvaluateBean;
import com.lornelio.lumbering.module.goodsdetail.bean.SalesPerson;
import com.lornelio.lumbering.module.goodsinstock.bean.ShopBean;
import com.lornelio.lumbering.module.goodsinstock.bean.ShopRtcBean;
import com.lornelio.lumbering.module.home.bean.BannerBean;
import com.lornelio.lumbering.module.home.bean.HotNewsBean;
import com.lornelio.lumbering.module.home.bean.SearchListIndexBean;
import com.lornelio.lumbering.module.hotgoods.bean.GoodsTagBean;
import com.lornelio.lumbering.module.hotgoods.bean.HotGoodsBean;
import com.lornelio.lumbering.module.live.bean.RoomBean;
import com.lornelio.lumbering.module.live.bean.SearchVideoBean;
import com.lornelio.lumbering.module.live.bean.VideoBean;
import com.lornelio.lumbering.module.livestream.bean.LiveComBean;
import com.lornelio.lumbering.module.livestream.bean.RtcGoodsBean;
import com.lornelio.lumbering.module.livestream.bean.RtcInfosTimeBean;
import com.lornelio.lumbering.module.livestream.prepare.bean.LivePrepareBean;
import com.lornelio.lumbering.module.msgcenter.bean.OrderMsgBean;
import com.lornelio.lumbering.module.msgcenter.bean.SystemMsgBean;
import com.lornelio.lumbering.module.my.bean.UserBean;
import com.lornelio.lumbering.module.order.bean.OrderBean;
import com.lornelio.lumbering.module.realtimeinfo.bean.FeedbackBean;
import com.lornelio.lumbering.module.realtimeinfo.bean.RealTimeBean;
import com.lornelio.lumbering.module.realtimeinfo.bean.RealTimeInfoCategoryBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 网络请求接口
 *
 */

public interface HttpMuyeApi {

    /**
     * 获取验证码所需参数
     *
     */
    @GET
    Observable<BaseResponseR<String>> getMobileCode(@Url String url);

    /**
     * 新版本升级
     *
     */
    @GET
    Observable<BaseResponseR<String>> newVersionUpdate(@Url String url);

    /**
     * 退出登录
     *
     */
    @GET
    Observable<BaseResponseR<String>> loginOut(@Url String url, @QueryMap Map<String, String> map);

    /**
     * 用户协议
     *
     */
    @GET
    Observable<BaseResponseR<String>> getAgreementData(@Url String url, @QueryMap Map<String, String> params);

    /**
     * Nacos 配置中心
     *
     */
    @GET
    Observable<BaseResponseR<String>> getNacosConfig(@Url String url);

    /**
     * 推送个人消息
     *
     */
    @POST
    Observable<BaseResponseR<String>> userPushs(@Url String url, @Body Map<String, String> map);

    /**
     * 收藏与取消收藏
     *
     */
    @POST
    Observable<BaseResponseR<String>> collect(@Url String url, @Body Map<String, String> map);

    /**
     * 所有商品列表
     *
     */
    @GET
    Observable<BaseResponseR<String>> ShopData(@Url String url, @QueryMap Map<String, String> map);

    /**
     * 商品列表
     *
     */
    @GET
    Observable<BaseResponseR<ShopBean>> getShopData(@Url String url, @QueryMap Map<String, String> map);

    /**
     * 所有商品列表
     *
     */
    @GET
    Observable<BaseResponseR<String>> selectShopList(@Url String url, @QueryMap Map<String, String> map);

    /**
     * 商品收藏状态
     *
     */
    @POST
    Observable<BaseResponseR<String>> disableCollect(@Url String url, @Body Map<String, String> map);

    /**
     * 获取数量
     *
     */
    @GET
    Observable<BaseResponseR<String>> getCount(@Url String url, @QueryMap HashMap<String, String> body);

    /**
     * 获取收藏列表
     *
     */
    @GET
    Observable<BaseResponseR<CollectGoodsBean>> getCollectGoodsList(@Url String url, @QueryMap Map<String, String> body);

    /**
     * 获取收藏直播商品收藏列表
     *
     */
    @GET
    Observable<BaseResponseR<ShopBean>> getCollectLiveList(@Url String url, @QueryMap Map<String, String> body);

    /**
     * 获取收藏店铺列表
     *
     */
    @GET
    Observable<BaseResponseR<CollectStoreBean>> getCollectStoreList(@Url String url, @QueryMap Map<String, String> body);

    /**
     * 获取收藏信息列表
     *
     */
    @GET
    Observable<BaseResponseR<String>> getInformationsBeanData(@Url String url, @QueryMap Map<String, String> body);

    /**
     * 获取信息收藏信息列表
     *
     */
    @GET
    Observable<BaseResponseR<InformationDTOBean>> getInformationList(@Url String url, @QueryMap Map<String, String> body);

    /**
     * 获取信息收藏信息分类列表
     *
     */
    @GET
    Observable<BaseResponseR<RealTimeInfoCategoryBean>> getInformationClassifys(@Url String url, @QueryMap Map<String, String> body);

    /**
     * 实名状态
     *
     */
    @GET
    Observable<BaseResponseR<String>> getStatistics(@Url String url, @QueryMap Map<String, String> body);

    /**
     * 获取商品收藏状态
     *
     */
    @GET
    Observable<BaseResponseR<Boolean>> getCollectStatus(@Url String url, @QueryMap Map<String, String> body);

    /**
     * 获取本人数据
     *
     */
    @GET
    Observable<BaseResponseR<UserBean>> updateUserInfo(@Url String url, @QueryMap Map<String, String> header);

    /**
     * 获取本人订单数据
     *
     */
    @GET
    Observable<BaseResponseR<OrderBean>> getOrderData(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 获取系统消息Beans
     *
     */
    @GET
    Observable<BaseResponseR<SystemMsgBean>> getSystemMsg(@Url String url, @QueryMap HashMap<String, String> params);

    /**
     * 获取订单消息
     *
     */
    @GET
    Observable<BaseResponseR<OrderMsgBean>> getOrderMsg(@Url String url, @QueryMap HashMap<String, String> params);

    /**
     * 全部标记为已读
     *
     */
    @GET
    Observable<BaseResponseR<String>> allRead(@Url String url, @QueryMap HashMap<String, String> params);

    /**
     * 获取广告栏数据
     *
     */
    @GET
    Observable<BaseResponseR<BannerBean>> getBannerData(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 获取热点新闻栏数据
     *
     */
    @GET
    Observable<BaseResponseR<List<HotNewsBean>>> getHotNews(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 获取热门商品信息
     *
     */
    @GET
    Observable<BaseResponseR<String>> getHomeGoodsData(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 获取现货商品信息
     *
     */
    @GET
    Observable<BaseResponseR<HotGoodsBean>> getXianhuoGoodsData(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 获取期货商品信息
     *
     */
    @GET
    Observable<BaseResponseR<HotGoodsBean>> getQihuoGoodsData(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 获取直播间
     *
     */
    @GET
    Observable<BaseResponseR<RoomBean>> getLiveRoom(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 上架、下架
     *
     */
    @POST
    Observable<BaseResponseR<String>> updateByGoodsIdOnSale(@Url String url, @Body Map<String, String> map);

    /**
     * 获取手机号
     *
     */
    @GET
    Observable<BaseResponseR<String>> getField(@Url String url, @QueryMap Map<String, String> map);

    /**
     * 获取登录用户的标签
     *
     */
    @GET
    Observable<BaseResponseR<List<GoodsTagBean>>> getSearchKeyValue(@Url String url);

    /**
     * 商品评论列表
     *
     */
    @GET
    Observable<BaseResponseR<CommentBean>> getCommentList(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 直播信息上传
     *
     */
    @POST
    Observable<BaseResponseR<String>> rtcInfos(@Url String url, @Body Map<String, String> map);

    /**
     * 新增订单
     *
     */
    @POST
    Observable<BaseResponseR<String>> addOrder(@Url String url, @Body Map<String, String> map);

    /**
     * 店铺查询
     *
     */
    @GET
    Observable<BaseResponseR<List<SearchListIndexBean>>> getSearchListIndex(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 搜索商品、视频、直播、店铺
     *
     */
    @GET
    Observable<BaseResponseR<String>> search(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 分享商品ID查询商品详情
     *
     */
    @GET
    Observable<BaseResponseR<SubmitEvaluateBean>> getGoodsById(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 商品评价
     *
     */
    @POST
    Observable<BaseResponseR<String>> evaluate(@Url String url, @Body Map<String, String> header);

    /**
     * 查询店铺商品主键接口
     *
     */
    @POST
    Observable<BaseResponseR<String>> checkShopId(@Url String url, @Body HashMap<String, String> params);

    /**
     * 验证登录用户订单状态
     *
     */
    @POST
    Observable<BaseResponseR<String>> selectByUserIdToHome(@Url String url, @Body Map<String, String> header);

    /**
     * 直播，实时信息分类查询接口
     *
     */
    @GET
    Observable<BaseResponseR<List<FeedbackBean>>> getRealTimeInfoCategory(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 获取实时信息数据
     *
     */
    @GET
    Observable<BaseResponseR<RealTimeBean>> getRealTimeInfoData(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 商品反馈
     *
     */
    @POST
    Observable<BaseResponseR<String>> submitFeedback(@Url String url, @Body Map<String, String> map);

    /**
     * 获取用户签名
     *
     */
    @GET
    Observable<BaseResponseR<String>> getUserSig(@Url String url, @QueryMap HashMap<String, String> params);

    /**
     * 老司机发起直播
     *
     */
    @POST
    Observable<BaseResponseR<String>> startLive(@Url String url, @Body HashMap<String, Object> map);

    /**
     * 文件上传
     *
     */
    @Multipart
    @POST
    Observable<BaseResponseR<String>> upload(@Url String url, @Part List<MultipartBody.Part> file);

    /**
     * 商品反馈的消息列表
     *
     */
    @GET
    Observable<BaseResponseR<RtcGoodsBean>> getRtcGoods(@Url String url, @QueryMap Map<String, String> body);

    /**
     * 服务商详情
     *
     */
    @GET
    Observable<BaseResponseR<LiveComBean>> rtcsById(@Url String url, @QueryMap Map<String, String> body);

    /**
     * 直播详情
     *
     */
    @GET
    Observable<BaseResponseR<VideoBean>> videosById(@Url String url, @QueryMap HashMap<String, String> body);

    /**
     * 获取开启时间段
     *
     */
    @GET
    Observable<BaseResponseR<List<RtcInfosTimeBean>>> rtcInsList(@Url String url, @QueryMap Map<String, String> body);

    /**
     * 移动端获取用户最新参加活动的ID
     *
     */
    @GET
    Observable<BaseResponseR<String>> redMsg(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 老司机直播准备
     *
     */
    @POST
    Observable<BaseResponseR<LivePrepareBean>> liveReady(@Url String url, @Body HashMap<String, Object> body);

    /**
     * 获取直播详情
     *
     */
    @GET
    Observable<BaseResponseR<ShopRtcBean>> getRtcStatus(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 启动页
     *
     */
    @GET
    Observable<BaseResponseR<LoadingsBean>> loadings(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 根据tag搜索视频中热门商品，全部视频，视频推荐商品，直播推荐商品
     *
     */
    @GET
    Observable<BaseResponseR<List<SearchVideoBean>>> typeManages(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 编辑视频 修改视频状态
     *
     */
    @POST
    Observable<BaseResponseR<String>> updateByCondition(@Url String url, @Body Map<String, String> params);

    /**
     * pc端个人发布信息修改
     *
     */
    @POST
    Observable<BaseResponseR<String>> migration(@Url String url, @Body Map<String, String> params);

    /**
     * 订单申诉
     *
     */
    @POST
    Observable<BaseResponseR<String>> orderAppeals(@Url String url, @Body Map<String, String> params);

    /**
     * 意向书模糊查询
     *
     */
    @POST
    Observable<BaseResponseR<List<LetterOfIntentBean>>> searchLetterOfIntent(@Url String url, @Body Map<String, String> params);

    /**
     * 修改意向书阅读标记
     *
     */
    @POST
    Observable<BaseResponseR<String>> updLetterOfIntentToRead(@Url String url, @Body Map<String, String> map);

    /**
     * 云端-获取直播间痛源客服信息
     *
     */
    @GET
    Observable<BaseResponseR<SalesPerson>> getKfData(@Url String url, @QueryMap Map<String, String> params);

    /**
     * 修改用户信息
     *
     */
    @POST
    Observable<BaseResponseR<String>> uploadUserInfo(@Url String url, @Body Map<String, String> params);

    /**
     * 删除用户信息
     *
     */
    @POST
    Observable<BaseResponseR<String>> deleteUserInfo(@Url String url, @Body HashMap<String, String> params);

    /**
     * 租户信息上传
     *
     */
    @POST
    Observable<BaseResponseR<String>> tennatInfos(@Url String url, @Body Map<String, String> params);

    /**
     * 合同上传
     *
     */
    @POST
    Observable<BaseResponseR<String>> contractUpload(@Url String url, @Body Map<String, String> params);

    /**
     * 删除用户订单
     *
     */
    @POST
    Observable<BaseResponseR<String>> deleteOrder(@Url String url, @Body Map<String, String> params);

    /**
     * 修改用户订单状态
     *
     */
    @POST
    Observable<BaseResponseR<String>> updateOrderStatus(@Url String url, @Body Map<String, String> params);

    /**
     * 根据id修改商品的实际结束时间
     *
     */
    @POST
    Observable<BaseResponseR<String>> updateEndTimeById(@Url String url, @Body Map<String, String> params);

    /**
     * 除主体信息以外的信息自动填充，以及营业执照识别接口
     *
     */
    @POST
    Observable<BaseResponseR<String>> businessLicenseRecognition(@Url String url, @Body Map<String, String> params);

    /**
     * 主体信息自动填充
     *
     */
    @POST
    Observable<BaseResponseR<String>> getQyIdentity(@Url String url, @Body Map<String, String> params);
}
