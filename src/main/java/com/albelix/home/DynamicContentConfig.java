/*
 * Holds the settings of a dynamic home content block parsed from JSON: its rendering type,
 * template text, content and loader maps, and, for carousels, a list of banner tiles with an image
 * duration. readIO fills the fields from a JSON model and skips any key that is missing or of the
 * wrong type. For the HTML rendering type it then calls refreshHtml. refreshHtml builds a full
 * HTML page by substituting content values and loader placeholders into the template, using loader
 * to generate each placeholder's markup.
 */
package com.albelix.home;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Matcher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DynamicContentConfig {
    public enum RenderingType {
        HTML,
        CAROUSEL,
        DEFAULT;
        /**
         * Matching ignores case, so "carousel" gives CAROUSEL; a null or unknown value gives
         * DEFAULT instead of throwing.
         */
        public static RenderingType fromString(String value) {
            try {
                return RenderingType.valueOf(value.toUpperCase());
            } catch (IllegalArgumentException | NullPointerException e) {
                return DEFAULT;
            }
        }
    }

    public String source;
    public String dataSet;
    public String templateId;
    public JSONObject content;
    public JSONObject loaderConfig;
    public JSONObject params;
    public String template = "";
    public String html = "";
    public Boolean isHtml = false;
    public Boolean isCarousel = false;
    public JSONObject resultContent;
    public JSONObject fallbackContent;
    public Integer imageDuration = 3;
    /**
     * Starts empty and is appended to by readCarouselImages, so reading a model twice adds its
     * images twice.
     */
    public ArrayList<HomeTile> bannerTiles = new ArrayList<>();
    public RenderingType renderingType = RenderingType.DEFAULT;

    public DynamicContentConfig() {
    }

    public ArrayList<HomeTile> getBannerTiles() {
        return bannerTiles;
    }

    public Integer getImageDuration() {
        return imageDuration;
    }

    public Boolean isCarousel() {
        return isCarousel;
    }

    public DynamicContentConfig(JSONObject tile) {
        this.readIO(tile);
    }

    public final void readIO(JSONObject model) {

        try {
            // A missing renderingType key throws here, so the type stays DEFAULT and both flags
            // stay false; carousel images are read only for CAROUSEL.
            renderingType = RenderingType.fromString(model.getString("renderingType"));
            isHtml = renderingType == RenderingType.HTML;
            isCarousel = renderingType == RenderingType.CAROUSEL;
            if(isCarousel){
                readCarouselImages(model);
            }
        } catch (Exception ignored) {
        }

        try {
            this.dataSet = model.getString("dataSet");
        } catch (Exception ignored) {
        }

        try {
            this.source = model.getString("source");
        } catch (Exception ignored) {
        }

        try {
            // Read as an int and stored as text, so 7 becomes "7"; a value getInt cannot convert
            // leaves templateId unchanged.
            this.templateId = String.valueOf(model.getInt("templateId"));
        } catch (Exception ignored) {
        }

        try {
            this.template = model.getString("template");
        } catch (Exception ignored) {
        }

        try {
            this.params = model.getJSONObject("params");
        } catch (JSONException ignored) {
        }

        try {
            this.content = model.getJSONObject("content");
        } catch (JSONException ignored) {
        }

        try {
            this.fallbackContent = model.getJSONObject("fallbackContent");
        } catch (JSONException ignored) {
        }

        try {
            // The loader map sits one level down, under config.loader; if either level is missing,
            // loaderConfig keeps its prior value.
            JSONObject config = model.getJSONObject("config");
            if (config != null)
                this.loaderConfig = config.getJSONObject("loader");
        } catch (JSONException ignored) {
        }
        // Runs last because refreshHtml needs template, content and loaderConfig to be read
        // already.
        if (isHtml) {
            refreshHtml();
        }
    }

    public void readCarouselImages(JSONObject data) {
        // A missing or non-numeric imageDuration falls back to 3.
        this.imageDuration = data.optInt("imageDuration", 3);

        JSONArray imgArr = data.optJSONArray("images");
        if (imgArr != null) {
            for (int i = 0; i < imgArr.length(); i++) {
                try {
                    // Each entry becomes a HomeTile through its JSON constructor; an entry that is
                    // not an object is skipped and the rest still load.
                    JSONObject ob = imgArr.getJSONObject(i);
                    HomeTile res = new HomeTile(ob);
                    bannerTiles.add(res);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Returns the placeholder div for one loader key: an empty div for type "none", otherwise a
     * shimmering block whose ##name## markers are filled from the config object. A missing type
     * becomes "" and takes the default branch.
     */
    public String loader(String key, JSONObject data) {
        String type = "";
        try {
            type = data.getString("type");
        } catch (Exception ignored) {
        }

        JSONObject config = new JSONObject();
        try {
            // Without a config object the empty default stays, so the default markup keeps its ##
            // markers unreplaced.
            config = data.getJSONObject("config");
        } catch (JSONException ignored) {
        }

        String loaderHTML;
        switch (type) {
            case "none":
                loaderHTML = "<div id='" + key + "' ></div>";
                break;
            case "default":
            default:
                loaderHTML = "<div id='" + key + "' style='animation-duration: 1s; animation-fill-mode: forwards; animation-iteration-count: infinite; animation-name: placeholder; animation-timing-function: linear; background: ##bgColor##; background: linear-gradient(to right, ##bgColor## 8%, ##highLightColor## 18%, ##bgColor## 33%); background-size: 1200px 100px; min-height: ##minHeight##; width: ##width##; margin: 5px 0 5px 0; border-radius: 3px; ##customStyle##'></div>";
                break;
        }
        // Each config key is a placeholder in the loader markup, replaced by its value.
        if (config != null) {
            Iterator<String> configKeys = config.keys();
            while (configKeys.hasNext()) {
                String configKey = configKeys.next();
                try {
                    // Example: a config entry "##minHeight##": "40px" turns min-height:
                    // ##minHeight## into min-height: 40px.
                    String replaceValue = config.getString(configKey);
                    if (replaceValue != null) {
                        // replaceAll treats the key as a regular expression; the value is quoted.
                        loaderHTML = loaderHTML.replaceAll(configKey, Matcher.quoteReplacement(replaceValue));
                    }
                } catch (Exception ignored) {
                }
            }

        }
        return loaderHTML;
    }

    public void refreshHtml() {
        // Starting from template each time keeps repeated calls from wrapping the page twice.
        this.html = this.template;

        if (this.content != null) {
            // Content values are substituted first, by regular expression on the key, so a content
            // value that contains a loader key is also replaced in the next pass.
            Iterator<String> contentKeys = this.content.keys();
            while (contentKeys.hasNext()) {
                String contentKey = contentKeys.next();
                try {
                    String replaceValue = this.content.getString(contentKey);
                    if (replaceValue != null)
                        this.html = this.html.replaceAll(contentKey, Matcher.quoteReplacement(replaceValue));
                } catch (Exception ignored) {
                }
            }
        }
        if (this.loaderConfig != null) {
            Iterator<String> loaderKeys = this.loaderConfig.keys();
            while (loaderKeys.hasNext()) {
                String loaderKey = loaderKeys.next();
                try {
                    JSONObject loaderValue = this.loaderConfig.getJSONObject(loaderKey);
                    if (loaderValue != null) {
                        String replaceValue = this.loader(loaderKey, loaderValue);
                        // Loader keys are replaced literally by the markup loader returns, whose
                        // div id equals the key; entries that are not JSON objects are skipped.
                        this.html = this.html.replace(loaderKey, replaceValue);
                    }
                } catch (Exception ignored) {
                }
            }

        }
        // The wrapper supplies the placeholder keyframes named by the default loader markup. It
        // also supplies populate(key, value), which finds the loader div by the key as its id and
        // replaces its parent's text.
        this.html = "<html>" +
                "<head>" +
                "<meta name='viewport' content='width=device-width, initial-scale=1.0, shrink-to-fit=no'>" +
                "<style> * { margin: 0; padding: 0 } body { background-color: transparent } @keyframes placeholder { 0% { background-position: -600px 0 } 100% { background-position: 600px 0 } } </style>" +
                "<script language='javascript'> function populate(key, value) { document.getElementById(key).parentElement.innerText = value; }</script>" +
                "</head>" +
                "<body style='background-color: transparent'>" +
                this.html +
                "</body>" +
                "</html>";
    }

}
