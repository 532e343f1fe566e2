/*
 * Forwards API results and pull-to-refresh events for the event type list screen. Success and
 * error are each wrapped in a ResultTask (codes 20 and 21) and posted to the activity's UI thread,
 * so network callbacks never touch views directly.
 */
package com.albelix.eventTypeList;

import app.dispatch.ResultTask;

import request.ApiError;

import app.auth2.ApiCallback;
import app.auth2.ApiRequest;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class EventTypeListCallback implements SwipeRefreshLayout.OnRefreshListener, ApiCallback {
	
	public final EventTypeListActivity activity;

	public EventTypeListCallback(EventTypeListActivity _activity) {
		activity = _activity;
	}

	@Override
	public void onSuccess(ApiRequest request, Object result) {
		// The result must be an EventTypesRequest, or the cast throws.
		EventTypesRequest response = (EventTypesRequest) result;
		ResultTask task = new ResultTask(EventTypeListCallback.this, response, request, 20);
		activity.runOnUiThread(task);
	}

	@Override
	public void onError(ApiRequest request, ApiError error) {
		ResultTask task = new ResultTask(EventTypeListCallback.this, error, request, 21);
		activity.runOnUiThread(task);
	}

	@Override
	public void onRefresh() {
		// A swipe reloads through the activity's static loader.
		EventTypeListActivity.loadEventTypes(activity);
	}

}
