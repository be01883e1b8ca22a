package com.lornelio.lumbering.module.identity;

import com.lornelio.lumbering.base.BaseMuyeModel;
import com.lornelio.lumbering.comment.ConnectConstants;
import com.lornelio.lumbering.http.RequestMuyeCallBack;
import com.lornelio.lumbering.module.my.MyModel;
import com.lornelio.lumbering.module.my.bean.UserBean;
import com.lornelio.lumbering.module.setting.SettingModel;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The certification, contract and appeal endpoints behind QyPresenter and AuthenticatedPresenter.
 */
public class QyModel extends BaseMuyeModel {

    /** One file as the part "file" of /oss/upload; datas is its public URL. */
    public void uploadImg(String path, RequestMuyeCallBack<String> callBack) {
        // Goes through SettingModel, so this upload uses the same "file" part and endpoint as that
        // one.
        new SettingModel().uploadImg(path, callBack);
    }

    /** Every file as a part "file" of /oss/uploadForMore; datas is their URLs, comma-joined. */
    public void uploadForMore(List<String> paths, RequestMuyeCallBack<String> callBack) {
        // All files go in one request, each under the same part name "file", in list order.
        http(getHttpAgentApi().upload(ConnectConstants.UPLOAD_FORMORE, parts(paths)), callBack);
    }

    private List<MultipartBody.Part> parts(List<String> paths) {
        // Only the parts of the built body are handed on, so its FORM type is dropped. An empty
        // list makes build() throw, since a multipart body needs at least one part.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (String path : paths) {
            File file = new File(path);
            // The file's own name is sent as the part's filename. The content is read from disk
            // only when the request is written.
            builder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
        }
        return builder.build().parts();
    }

    /** Enterprise or merchant certification; datas "0" or "1" is a success. */
    public void getQyIdentity(HashMap<String, String> params, RequestMuyeCallBack<String> callBack) {
        http(getHttpAgentApi().getQyIdentity(ConnectConstants.authenticaNewTenant, params), callBack);
    }

    /** Changes the shop's certification data (logo, introduction) by its id. */
    public void updateAuthInfo(HashMap<String, String> params, RequestMuyeCallBack<String> callBack) {
        http(getHttpAgentApi().tennatInfos(ConnectConstants.UPDATE_SHOP_DATA, params), callBack);
    }

    public void contractUpload(HashMap<String, String> params, RequestMuyeCallBack<String> callBack) {
        http(getHttpAgentApi().contractUpload(ConnectConstants.ORDER_CONTRACTUPLOAD, params), callBack);
    }

    public void updateByCondition(HashMap<String, String> params, RequestMuyeCallBack<String> callBack) {
        http(getHttpAgentApi().updateByCondition(ConnectConstants.ORDER_UPDATE_BY_CONDITION, params), callBack);
    }

    public void orderAppeals(HashMap<String, String> params, RequestMuyeCallBack<String> callBack) {
        http(getHttpAgentApi().orderAppeals(ConnectConstants.ORDER_APPEAL, params), callBack);
    }

    /** Reads a business licence image (its uploaded URL under "path"); datas is the JSON text. */
    public void businessLicensn(HashMap<String, String> params, RequestMuyeCallBack<String> callBack) {
        http(getHttpAgentApi().businessLicenseRecognition(ConnectConstants.BUSINESS_LICENSE_RECOGNITON, params), callBack);
    }

    public void updateUserInfo(HashMap<String, String> params, RequestMuyeCallBack<UserBean> callBack) {
        // Goes through MyModel, and the answer is parsed as a UserBean.
        new MyModel().updateUserInfo(params, callBack);
    }
}
