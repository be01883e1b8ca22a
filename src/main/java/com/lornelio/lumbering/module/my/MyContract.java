/*
 * Pairs the personal-center presenter, which fetches user info by id, with the view that receives
 * the resulting UserBean.
 */
package com.lornelio.lumbering.module.my;

import com.meldevel.lib_base.baseMVP.BaseView;
import com.lornelio.lumbering.module.my.bean.UserBean;

public interface MyContract {
    public interface IMyPresenter{
        public void updateUserInfo(String userId );
    }

    public interface IMyView extends BaseView{
        public void setUserInfo(UserBean userBean );
    }
}
