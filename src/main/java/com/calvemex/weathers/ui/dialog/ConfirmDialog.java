/*
 * Base for yes/no dialogs whose subclass supplies the layout, which must contain btn_yes and
 * btn_no. Both buttons close the dialog, and only yes then calls the listener. A tap outside also
 * cancels without a callback. The window spans the full width over the colorTrans background.
 */
package com.calvemex.weathers.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.calvemex.weathers.R;

/**
 * 确认对话框：确定才回调；取消只关闭。ShutDownDialog、SaveDialog、StartDialog 各用自己的布局
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {

    private final int layoutId;
    private final OnClickListener listener;

    protected ConfirmDialog(Context context, int layoutId, OnClickListener listener) {
        super(context);
        this.layoutId = layoutId;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must hold both button ids, or findViewById below returns null and setting the
        // listener throws.
        setContentView(layoutId);
        setCanceledOnTouchOutside(true);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.colorTrans)));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.btn_yes).setOnClickListener(this);
        findViewById(R.id.btn_no).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_yes:
                // Dismissing before the callback means a listener that opens another screen or
                // dialog does so over an already closed one.
                dismiss();
                listener.onClick();
                break;
            case R.id.btn_no:
                dismiss();
                break;
        }
    }

    public interface OnClickListener {
        void onClick();
    }
}
