/*
 * Shows a list of Remote records as rows, each with a title, a device-type icon and an on/off
 * icon, and lets the user switch a record on or off. For each row, onBindViewHolder picks both
 * icons from the record's type code and start flag. It then wires three handlers: row click and
 * row long-click go to the listener registered through setOnListener, and a tap on the on/off icon
 * flips the record's flag and saves it through RemoteDb. The list is held by reference, so flag
 * changes made here show up in the caller's list. setAdapter swaps the list and context without
 * notifying the RecyclerView, so a refresh has to be requested separately.
 */
package com.calvemex.weathers.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvemex.weathers.R;
import com.calvemex.weathers.db.RemoteDb;
import com.calvemex.weathers.entity.Remote;

import java.util.List;

/**
 * Each row's icons and handlers are set in onBindViewHolder, so the displayed state always
 * reflects the record at bind time.
 */
public class AddListAdapter extends RecyclerView.Adapter<AddListAdapter.ViewHolder> {
    /**
     * Used both to inflate row layouts and to reach the RemoteDb instance when a toggle is saved.
     */
    private Context context;
    private List<Remote> list;
    /**
     * Stays null until setOnListener is called, and the row click handler checks for that before
     * forwarding.
     */
    private OnClickListener listener;

    public AddListAdapter(Context context, List<Remote> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Replaces the data and context but calls no notify method, so the rows on screen change only
     * after the caller notifies the adapter or the rows are rebound.
     */
    public void setAdapter(Context context, List<Remote> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Defers to the base class, which gives every position the same view type, so all rows share
     * one layout and holder kind.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_add_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        viewHolder.mTv_add_list.setText(list.get(position).getTitle());
        // The type codes handled are 1 to 4 and 6 to 13, each with its own pair of drawables. Any
        // other code, such as 5, matches no case, so both icons keep whatever the layout or a
        // recycled holder last showed.
        switch (list.get(position).getType()) {
            case 1:
                // A started record gets the "_default" variant of its type icon plus icon_on, and
                // a stopped one gets the plain icon plus icon_off. For example, type 3 with
                // isStart true shows icon_stb_default and icon_on, and the same record stopped
                // shows icon_stb and icon_off.
                if (list.get(position).getIsStart() == true) {
                    viewHolder.mIv_remote.setImageResource(R.drawable.icon_air_default);
                    viewHolder.mIv_off.setImageResource(R.drawable.icon_on);
                } else {
                    viewHolder.mIv_remote.setImageResource(R.drawable.icon_air);
                    viewHolder.mIv_off.setImageResource(R.drawable.icon_off);
                }
                break;
            case 2:
                if (list.get(position).getIsStart() == true) {
                    viewHolder.mIv_remote.setImageResource(R.drawable.icon_movie_default);
                    viewHolder.mIv_off.setImageResource(R.drawable.icon_on);
                } else {
                    viewHolder.mIv_remote.setImageResource(R.drawable.icon_movie);
                    viewHolder.mIv_off.setImageResource(R.drawable.icon_off);
                }
                break;
            case 3:
                if (list.get(position).getIsStart() == true) {
                    viewHolder.mIv_remote.setImageResource(R.drawable.icon_stb_default);
                    viewHolder.mIv_off.setImageResource(R.drawable.icon_on);
                } else {
                    viewHolder.mIv_remote.setImageResource(R.drawable.icon_stb);
                    viewHolder.mIv_off.setImageResource(R.drawable.icon_off);
                }
                break;
            case 4:
                if (list.get(position).getIsStart() == true) {
                    viewHolder.mIv_remote.setImageResource(R.drawable.icon_dvd_default);
                    viewHolder.mIv_off.setImageResource(R.drawable.icon_on);
                } else {
                    viewHolder.mIv_remote.setImageResource(R.drawable.icon_dvd);
                    viewHolder.mIv_off.setImageResource(R.drawable.icon_off);
                }
                break;
            case 6:
                if (list.get(position).getIsStart() == true) {
                    viewHolder.mIv_remote.setImageResource(R.drawable.icon_airpurge_default);
                    viewHolder.mIv_off.setImageResource(R.drawable.icon_on);
                } else {
                    viewHolder.mIv_remote.setImageResource(R.drawable.icon_airpurge);
                    viewHolder.mIv_off.setImageResource(R.drawable.icon_off);
                }
                break;
            case 7:
                if (list.get(position).getIsStart() == true) {
                    viewHolder.mIv_remote.setImageResource(R.drawable.icon_iptv_default);
                    viewHolder.mIv_off.setImageResource(R.drawable.icon_on);
                } else {
                    viewHolder.mIv_remote.setImageResource(R.drawable.icon_iptv);
                    viewHolder.mIv_off.setImageResource(R.drawable.icon_off);
                }
                break;
            case 8:
                if (list.get(position).getIsStart() == true) {
                    viewHolder.mIv_remote.setImageResource(R.drawable.icon_projctor_default);
                    viewHolder.mIv_off.setImageResource(R.drawable.icon_on);
                } else {
                    viewHolder.mIv_remote.setImageResource(R.drawable.icon_projctor);
                    viewHolder.mIv_off.setImageResource(R.drawable.icon_off);
                }
                break;
            case 9:
                if (list.get(position).getIsStart() == true) {
                    viewHolder.mIv_remote.setImageResource(R.drawable.icon_sound_default);
                    viewHolder.mIv_off.setImageResource(R.drawable.icon_on);
                } else {
                    viewHolder.mIv_remote.setImageResource(R.drawable.icon_sound);
                    viewHolder.mIv_off.setImageResource(R.drawable.icon_off);
                }
                break;

            case 10:
                if (list.get(position).getIsStart() == true) {
                    viewHolder.mIv_remote.setImageResource(R.drawable.icon_hot_default);
                    viewHolder.mIv_off.setImageResource(R.drawable.icon_on);
                } else {
                    viewHolder.mIv_remote.setImageResource(R.drawable.icon_hot);
                    viewHolder.mIv_off.setImageResource(R.drawable.icon_off);
                }
                break;

            case 11:
                if (list.get(position).getIsStart() == true) {
                    viewHolder.mIv_remote.setImageResource(R.drawable.icon_bulb_default);
                    viewHolder.mIv_off.setImageResource(R.drawable.icon_on);
                } else {
                    viewHolder.mIv_remote.setImageResource(R.drawable.icon_bulb);
                    viewHolder.mIv_off.setImageResource(R.drawable.icon_off);
                }
                break;

            case 12:
                if (list.get(position).getIsStart() == true) {
                    viewHolder.mIv_remote.setImageResource(R.drawable.icon_socket_default);
                    viewHolder.mIv_off.setImageResource(R.drawable.icon_on);
                } else {
                    viewHolder.mIv_remote.setImageResource(R.drawable.icon_socket);
                    viewHolder.mIv_off.setImageResource(R.drawable.icon_off);
                }
                break;

            case 13:
                if (list.get(position).getIsStart() == true) {
                    viewHolder.mIv_remote.setImageResource(R.drawable.icon_sweep_default);
                    viewHolder.mIv_off.setImageResource(R.drawable.icon_on);
                } else {
                    viewHolder.mIv_remote.setImageResource(R.drawable.icon_sweep);
                    viewHolder.mIv_off.setImageResource(R.drawable.icon_off);
                }
                break;

        }

        // The position is the one captured at bind time. The receiver gets the whole list with it,
        // so it can index the record itself or inspect its neighbours.
        viewHolder.mLL_addlist.setOnClickListener(view -> {
            if (listener != null) {
                listener.onClick(list, position);
            }
        });

        // Hands over only the single record at the bound position, unlike the click callback,
        // which passes the whole list.
        viewHolder.mLL_addlist.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View view) {
                    listener.onLongClick(list.get(position));
                    // Consumed, so on release the row's click listener does not also run.
                    return true;
                }
            });

        // Flips the on/off state in place without rebinding the row. The icon and the record's
        // flag are updated together, so the next bind shows the same state.
        viewHolder.mIv_off.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This is the same object stored in the list, so setIsStart below changes the list
                // entry itself and later binds see the new flag.
                Remote remote = list.get(position);
                if (list.get(position).getIsStart() == true) {
                    viewHolder.mIv_off.setImageResource(R.drawable.icon_off);
                    remote.setIsStart(false);
                } else {
                    viewHolder.mIv_off.setImageResource(R.drawable.icon_on);
                    remote.setIsStart(true);
                }

                // Saves the record only after its flag has been flipped, so the database receives
                // the new state. If this call were moved above the if, the old state would be
                // saved instead.
                RemoteDb.getInstance(context).update(remote);

            }
        });

    }

    /**
     * A single listener serves both the click and long-click callbacks, and setting a new one
     * replaces the previous one.
     */
    public void setOnListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the four child views once per inflated row, so binding does not repeat
     * findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mTv_add_list;
        private LinearLayout mLL_addlist;
        private ImageView mIv_remote, mIv_off;

        public ViewHolder(View view) {
            super(view);
            // rl_layout is the whole-row container that receives the click and long-click
            // handlers. It is assigned to a LinearLayout field, so the layout must use that type
            // for this id.
            mLL_addlist = view.findViewById(R.id.rl_layout);
            mTv_add_list = view.findViewById(R.id.tv_name);
            mIv_remote = view.findViewById(R.id.iv_remote);
            mIv_off = view.findViewById(R.id.iv_off);
        }
    }

    /**
     * Lets the owning screen react to row taps with the list and an index, and to long presses
     * with just the record.
     */
    public interface OnClickListener {
        void onClick(List<Remote> list, int position);

        void onLongClick(Remote remote);
    }

}
