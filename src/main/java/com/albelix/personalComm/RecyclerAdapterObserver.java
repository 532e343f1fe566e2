/*
 * One adapter-observer class serves four kinds of target, chosen by the kind number given with it:
 * 0 is an ItemSpacingDecoration, 1 a RecyclerView, 2 a DataChangeHandler, and 3 a RecyclerBinding
 * (for full changes, any other value is also treated as a binding). Each callback casts target to
 * the type its kind implies, so a wrong pairing fails with ClassCastException. Kind 1 queues add,
 * remove, update and move ops in the view's AdapterHelper and lets triggerUpdateProcessor schedule
 * them. Kind 2 reduces every event to onDataChanged. Kind 3 forwards the event to the binding's
 * LoadingFooterAdapter and then refreshes the binding.
 */
package com.albelix.personalComm;

import androidx.collection.SimpleArrayMap;
import androidx.recyclerview.widget.AdapterHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import binding.RecyclerBinding;
import decoration.ItemSpacingDecoration;
import app.loadmore.LoadingFooterAdapter;
import observer.DataChangeHandler;

public final class RecyclerAdapterObserver extends RecyclerView.AdapterDataObserver {
    public final int kind;
    public final Object target;

    public RecyclerAdapterObserver(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onChanged() {
        switch (kind) {
            // Any full change drops the decoration's cached state and its item list; range events
            // leave them alone, since no range callback handles kind 0.
            case 0:
                ItemSpacingDecoration decoration = (ItemSpacingDecoration) target;
                ((SimpleArrayMap) decoration.state.cache).clear();
                decoration.items.clear();
                break;
            case 1:
                RecyclerView recyclerView = (RecyclerView) this.target;
                // Throws if called while the view is computing layout or scrolling.
                recyclerView.assertNotInLayoutOrScroll(null);
                recyclerView.mState.mStructureChanged = true;
                // Marks every existing holder invalid so each is rebound. A layout is requested
                // only when no ops are queued, because queued ops were already scheduled through
                // triggerUpdateProcessor.
                recyclerView.processDataSetCompletelyChanged(true);
                if (!recyclerView.mAdapterHelper.hasPendingUpdates()) {
                    recyclerView.requestLayout();
                    break;
                }
                break;
            case 2:
                ((DataChangeHandler) this.target).onDataChanged();
                break;
            // Kind 3 and any unlisted kind land here.
            default:
                RecyclerBinding recyclerBinding = (RecyclerBinding) this.target;
                ((LoadingFooterAdapter) recyclerBinding.adapter).notifyAllChanged();
                RecyclerBinding.refresh(recyclerBinding);
                break;
        }
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        switch (kind) {
            case 2:
                ((DataChangeHandler) target).onDataChanged();
                break;
            case 3:
                RecyclerBinding recyclerBinding = (RecyclerBinding) target;
                ((LoadingFooterAdapter) recyclerBinding.adapter).notifyRangeChanged(positionStart, itemCount);
                RecyclerBinding.refresh(recyclerBinding);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        switch (kind) {
            case 1:
                RecyclerView recyclerView = (RecyclerView) target;
                recyclerView.assertNotInLayoutOrScroll(null);
                AdapterHelper adapterHelper = recyclerView.mAdapterHelper;
                ArrayList arrayList = adapterHelper.mPendingUpdates;
                // Op code 4 is an update carrying the payload, and counts below 1 are dropped.
                // Only the op that makes the queue non-empty triggers processing, because that
                // scheduled pass also consumes every op queued after it.
                if (itemCount >= 1) {
                    arrayList.add(adapterHelper.obtainUpdateOp(payload, 4, positionStart, itemCount));
                    adapterHelper.mExistingUpdateTypes |= 4;
                    if (arrayList.size() == 1) {
                        triggerUpdateProcessor();
                        break;
                    }
                }
                break;
            case 2:
                ((DataChangeHandler) target).onDataChanged();
                break;
            case 3:
                RecyclerBinding recyclerBinding = (RecyclerBinding) target;
                ((LoadingFooterAdapter) recyclerBinding.adapter).observable.notifyItemRangeChanged(positionStart, itemCount, payload);
                RecyclerBinding.refresh(recyclerBinding);
                break;
            default:
                // Passes through to AdapterDataObserver's default, which calls the two-argument
                // overload.
                super.onItemRangeChanged(positionStart, itemCount, payload);
                break;
        }
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        switch (kind) {
            case 1:
                RecyclerView recyclerView = (RecyclerView) target;
                recyclerView.assertNotInLayoutOrScroll(null);
                AdapterHelper adapterHelper = recyclerView.mAdapterHelper;
                ArrayList arrayList = adapterHelper.mPendingUpdates;
                // Op code 1 is an insertion, queued and triggered the same way as the update case.
                if (itemCount >= 1) {
                    arrayList.add(adapterHelper.obtainUpdateOp(null, 1, positionStart, itemCount));
                    adapterHelper.mExistingUpdateTypes |= 1;
                    if (arrayList.size() == 1) {
                        triggerUpdateProcessor();
                        break;
                    }
                }
                break;
            case 2:
                ((DataChangeHandler) target).onDataChanged();
                break;
            case 3:
                RecyclerBinding recyclerBinding = (RecyclerBinding) target;
                ((LoadingFooterAdapter) recyclerBinding.adapter).notifyRangeInserted(positionStart, itemCount);
                RecyclerBinding.refresh(recyclerBinding);
                break;
        }
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        switch (kind) {
            case 1:
                RecyclerView recyclerView = (RecyclerView) target;
                recyclerView.assertNotInLayoutOrScroll(null);
                AdapterHelper adapterHelper = recyclerView.mAdapterHelper;
                ArrayList arrayList = adapterHelper.mPendingUpdates;
                // Op code 2 is a removal, queued and triggered the same way.
                if (itemCount >= 1) {
                    arrayList.add(adapterHelper.obtainUpdateOp(null, 2, positionStart, itemCount));
                    adapterHelper.mExistingUpdateTypes |= 2;
                    if (arrayList.size() == 1) {
                        triggerUpdateProcessor();
                        break;
                    }
                }
                break;
            case 2:
                ((DataChangeHandler) target).onDataChanged();
                break;
            case 3:
                RecyclerBinding recyclerBinding = (RecyclerBinding) target;
                ((LoadingFooterAdapter) recyclerBinding.adapter).observable.notifyItemRangeRemoved(positionStart, itemCount);
                RecyclerBinding.refresh(recyclerBinding);
                break;
        }
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        switch (kind) {
            case 1:
                RecyclerView recyclerView = (RecyclerView) target;
                recyclerView.assertNotInLayoutOrScroll(null);
                AdapterHelper adapterHelper = recyclerView.mAdapterHelper;
                ArrayList arrayList = adapterHelper.mPendingUpdates;
                // Op code 8 (move) carries the destination position in the count slot.
                if (fromPosition != toPosition) {
                    arrayList.add(adapterHelper.obtainUpdateOp(null, 8, fromPosition, toPosition));
                    adapterHelper.mExistingUpdateTypes |= 8;
                    if (arrayList.size() == 1) {
                        triggerUpdateProcessor();
                        break;
                    }
                }
                break;
            case 2:
                ((DataChangeHandler) target).onDataChanged();
                break;
            case 3:
                RecyclerBinding recyclerBinding = (RecyclerBinding) target;
                ((LoadingFooterAdapter) recyclerBinding.adapter).observable.notifyItemMoved(fromPosition, toPosition);
                RecyclerBinding.refresh(recyclerBinding);
                break;
        }
    }

    /**
     * Only the kind 1 paths call this, since target is cast to RecyclerView. With a fixed-size,
     * attached view, the view's update runnable applies the queued ops on the next animation frame
     * without a full layout. Otherwise the ops are flagged to be applied during the next measure,
     * and a layout is requested.
     */
    public void triggerUpdateProcessor() {
        RecyclerView recyclerView = (RecyclerView) target;
        if (!recyclerView.mHasFixedSize || !recyclerView.mIsAttached) {
            recyclerView.mAdapterUpdateDuringMeasure = true;
            recyclerView.requestLayout();
        } else {
            Runnable updateRunnable = recyclerView.mUpdateChildViewsRunnable;
            recyclerView.postOnAnimation(updateRunnable);
        }
    }
}
