/*
 * Keeps theme colours and server capability flags in one of two SharedPreferences files, chosen by
 * mode: 0 uses the capabilities file and any other value the style file. getGsInstance and
 * getStyleInstance lazily create one shared instance per mode, and each instance caches its own
 * preferences and editor on first use. The JSON constructor writes values into the file its mode
 * selects; the style branch then clears styleInstance so the next getStyleInstance call builds a
 * new instance. Colour getters parse the stored strings and fall back to string resources, or to
 * null for the bottom bar colours.
 */
package com.albelix.gsClass.modal;

import android.content.SharedPreferences;
import android.graphics.Color;

import com.albelix.abbeycroftleisure.R;
import com.albelix.myfitapplib.App;

import org.json.JSONException;
import org.json.JSONObject;

public final class ThemePrefs {
    /**
     * Fixed at construction; picks both the preferences file in getPrefs and which keys the JSON
     * constructor writes.
     */
    public final int mode;

    /**
     * Created on demand by the getters below; being public and non-final, other code can also
     * replace or clear them.
     */
    public static ThemePrefs gsInstance;
    public static ThemePrefs styleInstance;

    public static ThemePrefs getGsInstance() {
        if (gsInstance == null) {
            // Created the first time it is asked for; later calls return the same object until the
            // field is cleared.
            gsInstance = new ThemePrefs(0);
        }

        return gsInstance;
    }
    public static ThemePrefs getStyleInstance() {
        if (styleInstance == null) {
            styleInstance = new ThemePrefs(1);
        }

        return styleInstance;
    }

    public ThemePrefs(int index) {
        mode = index;
    }

    /**
     * Filled on the first getPrefs call and reused afterwards by this instance.
     */
    public SharedPreferences prefs;

    public final SharedPreferences getPrefs() {
        // Only mode 0 uses the capabilities file; 1 and every other value fall to the style file.
        switch (mode) {
            case 0: {
                if (prefs == null) {
                    prefs = App.instance.getSharedPreferences("MY_STYLE_SHARED_PREFERENCE_RalriLixCapabilities", App.instance.MODE_PRIVATE);
                }

                return prefs;
            }
            case 1:
            default: {
                if (prefs == null) {
                    prefs = App.instance.getSharedPreferences("MY_STYLE_SHARED_PREFERENCE_MFStyle", App.instance.MODE_PRIVATE);
                }

                return prefs;
            }
        }
    }
    /**
     * Created once from getPrefs and reused, so every put through getEditor lands on the same
     * editor until a commit writes them.
     */
    public SharedPreferences.Editor editor;

    public final SharedPreferences.Editor getEditor() {
        switch (mode) {
            case 0: {
                if (editor == null) {
                    editor = getPrefs().edit();
                }

                return editor;
            }
            case 1:
            default: {
                if (editor == null) {
                    editor = getPrefs().edit();
                }

                return editor;
            }
        }
    }

    public int getThemeColor() {
        // The resource fallback is parsed outside the try, so it must itself be a valid colour
        // string or the exception leaves this method.
        String fallbackColor = App.instance.getString(R.string.themeColor);
        int color;

        try {
            // A stored value such as "#1A73E8" parses directly; a value Color.parseColor rejects
            // drops to the resource fallback.
            color = Color.parseColor(getPrefs().getString("themeColor", fallbackColor));
        } catch (Exception e) {
            color = Color.parseColor(fallbackColor);
        }
        return color;
    }
    /** The primary colour is the stored theme colour. */
    public int getPrimaryColor() {
        return getThemeColor();
    }

    public int getThemeContrastColor() {
        String fallbackColor = App.instance.getString(R.string.themeContrastColor);
        int color;

        try {
            color = Color.parseColor(getPrefs().getString("themeContrastColor", fallbackColor));
        } catch (Exception e) {
            color = Color.parseColor(fallbackColor);
        }
        return color;
    }

    public int getThemeLightContrastColor() {
        String fallbackColor = App.instance.getString(R.string.themeLightContrastColor);
        int color;

        try {
            color = Color.parseColor(getPrefs().getString("themeLightContrastColor", fallbackColor));
        } catch (Exception e) {
            color = Color.parseColor(fallbackColor);
        }
        return color;
    }

    /**
     * Unlike the other colour getters there is no resource fallback: a missing or unparseable
     * value returns null, leaving the caller to choose.
     */
    public Integer getBottomNavThemeColor() {
        Integer color;

        try {
            String colorStr = getPrefs().getString("bottomNavThemeColor", null);

            if (colorStr != null) {
                color = Color.parseColor(colorStr);
            } else {
                color = null;
            }
        } catch (Exception e) {
            color = null;
        }

        return color;
    }

    /**
     * Same null-on-missing rule as getBottomNavThemeColor, for the key written from
     * bottomNavBarContentColor.
     */
    public Integer getBottomNavThemeContrastColor() {
        Integer color;

        try {
            String colorStr = getPrefs().getString("bottomNavThemeContrastColor", null);

            if (colorStr != null) {
                color = Color.parseColor(colorStr);
            } else {
                color = null;
            }
        } catch (Exception e) {
            color = null;
        }

        return color;
    }

    public int getAccentColor() {
        String fallbackColor = App.instance.getString(R.string.accentColor);
        int color;

        try {
            color = Color.parseColor(getPrefs().getString("accentColor", fallbackColor));
        } catch (Exception e) {
            color = Color.parseColor(fallbackColor);
        }
        return color;
    }
    public int getAccentContrastColor() {
        String fallbackColor = App.instance.getString(R.string.accentContrastColor);
        int color;

        try {
            color = Color.parseColor(getPrefs().getString("accentContrastColor", fallbackColor));
        } catch (Exception e) {
            color = Color.parseColor(fallbackColor);
        }
        return color;
    }

    public boolean isSingleClassInfoSupported() {
        // Reads a flag stored by the default branch of the JSON constructor; false until such a
        // value has been saved.
        return getPrefs().getBoolean("SUPPORT_SINGLE_CLASS_INFO", false);
    }

    public boolean isLinkedMemberBookingSupported() {
        // Same pattern as isSingleClassInfoSupported, for the flag saved from
        // "linkedMemberBooking".
        return getPrefs().getBoolean("SUPPORT_GS_LINKED_MEMBER_BOOKING", false);
    }

    /**
     * Copies the given JSON into the preferences of the chosen mode; the prefs and editor fields
     * start null here, so the first getEditor call loads them.
     */
    public ThemePrefs(JSONObject object, int index) {
        mode = index;

        // Mode 1 stores colours; every other mode, including 0, stores capability flags.
        switch (mode) {
            case 1: {
                try {
                    // The JSON value is stored with a leading "#", so "FF5722" becomes "#FF5722",
                    // the form the colour getters hand to Color.parseColor. A missing key throws
                    // inside the try and leaves the stored value as it was.
                    String color = "#" + object.getString("themeColor");

                    getEditor().putString("themeColor", color);
                    // Each colour is committed on its own, so colours saved before a bad or
                    // missing key stay saved.
                    getEditor().commit();
                } catch (Exception e) {
                }

                try {
                    String color = "#" + object.getString("themeContrastColor");

                    getEditor().putString("themeContrastColor", color);
                    getEditor().commit();
                } catch (Exception e) {
                }

                try {
                    // Saved under a different name, bottomNavThemeColor, which is the key
                    // getBottomNavThemeColor reads.
                    String color = "#" + object.getString("bottomNavBarBgColor");

                    getEditor().putString("bottomNavThemeColor", color);
                    getEditor().commit();
                } catch (Exception e) {
                }

                try {
                    String color = "#" + object.getString("bottomNavBarContentColor");

                    getEditor().putString("bottomNavThemeContrastColor", color);
                    getEditor().commit();
                } catch (Exception e) {
                }

                try {
                    String color = "#" + object.getString("themeDarkColor");

                    getEditor().putString("themeDarkColor", color);
                    getEditor().commit();
                } catch (Exception e) {
                }

                try {
                    String color = "#" + object.getString("themeDarkContrastColor");

                    getEditor().putString("themeDarkContrastColor", color);
                    getEditor().commit();
                } catch (Exception e) {
                }

                try {
                    String color = "#" + object.getString("themeLightColor");

                    getEditor().putString("themeLightColor", color);
                    getEditor().commit();
                } catch (Exception e) {
                }

                try {
                    String color = "#" + object.getString("themeLightContrastColor");

                    getEditor().putString("themeLightContrastColor", color);
                    getEditor().commit();
                } catch (Exception e) {
                }

                try {
                    String color = "#" + object.getString("primaryTextColor");

                    getEditor().putString("primaryTextColor", color);
                    getEditor().commit();
                } catch (Exception e) {
                }

                try {
                    String color = "#" + object.getString("secondaryTextColor");

                    getEditor().putString("secondaryTextColor", color);
                    getEditor().commit();
                } catch (Exception e) {
                }

                try {
                    String color = "#" + object.getString("dividerColor");

                    getEditor().putString("dividerColor", color);
                    getEditor().commit();
                } catch (Exception e) {
                }

                try {
                    String color = "#" + object.getString("accentColor");

                    getEditor().putString("accentColor", color);
                    getEditor().commit();
                } catch (Exception e) {
                }

                try {
                    String color = "#" + object.getString("accentContrastColor");

                    getEditor().putString("accentContrastColor", color);
                    getEditor().commit();
                } catch (Exception e) {
                }

                // Clears the shared style instance so the next getStyleInstance call creates a new
                // one instead of reusing the old cached preferences and editor.
                styleInstance = null;

                break;
            }
            default: {
                try {
                    // Capability flags are only put on the editor here and nothing is saved until
                    // the single commit at the end; a missing key or a value getBoolean cannot
                    // read leaves that flag as it was.
                    boolean jwtTokenSupported =object.getBoolean("acceptsAuthViaHeader");

                    getEditor().putBoolean("ACCEPT_JWT_TOKEN", jwtTokenSupported);

                } catch (JSONException e) {}

                try {
                    boolean favouriteClassFromClassList = object.getBoolean("favouriteClassFromClassList");

                    getEditor().putBoolean("FAVOURITE_CLASS_FROM_CLASSLIST", favouriteClassFromClassList);

                } catch (JSONException e) {}

                try {
                    boolean supportsSingleClassInfo = object.getBoolean("supportsSingleClassInfo");

                    getEditor().putBoolean("SUPPORT_SINGLE_CLASS_INFO", supportsSingleClassInfo);

                } catch (JSONException e) {}

                try {
                    boolean supportsCashless = object.getBoolean("cashless");

                    getEditor().putBoolean("SUPPORT_GS_CASHLESS", supportsCashless);

                } catch (JSONException e) {}

                try {
                    boolean supportsLoyalty = object.getBoolean("loyalty");

                    getEditor().putBoolean("SUPPORT_GS_LOYALTY", supportsLoyalty);

                } catch (JSONException e) {}

                try {
                    boolean supportsLinkedMemberBooking = object.getBoolean("linkedMemberBooking");

                    getEditor().putBoolean("SUPPORT_GS_LINKED_MEMBER_BOOKING", supportsLinkedMemberBooking);

                } catch (JSONException e) {}

                try {
                    boolean supportsClassPartyBooking = object.getBoolean("classPartyBooking");

                    getEditor().putBoolean("SUPPORT_PARTY_BOOKING_CAPABILITY", supportsClassPartyBooking);

                } catch (JSONException e) {}

                try {
                    boolean supportsActivityPartyBooking = object.getBoolean("activityPartyBooking");

                    getEditor().putBoolean("SUPPORT_ACTIVITY_PARTY_BOOKING_CAPABILITY", supportsActivityPartyBooking);

                } catch (JSONException e) {}

                // Writes the same ACCEPT_JWT_TOKEN key as acceptsAuthViaHeader and comes later, so
                // when both keys are present this one wins; for example true then false stores
                // false.
                try {
                    boolean tokenisedAuth = object.getBoolean("tokenisedAuthentication");

                    getEditor().putBoolean("ACCEPT_JWT_TOKEN", tokenisedAuth);

                } catch (JSONException e) {}

                // commit saves every flag put above in one synchronous write.
                getEditor().commit();

                break;
            }
        }
    }
}
