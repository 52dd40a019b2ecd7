package com.zx.taokesdk.lib.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zx.taokesdk.api.callback.GoodsCallback;
import com.zx.taokesdk.core.bean.TKHdkGoodsItem;
import com.zx.taokesdk.core.bean.TKSameBean;
import com.zx.taokesdk.core.bean.TKTaokeBean;
import com.zx.taokesdk.core.util.CommonUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Goods for the grids: the image pipeline they load through, the category goods request, the
 * conversion of the backend's goods items, and how prices and titles are shown.
 */
public class GoodsUtil {

    /**
     * Starts the image pipeline (Fresco) once, before a screen inflates its first image view;
     * downsample lets large pictures be decoded at the size they are shown.
     */
    public static void init(Activity activity, boolean downsample) {
        if (!Fresco.hasBeenInitialized()) {
            Context app = activity.getApplicationContext();
            Fresco.initialize(app, ImagePipelineConfig.newBuilder(app).setDownsampleEnabled(downsample).build());
        }
    }

    /**
     * The picture at a given side, as image hosts serve it: "<url>_<size>x<size>.jpg" for a .jpg,
     * .jpeg or .png picture; other addresses come back unchanged.
     */
    public static String resizeImageUrl(String url, int size) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        String lower = url.toLowerCase();
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png")) {
            return url + "_" + size + "x" + size + ".jpg";
        }
        return url;
    }

    /**
     * A price with at most two decimals and no trailing zeros: 39.90 gives "39.9", 40.0 gives
     * "40".
     */
    public static String format(float price) {
        return new BigDecimal(Float.toString(price)).setScale(2, BigDecimal.ROUND_HALF_UP)
                .stripTrailingZeros().toPlainString();
    }

    /**
     * The title after a shop label: "天猫" in red for shop type 1, "淘宝" in orange otherwise.
     */
    public static CharSequence formatTitle(Context context, String shopType, String title) {
        boolean tmall = "1".equals(shopType);
        String label = tmall ? "天猫" : "淘宝";
        SpannableString text = new SpannableString(label + " " + (title == null ? "" : title));
        text.setSpan(new BackgroundColorSpan(tmall ? Color.parseColor("#FF4A4A") : Color.parseColor("#FF8800")),
                0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new ForegroundColorSpan(Color.WHITE), 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    /**
     * 分类商品: one page of a category's goods, found by keyword within the category and ordered
     * by sort (0 mixed, 1 price up, 2 price down, 4 sales). Signed over every field sent except
     * sign, pageNum and pageSize.
     */
    public static void requestGoods(int pageNum, int pageSize, String keyword, String cid, int sort, GoodsCallback callback) {
        String nonce = CommonUtil.getNonce();
        String timestamp = CommonUtil.formatNow("yyyy-MM-dd HH:mm:ss");
        Map<String, String> signed = new HashMap<>();
        signed.put("cid", cid);
        signed.put("keyword", keyword);
        signed.put("nonce", nonce);
        signed.put("sort", "" + sort);
        signed.put("timestamp", timestamp);
        JSONObject body = new JSONObject();
        try {
            body.put("cid", cid);
            body.put("keyword", keyword);
            body.put("nonce", nonce);
            body.put("pageNum", pageNum);
            body.put("pageSize", pageSize);
            body.put("sign", CommonUtil.sign(signed));
            body.put("sort", sort);
            body.put("timestamp", timestamp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.postString()
                .url("https://api.shop-service.example/v1/category_goods_list")
                .content(body.toString())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(callback);
    }

    /**
     * Goods items to grid cells; a null list gives an empty one.
     */
    public static ArrayList<TKTaokeBean> convertGoods(List<TKHdkGoodsItem> items) {
        ArrayList<TKTaokeBean> beans = new ArrayList<>();
        if (items == null) {
            return beans;
        }
        for (TKHdkGoodsItem item : items) {
            TKTaokeBean bean = new TKTaokeBean();
            bean.setGoods_id(item.getGoods_id());
            bean.setTitle(item.getTitle());
            bean.setMain_pic(item.getMain_pic());
            bean.setOriginal_price(item.getOriginal_price());
            bean.setActual_price(item.getActual_price());
            bean.setCoupon_price(item.getCoupon_price());
            bean.setMonth_sales(item.getMonth_sales());
            bean.setShop_type(item.getShop_type());
            bean.setFcode(item.getFcode());
            bean.setShopName(item.getShop_name());
            beans.add(bean);
        }
        return beans;
    }

    /**
     * Goods items to the detail screen's similar-goods cells; a null list gives an empty one.
     */
    public static List<TKSameBean> toSameBeans(List<TKHdkGoodsItem> items) {
        List<TKSameBean> beans = new ArrayList<>();
        if (items == null) {
            return beans;
        }
        for (TKHdkGoodsItem item : items) {
            TKSameBean bean = new TKSameBean();
            bean.setTao_id(item.getGoods_id());
            bean.setTao_title(item.getTitle());
            bean.setPict_url(item.getMain_pic());
            bean.setQuanhou_jiage(item.getActual_price());
            bean.setSize(item.getOriginal_price());
            bean.setCoupon_info_money(item.getCoupon_price());
            bean.setVolume(item.getMonth_sales());
            beans.add(bean);
        }
        return beans;
    }
}
