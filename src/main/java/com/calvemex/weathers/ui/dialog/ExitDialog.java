/*
 * Asks whether to leave the app, with an ad area under the question. No only closes the dialog.
 * Yes closes it and then ends the whole process through System.exit(0).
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

public class ExitDialog extends Dialog implements View.OnClickListener {
    private  String TAG ="ExitDialog";
    private Activity activity;
    private FrameLayout mAdLayout;
    private final Context context;
    public ExitDialog(@NonNull Context context) {
        super(context);
        this.context = context;

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exit);
        setCanceledOnTouchOutside(true);
        // Back press cannot cancel the dialog, so leaving it goes through its buttons.
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.colorTrans)));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initView();
        // Must come after initView, which sets mAdLayout. The constructor's context has to be an
        // Activity for this cast to work.
        ADHelper.getInstance().showInfoAD((Activity) context, mAdLayout, 30);
    }

    private void initView() {
        findViewById(R.id.btn_yes).setOnClickListener(this);
        mAdLayout = findViewById(R.id.frame_ad);
        findViewById(R.id.btn_no).setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_no:
                dismiss();
                break;
            case R.id.btn_yes:
                dismiss();
                // System.exit does not return normally, so the break below is never reached and
                // the caller gets no callback.
                System.exit(0);
                break;
        }
    }
}
