package com.lornelio.lumbering;

/**
 * Keys and addresses of the outside services. The values are placeholders, like the ones the rest
 * of the code uses, to be replaced by the real ones.
 */
public class Contants {
    /** the IM (TUIKit) application id */
    public static final int TXKEY = 0;
    /** the WeChat application id */
    public static final String WXKEY = "YOUR_WX_APP_ID";
    /** the page that shared content links to for downloading the app */
    public static final String SHARE_DOWNLOAD = "https://www.download.example/app.html";
    public static final String SHARE_H5 = "https://www.share.example/h5/";
    public static final String PROMOTION_URL = "https://www.promotion.example/";
}
