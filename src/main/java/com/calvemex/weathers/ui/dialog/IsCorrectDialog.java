/*
 * Asks a yes-or-no question with an ad area below it, and reports either answer to the caller.
 * Unlike the single-callback dialogs, the listener has separate methods for no and yes. Each is
 * called before the dialog closes. With a null listener, both buttons simply close the dialog.
 */
package com.calvemex.weathers.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.by.zhangying.adhelper.ADHelper;
import com.calvemex.weathers.R;

public class IsCorrectDialog extends Dialog implements View.OnClickListener {
    private final OnClickListener listener;
    private Activity activity;
    private FrameLayout mAdLayout;
    private final Context context;
    public IsCorrectDialog(@NonNull Context context,OnClickListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_iscorrect);
        setCanceledOnTouchOutside(true);
        // setCancelable(false) runs last, so back press does not cancel. Closing through a button
        // is what produces a callback.
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.transparent)));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initView();
        // Depends on initView having run, since that is where mAdLayout is assigned. The context
        // must be an Activity.
        ADHelper.getInstance().showInfoAD((Activity) context, mAdLayout, 40);
    }

    private void initView() {
        findViewById(R.id.tv_yes).setOnClickListener(this);
        mAdLayout = findViewById(R.id.frame_ad);
        findViewById(R.id.tv_no).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Each tap produces exactly one callback, onNoClick or onYesClick, and then dismiss.
        switch (v.getId()) {
            case R.id.tv_no:
                if (listener != null) {
                    listener.onNoClick();
                }
                dismiss();
                break;
            case R.id.tv_yes:
                if (listener != null) {
                    listener.onYesClick();
                }
                dismiss();
                break;
        }
    }

    /**
     * Only calls through to Dialog.onStop.
     */
    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Both methods must be implemented, even if the caller cares about only one answer.
     */
    public interface OnClickListener {
        public abstract void onNoClick();

        public abstract void onYesClick();
    }
}
