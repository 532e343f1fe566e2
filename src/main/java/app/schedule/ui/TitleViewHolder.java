/*
 * RecyclerView holder whose titleView starts null, because the constructor looks up no views;
 * callers must assign it.
 */
package app.schedule.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TitleViewHolder extends RecyclerView.ViewHolder {

      public TextView titleView;

    public TitleViewHolder(View view) {
        super(view);
    }

}
