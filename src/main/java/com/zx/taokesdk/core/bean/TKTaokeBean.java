package com.zx.taokesdk.core.bean;

/**
 * One goods cell of the category and search grids, converted from TKHdkGoodsItem (whose fields it
 * keeps). fcode is the rebate in hundredths of a yuan.
 */
public class TKTaokeBean extends TKHdkGoodsItem {
    private String shopName;

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }
}
