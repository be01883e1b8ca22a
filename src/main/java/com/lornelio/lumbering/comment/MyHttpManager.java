/*
 * Lazily creates one shared MyHttpManager, which owns its own HttpUtils instance.
 */
package com.lornelio.lumbering.comment;

import com.lornelio.lumbering.net.http.HttpUtils;

public class MyHttpManager {

    private static MyHttpManager sInstance;

    private HttpUtils httpUtils = new HttpUtils();

    // 获取单例
    public static MyHttpManager getInstance() {
        if (sInstance == null) {
            synchronized (MyHttpManager.class) {
                // Checked again under the lock so that a thread that waited does not build a
                // second instance.
                if (sInstance == null) {

                    sInstance = new MyHttpManager();
                }
            }
        }
        return sInstance;
    }

}
