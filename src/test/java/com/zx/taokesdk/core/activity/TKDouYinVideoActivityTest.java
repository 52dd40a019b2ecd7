/*
 * Drives the goods' video screens in Robolectric against the ShopServer that the class rule starts
 * once for the class. A detail screen for goods 1004 is opened, and its video row and then its
 * video link are tapped. Screens.next reads each intent a screen started, and Screens.start builds
 * the next screen from that intent. The test goes from the detail screen to the list and then to
 * the pager, where it checks which player is playing before and after a scroll.
 */
package com.zx.taokesdk.core.activity;

import static com.zx.taokesdk.core.activity.Screens.data;
import static com.zx.taokesdk.core.activity.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.zx.shophost.ShopHostApp;
import com.zx.shophost.ShopServer;
import com.zx.taokesdk.R;
import com.zx.taokesdk.core.util.widget.MyVideoPlayer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The goods' short videos: the detail's video row, the video list (its request carries the token
 * the backend checks) and the full-screen pager, which plays the video it snaps to.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ShopHostApp.class)
public class TKDouYinVideoActivityTest {

    /**
     * One server for the whole class; the video URLs checked below are built from its url().
     */
    @ClassRule
    public static final ShopServer server = new ShopServer();

    /** The player of the pager's page at position is set up with url and is the one playing. */
    private static void assertPlaying(TKDouYinVideoActivity pager, int position, String url) {
        // findViewByPosition gives null for a page that has not been laid out yet, so callers must
        // wait for the page before calling this.
        View page = pager.layoutManager.findViewByPosition(position);
        MyVideoPlayer player = page.findViewById(R.id.tk_videoplayer);
        assertEquals(url, player.jzDataSource.getCurrentUrl());
        // An identity check: this page's own player must be Jzvd's current one, not just a player
        // set up with the same URL.
        assertSame(player, Jzvd.CURRENT_JZVD);
    }

    @Test
    public void videoRowOpensTheListAndThePagerPlaysTheSnappedVideo() throws Exception {
        TKDetailActivity detail = TKDetailActivityTest.open(TKDetailActivityTest.detail("1004"));
        Screens.click(detail.findViewById(R.id.tk_dy_card));
        Intent fromRow = Screens.next(detail);
        assertEquals(TKDouYinVideoActivity.class.getName(), fromRow.getComponent().getClassName());
        // The card on the detail screen opens the pager at the first video, index 0.
        assertEquals(0, fromRow.getIntExtra("position", -1));

        Screens.click(detail.findViewById(R.id.douYinLayout));
        Intent listIntent = Screens.next(detail);
        assertEquals(TKDouYinListActivity.class.getName(), listIntent.getComponent().getClassName());
        TKDouYinListActivity list = Screens.start(TKDouYinListActivity.class, listIntent);
        // The list is filled after the server replies, so data(...) stays empty until the response
        // is bound.
        Screens.waitFor(() -> !data(list.mRecyclerView).isEmpty());
        assertEquals("纯棉圆领T恤", list.mTitle.getText().toString());
        assertEquals(2, data(list.mRecyclerView).size());
        RecyclerView.ViewHolder second = list.mRecyclerView.findViewHolderForAdapterPosition(1);
        assertEquals("1851", text(second.itemView, R.id.tk_dy_like_count));

        // Tapping row 1's card passes index 1 on, so the pager opens on the second video, v1004-2.
        Screens.click(second.itemView.findViewById(R.id.tk_dy_card));
        Intent play = Screens.next(list);
        assertEquals(1, play.getIntExtra("position", -1));
        TKDouYinVideoActivity pager = Screens.start(TKDouYinVideoActivity.class, play);
        Screens.waitFor(() -> pager.layoutManager.findViewByPosition(1) != null);
        assertPlaying(pager, 1, server.url() + "/video/v1004-2.mp4");

        pager.rvVideos.smoothScrollToPosition(0);
        // Advancing the clock lets the smooth scroll and the snap settle, so the pager can switch
        // playback to page 0's player.
        Screens.advance(1000);
        assertPlaying(pager, 0, server.url() + "/video/v1004-1.mp4");

        Screens.click(pager.exitBtn);
        assertTrue(pager.isFinishing());
    }
}
