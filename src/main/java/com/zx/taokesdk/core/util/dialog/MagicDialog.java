/*
 * A Dialog whose content view is a transparent RelativeLayout wrapper holding one custom view,
 * configured through chained setters that return this. Size, gravity and dim amount are kept in
 * fields and copied to the window attributes only in onCreate, which the platform runs on the
 * first show; the custom view is added to the wrapper there. The default dismiss listener removes
 * the view again and show re-adds it when it has no parent. The default show listener starts the
 * entry effect, which animates the wrapper rather than the window.
 */
package com.zx.taokesdk.core.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

public class MagicDialog extends Dialog implements DialogInterface, DialogInterface.OnDismissListener {
    private float mDimAmount;
    private int mDuration;
    private EffectType mEffect;
    private RelativeLayout mLayout;
    private RelativeLayout.LayoutParams mLp;
    private WindowManager.LayoutParams mParams;
    private View mView;
    private int mWidth;
    private int mHeight;
    private int mGravity;
    private Context mContext;

    /**
     * constructor
     *
     * @param context context
     */
    public MagicDialog(Context context) {
        super(context);
        // Defaults: full width, height wrapping the content, centered, dim 0.7 and a 200 ms
        // fade-in.
        this.mWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        this.mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.mGravity = Gravity.CENTER;
        this.mDimAmount = 0.7F;
        this.mDuration = 200;
        this.mEffect = EffectType.FadeIn;

        this.mContext = context;
        init();
    }

    /**
     * constructor with a theme
     *
     * @param context context
     * @param theme   theme
     */
    public  MagicDialog(Context context, int theme) {
        // Same defaults as the single-argument constructor, with the given theme passed to Dialog.
        super(context, theme);
        this.mWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        this.mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.mGravity = Gravity.CENTER;
        this.mDimAmount = 0.7F;
        this.mDuration = 200;
        this.mEffect = EffectType.FadeIn;

        this.mContext = context;
        init();
    }

    //显示时启动动画
    private void startEffectOnShow(DialogInterface dialog)
    {
        start(this.mEffect);
    }
//点击关闭弹窗
    private void dismissOnClick(View view)
    {
       dismiss();
    }



    private void init() {
        // This is the window's own attributes object; onCreate edits it and writes it back.
        this.mParams = getWindow().getAttributes();//获取父窗体
        this.mLayout = new RelativeLayout(mContext);//实例化子窗体
        this.mLayout.setBackgroundColor(Color.TRANSPARENT);
        // The wrapper becomes the only content; the custom view is added to it as a child.
        super.setContentView(this.mLayout);
        // Shared layout params for the custom view; setMargin and setMargins edit this same
        // object, so their margins apply the next time the view is added.
        this.mLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);//宽和高
        this.mLp.addRule(RelativeLayout.CENTER_IN_PARENT);//居中
        //弹窗显示默认监听
        super.setOnShowListener(this::startEffectOnShow);
        //弹窗退出监听
        super.setOnDismissListener(this);
    }

    private void start(EffectType effectType) {
        BaseEffects effects = effectType.getAnimator();
        // Only -1 keeps the animator's own duration; any other value is made positive, so -300
        // becomes 300 ms.
        if (this.mDuration != -1) {
            effects.setDuration(Math.abs(this.mDuration));
        }
        effects.start(this.mLayout);
    }
    public MagicDialog attachOnClickListener(int viewId, View.OnClickListener listener)
    {
        View view = this.mView.findViewById(viewId);
        view.setOnClickListener(listener);

        return this;
    }

    public MagicDialog canTouchableBehind(boolean touchable)
    {
        if (touchable) {
            // With FLAG_NOT_TOUCH_MODAL, touches outside the dialog window go to the windows
            // behind it; passing false leaves the flags as they are.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        }
        return this;
    }

    @Override
    public void cancel()
    {
        super.cancel();
    }

    public MagicDialog dimAmount(float dimAmount)
    {
        this.mDimAmount = dimAmount;
        return this;
    }


    @Override
    public void dismiss()
    {
        super.dismiss();
    }

    public MagicDialog isCancelable(boolean cancelable)
    {
        super.setCancelable(cancelable);
        if (!cancelable) {
            // Installed only when not cancelable, and it captures cancelable as false, so
            // consumeBackKey returns true for the back key.
            super.setOnKeyListener((dialog, keyCode, event) ->{
                    return consumeBackKey(cancelable, dialog, keyCode, event);
            });
        }
        return this;
    }

    private static boolean consumeBackKey(boolean cancelable, DialogInterface dialog, int keyCode, KeyEvent event)
    {
        boolean result = false;
        // Only events with repeat count 0 are consumed; auto-repeats from a held key pass through.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            result = !cancelable;
        }
        return result;
    }

    public MagicDialog isCancelableOnTouchOutside(boolean canceledOnTouchOutside)
    {
        super.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return this;
    }

    public MagicDialog onClick(int viewId, View.OnClickListener listener)
    {
        View view = this.mView.findViewById(viewId);
        if (view != null) {
            view.setOnClickListener(listener);
        }

        return  this;
    }

    public MagicDialog withClose(int viewId)
    {
        View view = this.mView.findViewById(viewId);
        if (view != null)
        {
           view.setOnClickListener(v->{
                dismissOnClick(v);
            });
        }

        return this;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The only place these fields reach the window, so setWidth, setHeight, setGravity or
        // dimAmount called after the first show do not resize the window.
        this.mParams.width = this.mWidth;
        this.mParams.height = this.mHeight;
        this.mParams.gravity = this.mGravity;
        this.mParams.dimAmount = this.mDimAmount;
        // RGBA_8888 gives the window an alpha channel, so transparent parts of the wrapper stay
        // see-through.
        this.mParams.format = PixelFormat.RGBA_8888;
        getWindow().setAttributes(this.mParams);
        this.mLayout.addView(this.mView, this.mLp);
    }

    public MagicDialog onDismiss(OnDismissListener listener)
    {
        super.setOnDismissListener(listener);
        return this;
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        ((ViewGroup)this.mView.getParent()).removeView(this.mView);
    }

    public MagicDialog onShow(OnShowListener listener)
    {
        super.setOnShowListener(listener);
        return this;
    }

    public MagicDialog setBackgroundCorner(int color, float corner)
    {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(corner);
        drawable.setColor(color);
        // Replaces the custom view's background with a rounded rectangle; the corner radius is in
        // pixels.
        this.mView.setBackground(drawable);

        return this;
    }

    public MagicDialog setCustomView(int viewId)
    {
        // Inflated with no parent, so layout params declared on the root of that layout are not
        // applied.
        View target = View.inflate(this.mContext, viewId, null);
        return setCustomView(target);
    }

    public MagicDialog setCustomView(View view)
    {
        this.mView = view;
        // Only clears the wrapper; the new view is added when the dialog is next shown.
        if (this.mLayout.getChildCount() > 0) {
            this.mLayout.removeAllViews();
        }
        return this;
    }

    public MagicDialog setGravity(int gravity)
    {
        this.mGravity = gravity;
        return this;
    }


    public MagicDialog setHeight(int height)
    {
        this.mHeight = height;

        return this;
    }

    public MagicDialog setMargin(int margin)
    {
        this.mLp.setMargins(margin, margin, margin, margin);
        return this;
    }

    public MagicDialog setMargins(int l, int t, int r, int b)
    {
        this.mLp.setMargins(l, t, r, b);
        return this;
    }

    public MagicDialog setWidth(int width)
    {
        this.mWidth = width;
        return this;
    }

    @Override
    public void show()
    {
        super.show();
        // onCreate adds mView on the first show only; onDismiss took it out again since.
        if (this.mView.getParent() == null) {
            // Re-added with the shared mLp, so margins set since the last show take effect.
            this.mLayout.addView(this.mView, this.mLp);
        }
    }

    public MagicDialog withEffect(EffectType effectType, int duration)
    {
        this.mEffect = effectType;
        this.mDuration = duration;
        return this;
    }
}
