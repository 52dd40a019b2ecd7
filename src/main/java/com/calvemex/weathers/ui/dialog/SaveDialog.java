/*
 * Confirm dialog on the dialog_save layout; its nested listener type lets callers pass a
 * save-specific callback.
 */
package com.calvemex.weathers.ui.dialog;

import android.content.Context;

import com.calvemex.weathers.R;

/**
 * 是否保存到“我的设备”：确定后继续；取消只关闭
 */
public class SaveDialog extends ConfirmDialog {

    public SaveDialog(Context context, OnClickListener listener) {
        super(context, R.layout.dialog_save, listener);
    }

    public interface OnClickListener extends ConfirmDialog.OnClickListener {
    }
}
