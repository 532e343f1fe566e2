/*
 * Feeds an ExpandableListView with activity sections as group rows and their schedule items as
 * child rows. switching_field, fixed at construction, picks one of two data shapes. Children are
 * looked up by the group's id in childrenMap, and a failed lookup gives a null child or a zero
 * count instead of an exception. Binding a group row also drives the list: the group is expanded
 * or collapsed from its stored flag, expandAll or auto-expand mode. The expand and collapse
 * callbacks write a manual choice back into that flag, so it survives rebinding.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.albelix.extend.MFRobotoTextView;
import com.albelix.gsActivity.entity.NamedItem;
import com.albelix.gsClass.modal.GSScheduleItem;
import com.albelix.legend.LegendActivityListActivity;
import com.albelix.legend.modal.LegendActivitySection;
import com.albelix.legend.modal.LegendScheduleItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ExpandableActivityAdapter extends BaseExpandableListAdapter {


    /**
     * Group rows are LegendActivitySection objects in mode 0 and NamedItem objects otherwise. A
     * null list counts as empty.
     */
    public ArrayList groups;
    /**
     * Keyed by a group's id (getId() in mode 0, the id field otherwise). Each value is a List of
     * that group's children.
     */
    public HashMap childrenMap;
    /**
     * expandMode value that opens every group and stops the expand and collapse callbacks from
     * recording state.
     */
    private static final int AUTO_EXPAND = 1;
    public int expandMode;
    /**
     * When true, every group row binds as expanded, whatever its stored flag.
     */
    public boolean expandAll;
    /**
     * 1 makes child rows show the item's type and hide the pin. Any other value shows the site
     * name and the pin.
     */
    public int viewMode;
    /**
     * Source of the layout inflater. In mode 0 it must be a LegendActivityListActivity, because
     * getChildView and getGroupView cast it.
     */
    public FragmentActivity activity;
    /** Group count last set by the list screen when it refreshed the groups. */
    public int groupCount;
    // 0 shows Legend activity sections, any other value GS activity groups
    public final int switching_field;

    /**
     * The mode is final, so one adapter serves a single data shape. groups and childrenMap are
     * assigned afterwards through the public fields.
     */
    public ExpandableActivityAdapter(int switching_field) {
        this.switching_field = switching_field;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Stays null when anything in the lookup throws, such as a null map, a group id with no
        // entry or an index out of range.
        Object result = null;

        switch (switching_field) {
            case 0:
                try
                {
                    LegendActivitySection section = (LegendActivitySection) groups.get(groupPosition);
                    // Example: a group whose id maps to a 5-item list yields children 0 to 4.
                    // Child 5 throws, the exception is swallowed, and null is returned.
                    result = ((List) childrenMap.get(section.getId())).get(childPosition);
                }
                catch(Exception ex)
                {

                }
                break;
            default:
                try
                {
                    result = ((List) childrenMap.get(((NamedItem)groups.get(groupPosition)).id)).get(childPosition);
                }
                catch(Exception ex)
                {

                }
                break;
        }

        return result;
    }

    /**
     * Returns the child's position within its group as its id.
     */
    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean b, View convertView, ViewGroup parent) {
        switch (switching_field) {
            case 0:
                {
                    // May be null after a failed lookup. The row is then returned without its text
                    // being updated.
                    LegendScheduleItem childItem = (LegendScheduleItem) getChild(groupPosition, childPosition);

                    if (convertView == null) {
                        // Inflates only when there is no recycled view. Otherwise the old row's
                        // views are rebound.
                        LayoutInflater inflater = (LayoutInflater) ((LegendActivityListActivity) activity).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        convertView = inflater.inflate(com.albelix.abbeycroftleisure.R.layout.gs_activity_activity_cell, null);
                    }

                    if (childItem != null) {
                        TextView title = (MFRobotoTextView) convertView.findViewById(com.albelix.abbeycroftleisure.R.id.title);
                        TextView subtitle = (MFRobotoTextView) convertView.findViewById(com.albelix.abbeycroftleisure.R.id.subtitle);

                        title.setText(childItem.getTitle());
                        ImageView pin = (ImageView) convertView.findViewById(com.albelix.abbeycroftleisure.R.id.pin);

                        // viewMode 1 lists by type, so the type name replaces the site and the
                        // location pin is hidden.
                        if (viewMode == 1)
                        {
                            subtitle.setText(childItem.getType().getName());
                            pin.setVisibility(View.GONE);
                        }
                        else
                        {
                            subtitle.setText(childItem.getSite().getName());
                            pin.setVisibility(View.VISIBLE);
                        }
                    }
                    return convertView;
                }
            default:
                {
                    // Same binding as mode 0, except that GS items expose name as a field instead
                    // of through getName().
                    GSScheduleItem childItem = (GSScheduleItem) getChild(groupPosition, childPosition);

                    if (convertView == null) {
                        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        convertView = inflater.inflate(com.albelix.abbeycroftleisure.R.layout.gs_activity_activity_cell, null);
                    }

                    if (childItem != null) {
                        TextView title = (MFRobotoTextView) convertView.findViewById(com.albelix.abbeycroftleisure.R.id.title);
                        TextView subtitle = (MFRobotoTextView) convertView.findViewById(com.albelix.abbeycroftleisure.R.id.subtitle);

                        title.setText(childItem.getTitle());
                        ImageView pin = (ImageView) convertView.findViewById(com.albelix.abbeycroftleisure.R.id.pin);

                        if (viewMode == 1)
                        {
                            subtitle.setText(childItem.getType().name);
                            pin.setVisibility(View.GONE);
                        }
                        else
                        {
                            subtitle.setText(childItem.getSite().name);
                            pin.setVisibility(View.VISIBLE);
                        }


                    }
                    return convertView;
                }
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        switch (switching_field) {
            case 0:
                // Only casts, so a position outside groups throws here, unlike in getChild.
                return (LegendActivitySection) groups.get(groupPosition);
            default:
                return (NamedItem) groups.get(groupPosition);
        }
    }

    /**
     * Counts groups.size() rather than the groupCount field. It catches only a null groups list,
     * which reads as zero groups.
     */
    @Override
    public int getGroupCount() {
        int result = 0;

        try
        {
            result = groups.size();
        }
        catch (NullPointerException ex)
        {

        }


        return result;
    }

    /**
     * Returns 0 when the group or its child list cannot be found, so such a group shows no
     * children.
     */
    @Override
    public int getChildrenCount(int groupPosition) {

        int result = 0;

        switch (switching_field) {
            case 0:
                try
                {
                    LegendActivitySection section = (LegendActivitySection) groups.get(groupPosition);
                    result = ((List) childrenMap.get(section.getId())).size();
                }
                catch(Exception ex)
                {

                }
                break;
            default:
                try
                {
                    result = ((List) childrenMap.get(((NamedItem)groups.get(groupPosition)).id)).size();
                }
                catch(Exception ex)
                {

                }
                break;
        }

        return result;
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public View getGroupView(int groupPosition, boolean b, View convertView, ViewGroup parent) {
        switch (switching_field) {
            case 0:
                {
                    LegendActivitySection headerTitle = (LegendActivitySection) getGroup(groupPosition);
                    if (convertView == null) {
                        LayoutInflater inflater = (LayoutInflater) ((LegendActivityListActivity) activity).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        convertView = inflater.inflate(com.albelix.abbeycroftleisure.R.layout.gs_activity_activity_section, null);
                    }

                    // The group opens if its stored flag, expandAll or auto-expand mode says so,
                    // and is collapsed otherwise, so the list matches the stored state on every
                    // bind. parent must be an ExpandableListView.
                    if (headerTitle.isExpanded || expandAll || expandMode == AUTO_EXPAND)
                    {
                        ((ExpandableListView) parent).expandGroup(groupPosition);
                    }
                    else
                    {
                        ((ExpandableListView) parent).collapseGroup(groupPosition);
                    }
                    TextView section = (MFRobotoTextView) convertView.findViewById(com.albelix.abbeycroftleisure.R.id.section);
                    TextView numberOfCells = (MFRobotoTextView) convertView.findViewById(com.albelix.abbeycroftleisure.R.id.numberOfCells);
                    // The header's count comes from getChildrenCount, so a failed lookup shows 0.
                    numberOfCells.setText(Integer.toString(getChildrenCount(groupPosition)));
                    section.setText(headerTitle.getName());

                    return convertView;
                }
            default:
                {
                    NamedItem headerTitle = (NamedItem) getGroup(groupPosition);
                    if (convertView == null) {
                        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        convertView = inflater.inflate(com.albelix.abbeycroftleisure.R.layout.gs_activity_activity_section, null);
                    }

                    // For NamedItem groups, the locked field plays the role of the expanded flag.
                    if (headerTitle.locked || expandAll || expandMode == AUTO_EXPAND)
                    {
                        ((ExpandableListView) parent).expandGroup(groupPosition);
                    }
                    else
                    {
                        ((ExpandableListView) parent).collapseGroup(groupPosition);
                    }
                    TextView section = (MFRobotoTextView) convertView.findViewById(com.albelix.abbeycroftleisure.R.id.section);
                    TextView numberOfCells = (MFRobotoTextView) convertView.findViewById(com.albelix.abbeycroftleisure.R.id.numberOfCells);
                    numberOfCells.setText(Integer.toString(getChildrenCount(groupPosition)));
                    section.setText(headerTitle.name);

                    return convertView;
                }
        }
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }
    /**
     * Records a user expansion in the group's flag so the next getGroupView keeps it open. In
     * auto-expand mode nothing is stored, since every group opens anyway.
     */
    @Override
    public void onGroupExpanded(int groupPosition){

        switch (switching_field) {
            case 0:
                {
                    LegendActivitySection section = (LegendActivitySection) getGroup(groupPosition);

                    if (expandMode != AUTO_EXPAND) section.isExpanded = true;
                    return;
                }
            default:
                {
                    NamedItem section = (NamedItem) getGroup(groupPosition);

                    if (expandMode != AUTO_EXPAND) section.locked = true;
                    return;
                }
        }


    }

    /**
     * Mirror of onGroupExpanded: clears the flag unless the adapter is in auto-expand mode.
     */
    @Override
    public void onGroupCollapsed(int groupPosition){

        switch (switching_field) {
            case 0:
                {
                    LegendActivitySection section = (LegendActivitySection) getGroup(groupPosition);

                    if (expandMode != AUTO_EXPAND) section.isExpanded = false;
                    return;
                }
            default:
                {
                    NamedItem section = (NamedItem) getGroup(groupPosition);

                    if (expandMode != AUTO_EXPAND) section.locked = false;
                    return;
                }
        }

    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
