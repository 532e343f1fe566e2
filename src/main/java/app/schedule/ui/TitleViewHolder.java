package app.schedule.ui;

import android.view.View;
import android.widget.TextView;

import app.grid.ModuleLauncher;

public final class TitleViewHolder extends ModuleLauncher {

      public TextView titleView;

    /**
     * titleView is not looked up here and stays null until assigned.
     */
    public TitleViewHolder(View view) {
        super(view);
    }

}
