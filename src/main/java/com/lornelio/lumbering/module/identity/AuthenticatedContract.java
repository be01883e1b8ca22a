/*
 * Declares three requests the activity makes of the presenter and three callbacks carrying back an
 * accepted submission, a profile or an uploaded picture's server path.
 */
package com.lornelio.lumbering.module.identity;

import com.meldevel.lib_base.baseMVP.BaseView;
import com.lornelio.lumbering.module.my.bean.UserBean;

import java.util.HashMap;

public class AuthenticatedContract {
    interface IView extends BaseView {
        void  identitySuccess();
        void setUserInfo(UserBean userBean);
        void setPicServerPath(String picServerPath);
    }

    interface IPresenter {
        void getQyIdentity(HashMap<String, String> params);
        void updateUserInfo(String userId);
        void uploadQyPic(String path);
    }
}
