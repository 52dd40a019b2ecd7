/*
 * Feeds a ListView from a list of HaoHan already sorted by pinyin, showing each name and, on the
 * first row of every initial letter, a letter header. Rows reuse recycled views through a
 * ViewHolder kept in the view's tag. The list is held, not copied, so it must stay sorted for the
 * headers to come out right.
 */
package com.calvemex.weathers.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calvemex.weathers.R;
import com.calvemex.weathers.bean.HaoHan;

import java.util.List;

/**
 * 按拼音排好序的品牌列表；每组首字母的第一项上方显示该字母
 */
public class MainListViewAdapter extends BaseAdapter {

    private final Context context;
    private final List<HaoHan> list;

    public MainListViewAdapter(Context context, List<HaoHan> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // New rows inflate the layout once and cache their two TextViews; recycled rows read them
        // back from the tag and skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_main_list, parent, false);
            holder = new ViewHolder();
            holder.tvLetter = convertView.findViewById(R.id.tv_letter);
            holder.tvName = convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HaoHan haoHan = list.get(position);
        String letter = letter(haoHan);
        holder.tvName.setText(haoHan.name);
        holder.tvLetter.setText(letter);
        // The header shows when the initial differs from the row above: for keys AN, AO and BAI
        // the rows show A, nothing, then B.
        holder.tvLetter.setVisibility(position == 0 || !letter.equals(letter(list.get(position - 1)))
                ? View.VISIBLE : View.GONE);
        return convertView;
    }

    private static String letter(HaoHan haoHan) {
        // An empty key gives an empty initial rather than an exception.
        return haoHan.pinyin.isEmpty() ? "" : haoHan.pinyin.substring(0, 1);
    }

    static class ViewHolder {
        TextView tvLetter;
        TextView tvName;
    }
}
