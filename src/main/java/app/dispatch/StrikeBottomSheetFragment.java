/*
 * Bottom sheet that shows the user's strike and ban status. The caller sets strikeState and
 * timeZone before the view is created; onViewCreated fills a SectionAdapter with the active
 * strikes, then writes the labels either for a banned user, with an optional end date, or for a
 * user still collecting strikes. The close button is wired last.
 */
package app.dispatch;

import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.clubs.ActionClickListener;
import app.playlist.SectionAdapter;
import com.albelix.legend.modal.ConversationManager;
import crash.CrashLogger;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public class StrikeBottomSheetFragment extends BottomSheetDialogFragment {
    public TextView activeLabel;
    public TextView untilLabel;
    public TextView leftLabel;
    public RecyclerView strikeList;
    public SectionAdapter strikeAdapter;
    /**
     * Supplies the strike list, ban flag, ban end date, message and counts; each field is cast to
     * its type when read.
     */
    public ConversationManager strikeState;
    /**
     * Zone used both by the strike list adapter and for formatting the ban end date.
     */
    public TimeZone timeZone;

    @Override
    public final void onStart() {
        // After the base start, the sheet's container is made fully transparent (color 0), so only
        // the inflated layout's own background is visible.
        super.onStart();
        ((View) this.getView().getParent()).setBackgroundColor(0);
    }
    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }
    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog onCreateDialog = super.onCreateDialog(bundle);
        // A BottomSheetExpandListener with code 1 is attached to run when the dialog is shown.
        onCreateDialog.setOnShowListener(new BottomSheetExpandListener(1));
        return onCreateDialog;
    }
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(com.albelix.abbeycroftleisure.R.layout.legend_strike_bottom_sheet_modal, viewGroup, false);
    }
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        LinearLayout linearLayout = (LinearLayout) view.findViewById(com.albelix.abbeycroftleisure.R.id.roundView);
        TextView textView = (TextView) view.findViewById(com.albelix.abbeycroftleisure.R.id.strikeBottomSheetTitle);
        this.activeLabel = (TextView) view.findViewById(com.albelix.abbeycroftleisure.R.id.activeStrikeLabel);
        this.untilLabel = (TextView) view.findViewById(com.albelix.abbeycroftleisure.R.id.untilTextLabel);
        this.leftLabel = (TextView) view.findViewById(com.albelix.abbeycroftleisure.R.id.leftStrikeLabel);
        RecyclerView strikeList = (RecyclerView) view.findViewById(com.albelix.abbeycroftleisure.R.id.strikeScrollView);
        this.strikeList = strikeList;
        getContext();
        strikeList.setLayoutManager(new LinearLayoutManager(getActivity(), 1, false));
        this.strikeList.setAdapter(this.strikeAdapter);
        getActivity();
        TimeZone appTimeZone = this.timeZone;
        // The mode 9 adapter gets the zone as its host; its items are then replaced by the active
        // strikes, which must be an ArrayList or the cast throws.
        SectionAdapter sectionAdapter = new SectionAdapter(9);
        sectionAdapter.items = new ArrayList();
        sectionAdapter.host = appTimeZone;
        strikeAdapter = sectionAdapter;
        sectionAdapter.items = (ArrayList) this.strikeState.activeStrikes;
        sectionAdapter.notifyDataSetChanged();
        this.strikeList.setAdapter(this.strikeAdapter);
        this.strikeList.setVisibility(View.VISIBLE);
        // One catch covers this block: a null ban flag or count, or a wrong type, aborts the rest
        // and leaves the labels as inflated.
        try {
            if (((Boolean) this.strikeState.currentlyBanned).booleanValue()) {
                this.activeLabel.setText(getString(com.albelix.abbeycroftleisure.R.string.legend_active_strikes_Banned));
                if (((Date) this.strikeState.banEndDateValue) != null) {
                    TextView textView2 = this.untilLabel;
                    StringBuilder sb = new StringBuilder("until ");
                    Date date = (Date) this.strikeState.banEndDateValue;
                    TimeZone timeZone = this.timeZone;
                    String str = null;
                    try {
                        // DateFormat styles 2 and 3 are MEDIUM date and SHORT time; if formatting
                        // throws, str stays null and the label reads "until null".
                        str = CrashLogger.formatDate(DateFormat.getDateTimeInstance(2, 3), timeZone, date);
                    } catch (Exception ignored) {
                    }
                    sb.append(str);
                    textView2.setText(sb.toString());
                    this.untilLabel.setVisibility(View.VISIBLE);
                } else {
                    this.untilLabel.setVisibility(View.GONE);
                }
                this.activeLabel.setTextSize(18.0f);
                this.leftLabel.setText((String) this.strikeState.userMessage);
            } else {
                // Keeps the current typeface family and makes it bold.
                this.activeLabel.setTypeface(this.activeLabel.getTypeface(), Typeface.BOLD);
                // Appends the active strike count, and the number of strikes left before a ban, to
                // their string resources.
                this.activeLabel.setText(getString(com.albelix.abbeycroftleisure.R.string.active_strikes) + ((Integer) this.strikeState.activeStrikeCount).toString());
                this.leftLabel.setText(getString(com.albelix.abbeycroftleisure.R.string.left_until_banned) + (Integer) this.strikeState.strikesLeftToBan);
            }
        } catch (Exception ignored) {
        }
        ((ImageButton) view.findViewById(com.albelix.abbeycroftleisure.R.id.closeButton1)).setOnClickListener(new ActionClickListener(this, 8));
    }
}
