/*
 * Binds course items to list rows. Each row is inflated once, and its view lookups are cached in a
 * holder kept as the row's tag. Every call then writes the item's name, short description, start
 * time and duration, plus one line that joins location and categories with a comma.
 */
package com.albelix.courses;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.albelix.abbeycroftleisure.R;

import java.util.ArrayList;
import java.util.List;

public final class CourseListAdapter extends ArrayAdapter {
    public final Activity activity;

    public CourseListAdapter(FragmentActivity fragment, List items )
    {
        super(fragment, 0, items);
        this.activity = fragment;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        CourseItem item = (CourseItem) this.getItem(position);
        View view = convertView;
        if (convertView == null) {
            // A new row is inflated only when the list has no recycled view to hand back; recycled
            // views already carry the holder set on their first inflation.
            LayoutInflater layoutInflater = (LayoutInflater) this.activity.getSystemService("layout_inflater");
            view = layoutInflater.inflate(R.layout.course_list_item, (ViewGroup)null);
            CourseItemHolder holder = new CourseItemHolder();
            holder.titleView = (TextView)view.findViewById(R.id.course_list_item_title);
            holder.descView  = (TextView)view.findViewById(R.id.course_list_item_desc);
            holder.startTimeView = (TextView)view.findViewById(R.id.start_time);
            // Text colours are set only at inflation, so recycled rows keep black start-time and
            // duration text without setting it again.
            holder.startTimeView.setTextColor(Color.BLACK);
            holder.durationView = (TextView)view.findViewById(R.id.duration);
            holder.durationView.setTextColor(Color.BLACK);
            holder.locationView = (TextView)view.findViewById(R.id.course_list_item_loc);
            view.setTag(holder);
        }

        CourseItemHolder holder = (CourseItemHolder)view.getTag();
        holder.titleView.setText(item.getName());
        holder.descView.setText(item.shortDesc );
        holder.startTimeView.setText(item.startTime);
        holder.durationView.setText(item.getDuration());
        ArrayList categories = new ArrayList();
        // Location and categories each count only when non-null, non-empty and not the literal
        // text "null". For example, location "Pool" with categories "null" shows "Pool", location
        // "Pool" with categories "Swim" shows "Pool, Swim", and both missing leave the line empty.
        if(item.location!=null && !"null".equals(item.location) && item.location.length()>0){
            categories.add(item.location);
        }
        if(item.categories!=null && item.categories.length()>0 && !"null".equals(item.categories)){
            categories.add(item.categories);
        }
        String cat= TextUtils.join(", ", categories);
       holder.locationView.setText(cat);

        return view;
    }
}
