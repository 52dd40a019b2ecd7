/*
 * Turns this screen into an infrared remote for one set-top box. Each button and each round-menu
 * sector sends a numeric operation code, together with the kfid from the launching intent, through
 * RequestManager. The returned infrared data arrives in onOtherSuccess, which transmits it through
 * ConsumerIrManager. The isStart flag acts as the remote's power state: it is read from the
 * intent, every command except power checks it first, the power button toggles it, and it is
 * written into the saved Remote when the user saves the device or, for index 1, when the screen is
 * destroyed.
 */
package com.calvemex.weathers.ui.activity;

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
 * Implements OnOtherDeviceListener so that requestData can pass the activity itself as the
 * callback for each command's infrared data.
 */
public class STBActivity extends AppCompatActivity implements OnOtherDeviceListener {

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
    @BindView(R.id.iv_jingyin)
    ImageView mIv_jingyin;
    /**
     * kfid from the launching intent; it is sent with every command request and stored in a saved
     * Remote.
     */
    String mKfid;
    /**
     * Brand id from the intent; it is used only when saving the device, not when sending commands.
     */
    String brandId;
    /**
     * Infrared emitter obtained in onCreate and used only in onOtherSuccess.
     */
    private ConsumerIrManager consumerIr;
    private int[] pattern;
    /**
     * Power state of the remote. A missing IsStart extra leaves it true, and every command except
     * power is refused while it is false.
     */
    boolean isStart = true;
    /**
     * Mute icon state, flipped on each mute press while powered; it starts false on every launch
     * and is not saved.
     */
    private boolean isJingyin = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stb);
        // Views must be bound before initToolbar and initRoundView, which use them.
        ButterKnife.bind(this);
        consumerIr = (ConsumerIrManager) this.getSystemService(CONSUMER_IR_SERVICE);
        brandId = getIntent().getStringExtra("brandId");
        mKfid = getIntent().getStringExtra("kfid");
        isStart = getIntent().getBooleanExtra("IsStart", true);

        initToolbar();
        initRoundView();
    }

    /**
     * Asks the server for the infrared data of one operation code for this remote's kfid. The
     * reply comes back to onOtherSuccess or onOtherFail, so a button press only starts a request,
     * and nothing is sent by infrared until the reply arrives.
     */
    public void requestData(String operacode) {
        RequestManager.getInstance().requestOtherDevice(operacode, mKfid, this);
    }

    public void initToolbar() {
        toolBar.setBackgroundResource(R.color.colorBg);
        toolBarOnBack.setVisibility(View.VISIBLE);
        toolBarOnBack.setImageResource(R.drawable.icon_back_white);
        toolBarSetting.setImageResource(R.drawable.icon_more);
        toolBarSetting.setVisibility(View.VISIBLE);
        String deviceTitle;
        // The title extra wins over deviceTitle. For example, with title "Bedroom" and deviceTitle
        // "STB" the bar shows "Bedroom" and the edit dialog is prefilled with "Bedroom".
        if (getIntent().getStringExtra("title") == null) {
            toolBarTitle.setText(getIntent().getStringExtra("deviceTitle"));
            deviceTitle = getIntent().getStringExtra("deviceTitle");
        } else {
            toolBarTitle.setText(getIntent().getStringExtra("title"));
            deviceTitle = getIntent().getStringExtra("title");
        }
        // Saving takes two dialogs: SaveDialog confirms, then EditDialog collects a title and a
        // label, with the title prefilled from deviceTitle.
        toolBarSetting.setOnClickListener(view -> {
            new SaveDialog(this, new SaveDialog.OnClickListener() {
                @Override
                public void onClick() {
                    new EditDialog(STBActivity.this, deviceTitle, new EditDialog.OnClickListener() {
                        @Override
                        public void onClick(String title, String label) {
                            // A new Remote is built from the intent and the current fields,
                            // including the current power state, so a device saved while switched
                            // off is stored with isStart false.
                            Remote mRemote = new Remote();
                            mRemote.setTitle(title);
                            // The deviceId extra is stored as the type; a missing extra stores 0.
                            mRemote.setType(getIntent().getIntExtra("deviceId", 0));
                            mRemote.setBrandId(brandId);
                            mRemote.setKfid(mKfid);
                            mRemote.setLabel(label);
                            mRemote.setIsStart(isStart);
                            RemoteDb.getInstance(STBActivity.this).insert(mRemote);
                            Toast.makeText(STBActivity.this, "已为您添加至'我的设备'", Toast.LENGTH_SHORT).show();
                            toolBarTitle.setText(title);

                            // Posted after the insert, so RemoteEvent subscribers learn of the
                            // newly saved device.
                            EventBus.getDefault().post(new RemoteEvent());
                        }
                    }).show();
                }
            }).show();
        });
        toolBarOnBack.setOnClickListener(view -> finish());
    }

    /**
     * Builds four ring sectors and a centre button that share the same check: when powered each
     * sends one code; otherwise each shows a toast instead of the HongwaiDialog the other buttons
     * use.
     */
    public void initRoundView() {
        RoundMenuView.RoundMenu roundMenu = new RoundMenuView.RoundMenu();
        roundMenu.selectSolidColor = R.color.gray;
        roundMenu.strokeColor = R.color.gray;
        // The drawable is cast to BitmapDrawable, so icon_right and icon_ok must be bitmap
        // resources, or this cast throws ClassCastException.
        BitmapDrawable drawable = (BitmapDrawable) getResources().getDrawable(R.drawable.icon_right);
        Bitmap bitmap = drawable.getBitmap();
        roundMenu.icon = bitmap;
        roundMenu.onClickListener = view -> {
            if (isStart) {
                requestData("8");
            } else {
                Toast.makeText(this, "请先开启遥控器", Toast.LENGTH_SHORT).show();
            }
        };

        RoundMenuView.RoundMenu roundMenu_2 = new RoundMenuView.RoundMenu();
        roundMenu_2.selectSolidColor = R.color.gray;
        roundMenu_2.strokeColor = R.color.gray;
        roundMenu_2.icon = bitmap;
        roundMenu_2.onClickListener = view -> {
            if (isStart) {
                requestData("9");
            } else {
                Toast.makeText(this, "请先开启遥控器", Toast.LENGTH_SHORT).show();
            }
        };
        RoundMenuView.RoundMenu roundMenu_3 = new RoundMenuView.RoundMenu();
        roundMenu_3.selectSolidColor = R.color.gray;
        roundMenu_3.strokeColor = R.color.gray;
        roundMenu_3.icon = bitmap;
        roundMenu_3.onClickListener = view -> {
            if (isStart) {
                requestData("7");
            } else {
                Toast.makeText(this, "请先开启遥控器", Toast.LENGTH_SHORT).show();
            }
        };
        RoundMenuView.RoundMenu roundMenu_4 = new RoundMenuView.RoundMenu();
        roundMenu_4.selectSolidColor = R.color.gray;
        roundMenu_4.strokeColor = R.color.gray;
        roundMenu_4.icon = bitmap;
        roundMenu_4.onClickListener = view -> {
            if (isStart) {
                requestData("10");
            } else {
                Toast.makeText(this, "请先开启遥控器", Toast.LENGTH_SHORT).show();
            }
        };
        // The sectors are added in this order and send codes 8, 9, 7 and 10 in turn.
        roundMenuView.addRoundMenu(roundMenu);
        roundMenuView.addRoundMenu(roundMenu_2);
        roundMenuView.addRoundMenu(roundMenu_3);
        roundMenuView.addRoundMenu(roundMenu_4);

        BitmapDrawable drawableCore = (BitmapDrawable)  getResources().getDrawable(R.drawable.icon_ok);
        Bitmap bitmapCore = drawableCore.getBitmap();
        // The centre button sends code 11 when powered.
        roundMenuView.setCoreMenu(0,
                Color.parseColor("#dee8f3"), 0, 1,
                0.43, bitmapCore, view -> {
                    if (isStart) {
                        requestData("11");
                    } else {
                        Toast.makeText(this, "请先开启遥控器", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Dispatches the nine buttons bound in the binding class. While isStart is false, every branch
     * except power only shows HongwaiDialog.
     */
    @OnClick({R.id.iv_volume_add, R.id.rl_power, R.id.rl_huikan, R.id.iv_reduce, R.id.iv_add, R.id.rl_jingyin, R.id.rl_123, R.id.rl_back, R.id.iv_volume_reduce})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_volume_add:
                if (isStart) {
                    requestData("2");
                } else {
                    new HongwaiDialog(STBActivity.this, "请先开启遥控器").show();
                }
                break;
            // Power sends code 1 in both directions. Turning off waits for ShutDownDialog's
            // confirmation before sending and clearing isStart; turning on sends at once and sets
            // isStart to true. The icon is switched together with the flag.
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
            case R.id.rl_huikan:
                if (isStart) {
                    requestData("14");
                } else {
                    new HongwaiDialog(STBActivity.this, "请先开启遥控器").show();
                }
                break;
            case R.id.iv_reduce:
                if (isStart) {
                    requestData("5");
                } else {
                    new HongwaiDialog(STBActivity.this, "请先开启遥控器").show();
                }
                break;
            case R.id.iv_add:
                if (isStart) {
                    requestData("4");
                } else {
                    new HongwaiDialog(STBActivity.this, "请先开启遥控器").show();
                }
                break;
            // The same mute code goes out each time. isJingyin is flipped locally right after the
            // request starts, before any reply.
            case R.id.rl_jingyin:
                if (isStart) {
                    requestData("13");
                    if (isJingyin) {
                        isJingyin = false;
                        mIv_jingyin.setImageResource(R.drawable.stb_jingyin);
                    } else {
                        isJingyin = true;
                        mIv_jingyin.setImageResource(R.drawable.stb_jingyin_default);
                    }
                } else {
                    new HongwaiDialog(STBActivity.this, "请先开启遥控器").show();
                }
                break;
            case R.id.rl_123:
                if (isStart) {
                    new JianpanDialog(this, new JianpanDialog.OnClickListener() {
                        @Override
                        public void onClick(int position) {
                            // The keypad position is offset by 15; for example, position 0 sends
                            // "15" and position 4 sends "19".
                            requestData(String.valueOf(15 + position));
                        }
                    }).show();
                } else {
                    new HongwaiDialog(STBActivity.this, "请先开启遥控器").show();
                }
                break;
            case R.id.rl_back:
                if (isStart) {
                    requestData("12");
                } else {
                    new HongwaiDialog(STBActivity.this, "请先开启遥控器").show();
                }
                break;
            case R.id.iv_volume_reduce:
                if (isStart) {
                    requestData("3");
                } else {
                    new HongwaiDialog(STBActivity.this, "请先开启遥控器").show();
                }
                break;
        }
    }

    @Override
    public void onOtherSuccess(OtherDevice body) {
        List<String> testList = Arrays.asList(body.getIrdata().split(",")); // 以逗号分隔来把一个字符串转换为字符串数组
        List<String> strList = new ArrayList<String>(testList); //把数组转换为ArrayList
        strList.remove(0); //去除第一个参数
        pattern = new int[strList.size()]; //填充数据
        // parseInt runs outside the try below, so a blank or non-numeric entry throws
        // NumberFormatException out of this callback.
        for (int i = 0; i < strList.size(); i++) {
            pattern[i] = Integer.parseInt(strList.get(i));
        }

        // Only transmit failures are caught and logged; the user sees no message for them.
        try {
            consumerIr.transmit(38000, pattern);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onOtherFail(int code, String msg) {
        // Every failure shows the same network message. code and msg are not used.
        Toast.makeText(STBActivity.this, "请检查网络连接", Toast.LENGTH_SHORT).show();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The final power state is written back only when the activity is launched with index 1.
        // It goes through the shared Constants.remote rather than a row loaded here, so this
        // relies on Constants.remote already holding this device's Remote.
        if (getIntent().getIntExtra("index", 0) == 1) {
            Remote mRemote = Constants.remote;
            mRemote.setIsStart(isStart);
            RemoteDb.getInstance(this).update(mRemote);
        }

    }
}
