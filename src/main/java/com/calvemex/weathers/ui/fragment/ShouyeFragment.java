/*
 * Home screen with a grid of device tiles and a settings button; each device tile opens
 * AddRemoteActivity with an integer "type" and a "title" through one shared Intent. A tap first
 * checks runtime permissions. If any is missing it requests them and launches nothing. When
 * Constants.mac is still null, the tile's code is stored in number and RequestManager.requestMAC
 * is called with this fragment as listener, and onMacSuccess later uses number to replay the same
 * launch. The set-top box tile also needs a one-shot AMap location fix, whose city is written to
 * Constants.LOCATION before the activity opens. onViewClicked, isPermission and onMacSuccess all
 * read the field number, so its value at each call matters.
 */
package com.calvemex.weathers.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.calvemex.weathers.R;
import com.calvemex.weathers.ad.util.Constants;
import com.calvemex.weathers.https.OnMacListener;
import com.calvemex.weathers.https.RequestManager;
import com.calvemex.weathers.ui.activity.AddRemoteActivity;
import com.calvemex.weathers.ui.activity.SettingActivity;

public class ShouyeFragment extends BaseFragment implements OnMacListener {

    /**
     * Set in onCreateView and released in onDestroyView; the binding's unbind throws if called a
     * second time.
     */
    Unbinder unbinder;

    /**
     * Replaced by each initLocation call and stopped in onDestroyView; it stays null until the
     * set-top box flow first reaches initLocation.
     */
    private AMapLocationClient mLocationClient;
    private AMapLocationListener mLocationListener;
    /**
     * Equal to the literal 1 passed by the other tiles, so every permission request from this
     * fragment uses request code 1.
     */
    private static final int REQUEST_LOCATION_PERMISSION = 1;
    /**
     * One Intent reused for every launch; each launch puts both "type" and "title", overwriting
     * the previous tap's extras. initData must have run before any tile is tapped.
     */
    Intent intent;
    /**
     * Code of the tile waiting for a MAC answer, 1 to 12 in the order of onMacSuccess's cases,
     * with 5 for the set-top box; 0 means nothing pending. isPermission also reads it to decide
     * whether location is required.
     */
    private int number;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Wires every id in onViewClicked's @OnClick list to that method; the returned Unbinder is
        // kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Created once here; onViewClicked, onMacSuccess and the location listener only add extras
        // to it.
        intent = new Intent(getActivity(), AddRemoteActivity.class);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Stops a one-shot fix still running, so its listener does not start AddRemoteActivity
        // after the view has been torn down.
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
        }
    }

    /**
     * Runs after requestMAC answers (also when it fails, with the placeholder mac) and replays the
     * tapped tile from number. Each case must send the same type and title as the matching branch
     * of onViewClicked. Values outside 1
     * to 12, including the initial 0, launch nothing.
     */
    @Override
    public void onMacSuccess() {
        // For example, number 3 from a projector tap puts type 8 and title "投影仪", the same as the
        // projector branch's direct launch.
        switch (number) {
            case 1:// 电视机
                intent.putExtra("type", 2);
                intent.putExtra("title", "电视机");
                startActivity(intent);
                break;
            case 2:// 空调
                intent.putExtra("type", 1);
                intent.putExtra("title", "空调");
                startActivity(intent);
                break;
            case 3:// 投影仪
                intent.putExtra("type", 8);
                intent.putExtra("title", "投影仪");
                startActivity(intent);
                break;
            case 4:// IPTV
                intent.putExtra("type", 7);
                intent.putExtra("title", "IPTV");
                startActivity(intent);
                break;
            case 5:// 机顶盒
                // The set-top box needs a city before it can open, so it goes through initLocation
                // instead of launching here.
                initLocation();
                break;
            case 6:// 空气净化器
                intent.putExtra("type", 6);
                intent.putExtra("title", "空气净化器");
                startActivity(intent);
                break;
            case 7:// 扫地机器人
                intent.putExtra("type", 13);
                intent.putExtra("title", "扫地机器人");
                startActivity(intent);
                break;
            case 8:// 功放
                intent.putExtra("type", 9);
                intent.putExtra("title", "功放");
                startActivity(intent);
                break;
            case 9:// 热水器
                intent.putExtra("type", 10);
                intent.putExtra("title", "热水器");
                startActivity(intent);
                break;
            case 10:// 插座
                intent.putExtra("type", 12);
                intent.putExtra("title", "插座");
                startActivity(intent);
                break;
            case 11:// 灯泡
                intent.putExtra("type", 11);
                intent.putExtra("title", "灯泡");
                startActivity(intent);
                break;
            case 12:// DVD
                intent.putExtra("type", 4);
                intent.putExtra("title", "DVD");
                startActivity(intent);
                break;
        }

    }

    /**
     * Adding a tile needs its id in this list, a case in the switch below and a matching case in
     * onMacSuccess with the same number.
     */
    @OnClick({R.id.iv_setting, R.id.rl_movie, R.id.rl_air, R.id.rl_projctor,
            R.id.rl_iptv, R.id.rl_jidinghe, R.id.rl_airpurge,
            R.id.rl_sweep, R.id.rl_sound, R.id.rl_hotwater, R.id.rl_socket, R.id.rl_bulb, R.id.rl_dvd})
    public void onViewClicked(View view) {
        // Each tile sets its own number below, so the set-top box's 5 does not make the next tile
        // ask for location.
        number = 0;
        // Every device branch follows one pattern. If permissions are missing, it requests them
        // and stops. If the MAC is known, it launches at once. If the MAC is still null, it
        // records the tile in number and waits for onMacSuccess.
        switch (view.getId()) {
            case R.id.iv_setting:// 设置
                // Settings needs neither permission nor MAC, so it opens directly and leaves
                // number at 0.
                startActivity(new Intent(getContext(), SettingActivity.class));
                break;
            case R.id.rl_movie:// 电视机
                // number is 0 here, so isPermission checks READ_PHONE_STATE only.
                if (isPermission()) {
                    // Constants.mac is shared state; once it is set, later taps skip the request
                    // and launch directly.
                    if (Constants.mac != null) {
                        intent.putExtra("type", 2);
                        intent.putExtra("title", "电视机");
                        startActivity(intent);
                    } else {
                        number = 1;
                        // The fragment is passed as the OnMacListener, and onMacSuccess then reads
                        // number 1 and puts type 2, as the branch above does.
                        RequestManager.getInstance().requestMAC(getContext(), this);
                    }
                } else {
                    // Only asks for the permission; nothing is launched on this tap.
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
                }
                break;
            case R.id.rl_air:// 空调
                if (isPermission()) {
                    if (Constants.mac != null) {
                        intent.putExtra("type", 1);
                        intent.putExtra("title", "空调");
                        startActivity(intent);
                    } else {
                        number = 2;
                        RequestManager.getInstance().requestMAC(getContext(), this);
                    }
                } else {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
                }
                break;
            case R.id.rl_projctor:// 投影仪
                if (isPermission()) {
                    if (Constants.mac != null) {
                        intent.putExtra("type", 8);
                        intent.putExtra("title", "投影仪");
                        startActivity(intent);
                    } else {
                        number = 3;
                        RequestManager.getInstance().requestMAC(getContext(), this);
                    }
                } else {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
                }
                break;
            case R.id.rl_iptv:// IPTV
                if (isPermission()) {
                    if (Constants.mac != null) {
                        intent.putExtra("type", 7);
                        intent.putExtra("title", "IPTV");
                        startActivity(intent);
                    } else {
                        number = 4;
                        RequestManager.getInstance().requestMAC(getContext(), this);
                    }
                } else {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
                }
                break;
            case R.id.rl_jidinghe:// 机顶盒
                // Set before isPermission, unlike the other tiles, because isPermission requires
                // ACCESS_FINE_LOCATION only when number is 5; the same value later routes
                // onMacSuccess to initLocation.
                number = 5;
                if (isPermission()) {
                    if (Constants.mac != null) {
                        // With the MAC known, it goes straight to the location fix, and the
                        // activity opens from the location listener.
                        initLocation();
                    } else {
                        RequestManager.getInstance().requestMAC(getContext(), this);
                    }
                } else {
                    // Asks for both permissions at once, since either may be the missing one.
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.READ_PHONE_STATE,
                                    Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION_PERMISSION);
                }
                break;
            case R.id.rl_airpurge:// 空气净化器
                if (isPermission()) {
                    if (Constants.mac != null) {
                        intent.putExtra("type", 6);
                        intent.putExtra("title", "空气净化器");
                        startActivity(intent);
                    } else {
                        number = 6;
                        RequestManager.getInstance().requestMAC(getContext(), this);
                    }
                } else {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
                }
                break;
            case R.id.rl_sweep:// 扫地机器人
                if (isPermission()) {
                    if (Constants.mac != null) {
                        // Type 13 for the sweeper must match case 7 in onMacSuccess.
                        intent.putExtra("type", 13);
                        intent.putExtra("title", "扫地机器人");
                        startActivity(intent);
                    } else {
                        number = 7;
                        RequestManager.getInstance().requestMAC(getContext(), this);
                    }
                } else {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
                }
                break;
            case R.id.rl_sound:// 功放
                if (isPermission()) {
                    if (Constants.mac != null) {
                        intent.putExtra("type", 9);
                        intent.putExtra("title", "功放");
                        startActivity(intent);
                    } else {
                        number = 8;
                        RequestManager.getInstance().requestMAC(getContext(), this);
                    }
                } else {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
                }
                break;
            case R.id.rl_hotwater:// 热水器
                if (isPermission()) {
                    if(Constants.mac != null) {
                        intent.putExtra("type", 10);
                        intent.putExtra("title", "热水器");
                        startActivity(intent);
                    } else {
                        number = 9;
                        RequestManager.getInstance().requestMAC(getContext(), this);
                    }
                } else {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
                }
                break;
            case R.id.rl_socket:// 插座
                if (isPermission()) {
                    if(Constants.mac != null) {
                        intent.putExtra("type", 12);
                        intent.putExtra("title", "插座");
                        startActivity(intent);
                    } else {
                        number = 10;
                        RequestManager.getInstance().requestMAC(getContext(), this);
                    }
                } else {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
                }
                break;
            case R.id.rl_bulb:// 灯泡
                if (isPermission()) {
                    if(Constants.mac != null) {
                        intent.putExtra("type", 11);
                        intent.putExtra("title", "灯泡");
                        startActivity(intent);
                    } else {
                        number = 11;
                        RequestManager.getInstance().requestMAC(getContext(), this);
                    }
                } else {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
                }
                break;
            case R.id.rl_dvd:// DVD
                if (isPermission()) {
                    if(Constants.mac != null) {
                        intent.putExtra("type", 4);
                        intent.putExtra("title", "DVD");
                        startActivity(intent);
                    } else {
                        // DVD is the highest code, 12, matching the last case in onMacSuccess.
                        number = 12;
                        RequestManager.getInstance().requestMAC(getContext(), this);
                    }
                } else {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
                }
                break;
        }
    }

    private void initLocation() {
        // Shown before the asynchronous fix. Later the listener either opens the activity or shows
        // an error toast.
        Toast.makeText(getContext(), "加载中", Toast.LENGTH_SHORT).show();

        // A null location is ignored with no message; error code 0 is taken as success.
        mLocationListener = aMapLocation -> {
            if (null != aMapLocation) {
                if (aMapLocation.getErrorCode() == 0) {// 定位成功

                    // Written to the shared Constants field before startActivity, for code
                    // elsewhere that reads the city.
                    Constants.LOCATION = aMapLocation.getCity();// 市
                    // Type 3 is put only on this path, after a successful fix.
                    intent.putExtra("type", 3);
                    intent.putExtra("title", "机顶盒");
                    startActivity(intent);

                } else {
                    Toast.makeText(getContext(), "位置请求失败，请重试", Toast.LENGTH_SHORT).show();

                    // Logs AMap's error code and message under the tag "kd" so a failed fix can be
                    // traced.
                    Log.e("kd", "location Error, ErrCode:"
                            + aMapLocation.getErrorCode() + ", errInfo:"
                            + aMapLocation.getErrorInfo());
                }
            }

        };

        //初始化client, after stopping the one of an earlier tap
        if (null != mLocationClient) {
            // Stops the client of an earlier tap before it is replaced, so two requests are not
            // left running.
            mLocationClient.stopLocation();
        }
        // Built from getContext(), so the fragment must be attached when the set-top box flow
        // runs.
        mLocationClient = new AMapLocationClient(getContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);

        // Options for one high-accuracy fix that includes an address, with mock locations and the
        // cache disabled and a 20000 ms network timeout.
        AMapLocationClientOption option = new AMapLocationClientOption();
        /**
         * 设置定位场景为签到
         */
        option.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 1 * 60 * 1000 = 60000 ms between fixes, but only one fix is asked for: each tap opens the list once.
        option.setInterval(1 * 60 * 1000);
        option.setOnceLocation(true);
        //设置返回地址信息
        option.setNeedAddress(true);
        //不允许模拟位置
        option.setMockEnable(false);
        //单位是毫秒
        option.setHttpTimeOut(20000);
        //关闭缓存机制
        option.setLocationCacheEnable(false);
        if (null != mLocationClient) {
            mLocationClient.setLocationOption(option);
            //重新开始定位
            mLocationClient.stopLocation();
            // Starts the request, and the result arrives in mLocationListener.
            mLocationClient.startLocation();
        }

    }

    /**
     * 判断是否拥有所需权限
     */
    public boolean isPermission() {
        // Below Android 6.0 (API 23) permissions are granted at install, so the method returns
        // true without checking.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // number selects the set to check. 5 (set-top box) needs both phone state and fine
            // location, and any other value needs phone state only. For example, after a TV tap
            // number is 0 and only READ_PHONE_STATE is checked.
            if (number == 5) {
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                } else if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            } else {
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }

        return true;
    }

    @Override
    public int getContentId() {
        // This layout must contain every id that ShouyeFragment_ViewBinding looks up, because
        // findRequiredView throws when one is absent.
        return R.layout.fragment_shouye;
    }
}
