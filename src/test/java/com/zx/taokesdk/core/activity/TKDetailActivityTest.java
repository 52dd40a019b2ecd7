package com.zx.taokesdk.core.activity;

import static com.zx.taokesdk.core.activity.Screens.alpha;
import static com.zx.taokesdk.core.activity.Screens.data;
import static com.zx.taokesdk.core.activity.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.zx.shophost.ShopHostApp;
import com.zx.shophost.ShopServer;
import com.zx.taokesdk.R;
import com.zx.taokesdk.core.bean.TKSameBean;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The goods detail, opened by intent as a host opens it, against the backend stand-in: the goods,
 * its similar goods, getting the coupon / buying, a failed request, and the price and coupon rules.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ShopHostApp.class)
public class TKDetailActivityTest {

    @ClassRule
    public static final ShopServer server = new ShopServer();

    static TKDetailActivity open(Intent intent) throws InterruptedException {
        TKDetailActivity detail = Screens.start(TKDetailActivity.class, intent);
        Screens.waitFor(() -> !data(detail.mRecyclerView).isEmpty());
        return detail;
    }

    static Intent detail(String sid) {
        return Screens.intent(TKDetailActivity.class).putExtra("sid", sid);
    }

    private static String day(int plus) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, plus);
        return new SimpleDateFormat("yyyy.MM.dd", Locale.US).format(day.getTime());
    }

    @Test
    public void detailShowsGoodsScrollsWithFadingHeaderAndPagesSimilarGoods() throws Exception {
        TKDetailActivity detail = open(detail("1001"));
        View page = detail.getWindow().getDecorView();
        assertEquals("1/2", text(page, R.id.pageIndicator));
        assertEquals("天猫 夏季碎花雪纺连衣裙女中长款", text(page, R.id.titleText));
        assertEquals("￥61.9", text(page, R.id.mainPrice));
        assertEquals("￥66.9", text(page, R.id.originalPriceText));
        assertEquals("9.3折", text(page, R.id.discountText));
        assertEquals("￥5", text(page, R.id.couponAmount));
        assertEquals(day(0) + "-" + day(3), text(page, R.id.couponTime));
        assertEquals("花语女装旗舰店", text(page, R.id.shopName));
        assertEquals("等级: 5    ", text(page, R.id.shopLevelText));
        assertEquals("宝贝描述: 4.8", text(page, R.id.dsrScore));
        assertEquals("卖家服务: 4.9", text(page, R.id.shipScore));
        assertEquals(2, data((RecyclerView) page.findViewById(R.id.douYinRecycler)).size());
        assertEquals("券后价￥61.9", text(page, R.id.mPriceWithoutCop));
        assertEquals(8, data(detail.mRecyclerView).size());
        Screens.advance(3000);
        assertEquals("2/2", text(page, R.id.pageIndicator));

        // At the top the header is clear and the back button over the banner shows; scrolled
        // down, the header shows, and so does back-to-top.
        assertEquals(0f, alpha(detail.mHeadLayout), 0.01);
        assertEquals(1f, alpha(detail.mBack), 0.01);
        detail.mRecyclerView.smoothScrollBy(0, 1200);
        Screens.advance(2000);
        assertEquals(1f, alpha(detail.mHeadLayout), 0.01);
        assertEquals(0f, alpha(detail.mBack), 0.01);
        assertEquals(View.VISIBLE, detail.moveTop.getVisibility());

        View cell = detail.findViewById(R.id.tk_goods_root);
        int at = detail.mRecyclerView.getChildAdapterPosition((View) cell.getParent()) - 1;
        Screens.click(cell);
        Intent similar = Screens.next(detail);
        assertEquals(TKDetailActivity.class.getName(), similar.getComponent().getClassName());
        assertEquals(((TKSameBean) data(detail.mRecyclerView).get(at)).getTao_id(), similar.getStringExtra("sid"));

        // The second page is empty: paging ends, the goods stay, no further page is asked for.
        Screens.scrollToEnd(detail.mRecyclerView);
        View footer = Screens.footer(detail.mRefreshLayout);
        assertEquals(View.VISIBLE, footer.getVisibility());
        Screens.waitFor(() -> footer.getVisibility() == View.GONE);
        detail.mRecyclerView.scrollBy(0, -300);
        Screens.scrollToEnd(detail.mRecyclerView);
        assertEquals(View.GONE, footer.getVisibility());
        assertEquals(8, data(detail.mRecyclerView).size());

        Screens.click(detail.moveTop);
        Screens.advance(3000);
        assertEquals(0f, alpha(detail.mHeadLayout), 0.01);
        Screens.click(detail.mBack);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void couponAndBuyButtonsOpenTheConvertedLinkInTheWebPage() throws Exception {
        String query = "?relationId=123456789&userId=" + ShopHostApp.USER_ID;
        TKDetailActivity detail = open(detail("1001"));
        Screens.click(detail.findViewById(R.id.couponLayout));
        Screens.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        TKH5Activity web = Screens.start(TKH5Activity.class, Screens.next(detail));
        assertEquals(server.url() + "/item/1001" + query + "&coupon=1", shadowOf(web.mWebview).getLastLoadedUrl());
        assertEquals("领券购买", web.mTitle.getText().toString());
        assertEquals(View.GONE, detail.mLoadingLayout.getVisibility());

        // Without a coupon the bottom button buys through the goods link.
        TKDetailActivity plain = open(detail("1005"));
        Screens.click(plain.btmBtnLayout);
        Screens.waitFor(() -> shadowOf(plain).peekNextStartedActivity() != null);
        assertEquals(server.url() + "/item/1005" + query, Screens.next(plain).getStringExtra("url"));
    }

    @Test
    public void failedDetailShowsItsErrorAndTheScreenStaysUsable() throws Exception {
        TKDetailActivity detail = Screens.start(TKDetailActivity.class, detail("9999"));
        Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("商品不存在", ShadowToast.getTextOfLatestToast());
        assertFalse(detail.isFinishing());
        assertEquals(View.GONE, detail.mLoadingLayout.getVisibility());
        // The header's back button: the one over the banner stays hidden with the goods' views.
        Screens.click(detail.mBackb);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void priceCouponAndRebateRules() throws Exception {
        // The rebate comes from the caller's fcode (hundredths); without a coupon the coupon area
        // offers 返利购买 and the bottom bar splits into share / buy with the rebate.
        TKDetailActivity rebate = open(detail("1005").putExtra("fcode", 490L).putExtra("shop_type", 1));
        View page = rebate.getWindow().getDecorView();
        assertEquals("下单后约返\n￥4.9", text(page, R.id.rebateText));
        assertEquals("￥0", text(page, R.id.couponAmount));
        assertEquals("---", text(page, R.id.couponTime));
        assertEquals("返利购买", text(page, R.id.couponLabel));
        assertEquals(View.VISIBLE, rebate.pLayout.getVisibility());
        assertEquals("￥4.9", rebate.mPHint.getText().toString());
        assertEquals(View.GONE, rebate.btmBtnLayout.getVisibility());

        // Neither rebate nor coupon: no coupon area, one button with the price after coupon.
        TKDetailActivity plain = open(detail("1005"));
        assertEquals(View.GONE, plain.findViewById(R.id.couponLayout).getVisibility());
        assertEquals(View.GONE, plain.findViewById(R.id.rebateLayout).getVisibility());
        assertEquals(View.GONE, plain.pLayout.getVisibility());
        assertEquals("券后价￥44.9", plain.mPriceWithoutCop.getText().toString());
        assertEquals("10折", text(plain.getWindow().getDecorView(), R.id.discountText));
        // Goods handed over without an original price: no discount, and the page renders on.
        TKDetailActivity free = open(detail("1005").putExtra("bean", "{\"goodsId\":\"1005\",\"title\":\"赠品\"}"));
        assertEquals("10折", text(free.getWindow().getDecorView(), R.id.discountText));
        assertEquals("淘宝 赠品", text(free.getWindow().getDecorView(), R.id.titleText));

        // Similar goods: the coupon tag shows exactly for goods with a coupon, cells reused or not.
        TKDetailActivity withSimilar = open(detail("1011"));
        Screens.assertCouponShownIffCoupon(withSimilar.mRecyclerView, 1, R.id.tk_goods_coupon,
                item -> ((TKSameBean) item).getCoupon_info_money());
    }
}
