package com.lornelio.lumbering.module.identity;

import com.meldevel.lib_base.baseMVP.BaseView;
import com.lornelio.lumbering.module.my.bean.UserBean;

import java.util.HashMap;
import java.util.List;

/**
 * Contract of the certification, contract-upload and appeal screens with QyPresenter: uploads,
 * submissions (all answered through identitySuccess) and the user's certification data.
 */
public interface QyContract {
    interface IView extends BaseView {
        /**
         * This answers every kind of successful submission, so a screen that sends several kinds
         * can't tell them apart here.
         */
        void identitySuccess();

        /** A rejected certification submission, with the server's message. */
        void qyFail(String msg);

        void setUserInfo(UserBean userBean);

        /** A failed upload or business-licence recognition, with the server's message. */
        void setFail(String msg);

        /** The public URL of an uploaded file (comma-joined URLs for several files). */
        void setPicServerPath(String picServerPath);

        /** The recognised business-licence data, as JSON text. */
        void setCompanyPath(String companyPath);
    }

    interface IPresenter {
        void uploadQyPic(String path);

        /**
         * All files go in one request, and the answer arrives in setPicServerPath as one
         * comma-joined string.
         */
        void uploadQyPicMore(List<String> path);

        /**
         * The answer reaches identitySuccess or qyFail. Datas "0" and "1" both count as success.
         */
        void getQyIdentity(HashMap<String, String> params);

        void updateAuthInfo(HashMap<String, String> params);

        void contractUpload(HashMap<String, String> params);

        void updateByCondition(HashMap<String, String> params);

        void orderAppeals(HashMap<String, String> params);

        void getBusinessLicense(String businessLicenseImgpath);

        void updateUserInfo(String userId);
    }
}
