// Stand-in for GroupAdapter (com.uis.groupadapter): a RecyclerView adapter whose rows are the items of its groups, group after group.
package com.uis.groupadapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows list group 0's items, then group 1's, and so on. The view type of a row is its group
 * index unless a subclass says otherwise; createHolder makes the holder for a view type and
 * each row is bound with holder.bindVH(item).
 */
public abstract class GroupAdapter extends RecyclerView.Adapter<GroupHolder> {

    private final List<List<?>> groups = new ArrayList<>();

    /** Makes sure there are at least groupCount groups; items already placed stay. */
    public void initGroup(int groupCount) {
        while (groups.size() < groupCount) {
            groups.add(new ArrayList<Object>());
        }
        notifyDataSetChanged();
    }

    /** Puts the items (the list itself) in the group, adding groups up to it if needed. */
    public void setGroup(int group, List<?> items) {
        initGroup(group + 1);
        groups.set(group, items == null ? new ArrayList<Object>() : items);
        notifyDataSetChanged();
    }

    /** The group the row belongs to, or -1. */
    public int getGroupIndex(int position) {
        for (int g = 0; g < groups.size(); g++) {
            int size = groups.get(g).size();
            if (position < size) {
                return g;
            }
            position -= size;
        }
        return -1;
    }

    public Object getItem(int position) {
        for (List<?> group : groups) {
            if (position < group.size()) {
                return group.get(position);
            }
            position -= group.size();
        }
        throw new IndexOutOfBoundsException("no row " + position);
    }

    protected abstract GroupHolder createHolder(ViewGroup parent, int viewType);

    @Override
    public int getItemCount() {
        int count = 0;
        for (List<?> group : groups) {
            count += group.size();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return getGroupIndex(position);
    }

    @Override
    public GroupHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(GroupHolder holder, int position) {
        holder.bindVH(getItem(position));
    }
}
