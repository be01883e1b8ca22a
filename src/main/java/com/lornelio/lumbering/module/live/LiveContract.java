/*
 * Pairs the requests a live-screen presenter accepts with the callbacks it makes on its view. Both
 * activities in this package implement ILiveView and leave the callbacks they don't use empty.
 */
package com.lornelio.lumbering.module.live;

import com.meldevel.lib_base.baseMVP.BaseView;
import com.lornelio.lumbering.module.home.bean.BannerBean;
import com.lornelio.lumbering.module.live.bean.RoomBean;
import com.lornelio.lumbering.module.live.bean.SearchVideoBean;

import java.util.List;

public interface LiveContract {

    /**
     * In getLiveBackRoom, start is the page start the caller takes from its RefreshView; collect
     * and disableCollect take whatever id the caller passes as stateId.
     */
    interface ILivePresenter {

        /**
         * 查看直播间
         */
        void getLiveRoom();
        /**
         * 查看直播回放
         */
        void getLiveBackRoom(int start);

        /**
         * 获取banner数据
         */
        void getBannerData(String type);
        /**
         *  查询结果
         */
        void getsearchList(String content);
        /**
         *  查询
         */
        void search( String content,int start,int limit);

        /**
         * 收藏
         * @param stateId
         * @param type  收藏类型，3为直播
         */
        void collect(String stateId,String type);

        /**
         * 取消收藏
         * @param stateId
         * @param type  收藏类型，3为直播
         */
        void disableCollect(String stateId,String type);


    }

    /**
     * Each result method receives the response for one request; collectSuccess and
     * disableCollectSuccess report success only, with no payload.
     */
    interface ILiveView extends BaseView {
        void setBannerData(BannerBean bean);
        void setLiveRoom(RoomBean bean);
        void setLiveBackRoom(RoomBean bean);
        void setCollectStatus(Boolean b);
        void disableCollectSuccess();
        void collectSuccess();
        void search( String content);
        void searchList(List<SearchVideoBean> s);
    }
}
