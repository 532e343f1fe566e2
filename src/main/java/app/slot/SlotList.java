/*
 * Wraps a copied list of slots together with an index; equality, hashing and text use only the
 * items, so lists at different indexes are equal.
 */
package app.slot;

import java.util.ArrayList;

final public class SlotList
{

    final public ArrayList items;
    final public int index;

    public SlotList( ArrayList pslots, int index )
    {
        // Copying detaches the items from the caller's list.
        items = new ArrayList<>( pslots );
        this.index = index;
    }

    public final boolean equals( Object o )
    {
        if (!( o instanceof SlotList )) { return false; }
        SlotList l = (SlotList)o;

        return ( items.equals( l.items ) );
    }

    public final int hashCode()
    {
        return items.hashCode();
    }

    public final String toString()
    {
        return "{ "+ items +" }";
    }

}
