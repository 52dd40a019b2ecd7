/*
 * Shows a single message in a full-width window over the colorTrans background; the sure button, a
 * tap outside or back closes it without any callback.
 */
package com.calvemex.weathers.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvemex.weathers.R;

/**
 * 遥控器提示：显示一句话，点确定关闭
 */
public class HongwaiDialog extends Dialog {

    private final String message;

    public HongwaiDialog(Context context, String message) {
        // The message is only stored here; it reaches the text view in onCreate, which runs the
        // first time the dialog is shown.
        super(context);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_hongwai);
        setCanceledOnTouchOutside(true);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.colorTrans)));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((TextView) findViewById(R.id.tv_content)).setText(message);
        findViewById(R.id.btn_sure).setOnClickListener(v -> dismiss());
    }
}
