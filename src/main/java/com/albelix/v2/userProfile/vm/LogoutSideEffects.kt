/*
 * Finishes a logout started by accountDeleteCheck. It clears the loading flag, and on success it
 * removes the selected user, wipes web storage and cookies, then emits ProfileLogoutEvent or
 * DefaultLogoutEvent depending on isAccountDeleted; otherwise it emits LogoutFailed. Whatever the
 * outcome, it then records an analytics event whose type comes from the provider string.
 */
package com.albelix.v2.userProfile.vm

import android.webkit.CookieManager
import android.webkit.WebStorage
import app.accounts.DefaultLogoutEvent
import app.accounts.LogoutFailed
import app.accounts.ProfileLogoutEvent
import com.albelix.utils.AnalyticsEvent
import com.albelix.utils.AnalyticsEventRecorder
import com.albelix.utils.EventSourceType
import request.ApiError

internal fun logoutSideEffects(viewModel: AccountDeleteViewModel, isSuccess: Boolean?, isAccountDeleted:Boolean, error: ApiError?, source:String) {
    viewModel.setLoading(false);
    // Only true counts as success; a null or false from the repository callback falls through to
    // LogoutFailed.
    if (isSuccess == true) {
        // Remove user data
        viewModel.getRepo().removeSelectedUser()
        WebStorage.getInstance().deleteAllData()
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
        if (isAccountDeleted) {
            viewModel.getMutableEvents().tryEmit(ProfileLogoutEvent)
        } else {
            viewModel.getMutableEvents().tryEmit(DefaultLogoutEvent)
        }

    } else {
        viewModel.getMutableEvents().tryEmit(LogoutFailed(error?.error ?: "Error", error?.description ?: ""))
    }
    // Matching is case-sensitive, so "es" or "GS" get the generic MANUAL_LOGOUT, as does the
    // default "mf" provider.
    val eventType = when(source){
        "gs"->AnalyticsEvent.GS_MANUAL_LOGOUT
        "bl"->AnalyticsEvent.BL_MANUAL_LOGOUT
        "ES"->AnalyticsEvent.ES_MANUAL_LOGOUT
        "Magicline"->AnalyticsEvent.MAGICLINE_MANUAL_LOGOUT
        "legend"->AnalyticsEvent.LEGEND_MANUAL_LOGOUT
        else->AnalyticsEvent.MANUAL_LOGOUT
    }
    val analyticsEventRecorder= AnalyticsEventRecorder()
    analyticsEventRecorder.putHeadParam(EventSourceType.NATURAL.value, "sourceTypeId");
    analyticsEventRecorder.putHeadParam(null, "sourceId");
    analyticsEventRecorder.putHeadParam(eventType.value, "eventType");
    analyticsEventRecorder.sendEvent();
    analyticsEventRecorder.submitRecordsAsync()
}
