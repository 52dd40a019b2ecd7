/*
 * Lets the user pick a brand for the device type passed in the "type" extra. On creation it
 * requests that type's brand list from RequestManager and fills a fixed grid of hot brand names
 * for the type. When the list arrives, onPinpaiSuccess keeps the names and ids in parallel lists
 * and shows the names sorted in a ListView, with a QuickIndexBar that jumps to a letter. Tapping a
 * hot brand or a list row looks up the id by name, puts name, brandId and type on an intent for
 * MatchingActivity, starts it and finishes this screen.
 */
package com.calvemex.weathers.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvemex.weathers.R;
import com.calvemex.weathers.bean.HaoHan;
import com.calvemex.weathers.entity.RemotePinpai;
import com.calvemex.weathers.https.OnMacListener;
import com.calvemex.weathers.https.RequestManager;
import com.calvemex.weathers.listener.OnRemotePinpaiListener;
import com.calvemex.weathers.ui.adapter.MainListViewAdapter;
import com.calvemex.weathers.ui.adapter.RemenSearchAdapter;
import com.calvemex.weathers.view.QuickIndexBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AddRemoteActivity extends AppCompatActivity implements OnRemotePinpaiListener, OnMacListener {

    @BindView(R.id.tv_hot)
    TextView tvHot;

    private ImageView mIv_back;
    private TextView mTv_title;

    /**
     * Device type from the "type" extra, 0 if absent; it picks the hot list, is sent to
     * requestPinpai and is forwarded as "deviceId".
     */
    private int type;

    private TextView tvHint;
    private ListView mListView;
    private QuickIndexBar quickIndexBar;
    private List<HaoHan> hhList = new ArrayList<>();
    /**
     * brandNameList and brandIdList are parallel lists: the brand name at index j in brandNameList
     * belongs to the id at index j in brandIdList.
     */
    private List<String> brandNameList;
    private String[] brandNames;
    /**
     * Rebuilt in initHHListData with brandNames as its single element.
     */
    private List<String[]> mList = new ArrayList<>();

    private RemenSearchAdapter hotAdapter;
    private RecyclerView recyclerView;
    /**
     * Hot brand names for the current type; they stay empty for type 3 and for any type without a
     * case, including the default 0.
     */
    private List<String> mHotList = new ArrayList<>();

    /**
     * The selected brand name and id, written by either click handler just before the intent
     * extras are set.
     */
    private String mRemote_name = null;
    private String brandId;

    /**
     * Created once in onCreate; each selection overwrites its extras before it is started.
     */
    Intent intent;

    /**
     * Filled in onPinpaiSuccess alongside brandNameList, so the same index pairs an id with its
     * name.
     */
    private List<String> brandIdList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_remote);
        // Binding has to happen before initData, because type 3 hides tvHot, which only this call
        // assigns.
        ButterKnife.bind(this);
        tvHint = findViewById(R.id.tv_hint);
        mListView = findViewById(R.id.listview);
        quickIndexBar = findViewById(R.id.quickindexbar);

        mIv_back = findViewById(R.id.iv_back);
        mTv_title = findViewById(R.id.tv_addremote_title);
        recyclerView = findViewById(R.id.RecyclerView);

        //点击返回键返回主页面
        mIv_back.setOnClickListener(view -> finish());
        // The intent is created before any click handler is installed, since both handlers write
        // extras into it.
        intent = new Intent(this, MatchingActivity.class);
        initData();
        initHotAdapter();
    }

    private void initData() {
        type = getIntent().getIntExtra("type", 0);
        String title = getIntent().getStringExtra("title");
        mTv_title.setText("选择" + title + "品牌");
        // The reply comes back through onPinpaiSuccess or onPinpaiFail on this activity; the hot
        // list below is filled independently of that reply.
        RequestManager.getInstance().requestPinpai(type, this);

        // Only types 1 to 13 add hot names; type 3 adds none and also hides the hot heading.
        switch (type){
            case 1:
                mHotList.add("格力");
                mHotList.add("美的");
                mHotList.add("海尔");
                mHotList.add("奥克斯");
                mHotList.add("志高");
                mHotList.add("TCL");
                mHotList.add("海信");
                mHotList.add("康佳");
                mHotList.add("科龙");
                break;
            case 2:
                mHotList.add("创维");
                mHotList.add("索尼");
                mHotList.add("小米");
                mHotList.add("长虹");
                mHotList.add("海信");
                mHotList.add("康佳");
                mHotList.add("三星");
                break;
            case 3:
                tvHot.setVisibility(View.GONE);
                break;
            case 4:
                mHotList.add("索尼");
                mHotList.add("先科");
                mHotList.add("飞利浦");
                mHotList.add("万利达");
                mHotList.add("金正");
                mHotList.add("松下");
                break;
            case 5:
                mHotList.add("美的");
                mHotList.add("艾美特");
                mHotList.add("奥克斯");
                mHotList.add("格力");
                mHotList.add("赛亿");
                mHotList.add("澳柯玛");
                mHotList.add("美菱");
                break;
            case 6:
                mHotList.add("海尔");
                mHotList.add("TCL");
                mHotList.add("奥克斯");
                break;
            case 7:
                mHotList.add("百度");
                mHotList.add("小米");
                mHotList.add("优酷魔方");
                mHotList.add("优酷");
                mHotList.add("天猫");
                mHotList.add("华为");
                break;
            case 8:
                mHotList.add("爱普生");
                mHotList.add("坚果");
                mHotList.add("极米");
                mHotList.add("明基");
                mHotList.add("优派");
                mHotList.add("奥图码");
                break;
            case 9:
                mHotList.add("漫步者");
                mHotList.add("惠威");
                mHotList.add("山水");
                break;
            case 10:
                mHotList.add("澳柯玛");
                mHotList.add("西门子");
                mHotList.add("海尔");
                mHotList.add("美的");
                mHotList.add("阿里斯顿");
                break;
            case 11:
                mHotList.add("欧普");
                mHotList.add("佳能");
                mHotList.add("天蝎");
                break;
            case 12:
                mHotList.add("3M");
                mHotList.add("爱普瑞");
                mHotList.add("NOULINS");
                break;
            case 13:
                mHotList.add("科沃斯");
                mHotList.add("亨纳斯");
                break;
        }
    }

    /**
     * Shows the hot names three per row; a tap resolves the name to a brand id and moves on to
     * MatchingActivity.
     */
    public void initHotAdapter(){
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        hotAdapter = new RemenSearchAdapter(this, mHotList);
        recyclerView.setAdapter(hotAdapter);
        hotAdapter.setOnListener(pos -> {
            mRemote_name = mHotList.get(pos);
            // Takes the first fetched name equal to the tapped one, e.g. tapping "美的" at position
            // 1 for type 1 finds its index j and reads brandIdList.get(j). brandNameList is
            // assigned only in onPinpaiSuccess; if no name matches, brandId keeps its earlier
            // value.
            for(int j = 0;j<brandNameList.size();j++){
                if(mRemote_name.equals(brandNameList.get(j))){
                    brandId = brandIdList.get(j);
                    break;
                }
            }
            intent.putExtra("name", mRemote_name);
            intent.putExtra("brandId", brandId);
            intent.putExtra("deviceId", type);
            initOnClick();
        });
    }
    /**
     * Finishing removes this screen from the back stack, so going back from MatchingActivity does
     * not return here.
     */
    public void initOnClick(){
        startActivity(intent);
        finish();
    }

    /**
     * Wraps each fetched brand name in a HaoHan, sorts them and binds the list and index bar to
     * that sorted order.
     */
    private void initHHListData() {
        mList = new ArrayList<>();
        mList.add(brandNames);
        // mList holds only brandNames, so this loop visits each fetched brand name once.
        for (int i = 0; i < mList.get(0).length; i++) {
            HaoHan hhData = new HaoHan(mList.get(0)[i]);
            hhList.add(hhData);
        }
        // Sorting must precede the adapter and index-bar search, because list positions and
        // setSelection both index the sorted hhList.
        Collections.sort(hhList);
        mListView.setAdapter(new MainListViewAdapter(AddRemoteActivity.this, hhList));

        mListView.setOnItemClickListener(((parent, view, position, id) -> {
            // position indexes the sorted hhList, not brandNameList, so the id has to be looked up by
            // name.
            mRemote_name = hhList.get(position).name;

            for(int j = 0;j<brandNameList.size();j++){
                if(mRemote_name == brandNameList.get(j)){
                    brandId = brandIdList.get(j);
                    break;
                }
            }

            intent.putExtra("name", mRemote_name);
            intent.putExtra("brandId", brandId);
            intent.putExtra("deviceId", type);
            initOnClick();
        }));

        quickIndexBar.setOnLetterChangeListener(new QuickIndexBar.OnLetterChangeListen() {
            @Override
            public void onLetterChange(String letter) {
                //将selected字母显示在当中
                tvHint.setVisibility(View.VISIBLE);
                tvHint.setText(letter);
                // Scans from the top for the first entry whose pinyin starts with exactly the
                // touched letter; if none does, the selection is left unchanged.
                for (int i = 0; i < hhList.size(); i++) {
                    String s1 = hhList.get(i).pinyin.charAt(0) + "";
                    if (s1.equals(letter)) {
                        //快速定位相关条目
                        mListView.setSelection(i);
                        break;
                    }
                }
            }

            @Override
            public void onResert() {
                tvHint.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onPinpaiSuccess(List<RemotePinpai> list) {

        recyclerView.setVisibility(View.VISIBLE);

        brandNameList = new ArrayList<>();

        for(int i = 0;i<list.size();i++){
            brandNameList.add(list.get(i).getBn());

            brandIdList.add(list.get(i).getId());
        }
        // Converting into an array of exactly the list's size fills brandNames itself, keeping the
        // fetched order.
        brandNames = new String[brandNameList.size()];
        brandNameList.toArray(brandNames);
        initHHListData();
    }

    @Override
    public void onPinpaiFail(int errorCode, String msg) {

        /**
         * 如果是Android6.0以上，先判断是否有权限
         * 如果没有权限，提示用户开启
         */

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)) {
                Toast.makeText(this, "请检查网络连接", Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(this, "请开启相关权限", Toast.LENGTH_SHORT).show();
            }
        } else {//Android6.0以下，不用动态请求权限
            Toast.makeText(this, "请检查网络连接", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onMacSuccess() {
        RequestManager.getInstance().requestPinpai(type, this);

    }
}
