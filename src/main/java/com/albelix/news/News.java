/*
 * Holds one news article with its text, links, image URLs, publish time and share texts. It is
 * built either empty, which the parcel reader uses, or from a server JSON object. Relative image
 * paths are resolved against the server URL stored in Preferences. Each JSON field is read
 * independently, so a missing key only leaves that field null.
 */
package com.albelix.news;

import androidx.compose.material3.v6_2;

import com.albelix.myfitapplib.App;
import com.albelix.myfitapplib.Preferences;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

public class News {
    public static final String PARCEL_KEY= "News_PARCEL_KEY";

    protected Long id;
    protected String title;
    protected String shortDesc;
    protected String body;
    protected String url;
    protected String imageUrl;
    protected String thumbImageUrl;
    protected Date publishDate;
    /**
     * Boxed so that "not sent" (null) is distinct from false.
     */
    Boolean featuredImageAuto;
    protected String shareSubject;
    protected String shareBody;
    protected String defaultCssUrl;
    protected String newsBaseUrl;



    public News() {
    }

    public String getBody() {
        return body;
    }

    /**
     * Returns null when there is no default CSS URL; otherwise passes the server URL and that CSS
     * URL to v6_2.D and returns the result.
     */
    public String getCssPath() {

        String cssPath = null;
        if(this.getDefaultCssUrl()!=null){
            cssPath = v6_2.D(Preferences.getServerUrl(App.instance),this.getDefaultCssUrl());
        }
        return cssPath;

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

    public String getNewsBaseUrl() {
        return newsBaseUrl;
    }

    public Date getPublishDate() {
        return publishDate;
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

    public void setBody(String body) {
        this.body = body;
    }

    public void setDefaultCssUrl(String defaultCssUrl) {
        this.defaultCssUrl = defaultCssUrl;
    }

    public void setFeaturedImageAuto(Boolean featuredImageAuto) {
        this.featuredImageAuto = featuredImageAuto;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setNewsBaseUrl(String newsBaseUrl) {
        this.newsBaseUrl = newsBaseUrl;
    }

    public void setPublishDate(Date publishDate) {
        this.publishDate = publishDate;
    }

    public void setShareBody(String shareBody) {
        this.shareBody = shareBody;
    }

    public void setShareSubject(String shareSubject) {
        this.shareSubject = shareSubject;
    }

    public void setShortDesc(String shortDesc) {
        this.shortDesc = shortDesc;
    }

    public void setThumbImageUrl(String thumbImageUrl) {
        this.thumbImageUrl = thumbImageUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }



    /**
     * Every key is wrapped in its own try, so a missing or wrongly typed value leaves only that
     * field unset.
     */
    public News(JSONObject obj)
    {

        try{
            this.setId(obj.getLong("id"));
        }catch (Exception e){}
        try{
            this.setTitle(obj.getString("title"));
        }catch (Exception e){}
        try{
            this.setShortDesc(obj.getString("shortDesc"));
        }catch (Exception e){}
        try{
            // The article body comes from the "content" key.
            this.setBody(obj.getString("content"));
        }catch (Exception e){}
        try{
            this.setUrl(obj.getString("url"));
        }catch (Exception e){}

        // Prefix applied to image paths that are not already absolute.
        String baseUrl = Preferences.getServerUrl(App.instance);

        try{
            String urlPath = obj.getString("featuredImg");

            if(urlPath.contains("http://")|| urlPath.contains("https://"))
            {
                baseUrl="";
            }

            this.setImageUrl(baseUrl + urlPath);
        }catch (Exception e){}

        try{
            String urlPath = obj.getString("featuredImgTmbUrl");

            if(urlPath.contains("http://")|| urlPath.contains("https://"))
            {
                baseUrl="";
            }

            this.setThumbImageUrl(baseUrl + urlPath);

        }catch (Exception e){}

        try{

            String d = obj.getString("publishOn");
            // Expects whole seconds with a literal Z and reads the value as UTC. A string with
            // fractional seconds does not match the pattern.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC")); // set time zone.
            Date date = null;
            try {
                date = dateFormat.parse(d);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // On a parse failure, date is still null here, so publishDate ends up null.
            this.setPublishDate(date);


        }catch (Exception e)
        {
            e.printStackTrace();
        }

        try
        {

            // Stays null when the key is absent, which the parcel format keeps as a separate
            // state.
            this.setFeaturedImageAuto(obj.getBoolean("featuredImgAuto"));
        }catch (Exception e){}


        // Takes share texts from the first entry whose type is 1. If that entry has no "body", the
        // exception ends the loop with neither text set.
        try{
            JSONArray array = obj.getJSONArray("sharing");

            for(int i=0;i<array.length();i++){
                JSONObject sharingObj = array.getJSONObject(i);
                int shareType = sharingObj.getInt("type");

                if(shareType ==1){
                    this.setShareBody(sharingObj.getString("body"));
                    this.setShareSubject(sharingObj.getString("subject"));
                    break;
                }
            }
        }catch (Exception e){}
    }

}
