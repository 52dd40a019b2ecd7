/*
 * Confirm dialog on the dialog_shutdown layout; the listener runs only when yes is tapped.
 */
package com.calvemex.weathers.ui.dialog;

import android.content.Context;

import com.calvemex.weathers.R;

/**
 * 关机确认：确定才关闭遥控器；取消只关闭
 */
public class ShutDownDialog extends ConfirmDialog {

    public ShutDownDialog(Context context, OnClickListener listener) {
        super(context, R.layout.dialog_shutdown, listener);
    }

    public interface OnClickListener extends ConfirmDialog.OnClickListener {
    }
}
