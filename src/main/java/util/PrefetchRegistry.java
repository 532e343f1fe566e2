/*
 * Acts as RecyclerView's prefetch registry and also as two other containers that share the same
 * four fields. collectPrefetchPositions resets count, asks the layout manager for positions, gets
 * them back through addPosition as (position, distance) pairs in an int array, then raises the
 * layout manager's peak counter by reflection. add treats data as an open-addressing Object table
 * of observers. buildMatrix and getEntry treat data as BarcodeRow rows. Each use casts data to a
 * different array type, so one instance can serve only one use; data left by another use makes the
 * casts throw ClassCastException.
 */
package util;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Array;
import java.util.Arrays;

import io.reactivex.internal.observers.LambdaObserver;
import barcode.BarcodeRow;
import androidx.recyclerview.widget.RecyclerView.LayoutManager;
import static app.util.LibraryAccess.field;

public final class PrefetchRegistry implements LayoutManager.LayoutPrefetchRegistry {

    /**
     * Means the vertical prefetch delta in the prefetch use, the number of stored elements in the
     * hash set, and the row count in the matrix.
     */
    public int size;

    /**
     * Holds an int array of pairs, an Object hash table, or a BarcodeRow array, depending on the
     * use.
     */
    public Object data;

    /**
     * Means the horizontal prefetch delta, the table length minus one in the hash set, and the row
     * index for getEntry.
     */
    public int mask;


    /**
     * Means the number of stored pairs, the resize threshold of the hash set, and the column count
     * used for the matrix width.
     */
    public int count;


    public void collectPrefetchPositions(
            RecyclerView recyclerView, boolean nested
    ) {
        // Resetting count makes addPosition write from slot 0 again, and the fill marks pairs left
        // over from the last pass as empty with -1.
        count = 0;
        if (this.data!= null) {
            Arrays.fill((int[])this.data, -1);
        }

        LayoutManager prefetch = recyclerView.getLayoutManager();
        // The adapter helper, state, recycler and the layout's peak counters are RecyclerView
        // internals without public accessors; they are reached by reflection.
        try {
        if (recyclerView.getAdapter() != null && prefetch != null && prefetch.isItemPrefetchEnabled()) {
            // Nested means an initial prefetch of the whole adapter. It runs only when the
            // internal adapter helper has no updates pending.
            if (nested) {
                Object adapterHelper = field(recyclerView, RecyclerView.class, "mAdapterHelper");
                java.lang.reflect.Method hasPendingUpdates = adapterHelper.getClass().getDeclaredMethod("hasPendingUpdates");
                hasPendingUpdates.setAccessible(true);
                if (!(Boolean) hasPendingUpdates.invoke(adapterHelper)) {
                    prefetch.collectInitialPrefetchPositions(recyclerView.getAdapter().getItemCount(), this);
                }
            } else if (!recyclerView.hasPendingAdapterUpdates()) {
                // The adjacent prefetch passes mask and size as the horizontal and vertical scroll
                // deltas.
                prefetch.collectAdjacentPrefetchPositions(mask, size, (RecyclerView.State) field(recyclerView, RecyclerView.class, "mState"), this);
            }
            final int total = count;
            java.lang.reflect.Field maxCount = LayoutManager.class.getDeclaredField("mPrefetchMaxCountObserved");
            maxCount.setAccessible(true);
            // The peak rises only when this pass collected more pairs than any before. It then
            // records whether that peak came from an initial prefetch and has the recycler resize
            // its view cache.
            if (total > maxCount.getInt(prefetch)) {
                maxCount.setInt(prefetch, total);
                java.lang.reflect.Field fromInitial = LayoutManager.class.getDeclaredField("mPrefetchMaxObservedInInitialPrefetch");
                fromInitial.setAccessible(true);
                fromInitial.setBoolean(prefetch, nested);
                Object recycler = field(recyclerView, RecyclerView.class, "mRecycler");
                java.lang.reflect.Method updateViewCacheSize = RecyclerView.Recycler.class.getDeclaredMethod("updateViewCacheSize");
                updateViewCacheSize.setAccessible(true);
                updateViewCacheSize.invoke(recycler);
            }
        }
        } catch (ReflectiveOperationException e) {
            // Any failure to reach these internals is rethrown unchecked.
            throw new RuntimeException(e);
        }

    }


    // Open-addressing hash set insert; the table doubles once size reaches count.
    public void add(LambdaObserver obj) {

        // data must be an Object table whose length is a power of two with mask equal to length
        // minus one. The resize threshold always leaves an empty slot, so probing always ends.
        Object[] key = (Object[])this.data;
        int mask = this.mask;
        // Multiplying by a fixed constant and folding the high 16 bits into the low ones spreads
        // the hash codes before masking.
        int hash = obj.hashCode()* -1640531527;
        int mixed = hash ^ hash >>> 16;
        int pos = mixed & mask;

        Object current;
        current = key[pos];
        // Linear probing walks forward and wraps through the mask. An element that equals one
        // already stored returns with no change, so duplicates never raise size.
        if (current != null) {
            if (current.equals(obj)) {
                return;
            }

            while(true) {
                ++pos;
                pos &= mask;
                current = key[pos];
                if (current == null) {
                    break;
                }

                if (current.equals(obj)) {
                    return;
                }
            }
        }
        key[pos] = obj;

        int sz;
        sz = this.size + 1;
        this.size = sz;
        // count must be set before the first add. With count 0, the first insert resizes at once.
        if (sz >= this.count) {

            Object[] oKey = (Object[])this.data;
            int len = oKey.length;
            int mLen = len << 1;
            int mask1 = mLen - 1;
            Object[] keys = new Object[mLen];

            // Exactly sz entries are non-null, so the count down from sz ends after every element
            // has been moved. The scan runs from the end of the old table toward its start.
            for(int pos1 = sz; pos1 != 0; --pos1) {

                do {
                    --len;
                } while(oKey[len] == null);

                // Each element is rehashed the same way and placed in the larger table with its
                // new mask.
                int hash1 = oKey[len].hashCode() * -1640531527;
                int h2 = hash1 ^ hash1 >>> 16;
                int p = h2 & mask1;
                if (keys[p] != null) {
                    do {
                        ++p;
                        p &= mask1;
                    } while(keys[p] != null);
                }

                keys[p] = oKey[len];
            }

            this.mask = mask1;
            // The threshold is three quarters of the new length. A 16-slot table grows to 32 with
            // mask 31 and count 24.
            this.count = (int)((float)mLen * 0.75F);
            this.data = keys;
        }
    }

    /**
     * Stores each pair at index 2 × count. Negative arguments throw before anything changes.
     */
    public void addPosition(int layoutPosition, int pixelDistance) {
        if (layoutPosition < 0) {
            throw new IllegalArgumentException("Layout positions must be non-negative");
        } else if (pixelDistance < 0) {
            throw new IllegalArgumentException("Pixel distance must be non-negative");
        } else {
            final int storagePosition = count * 2;

            // The first array holds two pairs. When the third pair arrives at index 4 with count
            // 2, the array grows to count × 4 = 8 ints.
            if (data == null) {
                data = new int[4];
                Arrays.fill((int[])data, -1);
            } else if (storagePosition >= ((int[])data).length) {
                final int[] oldLayoutPositions = (int[])data;
                data = new int[count * 4];
                System.arraycopy(oldLayoutPositions, 0, data, 0, oldLayoutPositions.length);
            }

            ((int[])data)[storagePosition] = layoutPosition;
            ((int[])data)[storagePosition + 1] = pixelDistance;
            count++;
        }
    }


    // Scales every row by wm horizontally and hm vertically; rows come out in reverse order.
    public byte[][] buildMatrix(int wm, int hm) {
        // data must hold at least size BarcodeRow entries, and hm must be positive. Each output
        // row is then replaced by an array of that row's bar count times wm, so count only sets
        // the width of the arrays that get replaced.
        final byte[][] bitMatrix = (byte[][]) Array.newInstance(byte.class, size * hm, count * wm);
        final int heightMatrix = size * hm;

        BarcodeRow br;
        for (int i = 0; i < heightMatrix; i++) {
            final int ri = heightMatrix - i - 1;
            // With size 2 and hm 3, output rows 0 to 2 use source row 0 and are stored at rows 5,
            // 4 and 3.
            final int mi = i / hm;
             br = ((BarcodeRow[]) data)[mi];

            final int bwidth = br.bars.length;
            final int barWidth =  bwidth* wm;
            final byte[] row = new byte[barWidth];
            final byte[] bc = ((BarcodeRow[]) data)[mi].bars;
            // With wm 2, bars [1, 0] become [1, 1, 0, 0].
            for (int j = 0; j < barWidth; j++) {
                final int mj = j / wm;
                row[j] = bc[mj];
            }
            bitMatrix[ri] = row;
        }

        return bitMatrix;
    }

    /**
     * Returns the row at index mask. mask must be a valid index into the BarcodeRow array, or the
     * access throws.
     */
    public BarcodeRow getEntry() {

        return ((BarcodeRow []) data)[this.mask];


    }
}
