/*
 * Runs an infrared remote-control screen: each button press asks a server for an IR code, and the
 * returned pattern is sent through the phone's infrared emitter. A press calls requestData with a
 * keycode, RequestManager answers through onOtherSuccess or onOtherFail, and onOtherSuccess turns
 * the reply into a pulse pattern for ConsumerIrManager. The isStart flag comes from the launching
 * intent and is toggled by the power button. It gates every button handled by onViewClicked and
 * decides whether a once-per-second Timer counts elapsed and remaining time against a 30-minute
 * span. On exit the timer is cancelled, and for a saved device the power state is written back to
 * the database.
 */
package com.calvemex.weathers.ui.activity;

import android.app.Service;
import android.hardware.ConsumerIrManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvemex.weathers.R;
import com.calvemex.weathers.ad.util.Constants;
import com.calvemex.weathers.ad.util.Tool;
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
import java.util.Timer;
import java.util.TimerTask;

public class SweepActivity extends AppCompatActivity implements OnOtherDeviceListener {

    @BindView(R.id.toolBar_onBack)
    ImageView toolBarOnBack;
    @BindView(R.id.toolBar_title)
    TextView toolBarTitle;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.toolBar_setting)
    ImageView toolBarSetting;
    @BindView(R.id.rbt_zidong)
    RadioButton mRbt_zidong;
    @BindView(R.id.rbt_zhongdian)
    RadioButton mRbt_zhongdian;
    @BindView(R.id.rbt_edge)
    RadioButton mRbt_edge;
    @BindView(R.id.rbt_location)
    ImageView mRbt_location;
    @BindView(R.id.tv_sweep_statue)
    TextView mTv_sweep_statue;
    @BindView(R.id.tv_time_statue)
    TextView mTv_time;
    @BindView(R.id.tv_remaining)
    TextView mTv_remaining;
    @BindView(R.id.ll_statue)
    LinearLayout mLl_statue;
    @BindView(R.id.iv_power)
    ImageView mIv_power;
    /**
     * Both come from the launching intent; mKfid goes with every code request, and both are stored
     * when the device is saved.
     */
    String brandId;
    String mKfid;
    private ConsumerIrManager consumerIr;
    /**
     * Pulse pattern built from the latest server reply; each successful response overwrites it.
     */
    private int[] pattern;
    private boolean isLocation = false;
    /**
     * Power state. When false, each control in onViewClicked shows a prompt dialog instead of
     * sending a code. It defaults to true if the intent has no IsStart extra.
     */
    boolean isStart = true;
    /**
     * A cancelled Timer cannot take new tasks, so power-on creates a fresh one instead of reusing
     * this.
     */
    private Timer timer_time;
    /**
     * Seconds elapsed since power-on; each timer tick adds one.
     */
    private int time = 0;

    /**
     * Created on the main thread along with the activity, so handleMessage runs there; the Timer
     * thread only posts message 2 and never touches views itself.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    time++;
                    // Elapsed and remaining text both come from the same count: after 90 ticks,
                    // elapsed is 90 000 ms and remaining is 1 800 000 − 90 000 = 1 710 000 ms.
                    mTv_time.setText(Tool.getTime(time * 1000));
                    mTv_remaining.setText(Tool.getTime(30 * 60 * 1000 - time * 1000));
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sweep);
        ButterKnife.bind(this);
        consumerIr = (ConsumerIrManager) getSystemService(Service.CONSUMER_IR_SERVICE);
        brandId = getIntent().getStringExtra("brandId");
        mKfid = getIntent().getStringExtra("kfid");
        isStart = getIntent().getBooleanExtra("IsStart", true);
        if (isStart) {
            mRbt_zidong.setChecked(true);
            mLl_statue.setVisibility(View.VISIBLE);
            timer_time = new Timer();
            // The first tick is posted one second after start, then one every second.
            timer_time.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(2);
                }
            }, 1000, 1000);
        } else {
            mRbt_zidong.setChecked(false);
            mLl_statue.setVisibility(View.GONE);
        }
        initToolbar();
    }

    /**
     * The response arrives later through this activity's OnOtherDeviceListener methods; the
     * keycode string is passed through unchanged.
     */
    public void requestData(String keycode) {
        RequestManager.getInstance().requestOtherDevice(keycode, mKfid, this);
    }

    public void initToolbar() {
        toolBar.setBackgroundResource(R.color.colorBg);
        toolBarOnBack.setVisibility(View.VISIBLE);
        toolBarOnBack.setImageResource(R.drawable.icon_back_white);
        toolBarSetting.setImageResource(R.drawable.icon_more);
        toolBarSetting.setVisibility(View.VISIBLE);
        final String deviceTitle;
        // The title extra wins when present; otherwise deviceTitle is used, and the chosen value
        // also prefills the edit dialog.
        if (getIntent().getStringExtra("title") == null) {
            toolBarTitle.setText(getIntent().getStringExtra("deviceTitle"));
            deviceTitle = getIntent().getStringExtra("deviceTitle");
        } else {
            toolBarTitle.setText(getIntent().getStringExtra("title"));
            deviceTitle = getIntent().getStringExtra("title");
        }
        //2.设置右侧按钮监听
        toolBarSetting.setOnClickListener(view -> {
            // Saving takes two steps: confirming SaveDialog opens EditDialog, and only confirming
            // that one inserts the record.
            new SaveDialog(this, new SaveDialog.OnClickListener() {
                @Override
                public void onClick() {
                    new EditDialog(SweepActivity.this, deviceTitle, new EditDialog.OnClickListener() {
                        @Override
                        public void onClick(String title, String label) {
                            Remote remote = new Remote();
                            remote.setTitle(title);
                            // deviceId defaults to 0 when absent; isStart is read at save time, so
                            // the stored power state is the current one.
                            remote.setType(getIntent().getIntExtra("deviceId", 0));
                            remote.setBrandId(brandId);
                            remote.setKfid(mKfid);
                            remote.setLabel(label);
                            remote.setIsStart(isStart);
                            RemoteDb.getInstance(SweepActivity.this).insert(remote);
                            Toast.makeText(SweepActivity.this, "已为您添加至'我的设备'", Toast.LENGTH_SHORT).show();
                            toolBarTitle.setText(title);
                            // The posted RemoteEvent lets other subscribers refresh after the
                            // insert.
                            EventBus.getDefault().post(new RemoteEvent());
                        }
                    }).show();
                }
            }).show();
        });
        toolBarOnBack.setOnClickListener(view -> {
            finish();
        });
    }


    /**
     * All listed ids share this handler; the binding class wires each one and passes in the
     * clicked view, whose id selects the branch.
     */
    @OnClick({R.id.rl_power, R.id.ll_chongdian, R.id.ll_home, R.id.rbt_zidong, R.id.rbt_zhongdian, R.id.rbt_edge, R.id.rbt_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_home:
                if (isStart) {
                    requestData("2");
                } else {
                    new HongwaiDialog(SweepActivity.this, "请先开启遥控器").show();
                }
                break;
            case R.id.ll_chongdian:
                if (isStart) {
                    requestData("8");
                } else {
                    new HongwaiDialog(SweepActivity.this, "请先开启遥控器").show();
                }
                break;
            case R.id.rl_power:
                if (isStart) {
                    // Shutting down waits for confirmation in ShutDownDialog; its callback clears
                    // all mode selections, hides the status panel, resets both time texts to their
                    // starting values and stops the timer.
                    new ShutDownDialog(this, () -> {
                        requestData("2");
                        isStart = false;
                        mRbt_zidong.setChecked(false);
                        mRbt_edge.setChecked(false);
                        mRbt_zhongdian.setChecked(false);
                        mLl_statue.setVisibility(View.GONE);
                        requestData("1");
                        mTv_time.setText("00:00");
                        mTv_remaining.setText("30:00");
                        isLocation = false;
                        // No null check is needed here: timer_time is non-null whenever isStart is
                        // true, because onCreate and power-on both create it in that case.
                        timer_time.cancel();
                        mIv_power.setImageResource(R.drawable.icon_power_default);
                    }).show();
                } else {
                    // Power-on sends keycode "1"; elapsed time restarts from zero.
                    requestData("1");
                    // Zeroing time before the new timer starts makes the count restart; power-off
                    // leaves time unchanged until this point.
                    time = 0;
                    timer_time = new Timer();
                    timer_time.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            handler.sendEmptyMessage(2);
                        }
                    }, 1000, 1000);
                    mRbt_location.setImageResource(R.drawable.sweep_location);
                    mRbt_zidong.setChecked(true);
                    mTv_sweep_statue.setText("自动模式");
                    mLl_statue.setVisibility(View.VISIBLE);
                    mIv_power.setImageResource(R.drawable.selector_power);
                    isStart = true;
                }
                break;
            // The three mode buttons behave as one group: choosing one unchecks the other two and
            // updates the status text. While powered off, the tapped button is unchecked again so
            // it does not appear selected.
            case R.id.rbt_zidong:
                if (isStart) {
                    mTv_sweep_statue.setText("自动模式");
                    mRbt_zhongdian.setChecked(false);
                    mRbt_edge.setChecked(false);
                    requestData("10");
                } else {
                    mRbt_zidong.setChecked(false);
                    new HongwaiDialog(SweepActivity.this, "请先开启遥控器").show();
                }
                break;
            case R.id.rbt_zhongdian:
                if (isStart) {
                    mTv_sweep_statue.setText("重点清扫");
                    requestData("10");
                    mRbt_edge.setChecked(false);
                    mRbt_zidong.setChecked(false);
                } else {
                    mRbt_zhongdian.setChecked(false);
                    new HongwaiDialog(SweepActivity.this, "请先开启遥控器").show();
                }
                break;
            case R.id.rbt_edge:
                if (isStart) {
                    mTv_sweep_statue.setText("边沿清扫");
                    requestData("10");
                    mRbt_zhongdian.setChecked(false);
                    mRbt_zidong.setChecked(false);
                } else {
                    mRbt_edge.setChecked(false);
                    new HongwaiDialog(SweepActivity.this, "请先开启遥控器").show();
                }
                break;
            case R.id.rbt_location:
                if (isStart) {
                    // isLocation flips on each press and only the icon shows it; keycode 9 is sent
                    // in both directions.
                    if (isLocation) {
                        isLocation = false;
                        mRbt_location.setImageResource(R.drawable.sweep_location);
                    } else {
                        isLocation = true;
                        mRbt_location.setImageResource(R.drawable.sweep_location_default);
                    }
                    requestData("9");
                } else {
                    new HongwaiDialog(SweepActivity.this, "请先开启遥控器").show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onOtherSuccess(OtherDevice device) {
        // The reply's IR data is a comma-separated list whose first entry is dropped and whose
        // remaining entries become the pattern; for example "5,900,450" yields {900, 450}.
        List<String> list = Arrays.asList(device.getIrdata().split(","));
        List<String> arrayList = new ArrayList<String>(list);
        arrayList.remove(0);
        pattern = new int[arrayList.size()];
        for (int i = 0; i < arrayList.size(); i++) {
            pattern[i] = Integer.parseInt(arrayList.get(i));
        }
        try {
            // 38000 is the carrier frequency in hertz, and the pattern holds alternating on and
            // off durations in microseconds, as ConsumerIrManager.transmit expects. Only this call
            // is inside the try.
            consumerIr.transmit(38000, pattern);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onOtherFail(int code, String msg) {
        // Every failure code and message shows the same network-check toast.
        Toast.makeText(this, "请检查网络连接", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timer_time is null when the activity started powered off and power was never turned on.
        if (timer_time != null) {
            timer_time.cancel();
        }
        // Only when launched with index 1 does the shared Constants.remote record get the final
        // power state saved.
        if (getIntent().getIntExtra("index", 0) == 1) {
            Remote remote = Constants.remote;
            remote.setIsStart(isStart);
            RemoteDb.getInstance(this).update(remote);
        }
    }
}
