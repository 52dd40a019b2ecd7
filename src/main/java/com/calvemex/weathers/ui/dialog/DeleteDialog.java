/*
 * Asks the user to confirm deleting a named item, with an ad area beneath the question. The title
 * passed in is quoted inside a fixed prompt by initView. ADHelper is then asked to show an ad in
 * the container that initView located. Confirming calls the listener and closes the dialog;
 * declining only closes it.
 */
package com.calvemex.weathers.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.by.zhangying.adhelper.ADHelper;
import com.calvemex.weathers.R;

public class DeleteDialog extends Dialog implements View.OnClickListener {
    private final OnClickListener listener;
    private   String title;
    private Activity activity;
    private FrameLayout mAdLayout;
    private TextView mTv_title;
    private final Context context;
    public DeleteDialog(@NonNull Context context, OnClickListener listener, String title) {
        super(context);
        this.listener = listener;
        this.context = context;
        this.title = title;
    }


    /**
     * The prompt is built by string concatenation inside setText, which is what this lint check
     * flags.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_delete);
        setCanceledOnTouchOutside(true);
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.transparent)));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initView();
        // Runs after initView so that mAdLayout is already set. The context must be an Activity
        // for the cast to succeed.
        ADHelper.getInstance().showInfoAD((Activity) context, mAdLayout, 20);
    }

    private void initView() {
        findViewById(R.id.btn_yes).setOnClickListener(this);
        mAdLayout = findViewById(R.id.frame_ad);
        findViewById(R.id.btn_no).setOnClickListener(this);
        mTv_title = findViewById(R.id.tv_title);
        // For a title of Lamp, the text becomes the fixed prompt with 'Lamp' inside single quotes.
        // A null title would appear as the word null.
        mTv_title.setText("确定要删除'"+title+"'吗？");

    }
    @Override
    public void onClick(View v) {
        // btn_yes calls the listener before dismissing. btn_no dismisses without any callback.
        switch (v.getId()) {
            case R.id.btn_no:
                dismiss();
                break;
            case R.id.btn_yes:
                if (listener != null) {
                    listener.onClick();
                }
                dismiss();
                break;
        }
    }

    /**
     * Only delegates to Dialog, so stopping the dialog behaves as in the base class.
     */
    @Override
    protected void onStop() {
        super.onStop();
    }

    public interface OnClickListener {
        public abstract void onClick();
    }
}
