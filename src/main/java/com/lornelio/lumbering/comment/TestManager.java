/*
 * Reads a text file from the app's assets as UTF-8 and returns its content as one string.
 */
package com.lornelio.lumbering.comment;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class TestManager {
    //读取json文件
    public static String getJson(Context context, String fileName) {

        StringBuilder stringBuilder = new StringBuilder();
        //获取assets资源管理器
        AssetManager assetManager = context.getAssets();
        try {
            //通过管理器打开文件并读取
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName),"utf-8"));
            String line;
            // readLine drops line endings, so lines are joined with no separator: "a\nb" becomes
            // "ab".
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
            bf.close();
        } catch (IOException e) {
            // On an IOException, such as a missing file, the text read so far is returned, which
            // is empty if the open failed.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
