/*
 * Tokens are the MD5 hex of "tokens_" plus today's yyyyMMdd date, so they change every day.
 */
package com.calvemex.weathers.ui.util;

import com.calvemex.weathers.ad.util.Tool;
import com.calvemex.weathers.entity.Md5;

/**
 * 注册设备时带的 tokens：当天日期的 MD5
 */
public class Token {

    public static String getTokens() {
        return Md5.md5Decode32("tokens_" + Tool.getCurrentDate());
    }

}
