/*
 * Shows one list of courses passed in through the fragment arguments: a Parceler-wrapped list
 * under "courseList" and a schedule under "share". When the list is absent, the view stays empty
 * with no adapter or listeners. When it is empty, a no-courses message is shown and the adapter is
 * still attached. Taps go to an item-click dispatcher and scrolls to a listener that toggles the
 * host activity's pull-to-refresh.
 */
package com.albelix.courses;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.albelix.abbeycroftleisure.R;
import com.albelix.utils.FlashMessage;

import listeners.ItemClickDispatcher;

import org.parceler.Parcels;

import model.TrainerSchedule;

import java.util.ArrayList;
import java.util.List;

public class CourseListFragment  extends Fragment {

    public ArrayList courseList;
    public TrainerSchedule share=null;
    public ListView listView;
    public CourseListAdapter adapter;
    public CourseListFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        View inflated = inflater.inflate(R.layout.activity_course_list, container, false);
        return inflated;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Arguments must be set before the view is created; they are read here without a null
        // check.
        Parcelable parcelexercise =  getArguments().getParcelable("courseList");
        courseList = (ArrayList) Parcels.unwrap(parcelexercise);
        share = (TrainerSchedule) getArguments().getParcelable("share");

        if (this.courseList == null){
            return;
        }else {
            if(courseList.size()==0){
                FlashMessage flashMessage = (FlashMessage) view.findViewById(R.id.flash_message);
                flashMessage.setSubTitleText(getString(R.string.No_Course_found));
                flashMessage.show();
            }
        }
         listView = (ListView)view.findViewById(R.id.list_view);
         adapter = new CourseListAdapter(this.getActivity(), (List) this.courseList);
        listView.setAdapter( adapter );
        listView.setOnItemClickListener( new ItemClickDispatcher( this, 2 ) );
        // Kind 0 makes the scroll listener cast this fragment's activity to CoursesListActivity,
        // so the fragment must be hosted there.
        listView.setOnScrollListener( new CourseScrollListener( this, 0 ) );
    }
}
