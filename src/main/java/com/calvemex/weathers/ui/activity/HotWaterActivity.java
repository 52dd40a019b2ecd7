/*
 * Drives a remote-control screen. When the remote is marked on, each button press asks
 * RequestManager for the IR code of a key number, sending the kfid from the launching intent, and
 * the reply arrives in onOtherSuccess, which parses it and emits it through the ConsumerIrManager.
 * The on/off flag isStart, the setpoint mNumber and the status labels are kept only on screen and
 * change as soon as a key is requested, not when the reply arrives. The toolbar menu saves the
 * device, with its current isStart, to RemoteDb. onDestroy writes isStart back to the shared
 * Constants.remote when the intent's index is 1.
 */
package com.calvemex.weathers.ui.activity;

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

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HotWaterActivity extends AppCompatActivity implements OnOtherDeviceListener {
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.tv_sheshidu)
    TextView mTv_sheshidu;
    @BindView(R.id.tv_modle_status)
    TextView mTv_model;
    @BindView(R.id.tv_yuyue_status)
    TextView mTv_yuyue;
    @BindView(R.id.tv_timing_status)
    TextView mTv_timing;
    @BindView(R.id.iv_power)
    ImageView mIv_power;
    /**
     * Obtained in onCreate and used only by onOtherSuccess to emit the decoded pattern.
     */
    private ConsumerIrManager consumerIr;
    /**
     * Rebuilt from scratch on every successful reply; it holds the durations that follow the
     * dropped leading value.
     */
    private int[] pattern;
    /**
     * Setpoint shown in mTv_sheshidu, which the add and reduce buttons keep within 0 to 100. The
     * label is only written after the first press, so until then the layout's own text is shown.
     */
    private int mNumber = 35;
    @BindView(R.id.toolBar_onBack)
    ImageView toolBarOnBack;
    @BindView(R.id.toolBar_title)
    TextView toolBarTitle;
    @BindView(R.id.toolBar_setting)
    ImageView toolBarSetting;
    /**
     * While false, every key except power and back is refused with a dialog. Seeded from the
     * IsStart extra, defaulting to true, and saved by the save dialog and by onDestroy.
     */
    boolean isStart = true;
    String brandId;
    String mKfid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_water);
        // Binding must come before initToolbar, which uses the bound views. The listeners that
        // initToolbar sets replace the ones binding put on the back and setting icons.
        ButterKnife.bind(this);
        consumerIr = (ConsumerIrManager) this.getSystemService(CONSUMER_IR_SERVICE);
        // Either may be null if the extra is missing; both are passed unchanged to each request
        // and to any saved Remote row.
        brandId = getIntent().getStringExtra("brandId");
        mKfid = getIntent().getStringExtra("kfid");
        isStart = getIntent().getBooleanExtra("IsStart", true);
        initToolbar();
    }


    /**
     * Sends the key number with mKfid and registers this activity as the listener, so the IR code
     * comes back later in onOtherSuccess, or the failure is dropped by onOtherFail.
     */
    public void requestData(String keyNo) {
        RequestManager.getInstance().requestOtherDevice(keyNo, mKfid, this);
    }

    public void initToolbar() {
        toolBar.setBackgroundResource(R.color.colorBg);
        toolBarOnBack.setVisibility(View.VISIBLE);
        toolBarOnBack.setImageResource(R.drawable.icon_back_white);
        toolBarSetting.setImageResource(R.drawable.icon_more);
        toolBarSetting.setVisibility(View.VISIBLE);
        // The title extra wins over deviceTitle. Whichever is chosen is captured once here, so the
        // edit dialog is prefilled with it even after the user renames the device.
        String deviceTitle;
        if (getIntent().getStringExtra("title") == null) {
            toolBarTitle.setText(getIntent().getStringExtra("deviceTitle"));
            deviceTitle = getIntent().getStringExtra("deviceTitle");
        } else {
            toolBarTitle.setText(getIntent().getStringExtra("title"));
            deviceTitle = getIntent().getStringExtra("title");
        }
        // Two-step save: SaveDialog confirms, then EditDialog collects a title and a label before
        // a new Remote row is built and inserted.
        toolBarSetting.setOnClickListener(v -> {
            new SaveDialog(HotWaterActivity.this, new SaveDialog.OnClickListener() {
                @Override
                public void onClick() {
                    new EditDialog(HotWaterActivity.this, deviceTitle, new EditDialog.OnClickListener() {
                        @Override
                        public void onClick(String title, String label) {
                            Remote remote = new Remote();
                            remote.setTitle(title);
                            // The type is 0 when the deviceId extra is absent.
                            remote.setType(getIntent().getIntExtra("deviceId", 0));
                            remote.setBrandId(brandId);
                            remote.setKfid(mKfid);
                            remote.setLabel(label);
                            remote.setIsStart(isStart);
                            RemoteDb.getInstance(HotWaterActivity.this).insert(remote);
                            Toast.makeText(HotWaterActivity.this, "已为您添加至'我的设备'", Toast.LENGTH_SHORT).show();
                            toolBarTitle.setText(title);
                            // Posted after the insert, so subscribers that reload the device list
                            // see the new row.
                            EventBus.getDefault().post(new RemoteEvent());
                        }
                    }).show();
                }
            }).show();
        });
        toolBarOnBack.setOnClickListener(v -> finish());
    }

    @OnClick({R.id.toolBar_onBack, R.id.iv_bianrong, R.id.toolBar_setting, R.id.rl_power, R.id.tv_reduce, R.id.tv_add, R.id.iv_model, R.id.iv_time, R.id.iv_yuyue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //电源
            case R.id.rl_power:
                // Power uses the same key for on and off. Only switching off asks for
                // confirmation, and the flag and icon flip only inside the confirm callback.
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
            //减
            case R.id.tv_reduce:
                if (isStart) {
                    // The guard keeps mNumber at or above 0, so at 0 a press changes nothing and
                    // sends no key. Example: 35 becomes 34, the label shows 34, then key 6 is
                    // requested.
                    if (mNumber > 0) {
                        mNumber--;
                        mTv_sheshidu.setText("" + mNumber);
                        requestData("6");
                    }
                } else {
                    new HongwaiDialog(this, "请先开启遥控器").show();
                }


                break;
            //加
            case R.id.tv_add:
                if (isStart) {
                    // Mirrors reduce with an upper bound of 100: at 100 a press sends no key.
                    if (mNumber < 100) {
                        mNumber++;
                        mTv_sheshidu.setText("" + mNumber);
                        requestData("5");
                    }
                } else {
                    new HongwaiDialog(this, "请先开启遥控器").show();
                }


                break;
            case R.id.iv_bianrong:
                if (isStart) {
                    requestData("4");
                } else {
                    new HongwaiDialog(this, "请先开启遥控器").show();
                }


                break;
            case R.id.toolBar_onBack:
                finish();
                break;
            case R.id.iv_model:
                if (isStart) {
                    requestData("2");
                    // The label is the only record of the mode. It alternates between two strings,
                    // and any other text, such as the layout's initial one, becomes the string
                    // that is tested for here.
                    if (mTv_model.getText().equals("模式:自动")) {
                        mTv_model.setText("模式:即热");
                    } else {
                        mTv_model.setText("模式:自动");
                    }
                } else {
                    new HongwaiDialog(this, "请先开启遥控器").show();
                }

                break;
            case R.id.iv_time:
                if (isStart) {
                    requestData("7");
                    // Cycles 1h, 1.5h, 2h, 3h and back to 1h, and any unrecognised text, such as
                    // the layout's initial value, restarts at 1h. The key is requested before the
                    // label changes, and the label is not reverted if the request fails.
                    if (mTv_timing.getText().equals("定时:1h")) {
                        mTv_timing.setText("定时:1.5h");
                    } else if (mTv_timing.getText().equals("定时:1.5h")) {
                        mTv_timing.setText("定时:2h");
                    } else if (mTv_timing.getText().equals("定时:2h")) {
                        mTv_timing.setText("定时:3h");
                    } else {
                        mTv_timing.setText("定时:1h");
                    }
                } else {
                    new HongwaiDialog(this, "请先开启遥控器").show();
                }

                break;
            case R.id.iv_yuyue:
                if (isStart) {
                    requestData("3");
                    // Cycles 30, 60, 90, 120 and 150 minutes and back to 30; unrecognised text
                    // restarts at 30.
                    if (mTv_yuyue.getText().equals("预约:30min")) {
                        mTv_yuyue.setText("预约:60min");
                    } else if (mTv_yuyue.getText().equals("预约:60min")) {
                        mTv_yuyue.setText("预约:90min");
                    } else if (mTv_yuyue.getText().equals("预约:90min")) {
                        mTv_yuyue.setText("预约:120min");
                    } else if (mTv_yuyue.getText().equals("预约:120min")) {
                        mTv_yuyue.setText("预约:150min");
                    } else {
                        mTv_yuyue.setText("预约:30min");
                    }
                } else {
                    new HongwaiDialog(this, "请先开启遥控器").show();
                }

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The state is written back only when the activity was launched with index 1, and in that
        // case Constants.remote must already be set.
        if (getIntent().getIntExtra("index", 0) == 1) {
            Remote remote = Constants.remote;
            remote.setIsStart(isStart);
            RemoteDb.getInstance(this).update(remote);
        }
    }

    @Override
    public void onOtherSuccess(OtherDevice otherDevice) {
        // Copied into an ArrayList because the Arrays.asList view cannot shrink, and remove(0)
        // would throw UnsupportedOperationException on it.
        List<String> arrayList = Arrays.asList(otherDevice.getIrdata().split(","));
        List<String> list = new ArrayList<>(arrayList);
        // the first value is the carrier frequency, the rest is the on/off pattern
        list.remove(0);
        pattern = new int[list.size()];
        // Each remaining token goes through Integer.parseInt, so a non-numeric token throws
        // NumberFormatException here, outside the try block. Example: "38000,9000,4500" yields the
        // pattern {9000, 4500}.
        for (int i = 0; i < list.size(); i++) {
            pattern[i] = Integer.parseInt(list.get(i));
        }
        try {
            // The carrier is fixed at 38000 Hz. Any exception from transmit is printed and not
            // rethrown, so a failed send shows nothing to the user.
            consumerIr.transmit(38000,
                    pattern);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onOtherFail(int errCode, String msg) {

    }

}
