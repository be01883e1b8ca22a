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
    /** the template pages that shared links name after ".../template/": a show or replay, an article */
    public static final String SHARE_DOWNLOAD = "download.html";
    /**
     * The article template; SHARE_DOWNLOAD above is the show and replay one.
     */
    public static final String SHARE_H5 = "h5.html";
    /**
     * Ends with "/", so appended paths must not start with one.
     */
    public static final String PROMOTION_URL = "https://www.promotion.example/";
}
