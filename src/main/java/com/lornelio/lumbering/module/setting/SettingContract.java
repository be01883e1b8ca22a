/*
 * Defines the settings MVP contract: IView takes the four success callbacks, and IPresenter lists
 * the avatar, nickname, migration, account deletion and logout requests sent to the server.
 */
package com.lornelio.lumbering.module.setting;

import com.meldevel.lib_base.baseMVP.BaseView;

import java.util.HashMap;

public interface SettingContract {
    interface IView extends BaseView {
        void uploadAvatorSuccess(String imgUrl);

        void deleteSuccess();

        void loginOutSuccess();

        void uploadUserNameSuccess();
    }

    interface IPresenter {
        void uploadUserAvator(String picUrl);

        void uploadUserName(String userName);

        void migration(HashMap<String, String> map);

        void deleteUserInfo(String userId, String tenantId);

        void loginOut(String registrationId);

    }
}
