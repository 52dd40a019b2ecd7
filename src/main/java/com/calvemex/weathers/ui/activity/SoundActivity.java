/*
 * Infrared remote screen for a sound device: layout keys, a four-item round menu and its centre
 * button each request a numbered key's IR data through RequestManager. onOtherSuccess then turns
 * the reply into a pulse pattern sent by ConsumerIrManager. isStart is read from the intent and
 * flipped by the power key, and every other key is refused while it is false. isJingyin only swaps
 * the mute icon. The settings icon chains SaveDialog and EditDialog to insert a Remote into
 * RemoteDb and post a RemoteEvent, and onDestroy writes the power state into Constants.remote when
 * the intent's index is 1.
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SoundActivity extends AppCompatActivity implements OnOtherDeviceListener {


    @BindView(R.id.rl_power)
    RelativeLayout rlPower;
    @BindView(R.id.toolBar_onBack)
    ImageView toolBarOnBack;
    @BindView(R.id.toolBar_title)
    TextView toolBarTitle;
    @BindView(R.id.toolBar_setting)
    ImageView toolBarSetting;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    /**
     * Bound to rl_model; clicks on that row are handled in onViewClicked, not through this field.
     */
    @BindView(R.id.rl_model)
    LinearLayout rlXinhao;
    @BindView(R.id.roundView)
    RoundMenuView roundView;
    @BindView(R.id.iv_jingyin)
    ImageView mIv_jingyin;
    @BindView(R.id.toolBar_ll)
    LinearLayout toolBarLl;
    @BindView(R.id.rl_jingyin)
    LinearLayout rlJingyin;
    @BindView(R.id.iv_power)
    ImageView mIv_power;

    private ConsumerIrManager consumerIr;
    private int[] pattern;
    private String brandId;
    private String mKfid;
    /**
     * Defaults to true without an IsStart extra; read by every key handler and the round menu at
     * click time.
     */
    private boolean isStart = true;
    /**
     * Tracks only the mute icon; it starts false on each launch and is neither saved in a Remote
     * nor sent anywhere.
     */
    private boolean isJingyin = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sound);
        // Must precede initToolbar and initRoundView, which both use bound views.
        ButterKnife.bind(this);
        consumerIr = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
        brandId = getIntent().getStringExtra("brandId");
        isStart = getIntent().getBooleanExtra("IsStart",true);
        mKfid = getIntent().getStringExtra("kfid");

        initToolbar();
        initRoundView();
    }

    /**
     * Passing this activity as the listener routes the result to onOtherSuccess or onOtherFail.
     */
    public void requestData(String irId) {
        RequestManager.getInstance().requestOtherDevice(irId,mKfid,this);
    }

    public void initToolbar() {
        toolBar.setBackgroundResource(R.color.colorBg);
        toolBarOnBack.setVisibility(View.VISIBLE);
        toolBarOnBack.setImageResource(R.drawable.icon_back_white);
        toolBarSetting.setImageResource(R.drawable.icon_more);
        toolBarSetting.setVisibility(View.VISIBLE);
        // The title is captured once, so the edit dialog is always prefilled with the initial
        // title, even after a rename.
        String deviceTitle;
        if(getIntent().getStringExtra("title") == null){
            toolBarTitle.setText(getIntent().getStringExtra("deviceTitle"));
            deviceTitle = getIntent().getStringExtra("deviceTitle");
        }else{
            toolBarTitle.setText(getIntent().getStringExtra("title"));
            deviceTitle = getIntent().getStringExtra("title");
        }
        // Confirming SaveDialog opens EditDialog; confirming that builds and inserts the Remote,
        // updates the toolbar title and then posts RemoteEvent, so subscribers reloading RemoteDb
        // see the new record.
        toolBarSetting.setOnClickListener(v -> new SaveDialog(this, () -> new EditDialog(this, deviceTitle, (title, label) -> {
            Remote remote = new Remote();
            remote.setTitle(title);
            // The type falls back to 0 when no deviceId extra was passed.
            remote.setType(getIntent().getIntExtra("deviceId",0));
            remote.setBrandId(brandId);
            remote.setKfid(mKfid);
            remote.setLabel(label);
            // Stores the power state as it is at save time.
            remote.setIsStart(isStart);
            RemoteDb.getInstance(this).insert(remote);
            Toast.makeText(this,"已为您添加至'我的设备'",Toast.LENGTH_SHORT).show();
            toolBarTitle.setText(title);
            EventBus.getDefault().post(new RemoteEvent());
        }).show()).show());
        toolBarOnBack.setOnClickListener(v -> finish());
    }

    public void initRoundView() {
        RoundMenuView.RoundMenu menu1 = new RoundMenuView.RoundMenu();
        menu1.selectSolidColor = R.color.gray;
        menu1.strokeColor = R.color.gray;
        // The cast holds only if icon_right resolves to a BitmapDrawable; a vector or shape
        // drawable would throw ClassCastException. The same bitmap is shared by all four items.
        Bitmap icon = ((BitmapDrawable) getResources().getDrawable(R.drawable.icon_right)).getBitmap();
        menu1.icon = icon;
        // Each handler reads isStart when clicked rather than when built, so toggling power takes
        // effect without rebuilding the menu.
        menu1.onClickListener=view -> {
            if (isStart){
                requestData("5");
            }else{
                Toast.makeText(this,"请先开启遥控器",Toast.LENGTH_SHORT).show();
            }
        };

        RoundMenuView.RoundMenu menu2 = new RoundMenuView.RoundMenu();
        menu2.selectSolidColor = R.color.gray;
        menu2.strokeColor = R.color.gray;
        menu2.icon = icon;
        // This item reports a refusal with a HongwaiDialog; the other three items and the centre
        // button use a Toast.
        menu2.onClickListener=view -> {
            if (isStart){
                requestData("6");
            }else{
                new HongwaiDialog(this,"请先开启遥控器").show();
            }
        };

        RoundMenuView.RoundMenu menu3 = new RoundMenuView.RoundMenu();
        menu3.selectSolidColor = R.color.gray;
        menu3.strokeColor = R.color.gray;
        menu3.icon = icon;
        menu3.onClickListener=view -> {
            if (isStart){
                requestData("4");
            }else{
                Toast.makeText(this,"请先开启遥控器",Toast.LENGTH_SHORT).show();
            }
        };

        RoundMenuView.RoundMenu menu4 = new RoundMenuView.RoundMenu();
        menu4.selectSolidColor = R.color.gray;
        menu4.strokeColor = R.color.gray;
        menu4.icon = icon;
        menu4.onClickListener=view -> {
            if (isStart){
                requestData("7");
            }else{
                Toast.makeText(this,"请先开启遥控器",Toast.LENGTH_SHORT).show();
            }
        };

        roundView.addRoundMenu(menu1);
        roundView.addRoundMenu(menu2);
        roundView.addRoundMenu(menu3);
        roundView.addRoundMenu(menu4);
        Bitmap icon0 = ((BitmapDrawable) getResources().getDrawable(R.drawable.icon_ok)).getBitmap();
        // The centre button draws icon_ok on a #dee8f3 fill and applies the same isStart check as
        // the items.
        roundView.setCoreMenu(0,Color.parseColor("#dee8f3"),0,1,0.43,icon0 ,view -> {
            if (isStart){
                requestData("8");
            }else{
                Toast.makeText(this,"请先开启遥控器",Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Failures give no feedback, and the power and mute keys have already updated their state and
     * icons by the time this runs.
     */
    @Override
    public void onOtherFail(int code, String errMsg) {

    }

    @Override
    public void onOtherSuccess(OtherDevice otherDevice) {
        // The first field is dropped and the rest are parsed, so "a,100,200" gives {100, 200}; a
        // non-numeric field throws NumberFormatException here, outside the try.
        List<String> myList = Arrays.asList(otherDevice.getIrdata().split(","));
        List<String> newList = new ArrayList<>(myList);
        newList.remove(0);
        pattern = new int[newList.size()];
        for (int i = 0; i < newList.size(); i++) {
            pattern[i] = Integer.parseInt(newList.get(i));
        }
        try {
            // Sends on a 38000 Hz carrier; the array is read as alternating on and off durations
            // in microseconds.
            consumerIr.transmit(38000, pattern);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.rl_power, R.id.rl_model, R.id.rl_jingyin,R.id.tv_add,R.id.tv_reduce})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both branches send key 1, so one code serves for on and off; they differ only in the
            // confirmation dialog, the flag and the icon.
            case R.id.rl_power:
                if (isStart){
                    new ShutDownDialog(this, new ShutDownDialog.OnClickListener() {
                        @Override
                        public void onClick() {
                            requestData("1");
                            isStart = false;
                            mIv_power.setImageResource(R.drawable.icon_power_default);
                        }
                    }).show();
                }else{
                    requestData("1");
                    isStart = true;
                    mIv_power.setImageResource(R.drawable.selector_power);
                }
                break;
            case R.id.rl_model:
                if (isStart){
                    requestData("2");
                }else{
                    new HongwaiDialog(this,"请先开启遥控器").show();
                }
                break;
            case R.id.rl_jingyin:
                // The icon flips only on presses accepted while on: false becomes true and shows
                // sound_jingyin_default, true becomes false and shows sound_jingyin.
                if (isStart){
                    requestData("3");
                    if (isJingyin){
                        mIv_jingyin.setImageResource(R.drawable.sound_jingyin);
                        isJingyin = false;
                    }else{
                        mIv_jingyin.setImageResource(R.drawable.sound_jingyin_default);
                        isJingyin = true;
                    }
                }else{
                    new HongwaiDialog(this,"请先开启遥控器").show();
                }
                break;
            case R.id.tv_add:
                if (isStart){
                    requestData("9");
                }else{
                    new HongwaiDialog(this,"请先开启遥控器").show();
                }
                break;
            case R.id.tv_reduce:
                if (isStart){
                    requestData("10");
                }else{
                    new HongwaiDialog(this,"请先开启遥控器").show();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only launches with index 1 write the final power state into the shared Constants.remote
        // and persist it through RemoteDb.update.
        if(getIntent().getIntExtra("index",0) == 1){
            Remote remote = Constants.remote;
            remote.setIsStart(isStart);
            RemoteDb.getInstance(this).update(remote);
        }
    }
}
