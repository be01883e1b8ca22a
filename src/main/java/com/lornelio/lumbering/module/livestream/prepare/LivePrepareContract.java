/*
 * Pairs the live-prepare screen with its presenter: IPresenter methods start requests, and IView
 * methods receive their results, with getAgreement carrying raw agreement JSON for the view to
 * parse.
 */
package com.lornelio.lumbering.module.livestream.prepare;

import com.meldevel.lib_base.baseMVP.BaseView;
import com.lornelio.lumbering.module.livestream.prepare.bean.LivePrepareBean;

public interface LivePrepareContract { //各种接口
    interface IView extends BaseView{ //接口封装层
        void getMobileCodeSuccess();
        void setPicServerPath(String path);//服务器上传成功后照片路径
        void liveReadySuccess(LivePrepareBean livePrepareBean);//准备直播成功

        void getAgreement(String agreement);
    }
    interface IPresenter { //操作层
        void getMobileCode();
        void uploadLivePic(String picPath);//直播图片上传
        void liveReady(String[] goodids, String imageUrl, String theme, String code);//准备直播
        void getQihuoData(int type);//协议
    }
}
