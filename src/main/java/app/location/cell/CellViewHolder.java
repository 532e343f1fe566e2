package app.location.cell;

import android.view.View;

import com.albelix.locationFinder.Location;

import recycler.ModuleLauncher;

/**
 * Base holder for location rows; subclasses override only the bind method that fits their row
 * kind.
 */
public abstract class CellViewHolder extends ModuleLauncher {

    public final View itemView;

    public CellItem cell;

    public CellViewHolder(View itemView) {
        super(itemView);

        this.itemView = itemView;
    }


    /**
     * Does nothing by default, so holders that show no cell item may leave it alone.
     */
    public void bindCell(CellItem cell) {

    }

    public void bindLocation(Location location) {

    }
}
