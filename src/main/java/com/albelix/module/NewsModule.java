/*
 * Adds news layout settings to a Module: the supported layouts and a default layout, both read
 * from JSON after the base fields.
 */
package com.albelix.module;

import com.albelix.news.NewsLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsModule extends Module {

	public List<NewsLayout> supportedLayoutOptions = new ArrayList<NewsLayout>();
	public NewsLayout defaultLayout;
	
	public NewsModule() {
		super();
	}
	
	@Override
	public void readIO(JSONObject in) throws JSONException {
		super.readIO(in);
		
		try {
			// A missing or non-array "layouts" key leaves the list as it was, and unknown names
			// are skipped one at a time. Entries are appended to whatever the list already holds.
			JSONArray layouts = in.getJSONArray("layouts");
			for(int i = 0; i < layouts.length(); i++) {
				try {
					supportedLayoutOptions.add(NewsLayout.valueOf(layouts.getString(i)));
				} catch (IllegalArgumentException iaEx) {
					//IGNORE: unknown layout name, entry skipped
				}
			}
		} catch (JSONException jEx) {
			//IGNORE: possibly array not populated
		}
		
		try {
			// A missing key or an unknown name leaves defaultLayout as it was, which is null on a
			// new instance.
			defaultLayout = NewsLayout.valueOf(in.getString("defaultLayout"));
		} catch (JSONException | IllegalArgumentException jEx) {
			//IGNORE: possibly not provided
		}
		
		
	}
	
	public NewsModule(JSONObject in) throws JSONException {
		readIO(in); 
	}

}
