package com.lornelio.lumbering.module.collect;

import com.meldevel.lib_base.baseMVP.BaseView;
import com.lornelio.lumbering.module.collect.bean.CollectGoodsBean;
import com.lornelio.lumbering.module.collect.bean.CollectStoreBean;
import com.lornelio.lumbering.module.collect.bean.InformationDTOBean;
import com.lornelio.lumbering.module.goodsinstock.bean.ShopBean;

/**
 * Contract of "my collections" with CollectPresenter. Collect types: 1 goods, 2 shops, 3 live
 * rooms, 4 articles.
 */
public interface CollectContract {
    interface IView extends BaseView {
        /** One page of collected goods; null when the request failed. The same for the others. */
        void setCollectGoods(CollectGoodsBean bean);

        void setCollectStores(CollectStoreBean bean);

        void setCollectLives(ShopBean bean);

        void setCollectInformations(InformationDTOBean bean);

        /** The item at position of the list of type is no longer collected. */
        void cancelCollectSuccess(String type, int position);
    }

    interface IPresenter {
        /**
         * start and rows page the list. type ("1" to "4", as above) picks which set method gets
         * the answer.
         */
        void getCollectList(int start, int rows, String type);

        /**
         * position is handed back unchanged to cancelCollectSuccess.
         */
        void cancelCollect(String stateId, String type, int position);
    }
}
