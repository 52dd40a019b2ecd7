/*
 * Holds one goods record as plain fields, each with a getter and setter; the underscore names
 * follow the backend's keys. TKTaokeBean extends it and adds only a shopName beside the inherited
 * shop_name, so a converted grid cell carries every field here. Nothing is validated: strings may
 * be null and numeric fields stay 0 until set.
 */
package com.zx.taokesdk.core.bean;

/**
 * One goods item as every goods list of the backend sends it (prices in yuan, fcode the rebate in
 * hundredths of a yuan, shop_type 1 for a Tmall shop). GoodsUtil turns it into the beans the
 * grids show.
 */
public class TKHdkGoodsItem {
    private String goods_id;
    private String title;
    private String main_pic;
    /**
     * Prices are floats, so a yuan amount such as 0.1 is held only approximately.
     */
    private float original_price;
    private float actual_price;
    private float coupon_price;
    private int month_sales;
    private int shop_type;
    private String shop_name;
    /**
     * Stored as a whole number; CommonUtil.toPrice turns it into yuan, e.g. 1234 gives 12.34.
     */
    private long fcode;

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMain_pic() {
        return main_pic;
    }

    public void setMain_pic(String main_pic) {
        this.main_pic = main_pic;
    }

    public float getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(float original_price) {
        this.original_price = original_price;
    }

    public float getActual_price() {
        return actual_price;
    }

    public void setActual_price(float actual_price) {
        this.actual_price = actual_price;
    }

    public float getCoupon_price() {
        return coupon_price;
    }

    public void setCoupon_price(float coupon_price) {
        this.coupon_price = coupon_price;
    }

    public int getMonth_sales() {
        return month_sales;
    }

    public void setMonth_sales(int month_sales) {
        this.month_sales = month_sales;
    }

    public int getShop_type() {
        return shop_type;
    }

    public void setShop_type(int shop_type) {
        this.shop_type = shop_type;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public long getFcode() {
        return fcode;
    }

    public void setFcode(long fcode) {
        this.fcode = fcode;
    }
}
