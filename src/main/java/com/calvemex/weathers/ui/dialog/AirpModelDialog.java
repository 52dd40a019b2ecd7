/*
 * Shows a full-width dialog of four radio buttons for choosing one of four modes, numbered 0 to 3.
 * The caller passes the current mode as index, and onCreate applies it through initView by
 * checking the matching button. Tapping a button reports that button's number to the caller's
 * OnClickListener, shows a short toast with that mode's text, and closes the dialog. Back press
 * cancels the dialog, but a touch outside it does not.
 */
package com.calvemex.weathers.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.Toast;

import com.calvemex.weathers.R;

public class AirpModelDialog extends Dialog implements View.OnClickListener {

    private final OnClickListener listener;
    private final Context context;
    /**
     * Mode to pre-check, from 0 for the first button to 3 for the fourth. Any other value leaves
     * all four buttons unchecked.
     */
    private int index=0;
    public AirpModelDialog(Context context, int index,OnClickListener listener) {
        super(context);
        this.listener = listener;
        this.index = index;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_airp_model);
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.colorTrans)));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initView();
    }

    private void initView() {
        RadioButton rbOne = findViewById(R.id.rbt_one);
        RadioButton rbTwo = findViewById(R.id.rbt_two);
        RadioButton rbThree = findViewById(R.id.rbt_three);
        RadioButton rbFour = findViewById(R.id.rbt_four);
        findViewById(R.id.rbt_one).setOnClickListener(this);
        findViewById(R.id.rbt_two).setOnClickListener(this);
        findViewById(R.id.rbt_three).setOnClickListener(this);
        findViewById(R.id.rbt_four).setOnClickListener(this);
        // setChecked does not fire the click listeners registered above, so pre-checking the
        // current mode reports nothing to the caller.
        switch (index) {
            case 0:
                rbOne.setChecked(true);
                break;
            case 1:
                rbTwo.setChecked(true);
                break;
            case 2:
                rbThree.setChecked(true);
                break;
            case 3:
                rbFour.setChecked(true);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Each button reports its position, so rbt_three gives 2. The toast appears only when a
        // listener is set, but dismiss runs in every case, so a null listener still closes the
        // dialog.
        switch (v.getId()) {
            case R.id.rbt_four:
                if (listener != null) {
                    listener.onClick(3);
                    Toast.makeText(context,"超高速模式",Toast.LENGTH_SHORT).show();
                }
                dismiss();
                break;
            case R.id.rbt_three:
                if (listener != null) {
                    listener.onClick(2);
                    Toast.makeText(context,"负离子模式",Toast.LENGTH_SHORT).show();
                }
                dismiss();
                break;
            case R.id.rbt_two:
                if (listener != null) {
                    listener.onClick(1);
                    Toast.makeText(context,"睡眠模式",Toast.LENGTH_SHORT).show();
                }
                dismiss();
                break;
            case R.id.rbt_one:
                if (listener != null) {
                    listener.onClick(0);
                    Toast.makeText(context,"自动模式",Toast.LENGTH_SHORT).show();
                }
                dismiss();
                break;
        }

    }

    /**
     * Receives the chosen mode, in the same 0 to 3 numbering as the index passed to the
     * constructor.
     */
    public interface OnClickListener {
        public abstract void onClick(int mode);
    }
}
