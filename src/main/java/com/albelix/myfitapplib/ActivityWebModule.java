/*
 * Web-view screen that sets its analytics event type to module-open before handing creation to the
 * parent web-view activity.
 */
package com.albelix.myfitapplib;

import android.os.Bundle;

import com.albelix.utils.AnalyticsEventType;

/**
 * Activity to perform web actions.
 * 
 */
public class ActivityWebModule extends ActivityWebView
{

    public ActivityWebModule()
    {
    }

    @Override
	public final void onCreate(Bundle savedInstanceState) {
    	this.analyticsEventType = AnalyticsEventType.MODULE_OPEN;
		super.onCreate(savedInstanceState);     
	}
}
