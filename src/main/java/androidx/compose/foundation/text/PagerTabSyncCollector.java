package androidx.compose.foundation.text;

import androidx.compose.runtime.MutableIntState;

import com.albelix.v2.mybookings.viewmodel.MyBookingsUiState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * R8-merged collector; kind 7 is the my-bookings pager tab sync: each settled page index becomes the
 * selected tab and is reported to the view model (as TabSyncAction does).
 */
public final class PagerTabSyncCollector implements FlowCollector {
    public final int kind;
    public final MyBookingsUiState vm;
    public final MutableIntState selectedTabIndex;

    public PagerTabSyncCollector(int kind, MyBookingsUiState vm, MutableIntState selectedTabIndex) {
        this.kind = kind;
        this.vm = vm;
        this.selectedTabIndex = selectedTabIndex;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        int page = ((Number) value).intValue();
        this.selectedTabIndex.setIntValue(page);
        this.vm.onTabSelected(page);
        return Unit.INSTANCE;
    }
}
