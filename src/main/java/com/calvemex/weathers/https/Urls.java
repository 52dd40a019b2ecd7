/*
 * Holds the mutable base URLs for ad and remote requests, plus the OS type sent.
 */
package com.calvemex.weathers.https;

/**
 *  引用的地址(可变项)
 */

public class Urls {

    //请求广告地址
    public static String API_BASE_OFF_URL = "https://ads.example";
    //其他请求地址
    public static String API_REMOTE_URL = "http://remote.example";


    public static int OS_TYPE = 0;

}
