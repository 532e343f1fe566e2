/*
 * Builds an immutable view of a JSON schedule source, keeping a source name, a scheduled time and
 * an end date. Each key is read in its own try block, so a missing key or an unparsable date
 * leaves only that field null.
 */
package com.albelix.legend.modal;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public final class ScheduleSourceInfo {

	public final String sourceName;
	public final Date sourceScheduledDateTime;
	public final Date endDate;

	public ScheduleSourceInfo(JSONObject json) {
			try {
					String dateStr = json.getString("startDate");
					if (dateStr != null) {
							new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").parse(dateStr);
					}
			} catch (JSONException | ParseException ignored) {}

			// A local holds the result so the final field is assigned exactly once, whichever path
			// the catch takes.
			Date parsedEndDate = null;
			try {
					String dateStr = json.getString("endDate");
					if (dateStr != null) {
							// The pattern letter Z expects a numeric offset such as +0100.
							parsedEndDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").parse(dateStr);
					}
			} catch (JSONException | ParseException ignored) {}
			endDate = parsedEndDate;

			try {
					json.getString("process");
			} catch (JSONException ignored) {}

			String parsedSourceName = null;
			try {
					parsedSourceName = json.getString("sourceName");
			} catch (JSONException ignored) {}
			sourceName = parsedSourceName;

			try {
					json.getString("sourceIdentifier");
			} catch (JSONException ignored) {}

			// Same local-then-assign pattern, so a failure here still leaves the field null.
			Date parsedSourceScheduledDateTime = null;
			try {
					String sourceScheduledDateTimeStr = json.getString("sourceScheduledDateTime");
					if (sourceScheduledDateTimeStr != null) {
							parsedSourceScheduledDateTime = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").parse(sourceScheduledDateTimeStr);
					}
			} catch (JSONException | ParseException ignored) {}
			sourceScheduledDateTime = parsedSourceScheduledDateTime;
	}
}
