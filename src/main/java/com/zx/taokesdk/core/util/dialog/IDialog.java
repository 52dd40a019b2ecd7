/*
 * Builds a reusable popup on top of MagicDialog. Each constructor stores the context, then runs
 * initData, initView and initDialog in that order. Subclasses supply the layout through
 * getLayoutId and tune the window through overridable hooks for size, gravity, effect, dim amount
 * and cancel rules. Views are bound with ButterKnife after inflation, unbound on every dismiss and
 * bound again in show. Clicks, touches, the back key, show and close are all forwarded to one
 * optional IMagicEvent listener, which gets back the int event code given when the view was
 * registered.
 */
package com.zx.taokesdk.core.util.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zx.taokesdk.TaoKeUtil;
import com.zx.taokesdk.core.util.CommonUtil;

/**
 * 弹窗使用基类
 */

public abstract  class IDialog implements DialogInterface.OnKeyListener {
    /**
     * Set only by the Activity constructors; with the Context constructors it stays null, so
     * getActivity returns null.
     */
    private  Activity mActivity;
    private  Context   mContext;
    private MagicDialog mDialog;
    public   View view;
    public IMagicEvent event;
    /**
     * Filled in by initData before the view is inflated, so subclasses can use them while building
     * the layout.
     */
    public int width,height,iconSize;
    /**
     * Non-null while ButterKnife bindings are live; set to null on dismiss so that show knows to
     * bind again.
     */
    private Unbinder unbinder;
    /**
     * These calls run inside the superclass constructor, so subclass overrides of initData,
     * initView or getLayoutId execute before the subclass's own field initializers and constructor
     * body.
     */
    public IDialog(Activity activity){
        mActivity=activity;
        mContext=activity;
        initData();
        initView();
        initDialog();

    }
    /**
     * The extra arguments go unchanged to initData(Object...); the base version ignores them, so a
     * subclass override must read them.
     */
    public IDialog(Activity activity,Object ... obj){
        mActivity=activity;
        mContext=activity;
        initData(obj);
        initView();
        initDialog();
    }


    public IDialog(Context context){
        mContext=context;
        initData();
        initView();
        initDialog();
    }
    public IDialog(Context context,Object ... obj){
        mContext=context;
        initData(obj);
        initView();
        initDialog();
    }



    /**
     * 初始化
     * **/
    protected void  initData(Object ... obj){
        width=TaoKeUtil.getWidth();
        height=TaoKeUtil.getHeight();
        iconSize= CommonUtil.getIconSize(mContext);
    }


    protected  void initView(){
        try{
            // Falls back on the TaoKeUtil context when no usable context was passed in.
            if(mContext==null) mContext=TaoKeUtil.getContext();
            if(mContext!=null){
                view= LayoutInflater.from(mContext).inflate(getLayoutId(), null);
            }
            // Binds this subclass's annotated fields to views inside the inflated layout; any
            // exception here is swallowed, which can leave view or unbinder null.
            unbinder = ButterKnife.bind(this, view);
        }catch (Exception e){

        }

    }


    /******************************************dialog start****************************************/
    protected void  initDialog(){
        try{
            // Theme 0 makes Dialog use the context's default dialog theme.
            mDialog =  new MagicDialog(mContext, 0);

            mDialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);//设置边距为0，此时window全屏，下方会调整。
           // Below KitKat the window is made fullscreen; from KitKat on, the status and navigation
           // bars are made translucent so the window can draw behind them.
           if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            mDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
            mDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            mDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
           }
            // Each hook is read once here, so changing what it returns later has no effect on this
            // dialog; width, height, gravity and dim only reach the window when MagicDialog is
            // first shown.
            mDialog
                    .setCustomView(view)
                    .setWidth(getWidth())//设置宽
                    .setHeight(getHeight())
                    .withEffect(withEffect(), setDuration())
                    .setGravity(setGravity())
                    .dimAmount(setDimamount())
                    .isCancelable(isCancelable())
                    .canTouchableBehind(isBehindTouchable())
                    .isCancelableOnTouchOutside(isCancelableOnTouchOutside());
            // Dialog keeps a single show listener and a single dismiss listener, so these replace
            // the ones MagicDialog installs in its init.
            mDialog.onShow(dialog -> onShowDispatch(dialog)) //show监听
                    .onDismiss(dialog -> onDismissDispatch(dialog));
            // Registered after isCancelable(...), so it replaces any key listener MagicDialog set
            // there and onKey alone decides back-key handling.
            mDialog.setOnKeyListener(this);

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**退出**/
    public void cancel(){
        if(mDialog!=null){
            // Dialog.cancel also dismisses, so onDismissDispatch runs after this.
            mDialog.cancel();
        }
    }



    //退出监听
    private void onDismissDispatch(DialogInterface dialog)
    {
        // onCanceled runs before unbind so bound views are still usable; bindings are released on
        // every dismiss and bound again by the next show.
        onCanceled();
        if (this.unbinder != null) {
            this.unbinder.unbind();
            this.unbinder = null;
        }
        if (this.event != null) {
            this.event.onClose();
        }
    }

    //show监听
    private void onShowDispatch(DialogInterface dialog)
    {
        // The external listener is told before the subclass hook runs.
        if (this.event != null) {
            this.event.onShow();
        }
        onShow();
    }

    protected void onCanceled()
    {
    }

    /**
     * 添加返回监听
     * **/
    protected void addOnBackListener()
    {
        if (this.mDialog != null) {
            // Re-registers this as the key listener, restoring onKey if another listener was set
            // on the dialog since.
            this.mDialog.setOnKeyListener(this);
        }
    }
    //返回键监听
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Checking ACTION_DOWN makes one press report onBack once rather than for both down and
        // up.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (this.event != null) {
                this.event.onBack();
            }
            // With the default isCancelable false this returns true and consumes the key, so the
            // dialog stays open; when true it returns false and Dialog's own back handling cancels
            // it.
            return !isCancelable();
        }
        return false;
    }


    /**show**/
    public void show(){
        try{
            if(this.mDialog!=null){
                // The first show reuses the binding made in initView; later shows rebind what the
                // previous dismiss released.
                if (this.unbinder == null && this.view != null) {
                    this.unbinder = ButterKnife.bind(this, view);
                }
                this.mDialog.show();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**show**/
    protected void onShow()
    {
    }


/**
 * withEffect 动画效果
 * **/
    protected EffectType withEffect()
    {
        return EffectType.FadeIn;
    }

    /**
     * 动画持续时间
     * **/
    protected int setDuration()
    {
        // Milliseconds; MagicDialog uses its absolute value, and -1 keeps the animator's own
        // duration.
        return 500;
    }

    /**
     * 显示位置
     * **/
    protected int setGravity()
    {
        return Gravity.CENTER;
    }

    /**
     * 背景变暗程度
     * **/
    protected float setDimamount()
    {
        // Range 0 (no dimming) to 1 (fully dark).
        return 0.5F;
    }

    /**
     * 背景是否可以点击
     * **/
    protected boolean isBehindTouchable()
    {
        return false;
    }

    /**
     * 是否可以取消
     * **/
    protected boolean isCancelable()
    {
        return false;
    }

    /**
     * 点击外部是否可以取消
     * **/
    protected boolean isCancelableOnTouchOutside()
    {
        return false;
    }

    /**绑定关闭监听**/
    protected void withClose(int viewId){
        if(mDialog!=null){
            // A click on that view dismisses the dialog directly, which still reaches
            // onDismissDispatch and so event.onClose.
            mDialog.withClose(viewId);
        }
    }

    protected void setMargins(float left,float top){
        if(mDialog!=null){
            Window window = mDialog.getWindow();
            if(window!=null){
                WindowManager.LayoutParams wlp = window.getAttributes();
                // These are fractions of the container size, not pixels: 0.1F for left leaves a
                // gap of ten percent of the width.
                wlp.horizontalMargin = left;//水平边距
                wlp.verticalMargin = top;//垂直边距
                window.setAttributes(wlp);
            }

        }


    }



    /**
     * The int code is chosen by the caller and passed back to onClick, so one listener can tell
     * the buttons apart; nothing is registered when the id is not found in the layout.
     */
    public void addOnClick(int resId, final int event) {
        View view = find(resId);
        if (view != null) {
            view.setOnClickListener(v ->
            {
                notifyClicked(event, v);
            });
        }
    }

    /**
     * The cast to T is unchecked; asking for the wrong view type fails with ClassCastException at
     * the caller, not here.
     */
    protected <T extends View> T find(int resId) {
        if (this.view == null) {
            return null;
        }
        return view.findViewById(resId);
    }

    private void notifyClicked(int event, View view) {
        if (this.event != null) {
            this.event.onClick(view, event);
        }
    }


    public void addOnClick(View view, final int event) {
        if (view != null) {
            view.setOnClickListener(v ->
            {
                notifyClick(event, v);
            });
        }
    }

    private void notifyClick(int event, View view) {
        if (this.event != null) {
            this.event.onClick(view,  event);
        }
    }
    public void addOnTouch(View view,  final int event) {
        if (view != null) {
            view.setOnTouchListener((v, motionEvent) ->
                    notifyTouch(event, v, motionEvent));
        }
    }

    /**
     * Returning true consumes every touch event on the view, so its own click and pressed handling
     * never run; the listener fires once per tap, on ACTION_UP.
     */
    private boolean notifyTouch(int event, View view, MotionEvent motionEvent) {
        if ((this.event != null) && (motionEvent.getAction() == MotionEvent.ACTION_UP)) {
            this.event.onClick(view, event);
        }
        return true;
    }

    public void addMagicEvent(IMagicEvent magicEvent)
    {
        // Only one listener is kept; a second call replaces the first.
        this.event = magicEvent;
    }

    public void onClicked(View view, int event)
    {
        if (this.event != null) {
            this.event.onClick(view, event);
        }
    }


    public boolean isShowing()
    {
        boolean result;
        // False before the dialog exists, for example when initDialog failed.
        if (this.mDialog != null) {
            result = this.mDialog.isShowing();
        } else {
            result = false;
        }
        return result;
    }

    /**
     * 处理事件
     * **/
    protected void handle(){

    }
    /**
     * 预处理事件，延迟delay毫秒后执行handle
     * **/
    protected void onHandler(int delay){
        try{
            // Handler() attaches to the calling thread's Looper; on a thread without one the
            // constructor throws, the exception is swallowed and handle never runs. With delay
            // 300, handle runs about 300 ms later on the same thread.
            Handler handler = new Handler();
            handler.postDelayed(()->{
                runHandle();
            },delay);
        }catch (Exception e){

        }

    }

    private void runHandle(){
        handle();
    }

   protected void setBackground(Drawable mDrawable){
        // Sets the background of the inflated root view, not of the window.
        if(view!=null){
            view.setBackground(mDrawable);
        }
   }



    /**
     * Layout resource inflated in initView, so it is called during construction.
     */
    protected abstract  int getLayoutId();
    /**获取宽**/
    protected int getWidth(){
        // Passed to MagicDialog.setWidth in initDialog; override together with getHeight to size
        // the window.
        return TaoKeUtil.getWidth();
    }
    /**获取高**/
    protected int getHeight(){
        return TaoKeUtil.getHeight();
    }
    /**获取资源**/
    protected Resources getResource(){
        return mContext.getResources();
    }
    /**上下文**/
    protected Context getContext(){
        return mContext;
    }
    /**activity**/
    protected Activity getActivity(){
        return mActivity;
    }

}
