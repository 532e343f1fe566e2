/*
 * Applies a fetched session list to the details screen on the UI thread. It finds the session that
 * matches the screen's item, carries the user's loyalty and cashless choices onto it, and then
 * either redraws the view or shows a flash message when nothing matched. Hiding the progress
 * wheel, logging and the linked-member refresh run in every case.
 */
package app.booking2;

import com.albelix.abbeycroftleisure.R;
import com.albelix.gsClass.GSActivityScheduleDetails;
import com.albelix.gsClass.modal.GSScheduleItem;
import com.albelix.gsClass.modal.ThemePrefs;
import com.albelix.module.Module;
import com.albelix.myfitapplib.App;
import com.albelix.utils.ApiResultType;
import app.ralrilix.GsSessionRequest;
import request.BaseRequest;

public final class ApplyScheduleListRunnable implements Runnable {
    public final ScheduleListCallback outer;
    public final GsSessionRequest result;
    public final BaseRequest request;

    public ApplyScheduleListRunnable(ScheduleListCallback outer, GsSessionRequest result, BaseRequest request) {
        this.outer = outer;
        this.result = result;
        this.request = request;
    }

    @Override
    public final void run() {
        GSActivityScheduleDetails ac = outer.details;

        // Reads the id again from the current item so the search below targets it; when no item is
        // loaded yet, the stored detailArticleId is used.
        if (ac.scheduleItem != null) {
            ac.detailArticleId = ac.scheduleItem.getId();
        }

        ac.globalInfo = result.globalInfo;

        for (GSScheduleItem item : (java.util.List<GSScheduleItem>) result.sessions) {
            if (item.getId().equals(ac.detailArticleId)) {
                // Choices are copied only when the fresh item offers booking or payment; each
                // later match overwrites scheduleItem, so the last match wins.
                if (ac.scheduleItem != null && (item.isShowBook() || item.isShowPay())) {
                    item.setSelectedLoyalty(ac.scheduleItem.getSelectedLoyalty());
                    item.setSelectedCashLess(ac.scheduleItem.getSelectedCashLess());
                    item.setEnableCashlessInInterface(ac.scheduleItem.isEnableCashlessInInterface());
                    item.setEnableLoyaltyInInterface(ac.scheduleItem.isEnableLoyaltyInInterface());
                }
                ac.scheduleItem = item;
            }
        }

        // Still null only if no item was loaded before and no session matched; a previously loaded
        // item with no match is kept and redrawn.
        if (ac.scheduleItem == null) {

            if (!ThemePrefs.getGsInstance().isSingleClassInfoSupported() && ac.getModule().getType() != Module.ModuleType.GS_LIST) {
                GSActivityScheduleDetails.showFlashMessage(ac, null, App.instance.getString(R.string.api_not_supporting_single_class_api), false);
            } else {
                GSActivityScheduleDetails.showFlashMessage(ac, App.instance.getString(R.string.GS_LIST_MSGTITLE_EMPTY), App.instance.getString(R.string.gs_class_detail_page_item_not_in_class_list), true);
            }
        } else {
            ac.updateView();
        }

        ac.hideProgressWheel();

        GSActivityScheduleDetails.logRequest(ac, ApiResultType.LIST_SUCCESS, request.url);
        ac.logDetailView(request);
        ac.refreshLinkedMembers();
    }
}
