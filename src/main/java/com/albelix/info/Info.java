package com.albelix.info;

import androidx.compose.material3.v6_2;

import com.albelix.myfitapplib.App;
import com.albelix.myfitapplib.Preferences;

import org.json.JSONArray;
import org.json.JSONObject;

public class Info {
    /**
     * Intent extra key under which InfoDetailActivity reads the parceled article.
     */
    public final static String PARCEL_KEY = "Info_PARCEL_KEY";

    protected String body;
    protected String defaultCssUrl;
    protected Boolean featuredImageAuto;
    protected Long id;
    protected String imageUrl;
    protected String infoBaseUrl;
    protected Boolean isHeader;
    protected String shareBody;
    protected String shareSubject;
    protected String shortDesc;
    protected String thumbImageUrl;
    protected String title;
    protected String url;

    public Info() {
    }

    /**
     * isHeader always comes from the argument rather than the JSON. The JSON "baseUrl" fills
     * infoBaseUrl and "content" fills body. defaultCssUrl is not read here, so it stays null
     * unless it is set through its setter or restored from a Parcel.
     */
    public Info(JSONObject json, boolean isHeader) {
        setIsHeader(isHeader);
        try {
            this.setId(json.getLong("id"));
        } catch (Exception ignored) {
        }

        try {
            this.setTitle(json.getString("title"));
        } catch (Exception ignored) {
        }

        try {
            this.setInfoBaseUrl(json.getString("baseUrl"));
        } catch (Exception ignored) {
        }

        try {
            this.setTitle(json.getString("title"));
        } catch (Exception ignored) {
        }

        try {
            this.setShortDesc(json.getString("shortDesc"));
        } catch (Exception ignored) {
        }

        try {
            this.setBody(json.getString("content"));
        } catch (Exception ignored) {
        }

        try {
            this.setUrl(json.getString("url"));
        } catch (Exception ignored) {
        }

        // The server URL is read once and used as the prefix for both the full image URL and the
        // thumbnail URL.
        String serverUrl = Preferences.getServerUrl(App.instance);
        try {
            String featuredImgUrl = json.getString("featuredImg");
            if (featuredImgUrl != null) {
                // The check is contains, not startsWith, so a scheme anywhere in the string counts
                // as absolute. A value like "/img/a.jpg" becomes serverUrl + "/img/a.jpg", with no
                // slash added or removed.
                if ((!featuredImgUrl.contains("http://")) &&
                        (!featuredImgUrl.contains("https://"))) {
                    this.setImageUrl(serverUrl + featuredImgUrl);
                } else {
                    this.setImageUrl(featuredImgUrl);
                }
            }
        } catch (Exception ignored) {
        }

        try {
            // The thumbnail gets the same prefix rule as the featured image and sits in a separate
            // try block, so a missing thumbnail does not affect the full image URL.
            String tmbUrl = json.getString("featuredImgTmbUrl");
            if (tmbUrl != null) {
                if ((!tmbUrl.contains("http://")) &&
                        (!tmbUrl.contains("https://"))) {
                    this.setThumbImageUrl(serverUrl + tmbUrl);
                } else {
                    this.setThumbImageUrl(tmbUrl);
                }
            }
        } catch (Exception ignored) {
        }

        try {
            this.setFeaturedImageAuto(json.getBoolean("featuredImgAuto"));
        } catch (Exception ignored) {
        }

        try {
            // The loop stops at the first entry whose type is 1. An entry without an int "type"
            // throws, which ends the whole scan. If the matching entry has a body but no subject,
            // the body is kept and the subject stays null.
            JSONArray sharingArray = json.getJSONArray("sharing");
            for (int i = 0; i < sharingArray.length(); i++) {
                JSONObject sharingObject = sharingArray.getJSONObject(i);
                if (sharingObject.getInt("type") == 1) {
                    this.setShareBody(sharingObject.getString("body"));
                    this.setShareSubject(sharingObject.getString("subject"));
                    break;
                }
            }
        } catch (Exception ignored) {
        }
    }

    public String getBody() {
        return body;
    }

    /**
     * Returns null when there is no default CSS URL. Otherwise it returns what v6_2.D gives for
     * the server URL and defaultCssUrl.
     */
    public String getCssPath() {
        if (this.getDefaultCssUrl() != null) {
            return v6_2.D(
                Preferences.getServerUrl(App.instance),
                this.getDefaultCssUrl()
            );
        } else {
            return null;
        }
    }

    public String getDefaultCssUrl() {
        return defaultCssUrl;
    }

    public Boolean getFeaturedImageAuto() {
        return featuredImageAuto;
    }

    public Long getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getInfoBaseUrl() {
        return infoBaseUrl;
    }

    public Boolean getIsHeader() {
        return isHeader;
    }

    public String getShareBody() {
        return shareBody;
    }

    public String getShareSubject() {
        return shareSubject;
    }

    public String getShortDesc() {
        return shortDesc;
    }

    public String getThumbImageUrl() {
        return thumbImageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setBody(String str) {
        this.body = str;
    }

    public void setDefaultCssUrl(String str) {
        this.defaultCssUrl = str;
    }

    public void setFeaturedImageAuto(Boolean bool) {
        this.featuredImageAuto = bool;
    }

    public void setId(Long l) {
        this.id = l;
    }

    public void setImageUrl(String str) {
        this.imageUrl = str;
    }

    public void setInfoBaseUrl(String str) {
        this.infoBaseUrl = str;
    }

    public void setIsHeader(Boolean bool) {
        this.isHeader = bool;
    }

    public void setShareBody(String str) {
        this.shareBody = str;
    }

    public void setShareSubject(String str) {
        this.shareSubject = str;
    }

    public void setShortDesc(String str) {
        this.shortDesc = str;
    }

    public void setThumbImageUrl(String str) {
        this.thumbImageUrl = str;
    }

    public void setTitle(String str) {
        this.title = str;
    }

    public void setUrl(String str) {
        this.url = str;
    }
}
