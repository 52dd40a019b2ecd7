/*
 * Screen that drives an infrared-controlled socket: the layout rows request a numbered key's IR
 * data through RequestManager, and onOtherSuccess turns the reply into a pulse pattern and sends
 * it with the device's ConsumerIrManager. The isStart flag comes from the intent and is flipped
 * only by the power key. It blocks every other key while false, and it is stored either in a
 * Remote saved from the toolbar menu or, when the intent's index is 1, in the shared
 * Constants.remote on destroy. The settings icon opens SaveDialog, then EditDialog, which insert
 * the remote into RemoteDb and post a RemoteEvent.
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
import com.calvemex.weathers.ui.dialog.EditDialog;
import com.calvemex.weathers.ui.dialog.HongwaiDialog;
import com.calvemex.weathers.ui.dialog.SaveDialog;
import com.calvemex.weathers.ui.dialog.ShutDownDialog;
import com.calvemex.weathers.ui.event.RemoteEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SocketActivity extends AppCompatActivity implements OnOtherDeviceListener {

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

    private ConsumerIrManager consumerIr;
    /**
     * Rebuilt from scratch on each successful reply, so it only ever holds the most recent key's
     * pattern.
     */
    private int[] pattern;
    String brandId;
    String mKfid;
    /**
     * Defaults to true when the intent has no IsStart extra; the power key and every other key
     * branch on it.
     */
    boolean isStart = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_socket);
        // Must run before initToolbar, which dereferences the bound toolbar views; it also
        // attaches the click handlers for the four layout rows.
        ButterKnife.bind(this);
        // getSystemService may return null where no IR service exists; transmit is called inside a
        // try, so the resulting exception is only printed.
        consumerIr = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
        brandId = getIntent().getStringExtra("brandId");
        mKfid = getIntent().getStringExtra("kfid");
        isStart = getIntent().getBooleanExtra("IsStart", true);
        initToolbar();
    }

    /**
     * Passing this activity as the listener routes the server's answer for key irId on remote
     * mKfid to onOtherSuccess or onOtherFail.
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
        // Prefers the title extra and falls back to deviceTitle; the text is captured once, so the
        // edit dialog is always prefilled with this initial title, even after a rename has changed
        // the toolbar.
        String deviceTitle;
        if(getIntent().getStringExtra("title") == null){
            toolBarTitle.setText(getIntent().getStringExtra("deviceTitle"));
            deviceTitle = getIntent().getStringExtra("deviceTitle");
        }else{
            toolBarTitle.setText(getIntent().getStringExtra("title"));
            deviceTitle = getIntent().getStringExtra("title");
        }
        toolBarSetting.setOnClickListener(v -> new SaveDialog(this, new SaveDialog.OnClickListener() {
            @Override
            public void onClick() {
                new EditDialog(SocketActivity.this, deviceTitle, new EditDialog.OnClickListener() {
                    @Override
                    public void onClick(String title,String label) {
                        // Records the power state at save time together with the intent data; the
                        // type falls back to 0 when no deviceId extra was passed.
                        Remote remote = new Remote();
                        remote.setTitle(title);
                        remote.setType(getIntent().getIntExtra("deviceId",0));
                        remote.setBrandId(brandId);
                        remote.setKfid(mKfid);
                        remote.setLabel(label);
                        remote.setIsStart(isStart);
                        RemoteDb.getInstance(SocketActivity.this).insert(remote);
                        Toast.makeText(SocketActivity.this,"已为您添加至'我的设备'",Toast.LENGTH_SHORT).show();
                        toolBarTitle.setText(title);
                        // Posted after the insert, so a subscriber that reloads RemoteDb finds the
                        // new record.
                        EventBus.getDefault().post(new RemoteEvent());
                    }
                }).show();
            }
        }).show());
        toolBarOnBack.setOnClickListener(v -> finish());
    }

    @Override
    public void onOtherSuccess(OtherDevice otherDevice) {
        // The first comma-separated field is dropped and the rest are parsed as ints, so
        // "x,9000,4500,560" gives {9000, 4500, 560}. The ArrayList copy is needed because the
        // Arrays.asList view is fixed-size and would throw on remove.
        List<String> myList = Arrays.asList(otherDevice.getIrdata().split(","));
        List<String> newList = new ArrayList<>(myList);
        newList.remove(0);
        pattern = new int[newList.size()];
        for (int i = 0; i < newList.size(); i++) {
            pattern[i] = Integer.parseInt(newList.get(i));
        }
        try {
            // Sends on a 38000 Hz carrier; ConsumerIrManager reads the array as alternating on and
            // off durations in microseconds.
            consumerIr.transmit(38000, pattern);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onOtherFail(int code, String message) {
        // The power key has already flipped isStart and its icon before the request returns, so a
        // failed request leaves them changed.
        Toast.makeText(this,"请检查网络连接",Toast.LENGTH_SHORT).show();
    }

    @OnClick({R.id.rl_power, R.id.rl_lianwang, R.id.rl_gonglv, R.id.rl_diannneg})
    public void onViewClicked(View view) {
        // Every key except power is refused with a HongwaiDialog while isStart is false.
        switch (view.getId()) {
            case R.id.rl_power:
                // Switching off needs confirmation and only then sends the key and updates state;
                // switching on sends, flips and swaps the icon at once.
                if (isStart){
                    new ShutDownDialog(this, new ShutDownDialog.OnClickListener() {
                        @Override
                        public void onClick() {
                            requestData("3");
                            isStart = false;
                            mIv_power.setImageResource(R.drawable.icon_power_default);
                        }
                    }).show();
                }else{
                    requestData("2");
                    isStart = true;
                    mIv_power.setImageResource(R.drawable.selector_power);
                }
                break;
            case R.id.btn_sure:
                if (isStart){
                    requestData("12");
                }else{
                    new HongwaiDialog(this,"请先开启遥控器").show();
                }

                break;
            case R.id.rl_gonglv:
                if (isStart){
                    requestData("14");
                }else{
                    new HongwaiDialog(this,"请先开启遥控器").show();
                }

                break;
            case R.id.rl_diannneg:
                if (isStart){
                    requestData("13");
                }else{
                    new HongwaiDialog(this,"请先开启遥控器").show();
                }

                break;
            case R.id.rl_lianwang:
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
        // and RemoteDb; otherwise it is kept only through a save from the settings dialog.
        if(getIntent().getIntExtra("index",0) == 1){
            Remote remote = Constants.remote;
            remote.setIsStart(isStart);
            RemoteDb.getInstance(this).update(remote);
        }
    }
}
