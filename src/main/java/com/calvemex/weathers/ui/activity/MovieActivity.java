/*
 * Runs an infrared remote-control screen: the layout's buttons and a round direction pad each map
 * to a numeric key code, and requestData sends that code with the kfid from the launching intent.
 * RequestManager reports back through this activity's OnOtherDeviceListener methods, and
 * onOtherSuccess turns the comma-separated IR data into a pulse pattern for ConsumerIrManager. The
 * isStart flag, seeded from the intent, gates every key except power, and power flips it. The
 * toolbar's more icon saves the remote to RemoteDb, and onDestroy writes the final power state
 * back when the screen was launched with index 1.
 */
package com.calvemex.weathers.ui.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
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
import com.calvemex.weathers.ui.dialog.JianpanDialog;
import com.calvemex.weathers.ui.dialog.SaveDialog;
import com.calvemex.weathers.ui.dialog.ShutDownDialog;
import com.calvemex.weathers.ui.event.RemoteEvent;
import com.calvemex.weathers.view.RoundMenuView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 功能：电影遥控器
 */
public class MovieActivity extends AppCompatActivity implements OnOtherDeviceListener {

    @BindView(R.id.toolBar_onBack)
    ImageView toolBarOnBack;
    @BindView(R.id.toolBar_title)
    TextView toolBarTitle;
    @BindView(R.id.toolBar_setting)
    ImageView toolBarSetting;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.roundView)
    RoundMenuView roundMenuView;
    @BindView(R.id.iv_power)
    ImageView mIv_power;

    /**
     * Remote-control screen. Each key sends a key code and kfid to RequestManager. The reply
     * carries IR data, which is transmitted (the power-off code too).
     */
    String brandId;
    /**
     * Defaults to true when the intent has no IsStart extra; while false, key presses show a
     * prompt instead of sending.
     */
    boolean isStart = true;
    String mKfid;
    private ConsumerIrManager consumerIr;
    /**
     * Rebuilt on each successful reply and handed to transmit; it holds the IR data without its
     * first field.
     */
    private int[] pattern;

    private boolean isJingyin = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie);
        // Binding must follow setContentView because ButterKnife looks the ids up in the inflated
        // layout, and initToolbar and initRoundView below use those bound fields.
        ButterKnife.bind(this);
        consumerIr = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);

        brandId = getIntent().getStringExtra("brandId");
        mKfid = getIntent().getStringExtra("kfid");
        isStart = getIntent().getBooleanExtra("IsStart", true);

        initToolbar();
        initRoundView();
    }


    /**
     * 请求数据
     *
     * @param key
     */
    public void requestData(String key) {
        // The reply is delivered to onOtherSuccess or onOtherFail, because this activity is passed
        // as the listener.
        RequestManager.getInstance().requestOtherDevice(key, mKfid, this);
    }

    /**
     * 设置ToolBar
     */
    public void initToolbar() {

        toolBar.setBackgroundResource(R.color.colorBg);
        toolBarOnBack.setVisibility(View.VISIBLE);
        toolBarOnBack.setImageResource(R.drawable.icon_back_white);
        toolBarSetting.setImageResource(R.drawable.icon_more);
        toolBarSetting.setVisibility(View.VISIBLE);

        String deviceTitle;
        // The "title" extra takes precedence over "deviceTitle". deviceTitle is captured for the
        // edit dialog's initial text and is null when neither extra is set.
        if (getIntent().getStringExtra("title") == null) {
            toolBarTitle.setText(getIntent().getStringExtra("deviceTitle"));
            deviceTitle = getIntent().getStringExtra("deviceTitle");
        } else {
            toolBarTitle.setText(getIntent().getStringExtra("title"));
            deviceTitle = getIntent().getStringExtra("title");
        }
        // Saving takes two steps: SaveDialog's confirm opens EditDialog pre-filled with
        // deviceTitle, and only EditDialog's confirm writes anything.
        toolBarSetting.setOnClickListener(v -> {
            new SaveDialog(this, new SaveDialog.OnClickListener() {
                @Override
                public void onClick() {
                    new EditDialog(MovieActivity.this, deviceTitle, new EditDialog.OnClickListener() {
                        @Override
                        public void onClick(String content, String label) {
                            Remote remote = new Remote();
                            remote.setTitle(content);
                            // Type comes from the deviceId extra, or 0 if it is absent; the saved
                            // record also carries brandId, kfid, the chosen label and the current
                            // power state.
                            remote.setType(getIntent().getIntExtra("deviceId", 0));
                            remote.setBrandId(brandId);
                            remote.setKfid(mKfid);
                            remote.setLabel(label);
                            remote.setIsStart(isStart);
                            RemoteDb.getInstance(MovieActivity.this).insert(remote);
                            Toast.makeText(MovieActivity.this, "已为您添加至'我的设备'", Toast.LENGTH_SHORT).show();

                            // After the insert, the toolbar shows the name the user typed, and a
                            // RemoteEvent goes to the default EventBus for any subscribers.
                            toolBarTitle.setText(content);
                            EventBus.getDefault().post(new RemoteEvent());
                        }
                    }).show();
                }
            }).show();
        });
        toolBarOnBack.setOnClickListener(v -> {
            finish();
        });
    }

    /**
     * 初始化轮盘
     */
    public void initRoundView() {


        // The four outer sectors share one bitmap and differ only in key code; they are added in
        // the order 12, 13, 11, 14, and each shows a toast instead of sending while isStart is
        // false.
        RoundMenuView.RoundMenu roundMenu = new RoundMenuView.RoundMenu();
        roundMenu.selectSolidColor = R.color.gray;
        roundMenu.strokeColor = R.color.gray;
        Bitmap top = ((BitmapDrawable) getResources().getDrawable(R.drawable.icon_right)).getBitmap();
        roundMenu.icon = top;
        roundMenu.onClickListener = (view) -> {
            if (isStart) {
                requestData("12");
            } else {
                Toast.makeText(this, "请先开启遥控器", Toast.LENGTH_SHORT).show();
            }
        };

        RoundMenuView.RoundMenu roundMenuSecond = new RoundMenuView.RoundMenu();
        roundMenuSecond.selectSolidColor = R.color.gray;
        roundMenuSecond.strokeColor = R.color.gray;
        roundMenuSecond.icon = top;
        roundMenuSecond.onClickListener = (view) -> {
            if (isStart) {
                requestData("13");
            } else {
                Toast.makeText(this, "请先开启遥控器", Toast.LENGTH_SHORT).show();
            }
        };
        RoundMenuView.RoundMenu roundMenuThird = new RoundMenuView.RoundMenu();
        roundMenuThird.selectSolidColor = R.color.gray;
        roundMenuThird.strokeColor = R.color.gray;
        roundMenuThird.icon = top;
        roundMenuThird.onClickListener = (view) -> {
            if (isStart) {
                requestData("11");
            } else {
                Toast.makeText(this, "请先开启遥控器", Toast.LENGTH_SHORT).show();
            }
        };
        RoundMenuView.RoundMenu roundMenuFourth = new RoundMenuView.RoundMenu();
        roundMenuFourth.selectSolidColor = R.color.gray;
        roundMenuFourth.strokeColor = R.color.gray;
        roundMenuFourth.icon = top;
        roundMenuFourth.onClickListener = (view) -> {
            if (isStart) {
                requestData("14");
            } else {
                Toast.makeText(this, "请先开启遥控器", Toast.LENGTH_SHORT).show();
            }
        };
        roundMenuView.addRoundMenu(roundMenu);
        roundMenuView.addRoundMenu(roundMenuSecond);
        roundMenuView.addRoundMenu(roundMenuThird);
        roundMenuView.addRoundMenu(roundMenuFourth);


        Bitmap center = ((BitmapDrawable) getResources().getDrawable(R.drawable.icon_ok)).getBitmap();
        // The centre button sends key 15, the same code as rl_sure.
        roundMenuView.setCoreMenu(0, Color.parseColor("#dee8f3"), 0, 1, 0.43, center, (view) -> {
            if (isStart) {
                requestData("15");
            } else {
                Toast.makeText(this, "请先开启遥控器", Toast.LENGTH_SHORT).show();
            }
        });
    }


    @OnClick({R.id.ll_shouye, R.id.ll_model, R.id.ll_123, R.id.iv_add, R.id.iv_reduce, R.id.rl_power, R.id.rl_back, R.id.rl_sure, R.id.iv_volume_add, R.id.iv_volume_reduce})
    public void onViewClicked(View view) {
        // Each case sends its key code only while isStart is true and otherwise shows
        // HongwaiDialog; rl_power is the one case that acts in both states.
        switch (view.getId()) {
            case R.id.iv_add:
                if (isStart) {
                    // Keys 9 and 10 step the channel and keys 7 and 8 the volume, each with a
                    // short toast.
                    Toast.makeText(this, "频道+", Toast.LENGTH_SHORT).show();
                    requestData("9");
                } else {
                    new HongwaiDialog(this, "请先开启遥控器").show();
                }
                break;
            // Power uses key 1 both ways. Turning off waits for ShutDownDialog's confirm, while
            // turning on sends at once; isStart and the icon change as soon as the request is
            // made, not when the reply arrives.
            case R.id.rl_power:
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
            case R.id.rl_sure:
                if (isStart) {
                    requestData("15");
                } else {
                    new HongwaiDialog(this, "请先开启遥控器").show();
                }
                break;
            case R.id.rl_back:
                if (isStart) {
                    requestData("4");
                } else {
                    new HongwaiDialog(this, "请先开启遥控器").show();
                }
                break;
            case R.id.iv_reduce:
                if (isStart) {
                    Toast.makeText(this, "频道-", Toast.LENGTH_SHORT).show();
                    requestData("10");
                } else {
                    new HongwaiDialog(this, "请先开启遥控器").show();
                }
                break;
            case R.id.ll_model:
                if (isStart) {
                    requestData("3");
                } else {
                    new HongwaiDialog(this, "请先开启遥控器").show();
                }

                break;
            case R.id.ll_shouye:
                if (isStart) {
                    requestData("5");
                } else {
                    new HongwaiDialog(this, "请先开启遥控器").show();
                }
                break;
            case R.id.iv_volume_add:
                if (isStart) {
                    requestData("7");
                    Toast.makeText(this, "音量+", Toast.LENGTH_SHORT).show();
                } else {
                    new HongwaiDialog(this, "请先开启遥控器").show();
                }
                break;
            case R.id.iv_volume_reduce:
                if (isStart) {
                    Toast.makeText(this, "音量-", Toast.LENGTH_SHORT).show();
                    requestData("8");
                } else {
                    new HongwaiDialog(this, "请先开启遥控器").show();
                }
                break;
            case R.id.ll_123:
                if (isStart) {
                    new JianpanDialog(this, new JianpanDialog.OnClickListener() {
                        @Override
                        public void onClick(int position) {
                            // Keypad position p maps to key 16 + p, so position 0 sends "16" and
                            // position 3 sends "19".
                            requestData(String.valueOf(16 + position));
                        }
                    }).show();
                } else {
                    new HongwaiDialog(this, "请先开启遥控器").show();
                }

                break;
        }
    }




    @Override
    public void onOtherSuccess(OtherDevice mOtherDevice) {
        // Splits the IR data on commas, so "5,100,200" becomes the list [5, 100, 200].
        List<String> irlist = Arrays.asList(mOtherDevice.getIrdata().split(","));
        // Arrays.asList gives a fixed-size list, so it is copied into an ArrayList before
        // remove(0) drops the first field, leaving [100, 200].
        ArrayList<String> items = new ArrayList<String>(irlist);
        items.remove(0);
        // Each remaining field is parsed as an int, so pattern becomes {100, 200}.
        pattern = new int[items.size()];
        for (int i = 0; i < items.size(); i++) {
            pattern[i] = Integer.parseInt(items.get(i));
        }
        try {
            // Sent on a 38000 Hz carrier. Only exceptions from transmit are caught, and they are
            // just logged, so a failed send shows the user nothing.
            consumerIr.transmit(38000, pattern);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onOtherFail(int code, String info) {
        // Shows the same network prompt whatever the code and info.
        Toast.makeText(this, "请检查网络连接", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a screen launched with index 1 saves its power state, writing the current isStart
        // into whichever Remote Constants.remote holds and updating it in RemoteDb.
        if (getIntent().getIntExtra("index", 0) == 1) {
            Remote remote = Constants.remote;
            remote.setIsStart(isStart);
            RemoteDb.getInstance(this).update(remote);
        }
    }
}
