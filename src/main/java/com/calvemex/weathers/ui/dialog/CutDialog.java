/*
 * Shows the caller's title with yes and no actions above an ad area. onCreate inflates the layout,
 * then runs initView to wire both actions, set the title and find the ad container, and only after
 * that asks ADHelper to fill the container. Yes notifies the listener and then closes the dialog;
 * no only closes it.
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
import android.widget.TextView;

import com.by.zhangying.adhelper.ADHelper;
import com.calvemex.weathers.R;

public class CutDialog extends Dialog implements View.OnClickListener {
    private final OnClickListener listener;
    private String title;
    private TextView mTv_title;
    private  String TAG ="ExitDialog";
    private Activity activity;
    private FrameLayout mAdLayout;
    private final Context context;
    public CutDialog(Context context, String title, OnClickListener listener) {
        super(context);
        this.listener = listener;
        this.title = title;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cut);
        setCanceledOnTouchOutside(true);
        // Coming last, setCancelable(false) means back press cannot cancel the dialog, leaving its
        // own buttons as the way to close it.
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.colorTrans)));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initView();
        // This call must follow initView, because mAdLayout stays null until initView looks it up.
        // The cast requires the constructor's context to be an Activity, or it throws
        // ClassCastException.
        ADHelper.getInstance().showInfoAD((Activity) context, mAdLayout, 40);
    }

    private void initView() {
        findViewById(R.id.tv_yes).setOnClickListener(this);
        mAdLayout = findViewById(R.id.frame_ad);
        findViewById(R.id.tv_no).setOnClickListener(this);
        mTv_title = findViewById(R.id.tv_title);
        mTv_title.setText(title);
    }

    @Override
    public void onClick(View v) {
        // The listener is called before dismiss, so the caller acts while the dialog is still
        // showing. A null listener makes yes behave like no.
        switch (v.getId()) {
            case R.id.tv_no:
                dismiss();
                break;
            case R.id.tv_yes:
                if (listener != null) {
                    listener.onClick();
                }
                dismiss();
                break;
        }

    }

    public interface OnClickListener {
        public abstract void onClick();
    }
}
