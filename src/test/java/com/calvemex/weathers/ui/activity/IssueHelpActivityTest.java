/*
 * Exercises the feedback screen against a RemoteServer, with io work on the trampoline so a
 * submission reaches the server before commit() returns. setUp builds the screen after pointing
 * the URLs. commit() clicks the submit button and idles the main looper. The tests check the
 * character counter and its 150 limit, that empty text is refused without contacting the server,
 * and that the typed text and contact reach the server's feedback list.
 */
package com.calvemex.weathers.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calvemex.weathers.R;
import com.calvemex.weathers.stub.RemoteServer;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Feedback against stubs/remote-server's feedback endpoint. */
@RunWith(RobolectricTestRunner.class)
public class IssueHelpActivityTest {

    private RemoteServer server;
    private IssueHelpActivity feedback;

    @Before
    public void setUp() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        server = RemoteServer.start();
        server.pointUrls();
        feedback = Robolectric.buildActivity(IssueHelpActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.close();
        RxJavaPlugins.reset();
    }

    private void commit() {
        feedback.findViewById(R.id.btn_commit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void typingUpdatesTheCount() {
        // Five characters make the counter read 5/150.
        feedback.mEtInputSuggestion.setText("遥控很好用");
        assertEquals("5/150", feedback.mTvCount.getText().toString());
        // 151 characters exceed the limit: a toast appears and the counter still reads 5/150.
        feedback.mEtInputSuggestion.setText("好".repeat(151));
        assertEquals("5/150", feedback.mTvCount.getText().toString());
        assertEquals("150字以内", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyTextIsRefused() {
        // Nothing was typed, so the submission is refused with a toast.
        commit();
        assertEquals("请输入您的意见或建议", ShadowToast.getTextOfLatestToast());
        // An empty feedback list on the server shows no request was sent.
        assertTrue(server.feedback().isEmpty());
    }

    @Test
    public void aTextIsSentToTheFeedbackEndpoint() {
        feedback.mEtInputSuggestion.setText("空调遥控没反应");
        feedback.mEtInputContact.setText("13800138000");
        commit();
        // The server records one submission, with the typed texts in its feedback_info and
        // feedback_contact fields.
        assertEquals(1, server.feedback().size());
        assertEquals("空调遥控没反应", server.feedback().get(0).get("feedback_info"));
        assertEquals("13800138000", server.feedback().get(0).get("feedback_contact"));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // After the success toast, the suggestion field is cleared.
        assertEquals("", feedback.mEtInputSuggestion.getText().toString());
    }
}
