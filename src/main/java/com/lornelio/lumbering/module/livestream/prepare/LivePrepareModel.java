/*
 * Builds the HTTP requests for live preparation (cover upload, SMS code, room setup and agreement
 * lookup) and passes each one, with its callback, to the inherited http helper.
 */
package com.lornelio.lumbering.module.livestream.prepare;

import com.lornelio.lumbering.base.BaseMuyeModel;
import com.lornelio.lumbering.comment.ConnectConstants;
import com.lornelio.lumbering.http.RequestMuyeCallBack;
import com.lornelio.lumbering.module.livestream.prepare.bean.LivePrepareBean;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class LivePrepareModel extends BaseMuyeModel {

    /**
     * Wraps the file at path as a single multipart form part under the key "file", keeping its
     * file name. The parts list, rather than a full body, goes to the upload endpoint.
     */
    public void uploadImg(String path, RequestMuyeCallBack<String> requestCallback) {
        MultipartBody.Builder builder = new MultipartBody.Builder();  //创建对象类型，构建body
        //设置类型为表单类型multipart/form-data,加入表单数据
        builder.setType(MultipartBody.FORM);
        File file = new File(path);
        //创建MediaType为multipart/form-data，RequestBody实现文件请求封装
        RequestBody reqFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        //把文件上传提交封装到builder中
        builder.addFormDataPart("file", file.getName(), reqFile);  //"file"表示的是后端接受文件的key
        //提交给服务器的封装参数列表
        List<MultipartBody.Part> parts = builder.build().parts();
        http(getHttpAgentApi().upload(ConnectConstants.UPLOAD, parts), requestCallback);
    }
    public void getMobileCode(RequestMuyeCallBack<String> requestCallback) {
        http(getHttpAgentApi().getMobileCode(ConnectConstants.GET_TENANT_MOBILE_CODE),requestCallback);
    }

    /**
     * 准备直播
     */
    public void liveReady(HashMap<String,Object> params, RequestMuyeCallBack<LivePrepareBean> requestCallback){
        // The params map is sent as given; the presenter fills in coverImageUrl, theme, smsCode
        // and goodsId.
        http(getHttpAgentApi().liveReady(ConnectConstants.LIVE_READY,params), requestCallback);
    }

    /**
     * 获取协议
     */
    public void getAgreement(Map<String, String> params, RequestMuyeCallBack<String> requestCallback){
        // The params carry paging and the agreement type, and the response reaches the callback as
        // a raw string.
        http(getHttpAgentApi().getAgreementData(ConnectConstants.search_agreement, params), requestCallback);
    }

}
