/*
 * Shows the saved remotes in a two-column grid under a horizontal row of five fixed room labels,
 * and opens the matching control screen when a remote is tapped. The field index holds the
 * selected label position, or -1 when the all button is checked; the label listener, the delete
 * callback and the all button read or set it so the grid and the empty-list image stay on one
 * filter. Every refresh reads the rows from RemoteDb again. A RemoteEvent rebuilds both adapters
 * and returns to the unfiltered view.
 */
package com.calvemex.weathers.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.calvemex.weathers.R;
import com.calvemex.weathers.ad.util.Constants;
import com.calvemex.weathers.db.RemoteDb;
import com.calvemex.weathers.entity.Remote;
import com.calvemex.weathers.ui.activity.AirActivity;
import com.calvemex.weathers.ui.activity.AirPurgeActivity;
import com.calvemex.weathers.ui.activity.BulbActivity;
import com.calvemex.weathers.ui.activity.DVDActivity;
import com.calvemex.weathers.ui.activity.HotWaterActivity;
import com.calvemex.weathers.ui.activity.IPTVActivity;
import com.calvemex.weathers.ui.activity.MovieActivity;
import com.calvemex.weathers.ui.activity.ProjctorActivity;
import com.calvemex.weathers.ui.activity.STBActivity;
import com.calvemex.weathers.ui.activity.SettingActivity;
import com.calvemex.weathers.ui.activity.SocketActivity;
import com.calvemex.weathers.ui.activity.SoundActivity;
import com.calvemex.weathers.ui.activity.SweepActivity;
import com.calvemex.weathers.ui.adapter.AddListAdapter;
import com.calvemex.weathers.ui.adapter.LabelAdapter;
import com.calvemex.weathers.ui.dialog.DeleteDialog;
import com.calvemex.weathers.ui.event.RemoteEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChangyongFragment extends BaseFragment {

    @BindView(R.id.toolBar_onBack)
    ImageView toolBarOnBack;
    @BindView(R.id.toolBar_title)
    TextView toolBarTitle;
    @BindView(R.id.toolBar_setting)
    ImageView toolBarSetting;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.rbt_all)
    RadioButton mRbt_all;
    @BindView(R.id.iv_null)
    ImageView ivNull;
    @BindView(R.id.RecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.Recycler_Remote)
    RecyclerView mRecycler_remote;
    @BindView(R.id.frame_ad)
    FrameLayout mFrame_ad;


    /**
     * Reassigned by onGetMessage; listeners read these fields at click time, so they reach
     * whichever adapter is currently attached.
     */
    LabelAdapter Labeladapter;
    AddListAdapter remoteAdapter;
    /**
     * Room names in display order; a label position from LabelAdapter indexes into this list, and
     * a remote matches when its label string equals the entry.
     */
    private List<String> labelList = new ArrayList<>();
    /**
     * Rows shown while a label filter is active; each refresh reassigns the field rather than
     * editing the list in place.
     */
    private List<Remote> RemoteList = new ArrayList<>();
    /**
     * Separate from BaseFragment's own unbinder; it holds the binding made in onCreateView and is
     * released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Shared by both click listeners; onClick sets it from the remote's type just before starting
     * the screen.
     */
    Intent intent;
    /**
     * -1 means the all view; any other value must be a valid index into labelList, since refreshes
     * call labelList.get(index).
     */
    int index = -1;//记录 点击标签的位置

    @Override
    public int getContentId() {
        return R.layout.fragment_changyong;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The parent inflates the getContentId layout; binding here, before BaseFragment binds
        // again in onViewCreated, is what makes the toolbar and lists usable below.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Registered once per view and unregistered in onDestroyView; EventBus rejects registering
        // the same subscriber twice, so these two calls must stay paired.
        EventBus.getDefault().register(this);
        toolBarTitle.setText("我 的 设 备");
        toolBarSetting.setImageResource(R.drawable.icon_setting);
        toolBarSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), SettingActivity.class));

            }
        });
        toolBar.setBackgroundResource(R.color.air_bg);

        // Uses the bound RecyclerViews, so it must run after the bind above.
        initAdapter();
        return view;
    }

    /**
     * Builds the label row and the grid and wires their listeners; the grid starts with every
     * stored remote whatever value index holds.
     */
    public void initAdapter() {
        // Emptied first: a view built again for this fragment would list the rooms twice.
        labelList.clear();
        labelList.add("餐厅");
        labelList.add("卧室");
        labelList.add("办公室");
        labelList.add("卫生间");
        labelList.add("书房");

        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(manager);
        Labeladapter = new LabelAdapter(getContext(), labelList);
        recyclerView.setAdapter(Labeladapter);
        // Tapping label position p sets index to p, unchecks all, and keeps only remotes whose
        // label equals labelList.get(p); for p = 1 that is every remote labelled 卧室.
        Labeladapter.setOnListener(position -> {
            index = position;
            RemoteList = new ArrayList<>();
            mRbt_all.setChecked(false);

            for (Remote remote : RemoteDb.getInstance(getContext()).searchAll()) {
                if (remote.getLabel().equals(labelList.get(position))) {
                    RemoteList.add(remote);
                }
            }
            // remoteAdapter is read from the field when the tap happens, so it is already assigned
            // even though the grid adapter is created further down.
            remoteAdapter.setAdapter(getContext(), RemoteList);
            remoteAdapter.notifyDataSetChanged();
            // The empty image follows the filtered size: a room with no remotes shows it even when
            // other rooms have some.
            if (RemoteList != null && RemoteList.size() == 0) {
                ivNull.setVisibility(View.VISIBLE);
            } else {
                ivNull.setVisibility(View.GONE);

            }
        });

        // The grid starts unfiltered, two columns wide, with every stored remote.
        GridLayoutManager manager1 = new GridLayoutManager(getContext(), 2);
        mRecycler_remote.setLayoutManager(manager1);
        remoteAdapter = new AddListAdapter(getContext(), RemoteDb.getInstance(getContext()).searchAll());
        mRecycler_remote.setAdapter(remoteAdapter);
        // A second query of the whole table decides the empty image.
        if (RemoteDb.getInstance(getContext()).searchAll().size() == 0) {
            ivNull.setVisibility(View.VISIBLE);
        } else {
            ivNull.setVisibility(View.GONE);
        }
        remoteAdapter.setOnListener(new AddListAdapter.OnClickListener() {

            @Override
            public void onClick(List<Remote> list, int i) {
                // Maps the stored device type code to its control screen; for example a remote of
                // type 8 opens ProjctorActivity and type 13 opens SweepActivity.
                switch (list.get(i).getType()) {
                    case 1:
                        intent = new Intent(getActivity(), AirActivity.class);
                        break;
                    case 8:
                        intent = new Intent(getActivity(), ProjctorActivity.class);
                        break;
                    case 6:
                        intent = new Intent(getActivity(), AirPurgeActivity.class);
                        break;
                    case 13:
                        intent = new Intent(getActivity(), SweepActivity.class);
                        break;
                    case 3:
                        intent = new Intent(getActivity(), STBActivity.class);
                        break;
                    case 4:
                        intent = new Intent(getActivity(), DVDActivity.class);
                        break;
                    case 9:
                        intent = new Intent(getActivity(), SoundActivity.class);
                        break;
                    case 10:
                        intent = new Intent(getActivity(), HotWaterActivity.class);
                        break;
                    case 11:
                        intent = new Intent(getActivity(), BulbActivity.class);
                        break;
                    case 12:
                        intent = new Intent(getActivity(), SocketActivity.class);
                        break;
                    case 2:
                        intent = new Intent(getActivity(), MovieActivity.class);
                        break;
                    case 7:
                        intent = new Intent(getActivity(), IPTVActivity.class);
                        break;
                    default:
                        break;
                }
                // Every screen gets the same extras: deviceId carries the type code, and index is
                // always 1 from this screen.
                intent.putExtra("kfid", list.get(i).getKfid());
                intent.putExtra("deviceId", list.get(i).getType());
                intent.putExtra("deviceTitle", list.get(i).getTitle());
                intent.putExtra("IsStart", list.get(i).getIsStart());
                intent.putExtra("index", 1);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Stored in the static Constants.remote before the start call, so it already holds
                // the tapped remote when the next screen is created.
                Constants.remote = list.get(i);

                startActivity(intent);
            }

            // Long press opens a dialog titled with the remote's name; its callback deletes the
            // row and reloads under the current index, so with index 2 only remotes labelled 办公室
            // stay listed.
            @Override
            public void onLongClick(Remote remote) {
                new DeleteDialog(getContext(), () -> {
                    RemoteDb.getInstance(getContext()).delete(remote);
                    if (index != -1) {
                        RemoteList = new ArrayList<>();
                        for (Remote remote2 : RemoteDb.getInstance(getContext()).searchAll()) {
                            if (remote2.getLabel().equals(labelList.get(index))) {
                                RemoteList.add(remote2);
                            }
                        }
                    } else {
                        RemoteList = RemoteDb.getInstance(getContext()).searchAll();
                    }
                    remoteAdapter.setAdapter(getContext(), RemoteList);
                    remoteAdapter.notifyDataSetChanged();
                    if (RemoteList.size() == 0) {
                        ivNull.setVisibility(View.VISIBLE);
                    } else {
                        ivNull.setVisibility(View.GONE);
                    }
                }, remote.getTitle()).show();
            }
        });
    }

    /**
     * Leaves EventBus and releases the views bound in onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    /**
     * The binding class routes rbt_all clicks here.
     */
    @OnClick({R.id.rbt_all})
    public void onViewClicked(View view) {

        if (view.getId() == R.id.rbt_all) {
            // Resetting index to -1 makes later deletes reload the whole table instead of one
            // room; the label adapter's position is set to -1 alongside it.
            index = -1;
            Labeladapter.setPosition(-1);
            Labeladapter.notifyDataSetChanged();
            // Shows every stored remote; RemoteList is not updated here, the next label tap or
            // delete reassigns it.
            remoteAdapter.setAdapter(getContext(), RemoteDb.getInstance(getContext()).searchAll());
            remoteAdapter.notifyDataSetChanged();
            if (RemoteDb.getInstance(getContext()).searchAll().size() == 0) {
                ivNull.setVisibility(View.VISIBLE);
            } else {
                ivNull.setVisibility(View.GONE);
            }
        }
    }

    //订阅方法
    @SuppressLint("NotifyDataSetChanged")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(RemoteEvent event) {
        // ThreadMode.MAIN delivers the event on the main thread, so views can be touched whatever
        // thread posted it; checking rbt_all and setting index to -1 returns to the all view.
        mRbt_all.setChecked(true);
        index = -1;
        // A fresh label list and LabelAdapter replace the old ones; the layout managers set in
        // initAdapter stay attached to both RecyclerViews.
        labelList = new ArrayList<>();

        labelList.add("餐厅");
        labelList.add("卧室");
        labelList.add("办公室");
        labelList.add("卫生间");
        labelList.add("书房");


        Labeladapter = new LabelAdapter(getContext(), labelList);
        recyclerView.setAdapter(Labeladapter);


        // Same filter as in initAdapter; the listener is set again because the label adapter is
        // new.
        Labeladapter.setOnListener(position -> {
            index = position;
            RemoteList = new ArrayList<>();
            mRbt_all.setChecked(false);

            for (Remote remote : RemoteDb.getInstance(getContext()).searchAll()) {
                if (remote.getLabel().equals(labelList.get(position))) {
                    RemoteList.add(remote);
                }
            }
            remoteAdapter.setAdapter(getContext(), RemoteList);
            remoteAdapter.notifyDataSetChanged();
            if (RemoteList.size() == 0) {
                ivNull.setVisibility(View.VISIBLE);
            } else {
                ivNull.setVisibility(View.GONE);

            }
        });

        // A new grid adapter loaded from the whole table, so rows changed since the view was built
        // appear.
        remoteAdapter = new AddListAdapter(getContext(), RemoteDb.getInstance(getContext()).searchAll());
        mRecycler_remote.setAdapter(remoteAdapter);
        remoteAdapter.notifyDataSetChanged();
        if (RemoteDb.getInstance(getContext()).searchAll().size() == 0) {
            ivNull.setVisibility(View.VISIBLE);
        } else {
            ivNull.setVisibility(View.GONE);
        }
        // These listeners repeat the ones in initAdapter and must be attached again to the new
        // grid adapter.
        remoteAdapter.setOnListener(new AddListAdapter.OnClickListener() {

            @Override
            public void onClick(List<Remote> list, int i) {
                switch (list.get(i).getType()) {
                    case 1:
                        intent = new Intent(getActivity(), AirActivity.class);
                        break;
                    case 8:
                        intent = new Intent(getActivity(), ProjctorActivity.class);
                        break;
                    case 6:
                        intent = new Intent(getActivity(), AirPurgeActivity.class);
                        break;
                    case 13:
                        intent = new Intent(getActivity(), SweepActivity.class);
                        break;
                    case 3:
                        intent = new Intent(getActivity(), STBActivity.class);
                        break;
                    case 4:
                        intent = new Intent(getActivity(), DVDActivity.class);
                        break;
                    case 9:
                        intent = new Intent(getActivity(), SoundActivity.class);
                        break;
                    case 10:
                        intent = new Intent(getActivity(), HotWaterActivity.class);
                        break;
                    case 11:
                        intent = new Intent(getActivity(), BulbActivity.class);
                        break;
                    case 12:
                        intent = new Intent(getActivity(), SocketActivity.class);
                        break;
                    case 2:
                        intent = new Intent(getActivity(), MovieActivity.class);
                        break;
                    case 7:
                        intent = new Intent(getActivity(), IPTVActivity.class);
                        break;
                    default:
                        break;
                }
                intent.putExtra("kfid", list.get(i).getKfid());
                intent.putExtra("deviceId", list.get(i).getType());
                intent.putExtra("deviceTitle", list.get(i).getTitle());
                intent.putExtra("IsStart", list.get(i).getIsStart());
                intent.putExtra("index", 1);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Constants.remote = list.get(i);
                startActivity(intent);
            }

            @Override
            public void onLongClick(Remote remote) {
                // As in initAdapter, the row is deleted and the grid reloaded under the current
                // index.
                new DeleteDialog(getContext(), () -> {
                    RemoteDb.getInstance(getContext()).delete(remote);
                    if (index != -1) {

                        RemoteList = new ArrayList<>();
                        for (Remote remote2 : RemoteDb.getInstance(getContext()).searchAll()) {
                            if (remote2.getLabel().equals(labelList.get(index))) {
                                RemoteList.add(remote2);
                            }
                        }
                    } else {

                        RemoteList = RemoteDb.getInstance(getContext()).searchAll();

                    }
                    remoteAdapter.setAdapter(getContext(), RemoteList);
                    remoteAdapter.notifyDataSetChanged();
                    if (RemoteList.size() == 0) {
                        ivNull.setVisibility(View.VISIBLE);
                    } else {
                        ivNull.setVisibility(View.GONE);
                    }
                }, remote.getTitle()).show();


            }
        });
    }
}
