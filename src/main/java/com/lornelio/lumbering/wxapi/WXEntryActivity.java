/*
 * Serves as the WeChat SDK callback activity, which both starts outgoing web-page shares and
 * receives the requests and responses WeChat sends back. initView creates and registers the API
 * and hands the launching intent to the SDK. It then reads share parameters from the intent and,
 * given a stored "shareType" and a flag of "1" or "2", calls share. share loads a thumbnail
 * asynchronously with Glide and only then sends the request and finishes. onReq parses messageExt
 * to open in-app screens, while onResp uses the static flag to choose between share-result and
 * login handling.
 */
package com.lornelio.lumbering.wxapi;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.NetworkOnMainThreadException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.meldevel.lib_base.utils.SharedPreferencesUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lornelio.lumbering.Contants;
import com.lornelio.lumbering.MainActivity;
import com.lornelio.lumbering.base.BaseActivity;
import com.lornelio.lumbering.module.goodsdetail.HotGoodsDetailsActivity;
import com.lornelio.lumbering.module.webview.ComActivity;
import com.lornelio.lumbering.module.webview.MessageActivity;
import com.lornelio.lumbering.utils.LogUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    /**
     * Created in initView and used by onNewIntent, the Glide callback and sendReq, so initView
     * must run before any of them.
     */
    private IWXAPI iwxapi;
    /**
     * Static so the value survives into later instances that receive WeChat's response: "1"
     * selects the timeline, "2" selects a friend session, and null or empty makes onResp treat the
     * response as a login.
     */
    public static String flag;
    public String  shareWxUrl;
    public String  title;

    public String  content;

    @Override
    protected void initView() {
        /**
         * 第一步：初始化微信api
         */
        iwxapi = WXAPIFactory.createWXAPI(this, Contants.WXKEY, true);
        // This runs before flag is reassigned below, so any callback it triggers synchronously
        // sees the flag left from an earlier launch.
        iwxapi.handleIntent(getIntent(), this);
        iwxapi.registerApp(Contants.WXKEY);


        flag = getIntent().getStringExtra("flag");
        shareWxUrl= getIntent().getStringExtra("shareWxUrl");
        title= getIntent().getStringExtra("title");

        content= getIntent().getStringExtra("content");
        Log.e("TGA", flag + "-----------------flag-----------");
        // Each of the values "1" through "6" routes identically by flag. An empty, missing or
        // other value, or a flag other than "1" or "2", shares nothing and leaves the activity
        // open. For example, shareType "3" with flag "2" calls shareWXSceneSession.
        String shareType = SharedPreferencesUtils.getStringData("shareType");

        if(!TextUtils.isEmpty(shareType)) {
            switch(shareType) {

                case "1":
                    if("1".equals(flag)) {
                        shareWXSceneTimeline();
                    } else if("2".equals(flag)) {
                        shareWXSceneSession();
                    }
                    break;
                case "2":
                    if("1".equals(flag)) {
                        shareWXSceneTimeline();
                    } else if("2".equals(flag)) {
                        shareWXSceneSession();
                    }
                    break;
                case "3":
                    if("1".equals(flag)) {
                        shareWXSceneTimeline();
                    } else if("2".equals(flag)) {
                        shareWXSceneSession();
                    }
                    break;
                case "4":
                    if("1".equals(flag)) {
                        shareWXSceneTimeline();
                    } else if("2".equals(flag)) {
                        shareWXSceneSession();
                    }
                    break;
                case "5":
                    if("1".equals(flag)) {
                        shareWXSceneTimeline();
                    } else if("2".equals(flag)) {
                        shareWXSceneSession();
                    }
                    break;
                case "6":
                    if("1".equals(flag)) {
                        shareWXSceneTimeline();
                    } else if("2".equals(flag)) {
                        shareWXSceneSession();
                    }
                    break;
            }
        }
    }

    /**
     * 微信好友分享
     */
    public void shareWXSceneSession() {
        share(SHARE_TYPE.Type_WXSceneSession);
    }

    /**
     * 微信朋友圈分享
     */
    public void shareWXSceneTimeline() {
        share(SHARE_TYPE.Type_WXSceneTimeline);
    }


    /**
     * Encodes the bitmap as PNG into a fresh byte array; PNG is lossless, so the quality value 100
     * has no effect on the output.
     */
    public static byte[] Bitmap2Bytes( Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
     }
    //将新的意图交给微信api处理
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the new one, then lets the SDK
        // dispatch it to onReq or onResp.
        setIntent(intent);
        iwxapi.handleIntent(intent, this);//必须调用此句话
    }

    /**
     * 微信好友、朋友圈分享type
     */
    public enum SHARE_TYPE {

        Type_WXSceneSession,
        Type_WXSceneTimeline;

        private SHARE_TYPE() {

        }
    }

    /**
     * 微信分享
     *
     * @param type
     *            ：微信好友or微信朋友圈
     */
    private void share(final SHARE_TYPE type) throws NetworkOnMainThreadException {
        // Builds a web-page message whose URL comes from the intent extra, while the title,
        // description and thumbnail URL are read from SharedPreferences under "title", "content"
        // and "shareImageUrl".
        final WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareWxUrl;
        final WXMediaMessage wxMediaMessage = new WXMediaMessage(webpage);

        wxMediaMessage.title = SharedPreferencesUtils.getStringData("title");
        wxMediaMessage.description = SharedPreferencesUtils.getStringData("content");

        String shareImageUrl= SharedPreferencesUtils.getStringData("shareImageUrl");
        // The send happens only inside onResourceReady. If the image fails to load, no request is
        // sent and this method does not finish the activity.
        Glide.with(this).asBitmap().load(Uri.parse(shareImageUrl)).into(new SimpleTarget<Bitmap>(20,20) {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // Forces the image to 150×150 with filtering, ignoring its aspect ratio, before
                // encoding it as the thumbnail bytes.
                Bitmap createScaledBitmap = Bitmap.createScaledBitmap(resource, 150, 150, true);
                wxMediaMessage.thumbData=Bitmap2Bytes(createScaledBitmap);

                //发送消息至微信
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // Produces a unique tag such as "Req" followed by the current millisecond count.
                req.transaction = buildTransaction("Req");
                req.message = wxMediaMessage;
                switch (type) {
                    case Type_WXSceneSession:
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                        break;
                    case Type_WXSceneTimeline:
                        req.scene = SendMessageToWX.Req.WXSceneTimeline;
                        break;
                }

                iwxapi.sendReq(req);
                // Closes this activity right after handing the request to WeChat; the result comes
                // back through onResp.
                finish();
            }
        });

    }

    @Override
    protected void initLayout() {

    }

    @Override
    protected void init() {

    }

    /**
     * 微信发送请求到第三方应用时，会回调到该方法
     */
    @Override
    public void onReq(BaseReq baseReq) {
        //收到消息，跳转到对应界面
        int type = baseReq.getType();
        switch (type) {
            // Only show-message requests are handled here, and every other request type is
            // ignored.
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX://微信向第三方应用发起消息请求
                if (!(baseReq instanceof ShowMessageFromWX.Req)) {
                    break;
                }
                ShowMessageFromWX.Req showReq = (ShowMessageFromWX.Req) baseReq;
                WXMediaMessage wxMsg = showReq.message;
                String extInfo = wxMsg.messageExt;
                LogUtils.LOGE("e", "extInfo =" + extInfo);
                // finish only marks the activity to close, so the activity launches below still
                // run.
                finish();
                if (extInfo == null) {
                    break;
                }
                // The id is the value of the first '&'-separated pair. For example,
                // "id=42&type=good" stores "42" as goodsId and opens the goods detail above
                // MainActivity.
                if (extInfo.contains("type=good")) {
                    String s = extInfo.split("&")[0];
                    String[] split = s.split("=");
                    startActivity(new Intent(this, MainActivity.class));
                    SharedPreferencesUtils.saveString("goodsId", split[1]);
                    startActivity(new Intent(this,HotGoodsDetailsActivity.class));
                } else {
                    // Otherwise extInfo must have at least two '&' segments, each containing '='.
                    // Without them an ArrayIndexOutOfBoundsException is thrown.
                    String[] split2 = extInfo.split("&");

                    String s = split2[0];
                    String[] split = s.split("=");

                    String s2 = split2[1];
                    String[] split3 = s2.split("=");
                    LogUtils.LOGE("e", "extInfo =" + split3[1]);


                    // The second pair's value picks the screen. For example, "id=7&type=2" opens
                    // MessageActivity with informationId "7". Value "5" and unmatched values open
                    // nothing.
                    switch (split3[1]) {

                        case "1":
                            // MainActivity starts first so the detail screen sits on top of it in
                            // the back stack.
                            startActivity(new Intent(this, MainActivity.class));
                            SharedPreferencesUtils.saveString("goodsId", split[1]);
                            startActivity(new Intent(this,HotGoodsDetailsActivity.class));
                            break;
                        case "2":
                            //文章详情
                            LogUtils.LOGE("e", "2为资讯 =" + split[1]);
                            startActivity(new Intent(this, MainActivity.class));
                            startActivity( new Intent(this, MessageActivity.class).putExtra("informationId",split[1]));
                            break;
                        case "3":
                            startActivity(new Intent(this, MainActivity.class));
                            break;
                        case "4":
                            startActivity(new Intent(this, MainActivity.class));
                            break;
                        case "5":
                            break;
                        case "6":
                            startActivity(new Intent(this, MainActivity.class));
                            startActivity( new Intent(this, ComActivity.class).putExtra("informationId",split[1]));
                            break;
                    }
                }


                break;
            default:
                break;
        }
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // With no flag set, the response is handled as a login, and the activity finishes before
        // the flag checks below.
        if (TextUtils.isEmpty(flag)) {
            login(baseResp);
            finish();
            return;
        }
        // Share flags route the error code to the toast handler; any other non-empty flag is
        // handled as a login.
        if (flag.equals("1") || flag.equals("2")) {
            share(baseResp.errCode);
        } else {
            login(baseResp);
        }
        finish();
    }


    /**
     * Returns just the millisecond count when type is null, otherwise type with the count
     * appended.
     */
    private String buildTransaction(String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    //bitmap转byte
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {

        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling happens only after compress, because compress still needs the pixel data.
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();

        try {
            // Closing a ByteArrayOutputStream has no effect, so the catch only guards the checked
            // signature.
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * ERR_OK maps to an empty string, so success shows no toast. Any other code shows a message
     * and finishes. For example, ERR_USER_CANCEL shows "取消分享".
     */
    private void share(int errorCode) {
        String result;
        switch (errorCode) {
            case BaseResp.ErrCode.ERR_OK:
                result = "";
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL://取消分享
                result = "取消分享";
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = "分享被拒绝";
                break;
            default:
                result = "发送返回";
                break;
        }
        if (!TextUtils.isEmpty(result)) {
            Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
            finish();
        }

    }

    /**
     * Whenever errCode is ERR_OK, the response must be a SendAuth.Resp, or the cast throws a
     * ClassCastException. The authorization code is read only into a local variable.
     */
    private void login(BaseResp baseResp) {
        if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            String code = ((SendAuth.Resp) baseResp).code;
        }
    }

    /**
     * Cancel and denial share one message. Any other non-success code yields empty text, but the
     * toast is shown regardless.
     */
    private void pay(int errorCode) {
        String result;
        switch (errorCode) {
            case BaseResp.ErrCode.ERR_OK:
                result = "支付成功";
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = "取消支付";
                break;
            default:
                result = "";
                break;
        }
        Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onClick(View v) {

    }
}
