package com.lornelio.lumbering.module.msgcenter;

import com.meldevel.lib_base.baseMVP.BaseView;
import com.lornelio.lumbering.module.msgcenter.bean.OrderMsgBean;
import com.lornelio.lumbering.module.msgcenter.bean.SystemMsgBean;

/**
 * Contract of the message centre's screens with MsgPresenter: message pages, the unread counts
 * and the answers of mark-all-read and the shop-id check.
 */
public interface MsgContract {
    interface IView extends BaseView {
        void setOrderMsg(OrderMsgBean orderMsgBean);

        void setSystemMsg(SystemMsgBean systemMsgBean);

        /** The unread counts as JSON text (CountBean's shape). */
        void setCount(String count);

        /** The raw answer of allRead or checkShopId. */
        void setRedCount(String redCount);
    }

    interface IPresenter {
        void getOrderMsg(int page, int count, String type);

        void getSystemMsg(int page, int count, String type);

        /**
         * The id is the user id, and the message centre passes the stored userId.
         */
        void getCount(String id);

        /**
         * The type is one of the tab TYPES: "0" system, "1" order, "2" shop.
         */
        void allRead(String type);

        void checkShopId(String id);
    }
}
