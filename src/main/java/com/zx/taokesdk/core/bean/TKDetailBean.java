/*
 * Plain data holder for one goods' detail, filled by fastjson in DetailCallback through its
 * setters; fastjson matches JSON keys to these property names, so renaming a property changes
 * which key fills it. Setters store what they are given without checks, and the list getters hand
 * back the stored list itself, so a caller's change to it shows in the bean.
 */
package com.zx.taokesdk.core.bean;

import java.util.List;

/**
 * Goods detail (JSON from /v1/detail). Coupon times are "yyyy-MM-dd HH:mm:ss"; shop scores starting with "-" mean none.
 */
public class TKDetailBean {
    /**
     * Each field keeps its Java default (null, 0 or 0f) when the JSON has no matching key, so
     * readers must handle null strings and lists.
     */
    private String id;
    private String goodsId;
    private String title;
    private String dtitle;
    /**
     * Prices are float, so fractional amounts survive parsing; an absent price reads as 0f, which
     * cannot be told apart from a real zero.
     */
    private float originalPrice;
    private float actualPrice;
    private float couponPrice;
    /**
     * Coupon times stay as raw text in the format given above; a reader that compares or shows
     * them must parse them itself, and null means the key was absent.
     */
    private String couponStartTime;
    private String couponEndTime;
    /**
     * images and specialText hold the JSON arrays' string items in order; an absent array leaves
     * null, not an empty list.
     */
    private List<String> images;
    private String mainPic;
    private List<String> specialText;
    private float reservePrice;
    /**
     * An absent shopType or monthSales leaves 0.
     */
    private int shopType;
    private String freeShipmentText;
    private String provcity;
    private int monthSales;
    /**
     * Each array item is parsed into its own TKDouYinVideoBean by the same key-to-property
     * matching.
     */
    private List<TKDouYinVideoBean> douYinData;
    private String shopName;
    private String shopLogo;
    private String shopLevel;
    /**
     * Kept as text, so a value starting with "-" passes through unchanged; check for that before
     * converting to a number.
     */
    private String dsrScore;
    private String shipScore;
    private String serviceScore;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDtitle() {
        return dtitle;
    }

    public void setDtitle(String dtitle) {
        this.dtitle = dtitle;
    }

    public float getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(float originalPrice) {
        this.originalPrice = originalPrice;
    }

    public float getActualPrice() {
        return actualPrice;
    }

    public void setActualPrice(float actualPrice) {
        this.actualPrice = actualPrice;
    }

    public float getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(float couponPrice) {
        this.couponPrice = couponPrice;
    }

    public String getCouponStartTime() {
        return couponStartTime;
    }

    public void setCouponStartTime(String couponStartTime) {
        this.couponStartTime = couponStartTime;
    }

    public String getCouponEndTime() {
        return couponEndTime;
    }

    public void setCouponEndTime(String couponEndTime) {
        this.couponEndTime = couponEndTime;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getMainPic() {
        return mainPic;
    }

    public void setMainPic(String mainPic) {
        this.mainPic = mainPic;
    }

    public List<String> getSpecialText() {
        return specialText;
    }

    public void setSpecialText(List<String> specialText) {
        this.specialText = specialText;
    }

    public float getReservePrice() {
        return reservePrice;
    }

    public void setReservePrice(float reservePrice) {
        this.reservePrice = reservePrice;
    }

    public int getShopType() {
        return shopType;
    }

    public void setShopType(int shopType) {
        this.shopType = shopType;
    }

    public String getFreeShipmentText() {
        return freeShipmentText;
    }

    public void setFreeShipmentText(String freeShipmentText) {
        this.freeShipmentText = freeShipmentText;
    }

    public String getProvcity() {
        return provcity;
    }

    public void setProvcity(String provcity) {
        this.provcity = provcity;
    }

    public int getMonthSales() {
        return monthSales;
    }

    public void setMonthSales(int monthSales) {
        this.monthSales = monthSales;
    }

    public List<TKDouYinVideoBean> getDouYinData() {
        return douYinData;
    }

    public void setDouYinData(List<TKDouYinVideoBean> douYinData) {
        this.douYinData = douYinData;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
    }

    public String getShopLevel() {
        return shopLevel;
    }

    public void setShopLevel(String shopLevel) {
        this.shopLevel = shopLevel;
    }

    public String getDsrScore() {
        return dsrScore;
    }

    public void setDsrScore(String dsrScore) {
        this.dsrScore = dsrScore;
    }

    public String getShipScore() {
        return shipScore;
    }

    public void setShipScore(String shipScore) {
        this.shipScore = shipScore;
    }

    public String getServiceScore() {
        return serviceScore;
    }

    public void setServiceScore(String serviceScore) {
        this.serviceScore = serviceScore;
    }
}
