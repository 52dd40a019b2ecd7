/*
 * Shows a close control and a three-column grid filled by ShuziAdapter, and forwards the position
 * of each tapped cell to the caller. onCreate must run initView before initAdapter, because
 * initAdapter uses the recyclerView that initView looks up. A cell tap does not close the dialog,
 * so several taps can be reported while it is open. It also closes on back press or outside touch.
 */
package com.calvemex.weathers.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvemex.weathers.R;
import com.calvemex.weathers.ui.adapter.ShuziAdapter;

public class JianpanDialog extends Dialog implements View.OnClickListener {
    private final OnClickListener listener;
    private final Context context;
    private ShuziAdapter shuziAdapter;
    private RecyclerView recyclerView;

    public JianpanDialog(Context context, OnClickListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_123);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.colorTrans)));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initView();
        initAdapter();
    }

    /**
     * Public, but calling it before onCreate would reach a null recyclerView.
     */
    public void initAdapter() {
        // Three cells per row, so position 4 is in the second row, middle column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        shuziAdapter = new ShuziAdapter(context);
        recyclerView.setAdapter(shuziAdapter);
        // The lambda calls listener without a null check, so a non-null listener is required. The
        // position is passed through unchanged.
        shuziAdapter.setOnListener(position -> {
            listener.onClick(position);
        });
    }

    private void initView() {
        recyclerView = findViewById(R.id.RecyclerView);
        findViewById(R.id.iv_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;

        }
    }

    public interface OnClickListener {
        public abstract void onClick(int tag);
    }
}
