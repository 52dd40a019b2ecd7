/*
 * Air-conditioner remote screen that turns each button press into a key string, asks the server
 * for the matching infrared timings, and sends them through the device's IR emitter. Clicks move
 * the UI counters (sheshidu, type_model, type_wind) together with the STATE_* fields. requestData
 * joins the STATE_* values into a dash-separated key and passes it, with mKfid, to RequestManager;
 * the reply arrives in onDataSuccess. onCreate binds the views and may first fetch mac and the key
 * list, because requestData reads Constants.Retype. The toolbar menu can save the remote to
 * RemoteDb, and onDestroy writes back the power state for a remote opened with index 1.
 */
package com.calvemex.weathers.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.hardware.ConsumerIrManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.calvemex.weathers.entity.Remote;
import com.calvemex.weathers.entity.RemoteData;
import com.calvemex.weathers.https.RequestManager;
import com.calvemex.weathers.listener.OnRemoteDataListener;
import com.calvemex.weathers.ui.dialog.EditDialog;
import com.calvemex.weathers.ui.dialog.HongwaiDialog;
import com.calvemex.weathers.ui.dialog.SaveDialog;
import com.calvemex.weathers.ui.dialog.ShutDownDialog;
import com.calvemex.weathers.ui.event.RemoteEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AirActivity extends AppCompatActivity implements OnRemoteDataListener {

    @BindView(R.id.toolBar_onBack)
    ImageView toolBarOnBack;
    @BindView(R.id.toolBar_title)
    TextView toolBarTitle;
    @BindView(R.id.toolBar_setting)
    ImageView toolBarSetting;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.rl_power)
    RelativeLayout rlPower;
    @BindView(R.id.rl_model)
    LinearLayout rlModel;
    @BindView(R.id.tv_sheshidu)
    TextView tvSheshidu;
    @BindView(R.id.tv_windrank_status)
    TextView tvWindrank;
    @BindView(R.id.tv_modle_status)
    TextView tvModel;
    @BindView(R.id.tv_wind_status)
    TextView tvWindStatus;
    @BindView(R.id.iv_power)
    ImageView mIv_power;
    /**
     * Null when the device has no IR emitter service; onDataSuccess only catches the resulting
     * failure.
     */
    private ConsumerIrManager consumerIr;
    /**
     * Timings parsed from the latest server reply, rebuilt on every onDataSuccess.
     */
    private int[] pattern;
    /**
     * Power state as the UI sees it. It is taken from the "IsStart" extra, defaults to on, and
     * gates every control except power.
     */
    boolean isStart = true;
    /**
     * Temperature shown in degrees Celsius, kept within 16..30 by the add and reduce buttons.
     */
    private int sheshidu = 26;
    /**
     * Index of the mode label shown, cycling 0..4 and kept equal to STATE_MODEL by the mode
     * button.
     */
    private int type_model = 1;
    /**
     * Wind-direction cycle index 0..4, kept equal to STATE_WIND.
     */
    private int type_wind = 0;
    String mKfid;
    String brand_id;
    /**
     * First part of the key string: 0 is sent when switching on, 1 when switching off.
     */
    private int STATE_POWER = 0;
    private int STATE_MODEL = 1;  //0自动1制冷2除湿3通风4制热
    /**
     * Temperature part of the key, always sheshidu minus 16. Both start at 26 and 10 and move
     * together, so 16℃ sends 0 and 30℃ sends 14.
     */
    private int STATE_T = 10;
    /**
     * Fan-speed part of the key, 0..3, labelled by initWind.
     */
    private int STATE_WINDSPEED = 0;
    private int STATE_WIND = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_air);
        // Must follow setContentView and come before initToolbar, which reads the bound toolbar
        // views.
        ButterKnife.bind(this);
        consumerIr = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
        brand_id = getIntent().getStringExtra("brandId");
        mKfid = getIntent().getStringExtra("kfid");
        isStart = getIntent().getBooleanExtra("IsStart", true);
        // Retype and mac are set while matching; a remote opened from My devices after a restart
        // fetches them again (mac first: the key-list request sends it).
        if (Constants.mac == null) {
            RequestManager.getInstance().requestMAC(this, () -> RequestManager.getInstance().requestAnjian(mKfid));
        } else if (Constants.Retype == null) {
            RequestManager.getInstance().requestAnjian(mKfid);
        }
        initToolbar();
        Typeface typeFace = Typeface.createFromAsset(getAssets(), "Text.TTF");
        tvSheshidu.setTypeface(typeFace);
        // Hides the temperature while off; INVISIBLE keeps its layout space so the other controls
        // do not shift.
        if (isStart) {
            tvSheshidu.setVisibility(View.VISIBLE);
        } else {
            tvSheshidu.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Prefers the "title" extra and falls back to "deviceTitle"; the chosen text is also the
     * default name offered in the edit dialog.
     */
    public void initToolbar() {
        toolBar.setBackgroundResource(R.color.air_bg);
        toolBarOnBack.setVisibility(View.VISIBLE);
        toolBarOnBack.setImageResource(R.drawable.icon_back_white);
        toolBarSetting.setImageResource(R.drawable.icon_more);
        toolBarSetting.setVisibility(View.VISIBLE);
        toolBarTitle.setTextColor(Color.WHITE);
        String deviceTitle;
        if (getIntent().getStringExtra("title") == null) {
            toolBarTitle.setText(getIntent().getStringExtra("deviceTitle"));
            deviceTitle = getIntent().getStringExtra("deviceTitle");
        } else {
            toolBarTitle.setText(getIntent().getStringExtra("title"));
            deviceTitle = getIntent().getStringExtra("title");
        }
        // Saving runs through two dialogs: SaveDialog confirms, then EditDialog returns a name and
        // label. A new Remote row is then inserted with the current power state, and the toolbar
        // title is updated.
        toolBarSetting.setOnClickListener(view -> new SaveDialog(this, new SaveDialog.OnClickListener() {
            @Override
            public void onClick() {
                new EditDialog(AirActivity.this, deviceTitle, new EditDialog.OnClickListener() {
                    @Override
                    public void onClick(String name, String label) {
                        Remote remote = new Remote();
                        remote.setTitle(name);
                        // Device type comes from the "deviceId" extra, 0 when absent.
                        remote.setType(getIntent().getIntExtra("deviceId", 0));
                        remote.setBrandId(brand_id);
                        remote.setKfid(mKfid);
                        remote.setLabel(label);
                        remote.setIsStart(isStart);
                        RemoteDb.getInstance(AirActivity.this).insert(remote);
                        Toast.makeText(AirActivity.this, "已为您添加至'我的设备'", Toast.LENGTH_SHORT).show();
                        toolBarTitle.setText(name);
                        // Posted after every save so subscribers learn the stored remotes changed.
                        EventBus.getDefault().post(new RemoteEvent());
                    }
                }).show();
            }
        }).show());
        toolBarOnBack.setOnClickListener(view -> finish());
    }

    /**
     * Builds power-mode-temp-speed-direction plus a last field that is "X" when Retype is 2 and
     * "0" otherwise; with the start values it sends "0-1-10-0-0-0". Constants.Retype must hold an
     * integer string, because parseInt throws NumberFormatException on null or non-numeric text.
     * The IR signal goes out later, when the callback reaches onDataSuccess.
     */
    public void requestData() {
        if (Integer.parseInt(Constants.Retype) == 2) {
            RequestManager.getInstance().requestData(STATE_POWER + "-" + STATE_MODEL + "-" + STATE_T + "-" + STATE_WINDSPEED + "-" + STATE_WIND + "-" + "X", mKfid, this);
        } else {
            RequestManager.getInstance().requestData(STATE_POWER + "-" + STATE_MODEL + "-" + STATE_T + "-" + STATE_WINDSPEED + "-" + STATE_WIND + "-" + "0", mKfid, this);
        }
    }

    /**
     * Every control except power checks isStart and shows a HongwaiDialog instead of changing
     * state while off. Each accepted press sends exactly one request.
     */
    @OnClick({R.id.rl_power, R.id.tv_reduce, R.id.tv_add, R.id.rl_model, R.id.rl_wind, R.id.rl_windrank})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_power:
                // Switching off waits for ShutDownDialog confirmation; switching on acts at once.
                // In both branches STATE_POWER is set before requestData, so the key carries the
                // new power value.
                if (isStart) {
                    new ShutDownDialog(this, () -> {
                        STATE_POWER = 1;
                        requestData();
                        isStart = false;
                        tvSheshidu.setVisibility(View.INVISIBLE);
                        mIv_power.setImageResource(R.drawable.icon_power_default);
                    }).show();
                } else {
                    tvSheshidu.setVisibility(View.VISIBLE);
                    STATE_POWER = 0;
                    requestData();
                    isStart = true;
                    mIv_power.setImageResource(R.drawable.selector_power);
                }

                break;
            case R.id.tv_reduce:
                if (isStart) {
                    // The bounds can be compared with == because every step is one degree starting
                    // from 26. A press at 16 shows a toast and sends nothing.
                    if (sheshidu == 16) {
                        Toast.makeText(this, "已经是最低温度了", Toast.LENGTH_SHORT).show();
                    } else {
                        // Display and key move together: one press from 26℃ gives 25℃ and STATE_T
                        // 9.
                        sheshidu--;
                        STATE_T--;
                        requestData();
                        tvSheshidu.setText(sheshidu + "℃");
                    }
                } else {
                    new HongwaiDialog(this, "请先开启遥控器").show();
                }

                break;
            case R.id.tv_add:
                if (isStart) {
                    if (sheshidu == 30) {
                        Toast.makeText(this, "已经是最高温度了", Toast.LENGTH_SHORT).show();
                    } else {
                        sheshidu++;
                        STATE_T++;
                        requestData();
                        tvSheshidu.setText(sheshidu + "℃");
                    }
                } else {
                    new HongwaiDialog(this, "请先开启遥控器").show();
                }

                break;
            case R.id.rl_model://除湿 1 通风2 制热 3 自动4
                if (isStart) {
                    // Cases 0..3 step both counters by one and case 4 wraps to 0, so starting at
                    // 1, presses give 2, 3, 4, 0, 1.
                    switch (type_model) {
                        case 0:
                            type_model++;
                            tvModel.setText("模式：制冷");
                            STATE_MODEL++;
                            requestData();
                            break;
                        case 1:
                            type_model++;
                            STATE_MODEL++;
                            tvModel.setText("模式：除湿");
                            requestData();
                            break;
                        case 2:
                            type_model++;
                            STATE_MODEL++;
                            tvModel.setText("模式：通风");
                            requestData();
                            break;
                        case 3:
                            type_model++;
                            STATE_MODEL++;
                            tvModel.setText("模式：制热");
                            requestData();
                            break;
                        case 4:
                            type_model = 0;
                            STATE_MODEL = 0;
                            tvModel.setText("模式：自动");
                            requestData();
                            break;
                    }
                } else {
                    new HongwaiDialog(this, "请先开启遥控器").show();
                }

                break;
            case R.id.rl_wind:
                if (isStart) {
                    // Same wrap as the mode cycle: 0..3 increment and 4 resets STATE_WIND and
                    // type_wind to 0, so five presses return to the start.
                    switch (type_wind) {
                        case 0:
                            STATE_WIND++;
                            type_wind++;
                            tvWindStatus.setText("风向： 中");
                            requestData();
                            break;
                        case 1:
                            STATE_WIND++;
                            type_wind++;
                            tvWindStatus.setText("风向： 向上");
                            requestData();
                            break;
                        case 2:
                            STATE_WIND++;
                            type_wind++;
                            tvWindStatus.setText("风向： 向下");
                            requestData();
                            break;
                        case 3:
                            STATE_WIND++;
                            type_wind++;
                            tvWindStatus.setText("风向： 向上");
                            requestData();
                            break;
                        case 4:
                            STATE_WIND = 0;
                            type_wind = 0;
                            tvWindStatus.setText("风向： 向下");
                            requestData();
                            break;
                    }
                } else {
                    new HongwaiDialog(this, "请先开启遥控器").show();
                }

                break;
            // Speed cycles 0→1→2→3→0 and the label is refreshed before the request.
            case R.id.rl_windrank:
                if (isStart) {
                    if (STATE_WINDSPEED == 3) {
                        STATE_WINDSPEED = 0;
                    } else {
                        STATE_WINDSPEED++;
                    }
                    // From 3 the next press gives 0, which initWind labels as automatic.
                    initWind(STATE_WINDSPEED);
                    requestData();
                } else {
                    new HongwaiDialog(this, "请先开启遥控器").show();
                }
                break;
        }
    }

    /**
     * Maps the speed value to its label; values outside 0..3 leave the text unchanged.
     */
    public void initWind(int type) {
        switch (type) {
            case 0:
                tvWindrank.setText("风力：自动");
                break;
            case 1:
                tvWindrank.setText("风力：低");
                break;
            case 2:
                tvWindrank.setText("风力：中");
                break;
            case 3:
                tvWindrank.setText("风力：高");
                break;
        }
    }

    @Override
    public void onDataSuccess(RemoteData data) {
        // irdata must be comma-separated integers. A null getIrdata result or a non-numeric item
        // throws here, before and outside the try around transmit.
        String irdata = data.getIrdata();
        String[] split = irdata.split(",");
        List<String> arr = new ArrayList<>(Arrays.asList(split));
        // The first item is dropped, so "5,10,20" becomes the pattern {10, 20}.
        arr.remove(0);
        pattern = new int[arr.size()];
        for (int i = 0; i < arr.size(); i++) {
            pattern[i] = Integer.parseInt(arr.get(i));
        }
        // consumerIr is null where the IR service is absent. That failure and any error from transmit are
        // only logged. The 38000 is the carrier frequency in Hz.
        try {
            consumerIr.transmit(38000, pattern);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Failures are ignored: no message is shown and no signal is sent.
     */
    @Override
    public void onDataFail(int code, String msg) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Index 1 means the screen was opened for the saved remote held in Constants.remote, which
        // must then be non-null. Its power state is stored so reopening restores it.
        if (getIntent().getIntExtra("index", 0) == 1) {
            Remote remote = Constants.remote;
            remote.setIsStart(isStart);
            RemoteDb.getInstance(this).update(remote);
        }
        // Posted on every exit, whether or not anything was saved.
        EventBus.getDefault().post(new RemoteEvent());
    }
}
