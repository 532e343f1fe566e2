/*
 * Builds one holder either from an order JSON object or from the five parts of a tabbed screen,
 * and each constructor fills only its own group of fields, leaving the other group null. The order
 * constructor copies single values straight from the JSON and turns each array into a typed
 * ArrayList with one model object per element. Every field is typed Object, so a reader must cast
 * it back to what was stored: a String, a JSONObject or an ArrayList.
 */
package app.callback;

import com.albelix.mfClass.model.CartItem;
import com.albelix.mfClass.model.MFEventScheduleButtons;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holder shared by two uses: the user's order read from the "user/orders" response (source id,
 * provider, line items and the actions allowed on it), and the fragments a bottom navigation
 * switches between (playlist, BradaLor, BradaLor tab, filter list) with the FragmentManager that
 * shows them.
 */
public final class ComponentContainer {
    public Object sourceId;
    public Object provider;
    public Object lineItems;
    public Object scheduleButtons;
    public Object pendingPayAmount;

    public Object playlist;
    public Object bradaLor;
    public Object bradaLorTab;
    public Object filterList;
    public Object fragmentHost;

    /**
     * Reads the order. Missing keys leave the matching field null, except the two lists, which
     * are always set (empty when absent).
     */
    public ComponentContainer(JSONObject json) throws JSONException, IOException {
        // A null object fails with a checked IOException instead of producing an empty holder.
        if (json == null) {
            throw new IOException("No order in response");
        }
        // isNull is true both for an absent key and for an explicit JSON null, so either case
        // leaves sourceId null.
        this.sourceId = json.isNull("sourceId") ? null : json.getString("sourceId");
        this.provider = json.optJSONObject("provider");
        this.pendingPayAmount = json.isNull("pendingPayAmount") ? null : json.getString("pendingPayAmount");
        ArrayList<CartItem> items = new ArrayList<>();
        JSONArray lineItems = json.optJSONArray("lineItems");
        if (lineItems != null) {
            for (int i = 0; i < lineItems.length(); i++) {
                // getJSONObject throws JSONException for an element that is not an object, so one
                // bad line item aborts the whole constructor.
                items.add(new CartItem(lineItems.getJSONObject(i)));
            }
        }
        this.lineItems = items;
        ArrayList<MFEventScheduleButtons> buttons = new ArrayList<>();
        JSONArray actions = json.optJSONArray("allowedActions");
        if (actions != null) {
            for (int i = 0; i < actions.length(); i++) {
                // Unlike line items, an action that is not an object is skipped, since
                // optJSONObject returns null for it.
                JSONObject action = actions.optJSONObject(i);
                if (action != null) {
                    buttons.add(new MFEventScheduleButtons(action));
                }
            }
        }
        this.scheduleButtons = buttons;
    }

    public ComponentContainer(Object playlist, Object bradaLor, Object bradaLorTab, Object filterList, Object fragmentHost) {
        this.playlist = playlist;
        this.bradaLor = bradaLor;
        this.bradaLorTab = bradaLorTab;
        this.filterList = filterList;
        this.fragmentHost = fragmentHost;
    }
}
