/*
 * Runs a remote-control screen that sends infrared commands for one saved or newly picked device.
 * Each button click is gated by the power flag `isStart` and calls `requestData`, which passes an
 * opcode and `mKfid` to `RequestManager` with this activity as the listener. The reply comes back
 * through `onOtherSuccess`, which turns the comma-separated IR data into an int pattern and
 * transmits it through `ConsumerIrManager`. The toolbar's settings button saves the device as a
 * `Remote` in `RemoteDb` and posts a `RemoteEvent`. On destroy, when the activity was opened with
 * `index` 1, the current power state is written back to `Constants.remote`.
 */
package com.calvemex.weathers.ui.activity;

import android.content.Context;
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
import com.calvemex.weathers.ui.dialog.AirpModelDialog;
import com.calvemex.weathers.ui.dialog.EditDialog;
import com.calvemex.weathers.ui.dialog.HongwaiDialog;
import com.calvemex.weathers.ui.dialog.SaveDialog;
import com.calvemex.weathers.ui.dialog.ShutDownDialog;
import com.calvemex.weathers.ui.dialog.WindDialog;
import com.calvemex.weathers.ui.event.RemoteEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AirPurgeActivity extends AppCompatActivity implements OnOtherDeviceListener {

    @BindView(R.id.toolBar_onBack)
    ImageView toolBarOnBack;
    @BindView(R.id.toolBar_title)
    TextView toolBarTitle;
    @BindView(R.id.toolBar_setting)
    ImageView toolBarSetting;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.iv_power)
    ImageView mIv_power;
    /**
     * Power flag read by every button; only the power button works while it is false, and it is
     * stored on a saved remote and again in onDestroy.
     */
    boolean isStart = true;
    /**
     * 品牌id
     */
    String brandId;
    /**
     * Sent with every command request and stored on a saved remote.
     */
    String mKfid;
    /**
     * Last mode picked in AirpModelDialog, passed back in to preselect it next time.
     */
    private int index = 0;

    private ConsumerIrManager consumerIr;
    private int[] pattern;
    /**
     * Stays -1 until a wind level is picked, then preselects that level in WindDialog.
     */
    private int windIndex = -1;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_air_purge);
        ButterKnife.bind(this);
        consumerIr = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
        brandId = getIntent().getStringExtra("brandId");

        mKfid = getIntent().getStringExtra("kfid");

        // Falls back to true (on) when the caller passes no "IsStart" extra.
        isStart = getIntent().getBooleanExtra("IsStart",true);
        initToolbar();
    }

    /**
     * The answer arrives asynchronously in onOtherSuccess or onOtherFail, because this activity is
     * passed in as the listener.
     */
    public void requestData(String opCode) {

        RequestManager.getInstance().requestOtherDevice(opCode, mKfid, this);
    }

    public void initToolbar() {
        toolBar.setBackgroundResource(R.color.colorBg);
        toolBarOnBack.setVisibility(View.VISIBLE);
        toolBarOnBack.setImageResource(R.drawable.icon_back_white);
        toolBarSetting.setImageResource(R.drawable.icon_more);
        toolBarSetting.setVisibility(View.VISIBLE);

        String deviceTitle;
        // A "title" extra takes precedence over "deviceTitle"; the chosen text also prefills
        // EditDialog.
        if (getIntent().getStringExtra("title") == null){
            toolBarTitle.setText(getIntent().getStringExtra("deviceTitle"));
            deviceTitle = getIntent().getStringExtra("deviceTitle");
        }else {
            toolBarTitle.setText(getIntent().getStringExtra("title"));
            deviceTitle = getIntent().getStringExtra("title");
        }
        toolBarSetting.setOnClickListener(v -> {
            // Saving is two steps: confirming SaveDialog opens EditDialog, and only confirming
            // that dialog builds and inserts the Remote.
            new SaveDialog(this, () -> new EditDialog(this,deviceTitle, (title, label) -> {
                Remote remote = new Remote();
                remote.setTitle(title);
                // The device type comes from the "deviceId" extra and defaults to 0 when it is
                // absent.
                remote.setType(getIntent().getIntExtra("deviceId", 0));
                remote.setBrandId(brandId);
                remote.setKfid(mKfid);
                remote.setLabel(label);
                remote.setIsStart(isStart);
                RemoteDb.getInstance(AirPurgeActivity.this).insert(remote);
                Toast.makeText(this, "已为您添加至'我的设备'", Toast.LENGTH_SHORT).show();
                toolBarTitle.setText(title);

                // Notifies EventBus subscribers that the saved device list has changed.
                EventBus.getDefault().post(new RemoteEvent());
            }).show()).show();
        });
        toolBarOnBack.setOnClickListener(v -> {
            finish();
        });
    }

    @OnClick({R.id.rl_power, R.id.ll_model, R.id.ll_time, R.id.ll_wink, R.id.ll_jiashi, R.id.ll_lock})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_power:
                // Both directions send the same opcode "1". Switching off asks for confirmation
                // first, while switching on sends at once; the flag and the icon flip only after
                // the send.
                if (isStart) {
                    new ShutDownDialog(this, () -> {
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
            case R.id.ll_model:
                if (isStart) {
                    /*式样*/
                    new AirpModelDialog(this, index, new AirpModelDialog.OnClickListener() {
                        @Override
                        public void onClick(int mode) {
                            // The chosen mode is only kept locally; requestData carries just the
                            // opcode and kfid.
                            index = mode;
                            requestData("4");
                        }
                    }).show();
                } else {
                    new HongwaiDialog(this, "请先开启遥控器").show();
                }
                break;
            case R.id.ll_time:
                /*时间*/
                if (isStart) {
                    requestData("2");
                } else {
                    new HongwaiDialog(this, "请先开启遥控器").show();
                }
                break;
            case R.id.ll_wink:
                /*风量*/
                if (isStart) {
                    new WindDialog(this, windIndex, new WindDialog.OnClickListener() {
                        @Override
                        public void onClick(int level) {
                            requestData("3");
                            // The level is stored after the request and, as with mode, it is not
                            // part of the request.
                            windIndex = level;
                        }
                    }).show();

                } else {
                    new HongwaiDialog(this, "请先开启遥控器").show();
                }
                break;
            case R.id.ll_jiashi:
                if (isStart) {
                    requestData("6");
                } else {
                    new HongwaiDialog(this, "请先开启遥控器").show();
                }
                break;
            case R.id.ll_lock:
                if (isStart) {
                    requestData("7");
                } else {
                    new HongwaiDialog(this, "请先开启遥控器").show();
                }
                break;
        }
    }

    /**
     * Example: irdata "a,9000,4500,560" becomes the list [9000,4500,560] once the first entry is
     * removed. Every remaining entry must parse as an int, and that parsing runs outside the try
     * below.
     */
    @Override
    public void onOtherSuccess(OtherDevice otherDevice) {

        // the leading value is dropped, the rest forms the IR pattern
        List<String> strings = Arrays.asList(otherDevice.getIrdata().split(","));
        ArrayList<String> list = new ArrayList<>(strings);
        list.remove(0);

        pattern = new int[list.size()];
        for (int i = 0; i < list.size(); i++) {
            pattern[i] = Integer.parseInt(list.get(i));
        }
        try {
            // Transmits on a 38000 Hz carrier. Per ConsumerIrManager, the pattern alternates on
            // and off durations in microseconds.
            consumerIr.transmit(38000, pattern);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onOtherFail(int code, String message) {
        // The same network message is shown whatever the code or message is.
        Toast.makeText(this, "请检查网络连接", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only an activity opened with index 1 writes back. In that case Constants.remote is
        // expected to already hold the matching Remote.
        if (getIntent().getIntExtra("index", 0) == 1) {
            Remote remote = Constants.remote;
            remote.setIsStart(isStart);
            RemoteDb.getInstance(this).update(remote);
        }
    }
}
