// Stand-in for the shopping SDK's backend: answers every API call from the request and stubs/taoke-server/taoke-goods.json.
package com.zx.taokesdk.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zhy.http.okhttp.OkHttpUtils;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Listens on 127.0.0.1 on a free port. Every API answer is {"code":0,"msg":"ok","data":...};
 * a wrong signature or token, a missing parameter or an unknown id answers a non-zero code with
 * data null (HTTP 200). Parameters are read from the query, a form body or a JSON body alike.
 * Signed calls are checked with {@link SignRule} over the fields the SDK signs for that call.
 *
 * <p>The data file lists categories with subcategories, shops, hot words and goods (prices in
 * yuan, fcode in hundredths, images = number of pictures, videos = like count of each video,
 * materials = material ids it belongs to). Pictures are plain PNGs served under /img/, video
 * links point at /video/ (no video content here) and converted links at /item/.
 *
 * <p>The category goods list, whose address the first commit does not show, is
 * /v1/category_goods_list (cid, keyword, sort, pageNum, pageSize, nonce, timestamp), signed over
 * every field it sends but sign, pageNum and pageSize.
 */
public final class TaokeServer {

    public static final Path DATA = Paths.get("stubs/taoke-server/taoke-goods.json");

    static final int OK = 0;
    static final int BAD_REQUEST = 1;
    static final int BAD_SIGN = 2;
    static final int UNKNOWN_ID = 3;
    static final int BAD_TOKEN = 4;

    private static final int VIDEO_PAGE_SIZE = 10;

    private final HttpServer server;
    private final ExecutorService executor;
    private final String url;
    private final JSONArray categories;
    private final Map<String, JSONObject> shops = new HashMap<>();
    private final List<String> hotWords;
    private final List<JSONObject> goods;
    private final Map<String, JSONObject> goodsById = new LinkedHashMap<>();

    private TaokeServer(Path data) throws IOException {
        JSONObject root = JSON.parseObject(new String(Files.readAllBytes(data), StandardCharsets.UTF_8));
        categories = root.getJSONArray("categories");
        for (Object shop : root.getJSONArray("shops")) {
            shops.put(((JSONObject) shop).getString("id"), (JSONObject) shop);
        }
        hotWords = root.getJSONArray("hotWords").toJavaList(String.class);
        goods = root.getJSONArray("goods").toJavaList(JSONObject.class);
        for (JSONObject g : goods) {
            goodsById.put(g.getString("id"), g);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "taoke-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        url = "http://127.0.0.1:" + server.getAddress().getPort();
        server.start();
    }

    /** Starts the server on the data file (run from the project folder). */
    public static TaokeServer start() throws IOException {
        return new TaokeServer(DATA);
    }

    /** http://127.0.0.1:port */
    public String url() {
        return url;
    }

    /** Sends every request of the SDK (okhttputils) here. */
    public void pointUrls() {
        OkHttpUtils.redirectBaseUrl = url;
    }

    public void close() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** An answer with a non-zero code. */
    static final class ApiError extends Exception {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/img/") && path.endsWith(".png")) {
                send(exchange, 200, "image/png", picture(path.substring(5)));
            } else if (path.startsWith("/item/")) {
                send(exchange, 200, "text/html; charset=utf-8", itemPage(path.substring(6)).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/video/")) {
                send(exchange, 404, "text/plain; charset=utf-8", "no video content in the stand-in".getBytes(StandardCharsets.UTF_8));
            } else {
                Map<String, String> params = params(exchange);
                JSONObject answer = new JSONObject(true);
                int status = 200;
                try {
                    Object data = api(path, params);
                    answer.put("code", OK);
                    answer.put("msg", "ok");
                    answer.put("data", data);
                } catch (ApiError e) {
                    answer.put("code", e.code);
                    answer.put("msg", e.getMessage());
                    answer.put("data", null);
                    status = e.code == 404 ? 404 : 200;
                }
                send(exchange, status, "application/json; charset=utf-8",
                        JSON.toJSONString(answer, com.alibaba.fastjson.serializer.SerializerFeature.WriteMapNullValue)
                                .getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private Object api(String path, Map<String, String> p) throws ApiError {
        switch (path) {
            case "/v1/super_classify":
                checkSign(p, "timestamp", "nonce");
                return categories();
            case "/v1/category_goods_list": {
                Map<String, String> signed = new HashMap<>(p);
                signed.remove("sign");
                signed.remove("pageNum");
                signed.remove("pageSize");
                checkSign(p, signed.keySet().toArray(new String[0]));
                return goodsItems(page(sorted(filter(p.get("cid"), p.get("keyword")), p.get("sort")), p, 20));
            }
            case "/v1/keyword_goods_list":
                checkSign(p, "", "keyword", "nonce", "sort", "timestamp");
                return goodsItems(page(sorted(filter(null, p.get("keyword")), p.get("sort")), p, 20));
            case "/v1/like_shops":
                checkSign(p, "itemid", "nonce", "timestamp");
                return goodsItems(page(similar(goodsOf(p.get("itemid"))), p, 30));
            case "/v1/material_goods_list":
                checkSign(p, "favoritesId", "materialId", "nonce", "timestamp");
                return materialItems(page(material(p.get("materialId")), p, 30));
            case "/v1/hot_word":
                checkSign(p, "pageSize", "pageNum", "nonce", "timestamp");
                return page(hotWords, p, 18);
            case "/v1/search_word":
                checkSign(p, "type", "timestamp", "keyWords");
                return suggestions(p.get("keyWords"));
            case "/v1/detail":
                checkSign(p, "goodsId", "timestamp");
                return detail(goodsOf(p.get("goodsId")));
            case "/v1/goods_convert":
                checkSign(p, "itemId", "nonce", "relationId", "timestamp", "userId");
                return convert(goodsOf(p.get("itemId")), p.get("relationId"), p.get("userId"));
            case "/cat/api/v1/mall/goods/hdk/duoyin/items":
                checkToken(p);
                return videos(goodsOf(p.get("itemId")), p);
            default:
                throw new ApiError(404, "no such call: " + path);
        }
    }

    private static void checkSign(Map<String, String> p, String... fields) throws ApiError {
        String sign = p.get("sign");
        if (sign == null || sign.isEmpty()) {
            throw new ApiError(BAD_SIGN, "缺少签名");
        }
        Map<String, String> signed = new HashMap<>();
        for (String field : fields) {
            if (p.containsKey(field)) {
                signed.put(field, p.get(field));
            }
        }
        if (!SignRule.sign(signed).equals(sign)) {
            throw new ApiError(BAD_SIGN, "签名错误");
        }
    }

    /** token = MD5 of rtype_itemId_0_uuid_yyyy-MM-dd (today). */
    private static void checkToken(Map<String, String> p) throws ApiError {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        String source = p.get("rtype") + "_" + p.get("itemId") + "_0_" + p.get("uuid") + "_" + today;
        if (!SignRule.md5(source).equals(p.get("token"))) {
            throw new ApiError(BAD_TOKEN, "token错误");
        }
    }

    private JSONObject goodsOf(String id) throws ApiError {
        if (id == null || id.isEmpty()) {
            throw new ApiError(BAD_REQUEST, "缺少商品id");
        }
        JSONObject g = goodsById.get(id);
        if (g == null) {
            throw new ApiError(UNKNOWN_ID, "商品不存在");
        }
        return g;
    }

    private JSONArray categories() {
        JSONArray out = new JSONArray();
        for (Object c : categories) {
            JSONObject cat = (JSONObject) c;
            JSONObject item = new JSONObject(true);
            item.put("cid", cat.getString("cid"));
            item.put("cname", cat.getString("cname"));
            JSONArray subs = new JSONArray();
            for (Object s : cat.getJSONArray("subcategories")) {
                JSONObject sub = (JSONObject) s;
                JSONObject subItem = new JSONObject(true);
                subItem.put("subcid", sub.getString("subcid"));
                subItem.put("subcname", sub.getString("subcname"));
                subItem.put("scpic", url + "/img/c" + sub.getString("subcid") + ".png");
                subs.add(subItem);
            }
            item.put("subcategories", subs);
            out.add(item);
        }
        return out;
    }

    private String categoryName(String cid) {
        for (Object c : categories) {
            if (((JSONObject) c).getString("cid").equals(cid)) {
                return ((JSONObject) c).getString("cname");
            }
        }
        return "";
    }

    private String subcategoryName(String subcid) {
        for (Object c : categories) {
            for (Object s : ((JSONObject) c).getJSONArray("subcategories")) {
                if (((JSONObject) s).getString("subcid").equals(subcid)) {
                    return ((JSONObject) s).getString("subcname");
                }
            }
        }
        return "";
    }

    /** Goods of the category (when given) whose title, short title or (sub)category name holds the keyword. */
    private List<JSONObject> filter(String cid, String keyword) {
        String kw = keyword == null ? "" : keyword.trim().toLowerCase(Locale.ROOT);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject g : goods) {
            if (cid != null && !cid.isEmpty() && !cid.equals(g.getString("cid"))) {
                continue;
            }
            String text = (g.getString("title") + " " + g.getString("dtitle") + " " + categoryName(g.getString("cid"))
                    + " " + subcategoryName(g.getString("subcid"))).toLowerCase(Locale.ROOT);
            if (kw.isEmpty() || text.contains(kw)) {
                out.add(g);
            }
        }
        return out;
    }

    /** Same subcategory first, then the rest of the category; never the goods itself. */
    private List<JSONObject> similar(JSONObject of) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject g : goods) {
            if (g != of && g.getString("subcid").equals(of.getString("subcid"))) {
                out.add(g);
            }
        }
        for (JSONObject g : goods) {
            if (g != of && !out.contains(g) && g.getString("cid").equals(of.getString("cid"))) {
                out.add(g);
            }
        }
        return out;
    }

    private List<JSONObject> material(String materialId) throws ApiError {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject g : goods) {
            if (g.getJSONArray("materials").contains(materialId)) {
                out.add(g);
            }
        }
        if (out.isEmpty()) {
            throw new ApiError(UNKNOWN_ID, "物料不存在");
        }
        return out;
    }

    /** sort: 1 price up, 2 price down, 4 sales down, 7 sales up, anything else the data order. */
    private static List<JSONObject> sorted(List<JSONObject> list, String sort) {
        Comparator<JSONObject> byPrice = Comparator.comparing(TaokeServer::actualPrice);
        Comparator<JSONObject> bySales = Comparator.comparingInt(g -> g.getIntValue("monthSales"));
        List<JSONObject> out = new ArrayList<>(list);
        switch (sort == null ? "0" : sort) {
            case "1":
                out.sort(byPrice);
                break;
            case "2":
                out.sort(byPrice.reversed());
                break;
            case "4":
                out.sort(bySales.reversed());
                break;
            case "7":
                out.sort(bySales);
                break;
            default:
                break;
        }
        return out;
    }

    /** The pageNum-th (from 1) run of pageSize items; past the end, empty. */
    private static <T> List<T> page(List<T> list, Map<String, String> p, int defaultSize) throws ApiError {
        int pageNum = number(p, "pageNum", 1);
        int pageSize = number(p, "pageSize", defaultSize);
        if (pageNum < 1 || pageSize < 1) {
            throw new ApiError(BAD_REQUEST, "分页参数错误");
        }
        long from = (long) (pageNum - 1) * pageSize;
        if (from >= list.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(list.subList((int) from, (int) Math.min(list.size(), from + pageSize)));
    }

    private static int number(Map<String, String> p, String key, int absent) throws ApiError {
        String value = p.get(key);
        if (value == null || value.isEmpty()) {
            return absent;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new ApiError(BAD_REQUEST, key + "错误");
        }
    }

    private static BigDecimal originalPrice(JSONObject g) {
        return g.getBigDecimal("originalPrice").setScale(2, RoundingMode.HALF_UP);
    }

    private static BigDecimal couponPrice(JSONObject g) {
        return g.getBigDecimal("couponPrice").setScale(2, RoundingMode.HALF_UP);
    }

    private static BigDecimal actualPrice(JSONObject g) {
        return originalPrice(g).subtract(couponPrice(g));
    }

    private JSONObject shopOf(JSONObject g) {
        return shops.get(g.getString("shop"));
    }

    private String mainPic(JSONObject g) {
        return url + "/img/g" + g.getString("id") + ".png";
    }

    /** Raw goods items of the goods lists. */
    private JSONArray goodsItems(List<JSONObject> list) {
        JSONArray out = new JSONArray();
        for (JSONObject g : list) {
            JSONObject item = new JSONObject(true);
            item.put("goods_id", g.getString("id"));
            item.put("cid", g.getString("cid"));
            item.put("subcid", g.getString("subcid"));
            item.put("title", g.getString("title"));
            item.put("dtitle", g.getString("dtitle"));
            item.put("main_pic", mainPic(g));
            item.put("original_price", originalPrice(g));
            item.put("actual_price", actualPrice(g));
            item.put("coupon_price", couponPrice(g));
            item.put("month_sales", g.getIntValue("monthSales"));
            item.put("shop_type", shopOf(g).getIntValue("type"));
            item.put("shop_name", shopOf(g).getString("name"));
            item.put("fcode", g.getLongValue("fcode"));
            out.add(item);
        }
        return out;
    }

    /** Items of the material list, in the shape the SDK's TKMaterialBean reads. */
    private JSONArray materialItems(List<JSONObject> list) {
        JSONArray out = new JSONArray();
        for (JSONObject g : list) {
            JSONObject item = new JSONObject(true);
            item.put("item_id", g.getString("id"));
            item.put("pict_url", mainPic(g));
            item.put("title", g.getString("title"));
            item.put("user_type", shopOf(g).getIntValue("type"));
            item.put("zk_final_price", originalPrice(g));
            item.put("coupon_amount", couponPrice(g));
            item.put("volume", g.getIntValue("monthSales"));
            item.put("fcode", g.getLongValue("fcode"));
            out.add(item);
        }
        return out;
    }

    /** Hot words, subcategory and category names and short titles that hold the words, at most 10. */
    private JSONArray suggestions(String keyWords) {
        String kw = keyWords == null ? "" : keyWords.trim().toLowerCase(Locale.ROOT);
        Set<String> candidates = new LinkedHashSet<>(hotWords);
        for (Object c : categories) {
            candidates.add(((JSONObject) c).getString("cname"));
            for (Object s : ((JSONObject) c).getJSONArray("subcategories")) {
                candidates.add(((JSONObject) s).getString("subcname"));
            }
        }
        for (JSONObject g : goods) {
            candidates.add(g.getString("dtitle"));
        }
        JSONArray out = new JSONArray();
        for (String word : candidates) {
            if (!kw.isEmpty() && word.toLowerCase(Locale.ROOT).contains(kw) && out.size() < 10) {
                JSONObject item = new JSONObject();
                // The SDK reads each suggestion under an empty key.
                item.put("", word);
                out.add(item);
            }
        }
        return out;
    }

    private JSONArray douYinData(JSONObject g) {
        JSONArray out = new JSONArray();
        JSONArray likes = g.getJSONArray("videos");
        for (int i = 0; i < likes.size(); i++) {
            String name = "v" + g.getString("id") + "-" + (i + 1);
            JSONObject video = new JSONObject(true);
            video.put("firstFrame", url + "/img/" + name + ".png");
            video.put("videoLikeCount", String.valueOf(likes.getIntValue(i)));
            video.put("videoUrl", url + "/video/" + name + ".mp4");
            video.put("itemidTitle", g.getString("dtitle"));
            out.add(video);
        }
        return out;
    }

    private JSONObject detail(JSONObject g) {
        JSONObject shop = shopOf(g);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        String couponStart = format.format(day.getTime());
        day.add(Calendar.DAY_OF_MONTH, g.getIntValue("couponDays"));
        day.add(Calendar.SECOND, -1);
        String couponEnd = format.format(day.getTime());
        JSONArray images = new JSONArray();
        images.add(mainPic(g));
        for (int i = 1; i < g.getIntValue("images"); i++) {
            images.add(url + "/img/g" + g.getString("id") + "-" + i + ".png");
        }
        JSONObject d = new JSONObject(true);
        d.put("id", g.getString("id"));
        d.put("goodsId", g.getString("id"));
        d.put("title", g.getString("title"));
        d.put("dtitle", g.getString("dtitle"));
        d.put("originalPrice", originalPrice(g));
        d.put("actualPrice", actualPrice(g));
        d.put("couponPrice", couponPrice(g));
        d.put("couponStartTime", couponStart);
        d.put("couponEndTime", couponEnd);
        d.put("images", images);
        d.put("mainPic", mainPic(g));
        d.put("specialText", g.getJSONArray("specialText"));
        d.put("reservePrice", originalPrice(g));
        d.put("shopType", shop.getIntValue("type"));
        d.put("freeShipmentText", g.getBooleanValue("freeShipping") ? "包邮" : "不包邮");
        d.put("provcity", shop.getString("provcity"));
        d.put("monthSales", g.getIntValue("monthSales"));
        d.put("douYinData", douYinData(g));
        d.put("shopName", shop.getString("name"));
        d.put("shopLogo", url + "/img/" + shop.getString("id") + ".png");
        d.put("shopLevel", shop.getString("level"));
        d.put("dsrScore", shop.getString("dsr"));
        d.put("shipScore", shop.getString("ship"));
        d.put("serviceScore", shop.getString("service"));
        return d;
    }

    /** The buy link, and the coupon link when the goods has a coupon (else ""). */
    private JSONObject convert(JSONObject g, String relationId, String userId) throws ApiError {
        if (relationId == null || relationId.isEmpty() || userId == null || userId.isEmpty()) {
            throw new ApiError(BAD_REQUEST, "缺少relationId或userId");
        }
        String query = "?relationId=" + encode(relationId) + "&userId=" + encode(userId);
        JSONObject out = new JSONObject(true);
        out.put("itemId", g.getString("id"));
        out.put("itemUrl", url + "/item/" + g.getString("id") + query);
        out.put("couponUrl", couponPrice(g).signum() > 0 ? url + "/item/" + g.getString("id") + query + "&coupon=1" : "");
        return out;
    }

    private JSONArray videos(JSONObject g, Map<String, String> p) throws ApiError {
        JSONArray all = douYinData(g);
        List<Object> page = page(new ArrayList<>(all), p, VIDEO_PAGE_SIZE);
        return new JSONArray(page);
    }

    /** A plain page for a converted link: the goods' title and price. */
    private String itemPage(String id) {
        JSONObject g = goodsById.get(id);
        if (g == null) {
            return "<html><body>商品不存在</body></html>";
        }
        return "<html><head><meta charset=\"utf-8\"><title>" + g.getString("dtitle") + "</title></head><body><h1>"
                + g.getString("title") + "</h1><p>券后价 ￥" + actualPrice(g) + "</p></body></html>";
    }

    /** A 48x48 PNG of one colour taken from the name. */
    private static byte[] picture(String name) throws IOException {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xffff) / 65536f, 0.35f, 0.9f);
        for (int y = 0; y < 48; y++) {
            for (int x = 0; x < 48; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        decodeForm(exchange.getRequestURI().getRawQuery(), params);
        byte[] body = readAll(exchange);
        if (body.length > 0) {
            String text = new String(body, StandardCharsets.UTF_8);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.contains("json")) {
                JSONObject json = JSON.parseObject(text);
                for (Map.Entry<String, Object> e : json.entrySet()) {
                    params.put(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
                }
            } else {
                decodeForm(text, params);
            }
        }
        return params;
    }

    private static void decodeForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = exchange.getRequestBody().read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
