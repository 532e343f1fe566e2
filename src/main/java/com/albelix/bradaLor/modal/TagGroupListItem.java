/*
 * Holds one selectable tag in a tag group and works out how it is drawn. The JSON constructor
 * fills its text, image and related tag ids; the owning section then sets colorMode, tagStyle and
 * multiColor. The colour methods choose among the colour fields by tagStyle, colorMode and
 * isSelected, and IMAGE style is routed to the WithImage variants. titleText adds a check mark to
 * selected plain tags.
 */
package com.albelix.bradaLor.modal;

import android.graphics.Color;

import com.albelix.abbeycroftleisure.R;
import com.albelix.myfitapplib.App;

import app.feed.ButtonStyle;
import app.feed.MediaStyle;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TagGroupListItem {

    /**
     * Alpha 38 out of 255, roughly 15% opacity, used for the tinted selected background in MULTI
     * mode.
     */
    private static final byte DEFAULT_BG_COLOR_ALPHA = 38;
    public String id;
    public String title;
    public String image;
    public String subTitle;
    public List<String> relativeTagIds = new ArrayList<>();
    public boolean isSelected = false;
    public ButtonStyle colorMode = ButtonStyle.DEFAULT;
    public MediaStyle tagStyle = MediaStyle.PLAIN;

    /**
     * These initialisers run for every new instance, including one made with the no-arg
     * constructor, and need App.instance to be non-null.
     */
    public int primaryColor = App.instance.getResources().getColor(R.color.light_blue);

    public int defaultColor = App.instance.getResources().getColor(R.color.light_gray);

    public int multiColor = App.instance.getResources().getColor(R.color.white);

    public int blackColor = App.instance.getResources().getColor(R.color.black);

    public int whiteColor = App.instance.getResources().getColor(R.color.white);

    public int transperentColor = App.instance.getResources().getColor(android.R.color.transparent);

    public int linkTextColor = Color.parseColor ("#007AFF");

    public int linkBorderColor = Color.parseColor ("#E2E2E2");

    public int linkBgColor = Color.parseColor ("#EEEEF2");


    /**
     * Keeps the RGB of color and replaces its alpha. For example, 0xFF112233 with alpha 38 gives
     * 0x26112233; the byte 38 widens to the int 38.
     */
    private static int setColorAlpha(int color, byte alpha) {
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    public TagGroupListItem() {

    }

    /**
     * Each key is read separately, so a missing or mistyped key leaves that field at its default
     * instead of failing the whole item.
     */
    public TagGroupListItem(JSONObject data) {

        try {
            id = data.getString("id");
        } catch (JSONException e) {
        }

        try {
            title = data.getString("title");
        } catch (JSONException e) {
        }

        try {
            subTitle = data.getString("subTitle");
        } catch (JSONException e) {
        }

        try {
            image = data.getJSONObject("image").getString("high");
        } catch (JSONException e) {
        }

        // Runs after the "image" lookup, so when both objects are present the thumbnail's "high"
        // value wins.
        try {
            image = data.getJSONObject("thumbnail").getString("high");
        } catch (JSONException e) {
        }

        try {
            // The list is replaced only when the array exists. If an element fails to read, the
            // ids added before it are kept.
            JSONArray array = data.getJSONArray("relativeTagIds");
            int size = array.length();
            relativeTagIds = new ArrayList<String> ();
            for (int i = 0; i < size; i += 1) {
                String id = array.getString(i);
                relativeTagIds.add(id);
            }
        } catch (JSONException e) {
        }
    }

    /**
     * Precondition: outside IMAGE style, colorMode must be non-null, because a switch on a null
     * enum throws NullPointerException. Example: LINK gives linkBgColor when unselected and
     * primaryColor when selected.
     */
    public int bgColor() {
        if (tagStyle == MediaStyle.IMAGE) {
            return bgColorWithImage();
        }

        switch (colorMode) {
            case MULTI:
                return (isSelected) ? setColorAlpha(multiColor, DEFAULT_BG_COLOR_ALPHA) : transperentColor;
            case DEFAULT:
                return transperentColor;
            case FILLED:
                return (isSelected) ? primaryColor : transperentColor;
            case LINK:
                return (isSelected) ? primaryColor : linkBgColor;
            default:
                return transperentColor;
        }
    }

    /**
     * An unselected item always gets defaultColor, without colorMode being read. A selected item
     * gets the tinted multiColor for MULTI and primaryColor for the other listed modes.
     */
    public int bgColorWithImage() {
        if (isSelected) {
            switch (colorMode) {
                case MULTI:
                    return (isSelected) ? setColorAlpha(multiColor, DEFAULT_BG_COLOR_ALPHA) : multiColor;
                case DEFAULT:
                case LINK:
                case FILLED:
                    return (isSelected) ? primaryColor : defaultColor;
                default:
                    break;
            }
        }
        return defaultColor;
    }

    /**
     * In IMAGE style the border reuses bgColorWithImage, so border and background are the same
     * colour.
     */
    public int borderColor() {
        if (tagStyle == MediaStyle.IMAGE) {
            return bgColorWithImage();
        }

        switch (colorMode) {
            case MULTI:
                return multiColor;
            case DEFAULT:
                return (isSelected) ? primaryColor : defaultColor;
            case LINK:
                return (isSelected) ? primaryColor : linkBorderColor;
            case FILLED:
                return primaryColor;
            default:
                return defaultColor;
        }
    }

    /**
     * Fixed size for plain tags; it does not depend on any field.
     */
    public int textFont () {
        return 13;
    }

    public int textFontWithImage () {
        return 15;
    }

    /**
     * Selected LINK and FILLED tags get white text, which sits on the primaryColor background that
     * bgColor returns for them.
     */
    public int textColor() {
        if (tagStyle == MediaStyle.IMAGE) {
            return textColorWithImage();
        }

        switch (colorMode) {
            case MULTI:
                return multiColor;
            case DEFAULT:
                return (isSelected) ? primaryColor : blackColor;
            case LINK:
                return (isSelected) ? whiteColor : linkTextColor;
            case FILLED:
                return (isSelected) ? whiteColor : primaryColor;
            default:
                return blackColor;
        }
    }

    /**
     * Selection is checked first, so a selected image tag always gets white text, and colorMode
     * may be null in that case.
     */
    public int textColorWithImage() {
        if (isSelected) {
            return whiteColor;
        }

        switch (colorMode) {
            case MULTI:
                return multiColor;
            case DEFAULT:
            case LINK:
            case FILLED:
                return blackColor;
            default:
                return blackColor;
        }
    }

    /**
     * Example: a selected plain tag titled "Yoga" returns "✓ Yoga". In IMAGE style, or when
     * unselected, it stays "Yoga"; a null title gives "".
     */
    public String titleText() {
        String _title = title;
        if (_title == null) {
            return "";
        }

        if (tagStyle != MediaStyle.IMAGE) {
            if (isSelected) {
                _title = "✓ " + title;
            }
        }
        return _title;
    }

    /**
     * Only text, ids, selection and the two style fields carry over. The colour fields go back to
     * their initial values, so a multiColor set by the section is not kept. relativeTagIds is the
     * same list object, not a copy.
     */
    public TagGroupListItem copy() {
        TagGroupListItem group = new TagGroupListItem();
        group.id = id;
        group.title = title;
        group.image = image;
        group.subTitle = subTitle;
        group.relativeTagIds = relativeTagIds;
        group.isSelected = isSelected;
        group.colorMode = colorMode;
        group.tagStyle = tagStyle;
        return group;
    }
}
