/*
 * Turns this screen into an infrared remote: each key press sends a numeric label and the intent's
 * kfid to RequestManager, and onOtherSuccess converts the returned comma-separated irdata into an
 * int array and transmits it at 38000 Hz through ConsumerIrManager. The isStart flag comes from
 * the "IsStart" extra and is flipped by the power key. While it is false, every remote key except
 * power shows a toast or HongwaiDialog instead of sending a request. The settings icon chains
 * SaveDialog into EditDialog to insert a Remote into RemoteDb and post a RemoteEvent. When the
 * "index" extra is 1, onDestroy writes isStart back to Constants.remote.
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
import com.calvemex.weathers.ui.dialog.JianpanDialog;
import com.calvemex.weathers.ui.dialog.SaveDialog;
import com.calvemex.weathers.ui.dialog.ShutDownDialog;
import com.calvemex.weathers.ui.event.RemoteEvent;
import com.calvemex.weathers.view.RoundMenuView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProjctorActivity extends AppCompatActivity implements OnOtherDeviceListener {

    @BindView(R.id.toolBar_onBack)
    ImageView toolBarOnBack;
    @BindView(R.id.toolBar_title)
    TextView toolBarTitle;
    @BindView(R.id.toolBar_setting)
    ImageView toolBarSetting;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.roundView)
    RoundMenuView roundView;
    @BindView(R.id.iv_power)
    ImageView mIv_power;
    /**
     * Sent with every request and stored in any saved Remote; taken from the "kfid" extra.
     */
    String mKfid;
    /**
     * Only copied into a saved Remote; no request uses it.
     */
    String brandId;
    /**
     * The last IR pattern received. It is null until the first onOtherSuccess.
     */
    private int[] pattern;
    private ConsumerIrManager consumerIr;
    /**
     * True means the remote counts as switched on; the "IsStart" extra overwrites this default,
     * and the power key and onDestroy read it.
     */
    boolean isStart = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_projctor);
        // Must run before initToolbar and initRoundView, because both use the bound view fields.
        ButterKnife.bind(this);
        consumerIr = (ConsumerIrManager) this.getSystemService(Context.CONSUMER_IR_SERVICE);
        brandId = getIntent().getStringExtra("brandId");
        mKfid = getIntent().getStringExtra("kfid");
        isStart = getIntent().getBooleanExtra("IsStart", true);
        initToolbar();
        initRoundView();
    }

    /**
     * The label picks the button; the reply comes back to onOtherSuccess or onOtherFail because
     * this activity is passed as the listener.
     */
    public void requestData(String label) {
        RequestManager.getInstance().requestOtherDevice(label, mKfid, this);
    }

    public void initToolbar() {
        toolBar.setBackgroundResource(R.color.air_bg);
        toolBarOnBack.setVisibility(View.VISIBLE);
        toolBarOnBack.setImageResource(R.drawable.icon_back_white);
        toolBarSetting.setImageResource(R.drawable.icon_more);
        toolBarSetting.setVisibility(View.VISIBLE);
        // Holds the "title" extra when present, otherwise "deviceTitle"; EditDialog starts with
        // it.
        String deviceTitle;
        if (getIntent().getStringExtra("title") == null) {
            toolBarTitle.setText(getIntent().getStringExtra("deviceTitle"));
            deviceTitle = getIntent().getStringExtra("deviceTitle");
        } else {
            toolBarTitle.setText(getIntent().getStringExtra("title"));
            deviceTitle = getIntent().getStringExtra("title");
        }
        // Set after ButterKnife.bind in onCreate, so this lambda replaces the binding's debounced
        // listener and the settings icon never reaches onViewClicked.
        toolBarSetting.setOnClickListener(view -> {
            new SaveDialog(ProjctorActivity.this, new SaveDialog.OnClickListener() {
                @Override
                public void onClick() {
                    new EditDialog(ProjctorActivity.this, deviceTitle, new EditDialog.OnClickListener() {
                        @Override
                        public void onClick(String title, String label) {
                            // Builds the saved remote from the extras and current state; type
                            // falls back to 0 without a "deviceId" extra, and isStart records the
                            // on/off state at save time.
                            Remote remote = new Remote();
                            remote.setTitle(title);
                            remote.setType(getIntent().getIntExtra("deviceId", 0));
                            remote.setBrandId(brandId);
                            remote.setKfid(mKfid);
                            remote.setLabel(label);
                            remote.setIsStart(isStart);
                            RemoteDb.getInstance(ProjctorActivity.this).insert(remote);
                            Toast.makeText(ProjctorActivity.this, "已为您添加至'我的设备'", Toast.LENGTH_SHORT).show();
                            toolBarTitle.setText(title);
                            // Posted after the insert so any RemoteEvent subscriber reads a
                            // database that already holds the new row.
                            EventBus.getDefault().post(new RemoteEvent());
                        }
                    }).show();
                }
            }).show();
        });
        // Also replaces the binding's listener; it finishes the screen just as onViewClicked's
        // toolBar_onBack case does.
        toolBarOnBack.setOnClickListener(view -> {
            finish();
        });
    }

    /**
     * Builds four ring items that share one bitmap and send labels 5, 6, 4 and 7 in the order they
     * are added, plus a centre button that sends 8, the same label as rl_sure.
     */
    public void initRoundView() {
        RoundMenuView.RoundMenu roundMenu1 = new RoundMenuView.RoundMenu();
        roundMenu1.selectSolidColor = R.color.gray;
        roundMenu1.strokeColor = R.color.gray;
        Drawable drawable = getResources().getDrawable(R.drawable.icon_right);
        // The cast only succeeds when the drawable resource is a bitmap; another drawable type
        // would throw ClassCastException here.
        Bitmap icon = ((BitmapDrawable) drawable).getBitmap();
        roundMenu1.icon = icon;
        roundMenu1.onClickListener = view -> {
            if (isStart) {
                requestData("5");
            } else {
                Toast.makeText(this, "请先开启遥控器", Toast.LENGTH_SHORT).show();
            }
        };
        RoundMenuView.RoundMenu roundMenu2 = new RoundMenuView.RoundMenu();
        roundMenu2.selectSolidColor = R.color.gray;
        roundMenu2.strokeColor = R.color.gray;
        roundMenu2.icon = icon;
        roundMenu2.onClickListener = view -> {
            if (isStart) {
                requestData("6");
            } else {
                Toast.makeText(this, "请先开启遥控器", Toast.LENGTH_SHORT).show();
            }
        };
        RoundMenuView.RoundMenu roundMenu3 = new RoundMenuView.RoundMenu();
        roundMenu3.selectSolidColor = R.color.gray;
        roundMenu3.strokeColor = R.color.gray;

        roundMenu3.icon = icon;
        roundMenu3.onClickListener = view -> {
            if (isStart) {
                requestData("4");
            } else {
                Toast.makeText(this, "请先开启遥控器", Toast.LENGTH_SHORT).show();
            }
        };
        RoundMenuView.RoundMenu roundMenu4 = new RoundMenuView.RoundMenu();
        roundMenu4.selectSolidColor = R.color.gray;
        roundMenu4.strokeColor = R.color.gray;

        roundMenu4.icon = icon;
        roundMenu4.onClickListener = view -> {
            if (isStart) {
                requestData("7");
            } else {
                Toast.makeText(this, "请先开启遥控器", Toast.LENGTH_SHORT).show();
            }
        };
        // Items are added in this order, so the ring's layout order is 1, 2, 3, 4 and not label
        // order.
        roundView.addRoundMenu(roundMenu1);
        roundView.addRoundMenu(roundMenu2);
        roundView.addRoundMenu(roundMenu3);
        roundView.addRoundMenu(roundMenu4);
        Drawable drawable1 = getResources().getDrawable(R.drawable.icon_ok);
        Bitmap icon1 = ((BitmapDrawable) drawable1).getBitmap();
        roundView.setCoreMenu(0, Color.parseColor("#dee8f3"), 0, 1, 0.43, icon1, view -> {
            if (isStart) {
                requestData("8");
            } else {
                Toast.makeText(this, "请先开启遥控器", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Only views listed here get the binding's listener. toolBar_setting is listed but has no case
     * below, and the lambdas from initToolbar replace the listeners of both toolbar icons.
     */
    @OnClick({R.id.toolBar_onBack, R.id.toolBar_setting, R.id.rl_sure, R.id.rl_model, R.id.rl_power, R.id.rl_123, R.id.tv_reduce, R.id.tv_add, R.id.rl_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolBar_onBack:
                finish();
                break;
            case R.id.rl_sure:
                if (isStart) {
                    requestData("8");
                } else {
                    new HongwaiDialog(this, "请先开启遥控器").show();
                }
                break;
            case R.id.rl_model:
                if (isStart) {
                    requestData("2");
                } else {
                    new HongwaiDialog(this, "请先开启遥控器").show();
                }
                break;
            case R.id.rl_power:
                // Turning off: the dialog's confirm requests label 1 (its reply is transmitted)
                // and marks the remote off.
                if (isStart) {
                    new ShutDownDialog(this, () -> {
                        requestData("1");
                        isStart = false;
                        mIv_power.setImageResource(R.drawable.icon_power_default);
                    }).show();
                } else {
                    // The flag is set before the request and the icon change, so the power key
                    // never asks for confirmation when switching on.
                    isStart = true;
                    requestData("1");
                    mIv_power.setImageResource(R.drawable.selector_power);
                }
                break;
            case R.id.rl_123:
                // Key k maps to label k+13 when k ≤ 9 and k+12 above that: key 3 gives "16", key 11
                // gives "23".
                if (isStart) {
                    new JianpanDialog(this, key -> {
                        if (key > 9) {
                            requestData(String.valueOf(key + 12));
                        } else {
                            requestData(String.valueOf(key + 13));
                        }
                    }).show();
                } else {
                    new HongwaiDialog(this, "请先开启遥控器").show();
                }
                break;
            case R.id.tv_reduce:
                if (isStart) {
                    // Label 12 goes with the "screen −" toast and tv_add's label 11 with "screen
                    // +".
                    requestData("12");
                    Toast.makeText(this, " 屏幕- ", Toast.LENGTH_SHORT).show();
                } else {
                    new HongwaiDialog(this, "请先开启遥控器").show();
                }
                break;
            case R.id.tv_add:
                if (isStart) {

                    requestData("11");
                    Toast.makeText(this, " 屏幕+ ", Toast.LENGTH_SHORT).show();
                } else {
                    new HongwaiDialog(this, "请先开启遥控器").show();
                }
                break;
            case R.id.rl_back:
                if (isStart) {
                    requestData("3");
                } else {
                    new HongwaiDialog(this, "请先开启遥控器").show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onOtherSuccess(OtherDevice otherDevice) {
        // Arrays.asList is fixed-size, so it is copied into an ArrayList; otherwise remove(0)
        // would throw UnsupportedOperationException.
        List<String> list = new ArrayList<>(Arrays.asList(otherDevice.getIrdata().split(",")));
        // The first comma field is dropped and the rest become the pattern: "x,100,200,300" gives
        // {100, 200, 300}. An empty irdata leaves a zero-length pattern.
        list.remove(0);
        pattern = new int[list.size()];
        for (int i = 0; i < list.size(); i++) {
            // Parsing runs outside the try, so a blank or non-numeric field such as " 200" throws
            // NumberFormatException from the callback.
            pattern[i] = Integer.parseInt(list.get(i));
        }
        try {
            // Sent with a fixed 38000 Hz carrier; any exception from transmit is only printed.
            consumerIr.transmit(38000, pattern);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onOtherFail(int code, String msg) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only index 1 persists the state; Constants.remote must already hold a Remote here, and
        // its isStart is updated in memory and in RemoteDb.
        if (getIntent().getIntExtra("index", 0) == 1) {
            Remote remote = Constants.remote;
            remote.setIsStart(isStart);
            RemoteDb.getInstance(this).update(remote);
        }
    }
}
