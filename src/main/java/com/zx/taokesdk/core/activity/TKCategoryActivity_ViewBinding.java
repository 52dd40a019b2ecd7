/*
 * Connects TKCategoryActivity to its layout through ButterKnife. The constructor looks up each
 * required view by id, casts it and stores it in the activity's fields. It routes clicks on the
 * back and move_top views through DebouncingOnClickListener to the activity's onClick. unbind
 * clears all of those fields and both listeners, and can run only once per binding.
 */
package com.zx.taokesdk.core.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zx.taokesdk.R;

public class TKCategoryActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind. A null value here marks a binding that has
     * already been unbound.
     */
    private TKCategoryActivity target;
    private View mBackClickView;
    private View mMoveTopClickView;

    /**
     * Each findRequired call throws if the id is missing from source or has the wrong type. The
     * message strings name the field and method so the failing binding can be identified.
     */
    public TKCategoryActivity_ViewBinding(final TKCategoryActivity target, final View source) {
        this.target = target;
        target.mHeadBG = Utils.findRequiredViewAsType(source, R.id.head_title_bg, "field 'mHeadBG'", RelativeLayout.class);
        // Kept in a field as well as cast into mBack so that unbind can remove its listener later.
        final View backView = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onClick'");
        target.mBack = Utils.castView(backView, R.id.back, "field 'mBack'", ImageView.class);
        this.mBackClickView = backView;
        // DebouncingOnClickListener filters rapid repeat clicks before passing them on to the
        // activity's onClick.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View view) {
                target.onClick(view);
            }
        });
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.holderView = Utils.findRequiredView(source, R.id.holder, "field 'holderView'");
        target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", RadioGroup.class);
        target.sortRenqi = Utils.findRequiredViewAsType(source, R.id.sort_renqi, "field 'sortRenqi'", RadioButton.class);
        target.sortSale = Utils.findRequiredViewAsType(source, R.id.sort_sale, "field 'sortSale'", RadioButton.class);
        target.sortPrice = Utils.findRequiredViewAsType(source, R.id.sort_price, "field 'sortPrice'", RadioButton.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        final View moveTopView = Utils.findRequiredView(source, R.id.move_top, "field 'moveTop' and method 'onClick'");
        target.moveTop = Utils.castView(moveTopView, R.id.move_top, "field 'moveTop'", FrameLayout.class);
        this.mMoveTopClickView = moveTopView;
        moveTopView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        final TKCategoryActivity target = this.target;
        // A second call finds target already null and throws IllegalStateException, so each
        // binding can be unbound only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Clearing every bound field stops the binding from holding view references after unbind.
        // After this, code in the activity that touches these views would get null.
        target.mHeadBG = null;
        target.mBack = null;
        target.mTitle = null;
        target.holderView = null;
        target.group = null;
        target.sortRenqi = null;
        target.sortSale = null;
        target.sortPrice = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.moveTop = null;
        // Removing the click listeners drops the anonymous classes that capture target, so the
        // views no longer keep the activity reachable.
        this.mBackClickView.setOnClickListener(null);
        this.mBackClickView = null;
        this.mMoveTopClickView.setOnClickListener(null);
        this.mMoveTopClickView = null;
    }
}
