/*
 * Runs a remote-control screen for an infrared bulb. Each control on the screen maps to a numeric
 * command code. requestData sends that code with the kfid from the launching intent to
 * RequestManager, and onOtherSuccess turns the returned comma-separated data into a pattern for
 * ConsumerIrManager. The isStart flag starts from the intent and gates every control in
 * onViewClicked except power. It is written into a Remote when the user saves the device from the
 * toolbar menu, and again in onDestroy when the intent's index extra is 1. Brightness is shown as
 * five check boxes that setBulb keeps contiguous, while the percentage label follows the clicked
 * box.
 */
package com.calvemex.weathers.ui.activity;

import android.hardware.ConsumerIrManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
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
import com.calvemex.weathers.ui.dialog.BulbModelDialog;
import com.calvemex.weathers.ui.dialog.EditDialog;
import com.calvemex.weathers.ui.dialog.HongwaiDialog;
import com.calvemex.weathers.ui.dialog.JianpanDialog;
import com.calvemex.weathers.ui.dialog.SaveDialog;
import com.calvemex.weathers.ui.dialog.ShutDownDialog;
import com.calvemex.weathers.ui.event.RemoteEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Screen that drives an infrared bulb remote. Each button sends a command code to the server; the
 * returned IR pattern is transmitted, the power-off code included.
 */
public class BulbActivity extends AppCompatActivity implements OnOtherDeviceListener {

    @BindView(R.id.toolBar_onBack)
    ImageView toolBarOnBack;
    @BindView(R.id.toolBar_title)
    TextView toolBarTitle;
    @BindView(R.id.toolBar_setting)
    ImageView toolBarSetting;
    @BindView(R.id.toolBar)
    Toolbar toolBar;

    @BindView(R.id.iv_time)
    ImageView mIv_time;
    @BindView(R.id.iv_bulb)
    ImageView mIv_bulb;
    @BindView(R.id.wind1)
    CheckBox mWind1;
    @BindView(R.id.wind2)
    CheckBox mWind2;
    @BindView(R.id.wind3)
    CheckBox mWind3;
    @BindView(R.id.wind4)
    CheckBox mWind4;
    @BindView(R.id.wind5)
    CheckBox mWind5;
    @BindView(R.id.tv_index)
    TextView mTv_index;
    @BindView(R.id.iv_power)
    ImageView mIv_power;

    /**
     * Rebuilt from each successful response and passed straight to transmit; being private, it is
     * read nowhere else.
     */
    private int[] pattern;
    private ConsumerIrManager consumerIr;
    /**
     * Power state as this screen tracks it. It is true unless the intent's IsStart extra says
     * otherwise, and while it is false every control but power only shows a HongwaiDialog.
     */
    boolean isStart = true;
    String mKfid;
    String brandId;
    /**
     * Timer toggle that only shows in the iv_time icon, both on rl_time clicks and when power is
     * turned back on.
     */
    private boolean isTime = false;
    /**
     * Last choice from BulbModelDialog, passed back in so the dialog opens on it. It starts at 0
     * and is never sent with a request.
     */
    private int index = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bulb);
        // Binding has to come before the IsStart branch below, because that branch touches the
        // bound views.
        ButterKnife.bind(this);

        // Any exception from transmit is caught in onOtherSuccess, including a
        // NullPointerException if this lookup returned null.
        consumerIr = (ConsumerIrManager) getSystemService(CONSUMER_IR_SERVICE);

        brandId=getIntent().getStringExtra("brandId");

        mKfid =getIntent().getStringExtra("kfid");

        isStart=getIntent().getBooleanExtra("IsStart",true);
        // Starting in the on state ticks boxes 1 to 4 and leaves box 5 clear. tv_index is not set
        // here.
        if (isStart){
            mIv_bulb.setImageResource(R.drawable.bulb_on);
            mWind1.setChecked(true);
            mWind2.setChecked(true);
            mWind3.setChecked(true);
            mWind4.setChecked(true);
        }else {
            mIv_bulb.setImageResource(R.drawable.bulb_off);
        }
        initToolbar();
    }

    /**
     * Sends code together with the kfid from the launching intent, and RequestManager reports back
     * through onOtherSuccess or onOtherFail on this activity. Codes used are 2, 3, 14, 4 plus a
     * keypad number, and 15 to 19 for the five brightness boxes.
     */
    public void requestData(String code) {

        RequestManager.getInstance().requestOtherDevice(code, mKfid, this);
    }

    public void initToolbar() {
        toolBar.setBackgroundResource(R.color.colorBg);
        toolBarOnBack.setVisibility(View.VISIBLE);
        toolBarOnBack.setImageResource(R.drawable.icon_back_white);
        toolBarSetting.setImageResource(R.drawable.icon_more);
        toolBarSetting.setVisibility(View.VISIBLE);

        String deviceTitle ;
        // "title" takes priority, with "deviceTitle" as the fallback. deviceTitle is assigned once
        // in each branch so it stays effectively final for the lambda below.
        if (getIntent().getStringExtra("title")==null){
            toolBarTitle.setText(getIntent().getStringExtra("deviceTitle"));
             deviceTitle  = getIntent().getStringExtra("deviceTitle");
        }else {
            toolBarTitle.setText(getIntent().getStringExtra("title"));
             deviceTitle  = getIntent().getStringExtra("title");
        }

        // Saving takes two steps: confirming the SaveDialog opens an EditDialog seeded with the
        // current title, and only the EditDialog's callback writes the Remote.
        toolBarSetting.setOnClickListener(v -> {
            new SaveDialog(BulbActivity.this, () -> new EditDialog(BulbActivity.this, deviceTitle, new EditDialog.OnClickListener() {
                @Override
                public void onClick(String titleStr,String label) {
                    // Values are read when the user confirms, so isStart records the power state
                    // at that moment. The type comes from the intent's deviceId extra and is 0
                    // when that extra is absent.
                    Remote remote = new Remote();
                    remote.setTitle(titleStr);
                    remote.setType(getIntent().getIntExtra("deviceId", 0));
                    remote.setBrandId(brandId);
                    remote.setKfid(mKfid);
                    remote.setLabel(label);
                    remote.setIsStart(isStart);
                    RemoteDb.getInstance(BulbActivity.this).insert(remote);
                    Toast.makeText(BulbActivity.this, "已为您添加至'我的设备'", Toast.LENGTH_SHORT).show();

                    toolBarTitle.setText(titleStr);
                    // Posted after the insert so any EventBus subscriber to RemoteEvent learns
                    // that a remote was added.
                    EventBus.getDefault().post(new RemoteEvent());
                }

            }).show()).show();
        });

        toolBarOnBack.setOnClickListener(v -> {
            finish();
        });

    }

    /**
     * Every id listed here reaches this method through the binding class's debounced listeners.
     */
    @OnClick({R.id.rl_power, R.id.rl_123, R.id.rl_time, R.id.rl_model, R.id.wind1, R.id.wind2, R.id.wind3, R.id.wind4, R.id.wind5})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_model:
                if (this.isStart){
                    // The dialog gets the current index, and its callback stores the new index
                    // before requesting code 14.
                    new BulbModelDialog(BulbActivity.this, index, new BulbModelDialog.OnClickListener() {
                        @Override
                        public void onClick(int index) {
                            BulbActivity.this.index=index;
                            requestData("14");
                        }
                    }).show();
                }else {
                    new HongwaiDialog(BulbActivity.this, "请先开启遥控器").show();
                }

                break;
            case R.id.rl_123:
                if (this.isStart){
                    new JianpanDialog(this, new JianpanDialog.OnClickListener() {
                        @Override
                        public void onClick(int number) {
                            // Keypad numbers are offset by 4, so number 1 sends "5" and number 0
                            // sends "4".
                            requestData(String.valueOf(4 + number));
                        }
                    }).show();
                }else {
                    new HongwaiDialog(BulbActivity.this, "请先开启遥控器").show();
                }

                break;
            case  R.id.rl_power:

                if (this.isStart){
                    // Turning off needs confirmation. Code 3, the isStart change and the icon
                    // swaps all happen inside the ShutDownDialog callback, so they take effect
                    // only if that callback runs.
                    new ShutDownDialog(this, () -> {
                        requestData("3");
                        isStart = false;
                        mIv_bulb.setImageResource(R.drawable.bulb_off);
                        mIv_time.setImageResource(R.drawable.bulb_time);
                        mIv_power.setImageResource(R.drawable.icon_power_default);

                    }).show();
                }else {
                    // Turning on sends code 2 with no dialog and restores the timer icon from
                    // isTime, so a timer set before power-off shows again.
                    requestData("2");
                    isStart=true;
                    mIv_bulb.setImageResource(R.drawable.bulb_on);
                    if (isTime){
                        mIv_time.setImageResource(R.drawable.bulb_time_default);
                    }else {
                        mIv_time.setImageResource(R.drawable.bulb_time);
                    }

                    mIv_power.setImageResource(R.drawable.selector_power);
                }

                break;

            case R.id.rl_time:

                if (this.isStart){
                    // Flips isTime and its icon, then sends code 2 in either direction.
                    if (isTime){
                        isTime=false;
                        mIv_time.setImageResource(R.drawable.bulb_time);
                    }else {
                        isTime=true;
                        mIv_time.setImageResource(R.drawable.bulb_time_default);
                    }
                    requestData("2");

                }else {
                    new HongwaiDialog(BulbActivity.this, "请先开启遥控器").show();
                }

                break;
            case R.id.wind1:
                if (this.isStart){
                    // A CheckBox has already toggled itself by the time its click arrives, so
                    // isChecked is the new state. The label is 20% per box: checking box 1 shows
                    // 20%, and unchecking it shows 0%.
                    setBulb(0, mWind1.isChecked());
                    if (mWind1.isChecked())
                        mTv_index.setText("20%");
                    else
                        mTv_index.setText("0%");
                    requestData("15");
                }else {
                    new HongwaiDialog(BulbActivity.this, "请先开启遥控器").show();
                }

                break;
            case R.id.wind2:
                if (this.isStart){
                    setBulb(1, mWind2.isChecked());
                    if (mWind2.isChecked())
                        mTv_index.setText("40%");
                    else
                        mTv_index.setText("20%");
                    requestData("16");
                }else {
                    new HongwaiDialog(BulbActivity.this, "请先开启遥控器").show();
                }

                break;
            case R.id.wind3:

                if (this.isStart){
                    setBulb(2, mWind2.isChecked());
                    requestData("17");
                    // Same label rule as the other boxes: box 3 shows 60% when checked and 40%
                    // when not.
                    if (mWind3.isChecked())
                        mTv_index.setText("60%");
                    else
                        mTv_index.setText("40%");
                }else {
                    new HongwaiDialog(BulbActivity.this, "请先开启遥控器").show();
                }

                break;
            case R.id.wind4:

                if (this.isStart){
                    setBulb(3, mWind2.isChecked());
                    if (mWind4.isChecked())
                        mTv_index.setText("80%");
                    else
                        mTv_index.setText("60%");
                    requestData("18");
                }else {
                    new HongwaiDialog(BulbActivity.this, "请先开启遥控器").show();
                }

                break;
            case R.id.wind5:

                if (this.isStart){
                    setBulb(4, mWind2.isChecked());
                    if (mWind5.isChecked())
                        mTv_index.setText("100%");
                    else
                        mTv_index.setText("80%");
                    requestData("19");
                }else {
                    new HongwaiDialog(BulbActivity.this, "请先开启遥控器").show();
                }

                break;
        }
    }

    /**
     * Adjusts the other brightness boxes after box index (0 to 4) was clicked. Boxes above index
     * are always cleared and boxes below it checked, so the lit boxes have no gap. In the unchecked
     * branch of index 2 to 4 the clicked box itself is checked again too.
     */
    public void setBulb(int index, boolean isChecked) {

        Log.e("kd", "isChecked=" + isChecked);
        switch (index) {
            // Box 1 clears boxes 2 to 5 in both branches, so unchecking it leaves all five clear.
            case 0:
                if (!isChecked) {
                    mWind2.setChecked(false);
                    mWind3.setChecked(false);
                    mWind4.setChecked(false);
                    mWind5.setChecked(false);

                } else {
                    mWind2.setChecked(false);
                    mWind3.setChecked(false);
                    mWind4.setChecked(false);
                    mWind5.setChecked(false);
                }
                break;
            case 1:
                if (!isChecked) {
                    mWind1.setChecked(true);
                    mWind3.setChecked(false);
                    mWind4.setChecked(false);
                    mWind5.setChecked(false);
                } else {
                    mWind1.setChecked(true);
                    mWind3.setChecked(false);
                    mWind4.setChecked(false);
                    mWind5.setChecked(false);
                }
                break;
            // Example: with all five checked, a call with index 2 and isChecked true keeps boxes 1
            // to 3 checked and clears 4 and 5.
            case 2:
                if (!isChecked) {
                    mWind1.setChecked(true);
                    mWind2.setChecked(true);
                    mWind3.setChecked(true);
                    mWind4.setChecked(false);
                    mWind5.setChecked(false);
                } else {
                    mWind1.setChecked(true);
                    mWind2.setChecked(true);
                    mWind4.setChecked(false);
                    mWind5.setChecked(false);
                }
                break;
            case 3:
                if (!isChecked) {
                    mWind1.setChecked(true);
                    mWind2.setChecked(true);
                    mWind3.setChecked(true);
                    mWind4.setChecked(true);
                    mWind5.setChecked(false);
                } else {
                    mWind1.setChecked(true);
                    mWind2.setChecked(true);
                    mWind3.setChecked(true);
                    mWind5.setChecked(false);
                }
                break;
            // No box lies above box 5, so neither branch clears anything.
            case 4:
                if (!isChecked) {

                    mWind1.setChecked(true);
                    mWind2.setChecked(true);
                    mWind3.setChecked(true);
                    mWind4.setChecked(true);
                    mWind5.setChecked(true);
                } else {
                    mWind1.setChecked(true);
                    mWind2.setChecked(true);
                    mWind3.setChecked(true);
                    mWind4.setChecked(true);
                }
                break;
        }
    }

    @Override
    public void onOtherSuccess(OtherDevice devices) {
        // Trace: irdata "9,340,170" splits into three strings. The copy into an ArrayList is
        // needed because the fixed-size list from Arrays.asList would throw on remove. Removing
        // the first entry drops "9", so pattern becomes {340, 170}.
        final List<String> items = Arrays.asList(devices.getIrdata().split(","));
        List<String> itemList = new ArrayList<>(items);
        itemList.remove(0);
        pattern = new int[itemList.size()];
        for (int i = 0; i < itemList.size(); i++) {
            // Parsing runs before the try, so a non-numeric entry throws NumberFormatException out
            // of this callback.
            pattern[i] = Integer.parseInt(itemList.get(i));
        }


        try {
            // Transmits on a fixed 38000 Hz carrier. Any exception is printed and otherwise
            // ignored, and pattern keeps the new values.
            consumerIr.transmit(38000, pattern);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onOtherFail(int code, String msg) {
        // The same network message is shown whatever code and msg report.
        Toast.makeText(BulbActivity.this, "请检查网络连接", Toast.LENGTH_SHORT).show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The power state is written back only when the intent's index extra is 1. In that case
        // Constants.remote must be non-null, or setIsStart throws.
        if (getIntent().getIntExtra("index",0)==1){
            Remote remote = Constants.remote;
            remote.setIsStart(isStart);
            RemoteDb.getInstance(this).update(remote);
        }


    }


}
