/*
 * Lets the user pick one of four levels, each radio button mapping by its position in IDS to an
 * index from 0 to 3. onCreate checks the button at the current index and sends every click to
 * onClick, which reports the chosen index and closes the dialog.
 */
package com.calvemex.weathers.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.calvemex.weathers.R;

/**
 * 风量选择：四档，按钮 rbt_one 到 rbt_four 依次为 0 到 3。传入的 index 为当前档（-1 为未选），
 * 点一档即回调该档并关闭。
 */
public class WindDialog extends Dialog implements View.OnClickListener {

    private static final int[] IDS = {R.id.rbt_one, R.id.rbt_two, R.id.rbt_three, R.id.rbt_four};

    private final OnClickListener listener;
    private final int index;

    public WindDialog(Context context, int index, OnClickListener listener) {
        super(context);
        this.index = index;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wind);
        // Outside taps are ignored, but back still cancels, and then no index is reported.
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.colorTrans)));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < IDS.length; i++) {
            RadioButton button = findViewById(IDS[i]);
            // An index outside 0 to 3, such as -1, leaves every button unchecked.
            button.setChecked(i == index);
            button.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < IDS.length; i++) {
            // Matching by position: tapping rbt_three calls the listener with 2.
            if (IDS[i] == v.getId()) {
                listener.onClick(i);
            }
        }
        dismiss();
    }

    public interface OnClickListener {
        void onClick(int index);
    }
}
