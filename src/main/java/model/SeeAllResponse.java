/*
 * The getters return the fields as stored, with no defaults, so a missing items list reaches
 * callers as null rather than as an empty list.
 */
package model;

import java.util.List;

import app.challenge.ChallengeItem;

/**
 * One challenge widget as the "see all" list loads it: its id, its name and every challenge it
 * holds. Filled by Gson from the widget response, so any field may be null.
 */
public final class SeeAllResponse {
    public String id;
    public String name;
    public List<ChallengeItem> items;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<ChallengeItem> getItems() {
        return items;
    }
}
