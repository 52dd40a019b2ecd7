/*
 * Lets the user edit a name, starting from the title passed in, and tag it with one of six labels.
 * Each label tap rebuilds the text as a prefix plus the original title, colors the tapped label
 * blue and the other five white, and stores the matching label. The finish control passes the
 * current text and label to the listener and closes the dialog. Text and label can drift apart:
 * hand edits made after a label tap are kept and reported, and a later label tap overwrites them.
 */
package com.calvemex.weathers.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.calvemex.weathers.R;

public class EditDialog extends Dialog implements View.OnClickListener {

    private final Context context;
    private final OnClickListener listener;
    /**
     * The original title. Every label tap rebuilds the text from it, so prefixes never stack.
     * Tapping two labels in a row gives the second prefix plus the title, not both prefixes.
     */
    String mTitle;
    EditText editText;
    TextView rbMoren, rbCanting, rbWoshi, rbBangongshi, rbWeishengjian, rbShufang;
    /**
     * Label reported if no label is tapped before finishing. It is the same value the rb_moren
     * option sets, so the initial state matches that option.
     */
    String label = "默认";
    public EditDialog(Context context, String title,OnClickListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.mTitle = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit);
        setCanceledOnTouchOutside(true);
        // Back press cannot cancel the dialog. The finish control is the path that reports a
        // result.
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.colorTrans)));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initView();
    }

    private void initView() {
        editText = findViewById(R.id.editText);
        // The field starts with the bare title, which matches the default label.
        editText.setText(mTitle);
        rbMoren = findViewById(R.id.rb_moren);
        rbCanting = findViewById(R.id.rb_canting);
        rbWoshi = findViewById(R.id.rb_woshi);
        rbBangongshi = findViewById(R.id.rb_bangongshi);
        rbWeishengjian = findViewById(R.id.rb_weishengjian);
        rbShufang = findViewById(R.id.rb_shufang);
        rbMoren.setOnClickListener(this);
        rbCanting.setOnClickListener(this);
        rbWoshi.setOnClickListener(this);
        rbBangongshi.setOnClickListener(this);
        rbWeishengjian.setOnClickListener(this);
        rbShufang.setOnClickListener(this);
        findViewById(R.id.rl_finish).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_finish:
                // Reads the field as it is now, including any hand edits, and an empty field gives
                // an empty string. There is no null check, so listener must be non-null when this
                // dialog is constructed.
                listener.onClick(String.valueOf(editText.getText()), label);
                dismiss();
                break;

            // The default option restores the bare title instead of adding a prefix, which undoes
            // any other label's prefix.
            case R.id.rb_moren:
                editText.setText(mTitle);
                rbMoren.setTextColor(Color.parseColor("#46b1fe"));
                rbBangongshi.setTextColor(Color.WHITE);
                rbWeishengjian.setTextColor(Color.WHITE);
                rbShufang.setTextColor(Color.WHITE);
                rbWoshi.setTextColor(Color.WHITE);
                rbCanting.setTextColor(Color.WHITE);
                label = "默认";
                break;
            // Worked example: with title Lamp, this sets the text to the prefix followed by Lamp,
            // colors this label #46b1fe and the rest white, and sets label to the prefix minus its
            // final character. The other four prefixed cases below follow the same pattern.
            case R.id.rb_canting:
                editText.setText("餐厅的" + mTitle);
                rbCanting.setTextColor(Color.parseColor("#46b1fe"));
                rbBangongshi.setTextColor(Color.WHITE);
                rbWeishengjian.setTextColor(Color.WHITE);
                rbShufang.setTextColor(Color.WHITE);
                rbWoshi.setTextColor(Color.WHITE);
                rbMoren.setTextColor(Color.WHITE);
                label = "餐厅";
                break;
            case R.id.rb_woshi:
                editText.setText("卧室的" + mTitle);
                rbWoshi.setTextColor(Color.parseColor("#46b1fe"));
                rbBangongshi.setTextColor(Color.WHITE);
                rbWeishengjian.setTextColor(Color.WHITE);
                rbShufang.setTextColor(Color.WHITE);
                rbCanting.setTextColor(Color.WHITE);
                rbMoren.setTextColor(Color.WHITE);
                label = "卧室";
                break;
            case R.id.rb_bangongshi:
                editText.setText("办公室的" + mTitle);
                rbBangongshi.setTextColor(Color.parseColor("#46b1fe"));
                rbCanting.setTextColor(Color.WHITE);
                rbWeishengjian.setTextColor(Color.WHITE);
                rbShufang.setTextColor(Color.WHITE);
                rbWoshi.setTextColor(Color.WHITE);
                rbMoren.setTextColor(Color.WHITE);
                label = "办公室";
                break;
            case R.id.rb_weishengjian:
                editText.setText("卫生间的" + mTitle);
                rbWeishengjian.setTextColor(Color.parseColor("#46b1fe"));
                rbBangongshi.setTextColor(Color.WHITE);
                rbCanting.setTextColor(Color.WHITE);
                rbShufang.setTextColor(Color.WHITE);
                rbWoshi.setTextColor(Color.WHITE);
                rbMoren.setTextColor(Color.WHITE);
                label = "卫生间";
                break;
            case R.id.rb_shufang:
                editText.setText("书房的" + mTitle);
                rbShufang.setTextColor(Color.parseColor("#46b1fe"));
                rbBangongshi.setTextColor(Color.WHITE);
                rbWeishengjian.setTextColor(Color.WHITE);
                rbCanting.setTextColor(Color.WHITE);
                rbWoshi.setTextColor(Color.WHITE);
                rbMoren.setTextColor(Color.WHITE);
                label = "书房";
                break;
        }

    }

    /**
     * Called once, on finish, with the final text and label together.
     */
    public interface OnClickListener {
        public abstract void onClick(String text, String label);
    }
}
