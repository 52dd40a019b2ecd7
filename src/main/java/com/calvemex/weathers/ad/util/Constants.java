package com.calvemex.weathers.ad.util;

import com.calvemex.weathers.entity.Remote;

/**
 * 全局状态与配置键
 */
public class Constants {

    //从常用设备打开的遥控器
    public static Remote remote;
    //注册后台返回的设备号，未注册时为null
    public static String mac = null;
    //getkeylist.php 返回的 Rtype
    public static String Retype;
    //定位得到的城市
    public static String LOCATION;
    //引导页是否已看过（SharedPreferences 键）
    public static final String IS_GUIDE = "is_guide";

}
