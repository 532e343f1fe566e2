/*
 * Makes a SearchView's text field show a dropdown fed by an ArrayAdapter, in place of the
 * cursor-based suggestions SearchView normally uses. The constructor takes the inner
 * SearchAutoComplete and registers this object as focus listener on both itself and that field.
 * Gaining focus opens the dropdown. Losing focus puts back the last text given through
 * setQueryText, so the held pendingQuery and setQueryText must be used together.
 */
package com.albelix.locationFinder.extend;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;

import com.albelix.abbeycroftleisure.R;

import androidx.cursoradapter.widget.CursorAdapter;

public class ArrayAdapterSearchView extends SearchView implements
        View.OnFocusChangeListener {
    public final SearchAutoComplete searchAutoComplete;
    /**
     * Text put back into the query on focus loss. It stays null until setQueryText is called, and
     * setQuery with null leaves the field empty.
     */
    public String pendingQuery = null;

    public ArrayAdapterSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        searchAutoComplete = (SearchAutoComplete) findViewById(R.id.search_src_text);
        // Starts with no adapter and no click listener; callers supply both later through the two
        // setters below.
        setAdapter(null);
        setOnItemClickListener(null);
        setOnFocusChangeListener(this);
        searchAutoComplete.setOnFocusChangeListener(this);
        searchAutoComplete.setThreshold(0);

        // The search plate is the layout behind the text field, so colouring it changes the
        // field's background rather than the whole view.
        LinearLayout searchPlate = (LinearLayout) findViewById(R.id.search_plate);
        searchPlate.setBackgroundColor(this.getResources().getColor(R.color.white));
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            searchAutoComplete.showDropDown();
        } else {
            // Calls setQuery with submit false, so nothing is submitted. Text typed since the last
            // setQueryText is dropped.
            setQuery(pendingQuery, false);
        }
    }

    public void setAdapter(ArrayAdapter<?> adapter) {
        searchAutoComplete.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        searchAutoComplete.setOnItemClickListener(listener);
    }

    public void setText(String text){
        searchAutoComplete.setText(text);
    }

    public void setQueryText (String string){
        // Stored before setQuery so that a later loss of focus restores exactly this string.
        pendingQuery = string;
        setQuery(string, false);
    }

    @Override
    public void setSuggestionsAdapter(CursorAdapter adapter) {
    }
}
