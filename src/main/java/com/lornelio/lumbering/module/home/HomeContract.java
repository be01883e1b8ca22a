/*
 * Declares the home screen's MVP contract as two nested interfaces. IHomePresenter lists the
 * requests the screen can start, and IHomeView lists the callbacks through which their results and
 * errors come back. Most results arrive as typed beans or lists of beans. Several, such as news,
 * agreement, counts and config, arrive as plain strings that the view must interpret itself.
 * Nothing in the types ties a request to its callback, so pairs like submitPrice with priceSuccess
 * or priceFail hold only by matching names.
 */
package com.lornelio.lumbering.module.home;

import com.meldevel.lib_base.baseMVP.BaseView;
import com.lornelio.lumbering.bean.LetterOfIntentBean;
import com.lornelio.lumbering.module.goodsdetail.bean.SalesPerson;
import com.lornelio.lumbering.module.home.bean.BannerBean;
import com.lornelio.lumbering.module.home.bean.HotNewsBean;
import com.lornelio.lumbering.module.home.bean.SearchListIndexBean;
import com.lornelio.lumbering.module.hotgoods.bean.GoodsTagBean;
import com.lornelio.lumbering.module.hotgoods.bean.HotGoodsBean;
import com.lornelio.lumbering.module.live.bean.RoomBean;
import com.lornelio.lumbering.module.live.bean.SearchVideoBean;
import com.lornelio.lumbering.module.live.bean.VideoBean;
import com.lornelio.lumbering.module.livestream.bean.LiveComBean;

import java.util.List;

public interface HomeContract {
    /**
     * Extends BaseView, so an implementation must also supply whatever BaseView declares.
     * getDataFail is the general error callback, while priceFail is declared separately for the
     * pricing flow.
     */
    interface IHomeView extends BaseView {
        void searchListIndex(List<SearchListIndexBean> VideoBean);
         void selectHomeNews(String data);
        void getAgreement(String data);
        void setVideobBanner(VideoBean data);
        void getUserSigSuccess();
        void searchList(List<SearchVideoBean> VideoBean);
        void setSearchLetterOfIntent(List<LetterOfIntentBean> data);
        void setHotNewsData(List<HotNewsBean> data);
        void setCount(String data);

        void priceSuccess();

        void priceFail(String errorMsg);

        void nacosConfig(String data);

        void setNacosConfig(String data);
        void UpdLetterSuccess();
        /**
         * The int type is passed together with the bean, so one callback can handle more than one
         * kind of content. The presenter's rtcsById likewise carries an int type.
         */
        void setLiveOrVdeio(LiveComBean data, int type);
        void setLiveRoom(RoomBean roomBean);
        void setLiveBackRoom(RoomBean roomBean);
        void setSearchKeyValue(List<GoodsTagBean> goodsTagBean);
        void setServiceData(BannerBean bannerBean);
        void setBannerData(BannerBean bannerBean);
        void setData(HotGoodsBean hotGoodsBean);
        void setUserId(String userId);

        void setKfData(SalesPerson salesPerson);

        void getDataFail(String errorMsg);
    }

    interface IHomePresenter {
        /**
         * Takes six filter values. Location comes in as a single latitudeAndLongitude string
         * rather than two numbers, so its format depends on whoever builds and reads it.
         */
        void getData(int state, int type, String SiceCode, String key,String speciesm,String latitudeAndLongitude);
        void getQihuoData(int pageCurrent);
        void submitPrice(String userId, String id, String price,String demandQuantity,String remarks);
        void getServiceData();
        void getSearchLetterOfIntent(String userId);
        void getSearchListIndex();
        void getUpdLetterOfIntentToRead();
        void getBannerData(String state);
        void getHotNews();
        void newVersionUpdate();
        void getSearchKeyValue();
        void getUserPushs(String type,String goodsId,String contacts, String phone, String lumberForms, String lumberIntentNums);
        void getLiveRoom();
        void getLiveBackRoom();
        void getUserId();
        void getCount(String userId);
        void NacosConfig();
        void getKf(String userId);
        void selectByUserIdToHome();
        /**
         * Takes two string identifiers plus an int type. The result is meant to reach a view
         * method with a matching LiveComBean and int signature.
         */
        void rtcsById(String id,String ids, int type);
        void videosById(String id);
        void getsearchList(String info);
        void getUserSig(String userId);
    }
}
