/*
 * Builds the settings network requests and passes each one, with the caller's callback, to the
 * inherited http helper. uploadImg wraps a local file as a multipart form part. The other methods
 * send a key/value map to a fixed endpoint. migration and deleteUserInfo use the same endpoint and
 * API method, so only the map the presenter builds sets them apart.
 */
package com.lornelio.lumbering.module.setting;

import com.lornelio.lumbering.base.BaseMuyeModel;
import com.lornelio.lumbering.comment.ConnectConstants;
import com.lornelio.lumbering.http.RequestMuyeCallBack;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class SettingModel extends BaseMuyeModel {

    public void uploadImg(String compressPath, RequestMuyeCallBack<String> backCallBack) {
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        // OkHttp reads the file's bytes when the request is sent, so a missing file fails then and
        // not here.
        File file = new File(compressPath);
        RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        builder.addFormDataPart("file", file.getName(), imageBody);//file 后台接收图片流的参数名
        // The API takes the list of parts, not a finished body, so the builder is built only to
        // pull its parts out.
        List<MultipartBody.Part> parts = builder.build().parts();
        http(getHttpAgentApi().upload(ConnectConstants.UPLOAD, parts), backCallBack);

    }

    public void updateUserInfo( HashMap<String, String> map, RequestMuyeCallBack<String> backCallBack) {
        http(getHttpAgentApi().uploadUserInfo(ConnectConstants.UPLOAD_USER_INFO, map), backCallBack);
    }

    public void migration( HashMap<String, String> map, RequestMuyeCallBack<String> backCallBack) {
        http(getHttpAgentApi().uploadUserInfo(ConnectConstants.canlcelMigrationUrl, map), backCallBack);
    }

    public void loginOut( HashMap<String, String> map, RequestMuyeCallBack<String> backCallBack) {
        http(getHttpAgentApi().loginOut(ConnectConstants.loginOutnUrl, map), backCallBack);

    }
    public void deleteUserInfo( HashMap<String, String> map, RequestMuyeCallBack<String> backCallBack) {
        http(getHttpAgentApi().uploadUserInfo(ConnectConstants.canlcelMigrationUrl, map), backCallBack);

    }

}
