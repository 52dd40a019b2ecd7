/*
 * Confirm dialog on the dialog_start layout; cancelling closes it with no callback.
 */
package com.calvemex.weathers.ui.dialog;

import android.content.Context;

import com.calvemex.weathers.R;

/**
 * 开始使用前的确认：确定后继续；取消只关闭
 */
public class StartDialog extends ConfirmDialog {

    public StartDialog(Context context, OnClickListener listener) {
        super(context, R.layout.dialog_start, listener);
    }

    public interface OnClickListener extends ConfirmDialog.OnClickListener {
    }
}
