/*
 * Plain data for one recommended-goods cell: ids, title and two image URLs as strings, three
 * prices as floats and volume as an int, each behind an unchecked getter and setter. The class
 * computes nothing, so quanhou_jiage, size and coupon_info_money are only as consistent as
 * whatever code fills them; none is derived from the others here.
 */
package com.zx.taokesdk.core.bean;

/**
 * One cell of the detail screen's similar goods (为您推荐), converted from TKHdkGoodsItem. size is the price before the coupon.
 */
public class TKSameBean {
    /**
     * Kept as a string, so ids must be compared with equals rather than ==.
     */
    private String tao_id;
    private String tao_title;
    private String pict_url;
    private String white_image;
    private float quanhou_jiage;
    private float size;
    private float coupon_info_money;
    private int volume;

    public String getTao_id() {
        return tao_id;
    }

    public void setTao_id(String tao_id) {
        this.tao_id = tao_id;
    }

    public String getTao_title() {
        return tao_title;
    }

    public void setTao_title(String tao_title) {
        this.tao_title = tao_title;
    }

    public String getPict_url() {
        return pict_url;
    }

    public void setPict_url(String pict_url) {
        this.pict_url = pict_url;
    }

    public String getWhite_image() {
        return white_image;
    }

    public void setWhite_image(String white_image) {
        this.white_image = white_image;
    }

    public float getQuanhou_jiage() {
        return quanhou_jiage;
    }

    public void setQuanhou_jiage(float quanhou_jiage) {
        this.quanhou_jiage = quanhou_jiage;
    }

    public float getSize() {
        return size;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public float getCoupon_info_money() {
        return coupon_info_money;
    }

    public void setCoupon_info_money(float coupon_info_money) {
        this.coupon_info_money = coupon_info_money;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }
}
