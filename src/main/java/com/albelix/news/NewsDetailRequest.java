/*
 * Parses one news article from an authenticated API response and reports the outcome to the
 * listener. On success the data object becomes news, and optional config values set its base URL
 * and default CSS. A parsing failure or a null news leads to handleErrorResponse, which gives code
 * 1008 the news-detail error title and description.
 */
package com.albelix.news;

import com.albelix.abbeycroftleisure.R;
import com.albelix.myfitapplib.App;

import request.ApiError;
import request.AuthenticatedRequest;
import request.RequestCallback;

import org.json.JSONObject;

public final class NewsDetailRequest extends AuthenticatedRequest {
	public News news;

	@Override
	public final void handleErrorResponse(ApiError apiError) {
		// Only code 1008 has its text replaced; other codes reach the listener with their existing
		// message.
		if (this.getError().getCode() == 1008) {
			this.getError().setError(App.getAppContext().getResources().getString(R.string.NEWS_DETAIL_404_ERROR_TITLE));
			this.getError().setDescription(App.getAppContext().getResources().getString(R.string.NEWS_DETAIL_404_ERROR_DESCRIPTION));
		}
		if (this.listener != null) {
			RequestCallback requestCallback = this.listener;
			requestCallback.onRequestFailed(this, apiError);
		}
	}

	@Override
	public final void handleSuccessResponse(JSONObject json) {
		try {
			this.news = new News(json.getJSONObject("data"));
			JSONObject config = null;
			// A missing config leaves the article without base URL and CSS but does not fail the
			// request.
			try {
				config = json.getJSONObject("config");
				if (config != null) {
					this.news.setNewsBaseUrl(config.getString("baseUrl"));
					this.news.defaultCssUrl = config.getString("defaultCssUrl");
				}
				config.toString();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			if (this.listener != null) {
				RequestCallback requestCallback = this.listener;
				requestCallback.onRequestSucceeded(this, this);
			}
		}
		catch (Exception e) {
			this.getError().setCode(1005);
			this.getError().setError(App.getAppContext().getResources().getString(R.string.NEWS_DETAIL_404_ERROR_TITLE));
			this.getError().setDescription(App.getAppContext().getResources().getString(R.string.NEWS_DETAIL_404_ERROR_DESCRIPTION));
		}
		// Runs when news was never built, sending the stored error to the listener.
		if (this.news == null) {
			ApiError apiError = this.getError();
			this.handleErrorResponse(apiError);
		}
	}

	public NewsDetailRequest(RequestCallback requestCallback) {
		super(requestCallback);
	}
}
