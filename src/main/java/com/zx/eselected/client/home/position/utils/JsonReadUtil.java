/*
 * Reads a text file from the app's assets and turns JSON array text into a typed list with Gson.
 * getJsonStr joins the file's lines with no separators and returns whatever was read before any
 * IOException. fromJsonFile parses that text directly. fromJsonArray parses text the caller
 * supplies and catches every error itself.
 */
package com.zx.eselected.client.home.position.utils;

import android.content.Context;
import android.content.res.AssetManager;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class JsonReadUtil {
    //读取assets目录下json文件内容
    public static String getJsonStr(Context context,String json_name) {
        StringBuilder builder = new StringBuilder();
        //获得assets资源管理器
        AssetManager assetManager = context.getAssets();
        try (InputStream inputStream = assetManager.open(json_name);//本地json文件名
             BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream))) {//使用IO流读取json文件内容
            String line;
            // Dropping line breaks is harmless for JSON, where newlines can only appear as
            // whitespace between tokens.
            while ((line = bufferedReader.readLine()) != null) {
                builder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    public static <T> List<T> fromJsonFile(Context context,String json_name,Class<T> cls) {
        String jsonStr = getJsonStr(context,json_name);
        List<T> ts = new ArrayList<T>();
        JsonParser jsonParser = new JsonParser();
        // There is no catch here, so malformed text or a top-level value that is not an array
        // throws to the caller.
        JsonArray jsonArray = jsonParser.parse(jsonStr).getAsJsonArray();
        for (JsonElement element : jsonArray) {
            ts.add(new Gson().fromJson(element, cls));
        }
        return ts;
    }

    public static <T> List<T> fromJsonArray(String jsonStr,Class<T> cls) {
        List<T> ts = new ArrayList<T>();
        // Any failure, such as an object instead of an array or an element Gson cannot map to cls,
        // is only printed, and the elements converted before it stay in the returned list.
        try {
            JsonParser jsonParser = new JsonParser();
            JsonArray jsonArray = jsonParser.parse(jsonStr).getAsJsonArray();
            for (JsonElement element : jsonArray) {
                ts.add(new Gson().fromJson(element, cls));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return ts;
    }
}
