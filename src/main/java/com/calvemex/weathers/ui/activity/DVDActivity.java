/*
 * Acts as a DVD remote screen: each handled button press becomes a string key code that is sent
 * with the stored kfid to RequestManager, which reports back through the OnOtherDeviceListener
 * callbacks. On success the returned comma-separated irdata is parsed into an int pattern and
 * emitted through the system ConsumerIrManager. The isStart flag comes from the launching intent
 * and gates every handled button except power. When the screen was opened with index 1, onDestroy
 * writes isStart back to the shared Constants.remote record. The toolbar settings button lets the
 * user save the current device as a Remote row in RemoteDb.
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

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DVDActivity extends AppCompatActivity implements OnOtherDeviceListener {
    /**
     * Bound views are assigned by DVDActivity_ViewBinding during ButterKnife.bind in onCreate, so
     * they are null before that call.
     */
    @BindView(R.id.toolBar_onBack)
    ImageView toolBarOnBack;
    @BindView(R.id.toolBar_title)
    TextView toolBarTitle;
    @BindView(R.id.iv_play)
    ImageView mIv_play;
    @BindView(R.id.toolBar_setting)
    ImageView toolBarSetting;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.iv_power)
    ImageView mIv_power;

    //红外发射管理器
    private ConsumerIrManager consumerIr;
    //红外载波频率规范/频率编排
    private int[] pattern;
    //品牌id
    String brandId;
    //遥控开关
    boolean isStart = true;
    //播放暂停
    private boolean isPlay = false;
    //重复
    private boolean isChongfu = false;
    //组织id
    String mKfid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dvd);
        // bind must run after setContentView, because lookups search the inflated layout, and
        // before initToolbar, which uses the bound toolbar views.
        ButterKnife.bind(this);

        //获取系统服务
        consumerIr = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
        //获取品牌id
        brandId = getIntent().getStringExtra("brandId");
        //用户id
        mKfid = getIntent().getStringExtra("kfid");
        //默认开启
        isStart = getIntent().getBooleanExtra("IsStart", true);
        //初始化标题栏
        initToolbar();
    }

    /**
     * 接口数据
     *
     * @param data
     **/
    public void requestData(String data) {
        // Passes the key code and kfid with this activity as listener; no signal is sent here,
        // since transmission happens in onOtherSuccess once the reply arrives.
        RequestManager.getInstance().requestOtherDevice(data, mKfid, DVDActivity.this);
    }

    /**
     * 初始化标题栏
     **/
    public void initToolbar() {
        toolBar.setBackgroundResource(R.color.colorBg);
        //返回键显示
        toolBarOnBack.setVisibility(View.VISIBLE);
        toolBarOnBack.setImageResource(R.drawable.icon_back_white);
        toolBarSetting.setImageResource(R.drawable.icon_more);
        //右边按钮
        toolBarSetting.setVisibility(View.VISIBLE);
        String deviceTitle;
        // The "title" extra wins; "deviceTitle" is used only when "title" is absent. deviceTitle
        // keeps the same text so the edit dialog opens with it filled in.
        if (getIntent().getStringExtra("title") == null) {
            toolBarTitle.setText(getIntent().getStringExtra("deviceTitle"));
            deviceTitle = getIntent().getStringExtra("deviceTitle");
        } else {
            toolBarTitle.setText(getIntent().getStringExtra("title"));
            deviceTitle = getIntent().getStringExtra("title");
        }
        // The chain is SaveDialog, then on its confirm callback an EditDialog prefilled with
        // deviceTitle; only the EditDialog's (title, label) callback writes anything.
        toolBarSetting.setOnClickListener(v -> {
            new SaveDialog(this, () -> new EditDialog(this, deviceTitle, (title, label) -> {
                //设置对象属性
                Remote remote = new Remote();
                remote.setTitle(title);
                // Device type comes from the deviceId extra and falls back to 0 when the extra is
                // absent.
                remote.setType(getIntent().getIntExtra("deviceId", 0));
                remote.setBrandId(brandId);
                remote.setKfid(mKfid);
                remote.setLabel(label);
                remote.setIsStart(isStart);
                //保存到本地
                RemoteDb.getInstance(this).insert(remote);
                //提示
                Toast.makeText(this, "已为您添加至'我的设备'", Toast.LENGTH_SHORT).show();
                //更改标题
                toolBarTitle.setText(title);
                //EventBus
                EventBus.getDefault().post(new RemoteEvent());
            }).show()).show();

        });
        //返回键点击事件
        toolBarOnBack.setOnClickListener(v -> finish());
    }

    /**
     * 点击事件
     *
     * @param view
     **/
    @OnClick({R.id.rl_power, R.id.rl_manfang, R.id.rl_chongfu, R.id.rl_jincang, R.id.rl_chucang, R.id.rl_menu, R.id.iv_last, R.id.iv_kuaitui, R.id.iv_speed, R.id.iv_next, R.id.iv_play})
    public void onViewClicked(View view) {
        // Dispatches by view id; the same handler receives every click target wired in
        // DVDActivity_ViewBinding.
        switch (view.getId()) {
            case R.id.rl_power:
                // Turning off asks for confirmation first, while turning on does not; both
                // directions send the same code "1", and isStart and the icon flip once the
                // request is issued, whatever the reply.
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
            case R.id.rl_manfang:
                // Every later button repeats this gate: with the remote off, a HongwaiDialog is
                // shown and no code is sent.
                if (isStart) {
                    requestData("13");
                } else
                    new HongwaiDialog(this, "请先开启遥控器").show();
                break;
            case R.id.rl_chongfu:
                if (isStart) {
                    // Only local state and the icon change here; this button sends no request.
                    if (isChongfu) {
                        isChongfu = false;
                        mIv_play.setImageResource(R.drawable.dvd_chongfu);
                    } else {
                        isChongfu = true;
                        mIv_play.setImageResource(R.drawable.dvd_chongfu_default);
                    }
                } else
                    new HongwaiDialog(this, "请先开启遥控器").show();
                break;
            case R.id.rl_menu:
                if (isStart) {
                    requestData("3");
                } else
                    new HongwaiDialog(this, "请先开启遥控器").show();
                break;
            case R.id.iv_last:
                if (isStart) {
                    requestData("15");
                } else
                    new HongwaiDialog(this, "请先开启遥控器").show();
                break;
            case R.id.iv_kuaitui:
                if (isStart) {
                    requestData("13");
                } else
                    new HongwaiDialog(this, "请先开启遥控器").show();
                break;
            case R.id.iv_speed:
                if (isStart) {
                    requestData("14");
                } else
                    new HongwaiDialog(this, "请先开启遥控器").show();
                break;
            case R.id.iv_next:
                if (isStart) {
                    requestData("16");
                } else
                    new HongwaiDialog(this, "请先开启遥控器").show();
                break;
            case R.id.iv_play:
                if (isStart) {
                    // isPlay is local state, not read from the player: the first press after
                    // opening sends "10" and shows the pause icon, and the next sends "11" and
                    // shows the play icon.
                    if (isPlay) {
                        isPlay = false;
                        requestData("11");
                        mIv_play.setImageResource(R.drawable.dvd_play);
                    } else {
                        isPlay = true;
                        requestData("10");
                        mIv_play.setImageResource(R.drawable.dvd_pause);
                    }
                } else
                    new HongwaiDialog(this, "请先开启遥控器").show();
                break;
        }
    }

    /**
     * 接口成功回调
     *
     *
     *     @param device
     **/
    @Override
    public void onOtherSuccess(OtherDevice device) {
        //转成list
        List<String> list = Arrays.asList(device.getIrdata().split(","));
        // Arrays.asList returns a fixed-size list, so it is copied into an ArrayList before
        // remove(0) can drop the first token.
        List<String> newlist = new ArrayList<>(list);
        //删除指定索引位置
        newlist.remove(0);
        //创建一个list.size()长度的红外载波频率规范
        pattern = new int[newlist.size()];
        //循环赋值
        for (int i = 0; i < newlist.size(); i++) {
            // For irdata "a,100,200" the first token is dropped and pattern becomes {100, 200}; a
            // reply holding a single token gives an empty pattern.
            pattern[i] = Integer.parseInt(newlist.get(i));
        }
        //发射红外信号
        try {
            // The carrier is always 38000 Hz whatever the reply contains. Any exception here,
            // including a null consumerIr on devices without an emitter, is only logged.
            consumerIr.transmit(38000, pattern);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 接口失败回调
     *
     *
     *     @param errorNo
     *     @param strMsg
     **/
    @Override
    public void onOtherFail(int errorNo, String strMsg) {
        // Every failure shows the same network toast; errorNo and strMsg are not used.
        Toast.makeText(this, "请检查网络连接", Toast.LENGTH_SHORT).show();
    }

    /**
     * destroy
     **/
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a launch with index 1 writes the power state back, first into the shared
        // Constants.remote object and then into RemoteDb; otherwise isStart is discarded on exit.
        if (getIntent().getIntExtra("index", 0) == 1) {
            Remote remote = Constants.remote;
            remote.setIsStart(isStart);
            RemoteDb.getInstance(this).update(remote);
        }
    }
}
