/*
 * Drives an infrared remote-control screen. Each button, ring item and centre item sends a key
 * code, together with the kfid from the launching intent, to RequestManager. onOtherSuccess turns
 * the comma-separated IR data that comes back into a pattern and sends it through
 * ConsumerIrManager. The isStart flag comes from the intent, and while it is false every key
 * except power is refused; power toggles it. The toolbar's more button saves the current setup as
 * a Remote in RemoteDb.
 */
package com.calvemex.weathers.ui.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.ConsumerIrManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvemex.weathers.R;
import com.calvemex.weathers.ad.util.Constants;
import com.calvemex.weathers.db.RemoteDb;
import com.calvemex.weathers.entity.OtherDevice;
import com.calvemex.weathers.entity.Remote;
import com.calvemex.weathers.https.RequestManager;
import com.calvemex.weathers.listener.OnOtherDeviceListener;
import com.calvemex.weathers.ui.dialog.EditDialog;
import com.calvemex.weathers.ui.dialog.HongwaiDialog;
import com.calvemex.weathers.ui.dialog.SaveDialog;
import com.calvemex.weathers.ui.dialog.ShutDownDialog;
import com.calvemex.weathers.ui.event.RemoteEvent;
import com.calvemex.weathers.view.RoundMenuView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The activity is its own OnOtherDeviceListener, so every key request reports back to
 * onOtherSuccess or onOtherFail on this instance.
 */
public class IPTVActivity extends AppCompatActivity implements OnOtherDeviceListener {
    @BindView(R.id.toolBar_onBack)
    ImageView toolBarOnBack;
    @BindView(R.id.toolBar_title)
    TextView toolBarTitle;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.toolBar_setting)
    ImageView toolBarSetting;
    @BindView(R.id.iv_power)
    ImageView mIv_power;
    @BindView(R.id.roundView)
    RoundMenuView roundView;

    /**
     * Rebuilt from scratch on each successful response, so it only ever holds the most recent
     * pattern.
     */
    private int[] pattern;
    /**
     * Fetched once in onCreate; any exception from transmit, including one from a null manager, is
     * caught in onOtherSuccess.
     */
    private ConsumerIrManager consumerIr;

    /**
     * Only copied into a saved Remote; key requests send mKfid and the key code instead.
     */
    String brandId;
    String mKfid;
    /**
     * Power state shown by mIv_power. It is true by default and when the intent has no IsStart
     * extra, and every key other than power is gated on it.
     */
    boolean isStart=true;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iptv);
        ButterKnife.bind(this);

        consumerIr = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
        // Both extras may be null; they are passed along and saved as they are.
        brandId = getIntent().getStringExtra("brandId");
        mKfid= getIntent().getStringExtra("kfid");
        isStart = getIntent().getBooleanExtra("IsStart",true);
        initToolbar();
        initRoundView();

    }

    /**
     * The key code travels as bId alongside mKfid, and the result comes back through this
     * activity's onOtherSuccess or onOtherFail.
     */
    public void requestData(String bId) {
        RequestManager.getInstance().requestOtherDevice(bId,mKfid,this);

    }


    public void initToolbar() {
        toolBar.setBackgroundResource(R.color.fun_bg);
        toolBarOnBack.setVisibility(View.VISIBLE);
        toolBarOnBack.setImageResource(R.drawable.icon_back_white);
        toolBarSetting.setImageResource(R.drawable.icon_more);
        toolBarSetting.setVisibility(View.VISIBLE);

        // Prefers the title extra and falls back to deviceTitle; it is final so the dialog lambda
        // below can pre-fill EditDialog with it.
        final String deviceTitle;
        if (getIntent().getStringExtra("title") == null) {
            toolBarTitle.setText(getIntent().getStringExtra("deviceTitle"));
            deviceTitle = getIntent().getStringExtra("deviceTitle");
        } else {
            toolBarTitle.setText(getIntent().getStringExtra("title"));
            deviceTitle = getIntent().getStringExtra("title");
        }
        // The flow is SaveDialog, then EditDialog, then a new Remote. isStart is read when the
        // user confirms, so the saved state matches the power icon at that moment.
        toolBarSetting.setOnClickListener(view -> new SaveDialog(IPTVActivity.this, new SaveDialog.OnClickListener() {
            @Override
            public void onClick() {
                new EditDialog(IPTVActivity.this, deviceTitle, new EditDialog.OnClickListener() {
                    @Override
                    public void onClick(String title,String label) {
                        //存数据到本地
                        Remote remote = new Remote();
                        remote.setTitle(title);
                        // deviceId defaults to 0 when the extra is missing.
                        remote.setType(getIntent().getIntExtra("deviceId", 0));
                        remote.setBrandId(brandId);
                        remote.setKfid(mKfid);
                        remote.setLabel(label);
                        remote.setIsStart(isStart);
                        RemoteDb.getInstance(IPTVActivity.this).insert(remote);
                        Toast.makeText(IPTVActivity.this, "已为您添加至'我的设备'", Toast.LENGTH_SHORT).show();
                        toolBarTitle.setText(title);
                        // Posted only after the insert, so a subscriber that reads RemoteDb in
                        // response can see the new row.
                        EventBus.getDefault().post(new RemoteEvent());
                    }
                }).show();
            }
        }).show());
        toolBarOnBack.setOnClickListener(view -> finish());
    }

    public void initRoundView() {

        RoundMenuView.RoundMenu roundMenu = new RoundMenuView.RoundMenu();
        roundMenu.selectSolidColor = R.color.gray;
        roundMenu.strokeColor = R.color.gray;
        Drawable drawable = getResources().getDrawable(R.drawable.icon_right);
        // The cast needs icon_right to be a bitmap drawable; a vector or other drawable type would
        // throw ClassCastException here.
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        // One bitmap and the same gray colours are shared by all four ring items.
        roundMenu.icon = bitmap;

        // Ring items are added below in this order and send codes 6, 7, 5 and 8. Only the second
        // answers an off state with HongwaiDialog; the rest show a toast.
        roundMenu.onClickListener = view -> {
            if (isStart) {
                requestData("6");
            } else Toast.makeText(IPTVActivity.this, "请先开启遥控器", Toast.LENGTH_SHORT).show();

        };

        RoundMenuView.RoundMenu roundMenu1 = new RoundMenuView.RoundMenu();
        roundMenu1.selectSolidColor = R.color.gray;
        roundMenu1.strokeColor = R.color.gray;
        roundMenu1.icon = bitmap;
        roundMenu1.onClickListener = view ->{
            if (isStart) {
                requestData("7");
            } else
            new HongwaiDialog(IPTVActivity.this,"请先开启遥控器").show();

        };

        RoundMenuView.RoundMenu roundMenu2 = new RoundMenuView.RoundMenu();
        roundMenu2.selectSolidColor = R.color.gray;
        roundMenu2.strokeColor = R.color.gray;
        roundMenu2.icon = bitmap;
        roundMenu2.onClickListener = view -> {
            if (isStart) {
                requestData("5");
            } else
                Toast.makeText(IPTVActivity.this, "请先开启遥控器", Toast.LENGTH_SHORT).show();
        };

        RoundMenuView.RoundMenu roundMenu3 = new RoundMenuView.RoundMenu();
        roundMenu3.selectSolidColor = R.color.gray;
        roundMenu3.strokeColor = R.color.gray;
        roundMenu3.icon = bitmap;
        roundMenu3.onClickListener = view -> {
            if (isStart) {
                requestData("8");
            } else
                Toast.makeText(IPTVActivity.this, "请先开启遥控器", Toast.LENGTH_SHORT).show();
        };


        roundView.addRoundMenu(roundMenu);
        roundView.addRoundMenu(roundMenu1);
        roundView.addRoundMenu(roundMenu2);
        roundView.addRoundMenu(roundMenu3);


        Drawable drawable1 = getResources().getDrawable(R.drawable.icon_ok);
        Bitmap bitmap1 = ((BitmapDrawable) drawable1).getBitmap();
        // The core item sends code 9, the same code as the rl_sure button; its icon cast has the
        // same bitmap-drawable requirement as above.
        roundView.setCoreMenu(0, Color.parseColor("#dee8f3"), 0, 1, 0.43, bitmap1, view -> {
            if (isStart) {
                requestData("9");
            } else
                Toast.makeText(IPTVActivity.this, "请先开启遥控器", Toast.LENGTH_SHORT).show();

        });
    }

    /**
     * Handles the nine buttons ButterKnife wires up. iv_reduce and iv_add reuse codes 7 and 8 from
     * the second and fourth ring items, and each also shows a short toast.
     */
    @OnClick({R.id.rl_power, R.id.rl_sure, R.id.rl_back, R.id.ll_shouye,  R.id.ll_model, R.id.iv_reduce, R.id.iv_add, R.id.iv_volume_add, R.id.iv_volume_reduce})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_power:
                // Turning off asks for confirmation through ShutDownDialog, while turning on sends
                // at once. Both directions send code 1, and isStart and the icon change as soon as
                // the request is made, without waiting for onOtherSuccess.
                if (isStart) {
                    new ShutDownDialog(IPTVActivity.this, () -> {
                        requestData("1");
                        isStart = false;
                        mIv_power.setImageResource(R.drawable.icon_power_default);
                    }).show();
                } else {
                    requestData("1");
                    isStart = true;
                    mIv_power.setImageResource(R.drawable.selector_power);
                }
                break;
            case R.id.rl_sure:

                if (isStart) {
                requestData("9");
                } else
                    new HongwaiDialog(IPTVActivity.this,"请先开启遥控器").show();
                break;
            case R.id.rl_back:
                if (isStart) {
                    requestData("10");
                } else
                    new HongwaiDialog(IPTVActivity.this, "请先开启遥控器").show();

                break;

            case R.id.ll_shouye:
                if (isStart) {
                    requestData("11");
                } else
                    new HongwaiDialog(IPTVActivity.this, "请先开启遥控器").show();
                break;
            case R.id.ll_model:
                if (isStart) {
                    requestData("4");
                } else new HongwaiDialog(IPTVActivity.this, "请先开启遥控器").show();
                break;
            case R.id.iv_reduce:
                if (isStart) {
                    requestData("7");
                    Toast.makeText(this, "频道-", Toast.LENGTH_SHORT).show();
                } else
                    new HongwaiDialog(IPTVActivity.this, "请先开启遥控器").show();
                break;
            case R.id.iv_add:
                if (isStart) {
                    requestData("8");
                    Toast.makeText(this, "频道+", Toast.LENGTH_SHORT).show();                } else
                    new HongwaiDialog(IPTVActivity.this, "请先开启遥控器").show();
                break;
            case R.id.iv_volume_add:
                if (isStart) {
                    requestData("3");
                    Toast.makeText(this, "音量+", Toast.LENGTH_SHORT).show();                } else
                    new HongwaiDialog(IPTVActivity.this, "请先开启遥控器").show();
                break;
            case R.id.iv_volume_reduce:
                if (isStart) {
                    requestData("2");
                    Toast.makeText(this, "音量-", Toast.LENGTH_SHORT).show();                } else
                    new HongwaiDialog(IPTVActivity.this, "请先开启遥控器").show();
                break;
        }
    }


    @Override
    public void onOtherSuccess(OtherDevice otherDevice) {
        // Example: irdata "x,100,200,300" splits into four strings, the first is dropped, and
        // pattern becomes {100, 200, 300}.
        String remoteData = otherDevice.getIrdata();
        List<String> list = Arrays.asList(remoteData.split(","));
        // Arrays.asList returns a fixed-size list, so it is copied into an ArrayList before
        // remove(0).
        List<String> patternData = new ArrayList<>(list);
        patternData.remove(0);
        pattern = new int[patternData.size()];
        // Parsing runs outside the try, so a non-numeric entry throws NumberFormatException from
        // this callback; a null irdata already fails at split.
        for (int i = 0; i < patternData.size(); i++) {
            pattern[i] = Integer.parseInt(patternData.get(i));
        }
        try {
            // ConsumerIrManager.transmit takes the carrier frequency in hertz, here 38000, and
            // alternating on and off durations in microseconds.
            consumerIr.transmit(38000, pattern);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Failures are ignored: no message is shown and isStart keeps the value it was given when the
     * key was pressed.
     */
    @Override
    public void onOtherFail(int fail, String errMsg) {
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The on/off state is written back only when the screen was launched with index 1.
        // Constants.remote must then be non-null or setIsStart throws. That shared Remote object
        // itself is changed before update.
        if (getIntent().getIntExtra("index",0) == 1) {
            //将数据存入数据库
            Remote remote = Constants.remote;
            remote.setIsStart(isStart);
            RemoteDb.getInstance(IPTVActivity.this).update(remote);
        }
    }
}
