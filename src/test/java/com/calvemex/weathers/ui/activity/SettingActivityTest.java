/*
 * Checks SettingActivity: its version text, that two rows open yinsiActivity with a given title
 * and string resource, and that the feedback row starts IssueHelpActivity. tap clicks a row,
 * idles, and returns the next started intent. assertText then builds the real page from that
 * intent and reads its title and content views.
 */
package com.calvemex.weathers.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.calvemex.weathers.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * JUnit makes a new instance for each test, so each test gets a newly set-up screen.
     */
    private final SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();

    private Intent tap(int id) {
        settings.findViewById(id).performClick();
        // ButterKnife's click debouncer re-enables clicks from the main looper
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity takes the intent off Robolectric's queue, so each tap returns
        // only the activity it started itself.
        return shadowOf(settings).getNextStartedActivity();
    }

    @Test
    public void showsTheVersion() {
        assertEquals("1", settings.tvVersionCode.getText().toString());
    }

    @Test
    public void thePrivacyStatementAndTheUserAgreementOpenWithTheirTitles() {
        assertText(tap(R.id.ll_yinsi), "隐私声明", R.string.privacy_statement);
        assertText(tap(R.id.ll_user), "用户协议", R.string.user_agreement);
    }

    private void assertText(Intent intent, String title, int text) {
        // Building the page from the captured intent checks what its extras produce, not just that
        // something was started.
        yinsiActivity page = Robolectric.buildActivity(yinsiActivity.class, intent).setup().get();
        assertEquals(title, ((TextView) page.findViewById(R.id.toolBar_title)).getText().toString());
        assertEquals(page.getString(text), ((TextView) page.findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void feedbackOpens() {
        // The feedback row is checked only for which activity it starts.
        assertEquals(IssueHelpActivity.class.getName(), tap(R.id.ll_issue).getComponent().getClassName());
    }
}
