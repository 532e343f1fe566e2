/*
 * Reads the list's current layout each time it is invoked. It chooses the item nearest the
 * viewport centre and resolves that day's month, using fallbacks when needed. It then turns each
 * visible index listed in $monthNames into a positioned label. The labels are deduplicated by
 * month, the centre month is removed, and the result comes back as a Pair of that month and the
 * remaining labels.
 */
package com.albelix.v2.sessions.ui.subviews.calendarView;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.LazyListItemInfo;
import androidx.compose.ui.unit.Density;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function0;
import kotlin.TuplesKt;

/**
 * Computes the month of the day closest to the viewport centre together with
 * the labels of the other months currently visible.
 */
public final class VisibleMonthState implements Function0 {
    /**
     * Converts pixel offsets into dp for the label positions.
     */
    public final Density $density;
    public final List $days;
    public final LazyListState $listState;
    /**
     * Keys are Integer item indices, and only visible items whose index has an entry produce a
     * label. The map is built from a SortedMap, so its values come in key order.
     */
    public final Map $monthNames;
    /**
     * Compared against item offsets and sizes, which are in pixels.
     */
    public final float $viewportCenter;

    public VisibleMonthState(LazyListState listState, List days, SortedMap monthNames, float viewportCenter, Density density) {
        this.$listState = listState;
        this.$days = days;
        this.$monthNames = monthNames;
        this.$density = density;
        this.$viewportCenter = viewportCenter;
    }

    @Override
    public final Object invoke() {
        int centerIndex;
        LazyListState listState = this.$listState;
        List visibleItemsInfo = listState.getLayoutInfo().getVisibleItemsInfo();
        // When there is no layout info yet, the first visible index is used.
        if (visibleItemsInfo.isEmpty()) {
            centerIndex = listState.getFirstVisibleItemIndex();
        } else {
            // pick the visible item whose centre is nearest to the viewport centre
            Iterator it = visibleItemsInfo.iterator();
            Object best;
            if (!it.hasNext()) {
                best = null;
            } else {
                best = it.next();
                if (it.hasNext()) {
                    LazyListItemInfo bestItem = (LazyListItemInfo) best;
                    float center = this.$viewportCenter;
                    // Distance from the centre. For example, offset 100, size 50 and centre 140
                    // give |25 + 100 - 140| = 15.
                    float bestDistance = Math.abs(bestItem.getSize() / 2.0f + bestItem.getOffset() - center);
                    do {
                        Object candidate = it.next();
                        LazyListItemInfo candidateItem = (LazyListItemInfo) candidate;
                        float distance = Math.abs(candidateItem.getSize() / 2.0f + candidateItem.getOffset() - center);
                        // The test is strictly greater, so on a tie the earlier item stays.
                        if (Float.compare(bestDistance, distance) > 0) {
                            best = candidate;
                            bestDistance = distance;
                        }
                    } while (it.hasNext());
                }
            }
            LazyListItemInfo nearest = (LazyListItemInfo) best;
            if (nearest == null) {
                centerIndex = listState.getFirstVisibleItemIndex();
            } else {
                centerIndex = nearest.getIndex();
            }
        }
        // getOrNull returns null for an index outside $days. The month then falls back to the
        // first day's month, else the first $monthNames value, else "".
        DayUi dayUi = (DayUi) CollectionsKt.getOrNull(this.$days, centerIndex);
        String month = dayUi != null ? dayUi.getMonth() : null;
        if (dayUi == null || month == null) {
            DayUi firstDay = (DayUi) CollectionsKt.firstOrNull((List) this.$days);
            if (firstDay != null) {
                month = firstDay.getMonth();
            } else {
                String str = (String) CollectionsKt.firstOrNull((Iterable) this.$monthNames.values());
                if (str == null) {
                    str = "";
                }
                month = str;
            }
        }
        ArrayList labels = new ArrayList();
        for (Object info : visibleItemsInfo) {
            LazyListItemInfo item = (LazyListItemInfo) info;
            String monthName = (String) this.$monthNames.get(Integer.valueOf(item.getIndex()));
            // Dividing the offset by the density turns pixels into dp, so 300 px at density 2.0
            // gives 150.
            VisibleMonth visibleMonth = monthName != null ? VisibleMonths.visibleMonthOf(monthName, item.getOffset() / this.$density.getDensity()) : null;
            if (visibleMonth != null) {
                labels.add(visibleMonth);
            }
        }
        HashSet seen = new HashSet();
        ArrayList uniqueLabels = new ArrayList();
        for (Object obj : labels) {
            // HashSet.add returns false for a repeat, so only the first label for each month is
            // kept, in visible order.
            if (seen.add(((VisibleMonth) obj).getMonth())) {
                uniqueLabels.add(obj);
            }
        }
        ArrayList otherMonths = new ArrayList();
        for (Object obj : uniqueLabels) {
            // Labels that match the centre month are dropped, so that month appears only as the
            // first element of the pair.
            if (!((VisibleMonth) obj).getMonth().equals(month)) {
                otherMonths.add(obj);
            }
        }
        return TuplesKt.to(month, otherMonths);
    }
}
