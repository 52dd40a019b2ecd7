/*
 * Guides the user through matching a remote-control model for the device type and brand given by
 * the deviceId and brandId extras. The model list is fetched, the model at modelPosition is picked
 * and its id is kept in mKfid. Pressing power fetches that model's IR code and sends it through
 * ConsumerIrManager. Each move between models refetches the list and applies a new index, so the
 * click handler and the callbacks share mKfid, modelPosition and modelCount. After the user
 * confirms the device reacted, a dialog and a video ad lead to initOnClick, which opens the
 * device's control screen and closes this one.
 */
package com.calvemex.weathers.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.hardware.ConsumerIrManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.zhangying.adhelper.ADHelper;
import com.calvemex.weathers.R;
import com.calvemex.weathers.ad.util.Constants;
import com.calvemex.weathers.entity.OtherDevice;
import com.calvemex.weathers.entity.RemoteData;
import com.calvemex.weathers.entity.RemoteXinghao;
import com.calvemex.weathers.https.RequestManager;
import com.calvemex.weathers.listener.OnOtherDeviceListener;
import com.calvemex.weathers.listener.OnRemoteDataListener;
import com.calvemex.weathers.listener.OnRemoteXinghaoListener;
import com.calvemex.weathers.ui.dialog.CutDialog;
import com.calvemex.weathers.ui.dialog.MatchingDialog;
import com.calvemex.weathers.ui.dialog.StartDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MatchingActivity extends AppCompatActivity implements OnRemoteXinghaoListener, OnRemoteDataListener, OnOtherDeviceListener {

    @BindView(R.id.toolBar_onBack)
    ImageView toolBarOnBack;
    @BindView(R.id.toolBar_title)
    TextView toolBarTitle;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.iv_pitchon)
    ImageView mIv_pitchon;
    @BindView(R.id.btn_yes)
    Button btnYes;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_pitchon)
    TextView mTv_pitchon;

    boolean isUp = false;
    /**
     * Forwarded unchanged to the model request and to the control screen.
     */
    private String brand_id;
    /**
     * Id of the model currently being tried; null until the first model list arrives.
     */
    private String mKfid;
    private int modelPosition = 0;//用来保存当前循环的位置
    private boolean isChoose = false;
    /**
     * Starting at 1 makes both arrows refuse to move until a list has arrived.
     */
    private int modelCount = 1;//用来保存长度
    /**
     * Obtained once in onCreate and used by both transmit paths.
     */
    private ConsumerIrManager consumerIr;
    /**
     * Holds the last pattern sent; each data or other-device success overwrites it.
     */
    private int[] pattern;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matching);
        ButterKnife.bind(this);
        consumerIr = (ConsumerIrManager) getSystemService(CONSUMER_IR_SERVICE);
        brand_id = getIntent().getStringExtra("brandId");
        // Must follow the brandId read, since request passes brand_id on.
        request();
        initToolbar();
    }

    /**
     * 获取型号
     */
    public void request() {
        // A missing extra gives 0, which the toolbar and initOnClick switches treat as no device.
        // Each call fetches the whole list again; the chosen index is applied in onXinghaoSuccess.
        int deviceId = getIntent().getIntExtra("deviceId", 0);
        RequestManager.getInstance().requestXinghao(deviceId, brand_id, this);
    }

    /**
     * 获取数据
     */
    public void requestData() {
        // deviceId 1 is the air-conditioner case in initToolbar and uses requestData; every other
        // id uses requestOtherDevice. Both pass mKfid as it is, so a press before any list has
        // arrived sends null.
        if (getIntent().getIntExtra("deviceId", 0) == 1) {
            // parseInt throws NumberFormatException if Retype is not a decimal integer; only the
            // value 2 picks the first code string.
            if (Integer.parseInt(Constants.Retype) == 2) {
                RequestManager.getInstance().requestData("0-1-10-0-0-X", mKfid, this);
            } else {
                RequestManager.getInstance().requestData("0-1-10-0-0-0", mKfid, this);
            }
        } else {
            RequestManager.getInstance().requestOtherDevice("1", mKfid, this);
        }
    }

    public void initToolbar() {
        // Ids outside 1–13, including the default 0, keep the layout's texts, but the colours
        // below are still applied.
        switch (getIntent().getIntExtra("deviceId", 0)) {
            case 1:
                toolBarTitle.setText("添加空调遥控器");
                mTv_pitchon.setText("空调已开启");
                break;
            case 2:
                toolBarTitle.setText("添加电视遥控器");
                mTv_pitchon.setText("电视已开启");
                break;
            case 3:
                toolBarTitle.setText("添加机顶盒遥控器");
                mTv_pitchon.setText("机顶盒已开启");
                break;
            case 4:
                toolBarTitle.setText("添加DVD遥控器");
                mTv_pitchon.setText("DVD已开启");
                break;
            case 5:
                toolBarTitle.setText("添加电风扇遥控器");
                mTv_pitchon.setText("电风扇已开启");
                break;
            case 6:
                toolBarTitle.setText("添加空气净化器遥控器");
                mTv_pitchon.setText("空气净化器已开启");
                break;
            case 7:
                toolBarTitle.setText("添加IPTV遥控器");
                mTv_pitchon.setText("IPTV已开启");
                break;
            case 8:
                toolBarTitle.setText("添加投影仪遥控器");
                mTv_pitchon.setText("投影仪已开启");
                break;
            case 9:
                toolBarTitle.setText("添加音响遥控器");
                mTv_pitchon.setText("音响已开启");
                break;
            case 10:
                toolBarTitle.setText("添加热水器遥控器");
                mTv_pitchon.setText("热水器已开启");
                break;
            case 11:
                toolBarTitle.setText("添加智能灯泡遥控器");
                mTv_pitchon.setText("智能灯泡已开启");
                break;
            case 12:
                toolBarTitle.setText("添加智能插座遥控器");
                mTv_pitchon.setText("智能插座已开启");
                break;
            case 13:
                toolBarTitle.setText("添加扫地机器人遥控器");
                mTv_pitchon.setText("扫地机器人已开启");
                break;
            default:
                break;
        }
        toolBarOnBack.setImageResource(R.drawable.icon_back_white);
        toolBar.setBackgroundResource(R.color.colorlistBg);
        toolBarTitle.setTextColor(Color.WHITE);
    }


    @OnClick({2131231405, 2131230947, 2131230942, 2131230954, 2131230930, 2131230835})
    public void onViewClicked(View view) {
        // Every branch that changes the model does so only inside the callback given to CutDialog;
        // the list is then refetched by request().
        switch (view.getId()) {
            case R.id.toolBar_onBack:
                finish();
                break;
            case R.id.iv_left://左 前一个
                // modelCount 1 means a single model, so neither arrow can move.
                if (modelCount == 1) {
                    Toast.makeText(this, "已经是第一个设备了", Toast.LENGTH_SHORT).show();
                } else {
                    // Example: with 3 models at position 2, a confirmed left move sets 1, and the
                    // refetched list shows (2/3). At position 0 the toast is shown instead, so the
                    // index never goes negative.
                    if (modelPosition == 0) {
                        Toast.makeText(this, "已经是第一个了", Toast.LENGTH_SHORT).show();
                    } else {
                        new CutDialog(this, "切换型号再试一下", () -> {
                            modelPosition--;
                            request();
                        }).show();
                    }
                }
                break;
            case R.id.iv_right://右 后一个
                if (modelCount == 1) {
                    Toast.makeText(this, "已经是最后一个设备了", Toast.LENGTH_SHORT).show();
                } else {
                    // Example: with 3 models at position 2, a confirmed right move sets 3;
                    // onXinghaoSuccess wraps this to 0 and shows (1/3).
                    new CutDialog(this, "切换型号再试一下", () -> {
                        // There is no upper bound here. onXinghaoSuccess resets the position to 0
                        // once it reaches the list size, so this wraps around.
                        modelPosition++;
                        request();
                        if (isUp) {
                            isUp = false;
                        } else {
                            isUp = true;
                        }
                    }).show();
                }
                break;
            case R.id.btn_no://继续试一下
                // Unlike the arrows, this skips the modelCount check, so it also fires with a
                // single model; the refetch then wraps the index back to 0.
                new CutDialog(this, "切换型号再试一下", () -> {
                    modelPosition++;
                    request();
                    isUp = false;
                }).show();
                break;
            case R.id.iv_pitchon://判断是否选中开启
                // isChoose gates btn_yes. This toggles it and swaps the tick image and the confirm
                // button background together.
                if (isChoose) {
                    btnYes.setBackgroundResource(R.drawable.shape_matching_btn);
                    mIv_pitchon.setImageResource(R.drawable.pitch_on_default);
                    isChoose = false;
                } else {
                    mIv_pitchon.setImageResource(R.drawable.pitch_on);
                    btnYes.setBackgroundResource(R.drawable.shape_matching_btn_default);
                    isChoose = true;
                }
                break;
            case R.id.btn_yes://判断是否选中确定控制
                // initOnClick is reached only through the callback handed to showVideoAD, which
                // itself runs from the StartDialog callback.
                if(isChoose){
                    new StartDialog(this, ()->{
                        ADHelper.getInstance().showVideoAD(this, ()->{
                            initOnClick();
                        });
                    }).show();
                }else {
                    Toast.makeText(this, "请先勾选已开启按钮", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_Mat_power:
                // The code request starts before the dialog shows. Choosing in the dialog sets the
                // same state as ticking iv_pitchon, so btn_yes then goes ahead.
                requestData();
                new MatchingDialog(this, new MatchingDialog.OnClickListener(){
                    @Override
                    public void onClick() {
                        isChoose = true;
                        mIv_pitchon.setImageResource(R.drawable.pitch_on);
                        btnYes.setBackgroundResource(R.drawable.shape_matching_btn_default);
                    }
                }).show();
                break;
            default:
                break;
        }
    }

    /**
     * 根据设备不同点击确定后跳转到不同页面
     * 并且传值
     */
    public void initOnClick() {
        // Each case passes kfid, brandId, deviceId and a title made of the name extra plus a
        // device word, then finishes this activity. A missing name extra puts the text null before
        // the word, by Java string concatenation. Ids without a case, 0 included, start nothing
        // and leave this activity open.
        switch (getIntent().getIntExtra("deviceId", 0)) {
            case 1:
                Intent intent = new Intent(this, AirActivity.class);
                intent.putExtra("kfid", mKfid);
                intent.putExtra("brandId", brand_id);
                intent.putExtra("deviceTitle", getIntent().getStringExtra("name")+"空调");
                intent.putExtra("deviceId", 1);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
                break;

            case 2:
                Intent intent1 = new Intent(this, MovieActivity.class);
                intent1.putExtra("kfid", mKfid);
                intent1.putExtra("brandId", brand_id);
                intent1.putExtra("deviceTitle", getIntent().getStringExtra("name")+"电视");
                intent1.putExtra("deviceId", 2);
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent1);
                finish();
                break;

            case 3:
                Intent intent3 = new Intent(this, STBActivity.class);
                intent3.putExtra("kfid", mKfid);
                intent3.putExtra("brandId", brand_id);
                intent3.putExtra("deviceTitle", getIntent().getStringExtra("name")+"机顶盒");
                intent3.putExtra("deviceId", 3);
                intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent3);
                finish();
                break;
            case 4:
                Intent intent4 = new Intent(this, DVDActivity.class);
                intent4.putExtra("kfid", mKfid);
                intent4.putExtra("brandId", brand_id);
                intent4.putExtra("deviceId", 4);
                intent4.putExtra("deviceTitle",getIntent().getStringExtra("name")+"DVD");
                intent4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent4);
                finish();
                break;
            case 6:
                Intent intent6 = new Intent(this, AirPurgeActivity.class);
                intent6.putExtra("kfid", mKfid);
                intent6.putExtra("brandId", brand_id);
                intent6.putExtra("deviceId", 6);
                intent6.putExtra("deviceTitle", getIntent().getStringExtra("name")+"空气净化器");
                intent6.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent6);
                finish();
                break;
            case 7:
                Intent intent7 = new Intent(this, IPTVActivity.class);
                intent7.putExtra("kfid", mKfid);
                intent7.putExtra("brandId", brand_id);
                intent7.putExtra("deviceId", 7);
                intent7.putExtra("deviceTitle", getIntent().getStringExtra("name")+"IPTV");
                intent7.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent7);
                finish();
                break;
            case 8:
                Intent intent8 = new Intent(this, ProjctorActivity.class);
                intent8.putExtra("kfid", mKfid);
                intent8.putExtra("brandId", brand_id);
                intent8.putExtra("deviceId", 8);
                intent8.putExtra("deviceTitle", getIntent().getStringExtra("name")+"投影仪");
                intent8.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent8);
                finish();
                break;
            case 9:
                Intent intent9 = new Intent(this, SoundActivity.class);
                intent9.putExtra("kfid", mKfid);
                intent9.putExtra("brandId", brand_id);
                intent9.putExtra("deviceTitle", getIntent().getStringExtra("name")+"功放");
                intent9.putExtra("deviceId", 9);
                intent9.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent9);
                finish();
                break;
            case 10:
                Intent intent10 = new Intent(this, HotWaterActivity.class);
                intent10.putExtra("kfid", mKfid);
                intent10.putExtra("brandId", brand_id);
                intent10.putExtra("deviceTitle",  getIntent().getStringExtra("name")+"热水器");
                intent10.putExtra("deviceId", 10);
                intent10.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent10);
                finish();
                break;
            case 11:
                Intent intent11 = new Intent(this, BulbActivity.class);
                intent11.putExtra("kfid", mKfid);
                intent11.putExtra("brandId", brand_id);
                intent11.putExtra("deviceId", 11);
                intent11.putExtra("deviceTitle",  getIntent().getStringExtra("name")+"灯泡");
                intent11.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent11);
                finish();
                break;
            case 12:
                Intent intent12 = new Intent(this, SocketActivity.class);
                intent12.putExtra("kfid", mKfid);
                intent12.putExtra("brandId", brand_id);
                intent12.putExtra("deviceId", 12);
                intent12.putExtra("deviceTitle",  getIntent().getStringExtra("name")+"插座");
                intent12.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent12);
                finish();
                break;
            case 13:
                Intent intent13 = new Intent(this, SweepActivity.class);
                intent13.putExtra("kfid", mKfid);
                intent13.putExtra("brandId", brand_id);
                intent13.putExtra("deviceId", 13);
                intent13.putExtra("deviceTitle",  getIntent().getStringExtra("name")+"扫地机器人");
                intent13.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent13);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onXinghaoFail(int errorCode, String msg) {
        // Shows the server's message. modelCount, modelPosition and mKfid keep their previous
        // values, so the arrows still act on the old list.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onXinghaoSuccess(List<RemoteXinghao> list) {
        // modelCount takes the size even when it is 0, which leaves the arrows unblocked.
        modelCount = list.size();
        // Wraps also when several moves were confirmed before their lists arrived.
        if (modelPosition >= list.size()) {
            modelPosition = 0;
        }
        if (list.size() > 0) {
            // The counter text is updated only when the intent carries no title extra.
            if (getIntent().getStringExtra("title") == null) {
                // Example: position 1 in a list of 4 shows (2/4).
                tvNumber.setText("正在尝试遥控器型号(" + (modelPosition + 1) + "/" + list.size() + ")");
            }
            // mKfid changes only here, so power presses after a move use the new model only once
            // this list has arrived.
            mKfid = list.get(modelPosition).getId();
            // Passes only the model id, with no listener.
            RequestManager.getInstance().requestAnjian(mKfid);
        }
    }

    @Override
    public void onDataSuccess(RemoteData remoteData) {
        // Splits irdata on commas and drops the first entry; the rest become the pattern. Example:
        // "X,9000,4500" yields {9000, 4500}. An empty irdata leaves an empty pattern. A
        // non-numeric entry after the first throws NumberFormatException here, outside the try.
        List<String> item = new ArrayList<>(Arrays.asList(remoteData.getIrdata().split(",")));
        item.remove(0);
        pattern = new int[item.size()];
        for (int i = 0; i < item.size(); i++) {
            pattern[i] = Integer.parseInt(item.get(i));
        }
        try {
            // Sent on a 38000 Hz carrier; ConsumerIrManager reads the pattern as alternating on
            // and off durations in microseconds. Any exception, including one from a null manager,
            // is printed and swallowed, so the user sees no error.
            consumerIr.transmit(38000, pattern);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDataFail(int errorCode, String msg) {
        // A model failure shows its own message; other-device failures are ignored.
        Toast.makeText(this, "请检查网络连接", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onOtherSuccess(OtherDevice otherDevice) {
        // Same parsing and sending as onDataSuccess, but on OtherDevice's irdata; both write the
        // shared pattern field.
        List<String> item = new ArrayList<>(Arrays.asList(otherDevice.getIrdata().split(",")));
        item.remove(0);
        pattern = new int[item.size()];
        for (int i = 0; i < item.size(); i++) {
            pattern[i] = Integer.parseInt(item.get(i));
        }
        try {
            consumerIr.transmit(38000, pattern);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onOtherFail(int errorCode, String msg) {

    }
}
