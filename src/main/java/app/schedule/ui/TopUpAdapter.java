/*
 * Lists top-up price options as buttons. items holds IdNamePair entries, each bound to a
 * PriceViewHolder whose button shows the pair's name and carries the pair as its tag.
 * PriceViewHolder reads module, activity and mode on click, so they must be set before any button
 * is tapped.
 */
package app.schedule.ui;

import android.view.ViewGroup;
import android.widget.Button;

import androidx.compose.material3.v6_2;

import com.albelix.abbeycroftleisure.R;
import com.albelix.gsClass.GSTopUpCreditsActivity;
import com.albelix.gsClass.modal.IdNamePair;
import com.albelix.module.Module;

import java.util.List;


import androidx.recyclerview.widget.RecyclerView;

public final class TopUpAdapter extends RecyclerView.Adapter {

    public List items;
    public Module module;
    public GSTopUpCreditsActivity activity;
    public int mode;

    @Override
    public final int getItemCount() {
        // A null list counts as empty through the caught NullPointerException.
        try {
            return this.items.size();
        } catch (NullPointerException unused) {
            return 0;
        }
    }

    @Override
    public final long getItemId(int i) {
        return (long) i;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IdNamePair pair = null;
        // Any failure reading the item, such as a null list, an out-of-range position or a
        // non-IdNamePair entry, leaves pair null.
        try {
            pair = (IdNamePair)this.items.get(position);
        } catch (Exception  e) { }
        Button priceBtn = ((PriceViewHolder) holder).priceButton;
        // With a null pair, the tag is cleared before setText throws, and the exception is
        // swallowed. A reused button therefore keeps its old text but loses its tag.
        try {
            priceBtn.setTag(pair);
            priceBtn.setText(pair.name);
        } catch (NullPointerException unused) {
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new PriceViewHolder(this, v6_2.e(parent, R.layout.gs_top_up_list_cell, parent, false));
    }
}
