/*
 * Starts GuidePagerActivity against a RemoteServer, with io work on the trampoline. The tests
 * check that a first start shows a three-page guide and opens nothing, and that tapping the third
 * page stores IS_GUIDE, opens MainActivity and finishes. With the flag already set, start() goes
 * straight to MainActivity without inflating the pager. start() builds the activity and idles the
 * main looper, so launches and network replies have settled before the assertions. The last test
 * recreates the activity and counts the DownloadManager requests to show the update download is
 * enqueued only once.
 */
package com.calvemex.weathers.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.calvemex.weathers.R;
import com.calvemex.weathers.ad.util.Constants;
import com.calvemex.weathers.ad.util.SharedPreUtils;
import com.calvemex.weathers.stub.RemoteServer;
import com.calvemex.weathers.ui.fragment.GuideFragment;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: the launcher shows the guide once, then goes straight to the main screen; it checks for an update. */
@RunWith(RobolectricTestRunner.class)
public class GuidePagerActivityTest {

    private RemoteServer server;

    @Before
    public void setUp() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        server = RemoteServer.start();
        server.pointUrls();
    }

    @After
    public void tearDown() {
        server.close();
        RxJavaPlugins.reset();
    }

    private GuidePagerActivity start() {
        GuidePagerActivity guide = Robolectric.buildActivity(GuidePagerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return guide;
    }

    @Test
    public void aFirstStartShowsTheThreePageGuide() {
        GuidePagerActivity guide = start();
        ViewPager pager = guide.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        // ivNext moves the pager to the second page, and tvOne then shows that page's text.
        guide.ivNext.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(guide.getString(R.string.guide_two), guide.tvOne.getText().toString());
        // Index 2 is the third page, whose text appears in tvTwo.
        pager.setCurrentItem(2);
        assertEquals(guide.getString(R.string.guide_three_data), guide.tvTwo.getText().toString());
        // Paging alone must start no activity.
        assertNull(shadowOf(guide).getNextStartedActivity());
    }

    @Test
    public void tappingPageThreeStoresTheFlagAndOpensTheMainScreen() {
        GuidePagerActivity guide = start();
        ((ViewPager) guide.findViewById(R.id.viewPager)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        // The pager's attached fragments are searched for the one whose "type" argument is 2. The
        // cast assumes every fragment is a GuideFragment.
        for (Fragment page : guide.getSupportFragmentManager().getFragments()) {
            if (((GuideFragment) page).getArguments().getInt("type") == 2) {
                page.getView().findViewById(R.id.guide_bg).performClick();
            }
        }
        assertTrue(SharedPreUtils.getInstance().getBoolean(Constants.IS_GUIDE, false));
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void aLaterStartOpensTheMainScreenAtOnce() {
        // The flag is stored before start(), as a previous first start would have done.
        SharedPreUtils.getInstance().putBoolean(Constants.IS_GUIDE, true);
        GuidePagerActivity guide = start();
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
        // A null pager shows the guide layout was never set on the way to the main screen.
        assertNull(guide.findViewById(R.id.viewPager));
    }

    @Test
    public void theStartFetchesANewerVersionOnce() {
        GuidePagerActivity guide = start();
        // recreate runs onCreate a second time. A request count of 1 afterwards shows that second
        // run enqueues no new download.
        guide.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        DownloadManager downloads = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        // The download URI is the server's url() plus the apk path, so the server's version reply
        // supplied it.
        assertEquals(server.url() + "/apk/weathers-2.apk", shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
    }
}
