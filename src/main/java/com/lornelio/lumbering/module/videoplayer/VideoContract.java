/*
 * MVP contract for the video screen. IPresenter holds the requests and IView holds their
 * callbacks. In VideoPresenter, getGoodsData feeds setRtcGoodsData, rtcsById feeds setGoodsData,
 * rtcInfosList feeds setRtcInfosData, and each collect call feeds its matching callback.
 */
package com.lornelio.lumbering.module.videoplayer;

import com.meldevel.lib_base.baseMVP.BaseView;
import com.lornelio.lumbering.module.livestream.bean.LiveComBean;
import com.lornelio.lumbering.module.livestream.bean.RtcGoodsBean;
import com.lornelio.lumbering.module.livestream.bean.RtcInfosTimeBean;

import java.util.List;

public interface VideoContract {
    interface IPresenter {
        void getGoodsData(int currentPage, int pageSize, String rtcId);

        void collect(String stateId, String type);

        void disableCollect(String stateId, String type);

        /**
         * VideoPresenter sends stateId under the key "tenantId" and type under "userId", and
         * delivers the result to setCollectStatus.
         */
        void getCollectStatus(String stateId, String type);

        void rtcInfosList(String rtcId);

        void rtcsById(String id, String userId);
    }

    interface IView extends BaseView {
        public void setRtcGoodsData(RtcGoodsBean rtcGoodsBean);

        void collectSuccess();

        void disableCollectSuccess();

        void setCollectStatus(Boolean status);

        void setRtcInfosData(List<RtcInfosTimeBean> list);
        void setGoodsData(LiveComBean bean);



    }
}
