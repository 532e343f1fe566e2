/*
 * Shows a weekly course timetable: courses are split into seven per-day lists, Monday at index 0
 * through Sunday at index 6, shown in a tabbed pager with an optional banner per day. The first
 * load is posted as CourseTask kind 0 to the swipe layout. The refresh menu item also calls
 * loadCourses, which passes refreshTask to the request it builds. setCourseItems rebuilds the day
 * lists, jumps to today's page on its first call, and asks the pager adapter to redraw.
 */
package com.albelix.courses;

import android.database.DataSetObserver;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.clubs.ActionClickListener;
import app.dispatch.ActionDispatcher;
import app.dispatch.CallbackRouter;
import app.dispatch.PageChangeDispatcher;

import com.albelix.abbeycroftleisure.R;
import com.albelix.gsActivity.SlidingTabLayout;
import com.albelix.gsActivity.views.GSViewPager;
import com.albelix.gsClass.modal.ThemePrefs;
import com.albelix.myfitapplib.App;
import com.albelix.myfitapplib.Preferences;
import com.albelix.utils.AnalyticsEventType;
import com.albelix.utils.AppUtils;
import app.map.binder.BaseActivity;
import com.albelix.utils.FlashMessage;
import com.albelix.utils.UtilityHelper;

import accounts.CommonUtils;

import model.TrainerSchedule;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class CoursesListActivity extends BaseActivity {
    public String selectedUrl = null;
    public ArrayList courseItems = null;
    public SwipeRefreshLayout swipeRefresh;
    public TrainerSchedule share=null;
    public boolean selectToday;
    /**
     * Index 0 is Monday and 6 is Sunday, the same order as dayNameResIds; setCourseItems replaces
     * the whole array on each result.
     */
    public ArrayList[] coursesByDay = new ArrayList[7];
    public RelativeLayout banner;
    public TextView bannerText;
    public FlashMessage flashMessage;

    public static final int[] dayNameResIds = {
            R.string.Mon, R.string.Tue, R.string.Wed,
            R.string.Thu, R.string.Fri, R.string.Sat,
            R.string.Sun
    };
    /**
     * Read by showBannerForDay using the day index as a string key, and each value must be a
     * CourseDay.
     */
    public JSONObject dayInfoMap = new JSONObject();

    public GSViewPager viewPager;
    public CoursesPagerAdapter pagerAdapter;
    public SlidingTabLayout tabLayout;

    public final ActionDispatcher refreshTask = new ActionDispatcher(this, 8);

    public final void showBannerForDay(int dayIndex) {
        CourseDay row = null;
        try {
            // JSONObject.get throws JSONException for a missing key, which leaves row null and
            // hides the banner.
            row = (CourseDay) dayInfoMap.get(String.valueOf(dayIndex));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // An entry with a null or empty title hides the banner.
        if (row != null && row.title != null && row.title.length() > 0) {
            String title = row.title;
            String url = row.url;
            // When a title is present but the url is null, nothing changes: the banner keeps its
            // previous visibility, text and selected url.
            if (title != null && url != null) {
                selectedUrl = url;
                banner.setVisibility(View.VISIBLE);
                bannerText.setText(title);
            }
        } else {
            banner.setVisibility(View.GONE);
        }
    }

    public final void loadCourses() {
        long moduleId = getModule().getId();
        CourseListRequest request = new CourseListRequest(refreshTask);
        request.courseItems = new ArrayList<>();
        request.bannersByIndex = new JSONObject();
        request.summary = null;
        // The URL is the API base, then /proxy/json/courseItems/, then the module id. For example,
        // module 42 gives <base>/proxy/json/courseItems/42.
        request.url = CommonUtils.newBuilderPair(
                Preferences.getApiBaseUrl(App.instance), "/proxy/json/courseItems/"
        ).append(Long.toString(moduleId)).toString();
        request.execute();
    }

    public static void setCourseItems(CoursesListActivity activity, ArrayList courses) {
        activity.courseItems = courses;
        // A fresh array is built so results from earlier loads do not carry over. Every slot gets
        // a list, even for days without courses, so the pager never finds a null day.
        activity.coursesByDay = new ArrayList[7];
        for (int i = 0; i < 7; i++) activity.coursesByDay[i] = new ArrayList<>();

        Iterator iterator = courses.iterator();
        while (iterator.hasNext()) {
            CourseItem item = (CourseItem) iterator.next();
            // Values must be 0 to 7 or the array index goes out of range. For example, dowInt 1
            // lands at 0 (Monday), and both 0 and 7 land at 6 (Sunday).
            int dowInt = item.dowInt - 1;
            if (dowInt == -1) dowInt = 6;
            activity.coursesByDay[dowInt].add(item);
        }

        if (activity.selectToday) {
            Calendar calendar = Calendar.getInstance();
            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
            // Calendar.DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so subtracting 2 gives
            // Monday = 0. For Sunday, 1 - 2 = -1, which is moved to 6.
            int todayIndex = dayOfWeek - 2;
            if (todayIndex < 0) todayIndex = 6;
            activity.viewPager.setCurrentItem(todayIndex);
            activity.showBannerForDay(todayIndex);
            // Cleared so that later reloads keep the current page instead of jumping back to
            // today.
            activity.selectToday = false;
        }
        try {
            CoursesPagerAdapter adapter = activity.pagerAdapter;
            adapter.notifyDataSetChanged();
        } catch (NullPointerException e) {
            // pager adapter not ready
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        analyticsEventType = AnalyticsEventType.MODULE_OPEN;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.courses_list_activity);
        getSupportActionBar().setTitle(getModule().getName());
        AppUtils.applyOption(this, Boolean.TRUE);
        applyTheme();
        viewPager = (GSViewPager) findViewById(R.id.viewpager);
        banner = (RelativeLayout) findViewById(R.id.banner);
        bannerText = (TextView) findViewById(R.id.banner_text);
        viewPager.setOffscreenPageLimit(1);
        pagerAdapter = new CoursesPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout = (SlidingTabLayout) findViewById(R.id.sliding_tabs);

        ThemePrefs themePrefs = ThemePrefs.getStyleInstance();
        String defaultLightColor = App.instance.getString(R.string.themeLightColor);
        int lightColor;
        try {
            // A stored theme colour that is absent falls back to the resource default, and a
            // stored value that fails to parse also falls back to it.
            lightColor = Color.parseColor(themePrefs.getPrefs().getString("themeLightColor", defaultLightColor));
        } catch (Exception e) {
            lightColor = Color.parseColor(defaultLightColor);
        }
        banner.setBackgroundColor(lightColor);
        TextView textView = (TextView) findViewById(R.id.banner_text);
        textView.setTextColor(ThemePrefs.getStyleInstance().getThemeLightContrastColor());
        ImageView imageView = (ImageView) findViewById(R.id.arrow_icon);
        imageView.setColorFilter(ThemePrefs.getStyleInstance().getThemeLightContrastColor());
        tabLayout.tabLayoutResId = R.layout.course_custom_tab;
        tabLayout.setBackgroundColor(ThemePrefs.getStyleInstance().getThemeColor());
        tabLayout.setCustomTabColorizer( new UtilityHelper(9) );
        tabLayout.setViewPager(viewPager);
        tabLayout.setOnPageChangeListener( new PageChangeDispatcher(this,1) );
        this.selectToday = true;
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        setSwipeRefreshLayout(swipeRefresh);
        swipeRefresh.setOnRefreshListener(new CallbackRouter( this, 7 ));

        // Posted, not called directly, so that it runs on a later pass of the UI thread's queue.
        // CourseTask kind 0 turns the spinner on and calls loadCourses.
        swipeRefresh.post(new CourseTask(this, 0));
        flashMessage = (FlashMessage) findViewById(R.id.flash_message);

        banner.setOnClickListener( new ActionClickListener( this, 11 ) );
        // The tab strip's first child holds one view per tab. Children that are not TextViews
        // throw on the cast and are skipped by the catch.
        LinearLayout LL = (LinearLayout) tabLayout.getChildAt(0);

        for (int i = 0; i < LL.getChildCount(); i++) {
            try {
                TextView tv = (TextView) LL.getChildAt(i); // text view
                tv.setTextColor(ThemePrefs.getStyleInstance().getThemeContrastColor());
            } catch (Exception e) {
                continue;
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.schedule_list, menu);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Uses the same two steps as CourseTask kind 0: the spinner goes on first, then the
        // courses load.
        if (id == R.id.refresh) {
            swipeRefresh.setRefreshing(true);
            loadCourses();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
