package com.zx.taokesdk.core.util.dialog;

import android.view.View;

/**
 * What a dialog (IDialog) tells its host: shown, closed, back pressed, and a tap with the event
 * number the view was registered under.
 */
public interface IMagicEvent {
    void onShow();

    void onClose();

    void onBack();

    void onClick(View view, int event);
}
