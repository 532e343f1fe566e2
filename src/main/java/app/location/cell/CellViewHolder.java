/*
 * A base view holder that keeps its item view and the bound CellItem. Both bind methods do nothing
 * here, so a subclass overrides only the one it needs.
 */
package app.location.cell;

import android.view.View;

import com.albelix.locationFinder.Location;

import androidx.recyclerview.widget.RecyclerView;

public abstract class CellViewHolder extends RecyclerView.ViewHolder {

    public final View itemView;

    public CellItem cell;

    public CellViewHolder(View itemView) {
        super(itemView);

        this.itemView = itemView;
    }


    public void bindCell(CellItem cell) {

    }

    public void bindLocation(Location location) {

    }
}
