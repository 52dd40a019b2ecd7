/*
 * Asks the user to confirm with yes or no, with an ad area below the question. Yes calls the
 * listener and then closes the dialog. No closes it and shows a toast hint without notifying the
 * listener, so the caller hears only about a yes.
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
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.by.zhangying.adhelper.ADHelper;
import com.calvemex.weathers.R;

public class MatchingDialog extends Dialog implements View.OnClickListener {
    private final OnClickListener listener;
    private Activity activity;
    private FrameLayout mAdLayout;
    private  String TAG ="ExitDialog";
    private final Context context;

    public MatchingDialog(@NonNull Context context, OnClickListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_matching);
        setCanceledOnTouchOutside(true);
        // Back press cannot cancel the dialog, which leaves closing to the yes and no actions.
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.colorTrans)));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initView();
        // Placed after initView so mAdLayout is set. The cast needs the context to be an Activity.
        ADHelper.getInstance().showInfoAD((Activity) context, mAdLayout, 40);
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
                // The toast is built from the stored context rather than the dialog, so it is
                // created after dismiss has already been called.
                Toast.makeText(context,"点击左右箭头切换型号再试一下吧",Toast.LENGTH_SHORT).show();
                break;
            case R.id.btn_yes:
                // There is no null check, so a null listener would throw here before dismiss runs.
                listener.onClick();
                dismiss();
                break;
        }
    }

    public interface OnClickListener {
        public abstract void onClick();
    }
}
