/*
 * Carries one material goods cell as plain fields, each with an unchecked getter and setter, so
 * strings may be null and numbers are 0 until set. The price and the coupon amount are floats,
 * volume is an int count, and user_type is an int whose values are not interpreted here.
 */
package com.zx.taokesdk.core.bean;

/**
 * One goods cell of a material list (JSON from /v1/material_goods_list). fcode is the rebate in hundredths of a yuan.
 */
public class TKMaterialBean {
    private String item_id;
    private String pict_url;
    private String title;
    private int user_type;
    private float zk_final_price;
    private float coupon_amount;
    /**
     * An int, so CommonUtil.toTenThousands can show it in 万, e.g. 12345 as "1.2".
     */
    private int volume;
    /**
     * A long of hundredths, unlike the float prices beside it; CommonUtil.toPrice gives yuan, e.g.
     * 250 becomes 2.5.
     */
    private long fcode;

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getPict_url() {
        return pict_url;
    }

    public void setPict_url(String pict_url) {
        this.pict_url = pict_url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getUser_type() {
        return user_type;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    public float getZk_final_price() {
        return zk_final_price;
    }

    public void setZk_final_price(float zk_final_price) {
        this.zk_final_price = zk_final_price;
    }

    public float getCoupon_amount() {
        return coupon_amount;
    }

    public void setCoupon_amount(float coupon_amount) {
        this.coupon_amount = coupon_amount;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public long getFcode() {
        return fcode;
    }

    public void setFcode(long fcode) {
        this.fcode = fcode;
    }
}
