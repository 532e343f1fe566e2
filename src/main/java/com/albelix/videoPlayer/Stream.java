/*
 * Holds one video stream's metadata and encoder, preview and comment settings. A Stream is filled
 * either through setters or from a JSON object. Both constructors start from the same defaults:
 * VOD type, NONE status, a comment extension of 600, false flags and empty lists. The JSON
 * constructor reads each key in its own try block, so a missing or malformed key leaves that field
 * at its default instead of failing the whole object. Stream$$Parcelable copies every field here
 * one by one, so a new field is carried across a Parcel only if it is added to both its read and
 * its write.
 */
package com.albelix.videoPlayer;

import accounts.CommonUtils;
import app.feed.ButtonStyle;
import app.feed.MediaStyle;
import com.albelix.bradaLor.modal.TagGroupListItem;
import com.albelix.bradaLor.modal.TagGroupSection;
import com.albelix.utils.DateHelper;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Plain data holder with a few display helpers built on its own fields.
 */
public class Stream {

    private String id;
    private  String name;
    private String licence;
    private  String ingestURL;
    /**
     * previewVideoUrl is null until it is set; its getter turns null into an empty string.
     */
    private  String videoUrl, previewVideoUrl;

    public String getPreviewVideoUrl() {
        return (previewVideoUrl!=null)?previewVideoUrl:"";
    }

    public void setPreviewVideoUrl(String previewVideoUrl) {
        this.previewVideoUrl = previewVideoUrl;
    }

    /**
     * Encoder defaults of 1280x720, 25 fps and 1200/128 kbps, kept whenever JSON supplies no
     * ingest settings.
     */
    private  int kbpsVideo = 1200;
    private  int kbpsAudio = 128;
    private  int width = 1280;
    private  int height = 720;
    private  int frameRate = 25;

    private Date plannedStart;

    private  StreamState status;
    private  StreamType type;
    private  String title;
    private String posterImage;
    private  String subTitle;

    private  String description;
    private int viewersCount = 0;

    /**
     * Boolean objects that start false. Setters accept null, and Stream$$Parcelable keeps null
     * through its -1 marker.
     */
    private Boolean previewEnabled = false;

    private Boolean previewIsBillable = false;

    private Boolean commentsEnabled = false;
    private Boolean reactionsEnabled = false;

    private Boolean isFavorite = false;

    /**
     * Set to 600 by both constructors, and kept at 600 by the JSON path when commentConfig lacks
     * the key.
     */
    private int commentsEndTimeExtension;

    /**
     * Filled from the JSON reactions array only when reactionsEnabled is true.
     */
    public ArrayList<HeartData> reactions = new ArrayList<HeartData>();

    /**
     * These defaults match the resets in the JSON constructor. Stream$$Parcelable builds with this
     * constructor and then overwrites every field.
     */
    public Stream(){
        type = StreamType.VOD;
        status = StreamState.NONE;
        commentsEndTimeExtension = 600;
        items = new ArrayList<TagGroupListItem>();
    }

    /**
     * True only when plannedStart is set and later than the current time; a null plannedStart
     * gives false.
     */
    public boolean canStartStream(){

        if(this.plannedStart!=null){
            Date now = new Date();
            return (this.plannedStart.after(now));
        }

        return false;
    }

    /**
     * True for any status other than DONE and LIVE, including null.
     */
    public boolean canStart(){
        return (this.status!=StreamState.DONE && this.status != StreamState.LIVE);
    }

    public Boolean getCommentsEnabled() {
        return commentsEnabled;
    }

    public int getCommentsEndTimeExtension() {
        return commentsEndTimeExtension;
    }

    public String getDescription() {
        return description;
    }

    public Boolean getFavorite() {
        return isFavorite;
    }

    /**
     * Picks a suffix from the digit count. For example, 1500 has log10 ≈ 3.18, so value is 3 and
     * base is 1, and 1500/10^3 formats as "1.5k". Likewise 1234567 gives value 6 and base 2,
     * producing "1.2M". Below 1000, such as 999, the grouped plain format is used. For 0, log10 is
     * negative infinity and the int cast is a large negative number, so the result is "0". An int
     * reaches at most base 3 ("B").
     */
    public String getFormattedViewersCount(){
        int count = this.getViewersCount();
        char[] c = new char[]{' ', 'k', 'M', 'B', 'T', 'P', 'E'};
        int value = (int) Math.floor(Math.log10(count));  //number of digits - 1
        int base = value / 3;

        if (value >= 3 && base < c.length) {
            return new DecimalFormat("#0.0").format(count / Math.pow(10, base * 3)) + c[base];
        } else {
            return new DecimalFormat("#,##0").format(count);
        }
    }
    public int getFrameRate() {
        return frameRate;
    }

    public int getHeight() {
        return height;
    }

    public String getId() {
        return id;
    }

    public String getIngestURL() {
        return ingestURL;
    }

    public int getKbpsAudio() {
        return kbpsAudio;
    }

    public int getKbpsVideo() {
        return kbpsVideo;
    }

    public String getLicence() {
        return licence;
    }

    public String getName() {
        return name;
    }

    public Date getPlannedStart() {
        return plannedStart;
    }

    /**
     * Uses the default locale and time zone, and expects plannedStart to be set.
     */
    public String getPlannedTimeToDisplay(){
        DateFormat format = new SimpleDateFormat("E MMMM dd, yyyy hh:mm a");
        return format.format(this.plannedStart);
    }

    public String getPosterImage() {
        return posterImage;
    }

    public Boolean getPreviewEnabled() {
        return previewEnabled;
    }

    public Boolean getPreviewIsBillable() {
        return previewIsBillable;
    }

    public Boolean getReactionsEnabled() {
        return reactionsEnabled;
    }

    public StreamState getStatus() {
        return status;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public StreamType getType() {
        return type;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getViewersCount() {
        return viewersCount;
    }

    public int getWidth() {
        return width;
    }

    public void setCommentsEnabled(Boolean commentsEnabled) {
        this.commentsEnabled = commentsEnabled;
    }

    public void setCommentsEndTimeExtension(int commentsEndTimeExtension) {
        this.commentsEndTimeExtension = commentsEndTimeExtension;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFavorite(Boolean favorite) {
        isFavorite = favorite;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIngestURL(String ingestURL) {
        this.ingestURL = ingestURL;
    }

    public void setKbpsAudio(int kbpsAudio) {
        this.kbpsAudio = kbpsAudio;
    }

    public void setKbpsVideo(int kbpsVideo) {
        this.kbpsVideo = kbpsVideo;
    }

    public void setLicence(String licence) {
        this.licence = licence;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlannedStart(Date plannedStart) {
        this.plannedStart = plannedStart;
    }

    public void setPosterImage(String posterImage) {
        this.posterImage = posterImage;
    }

    public void setPreviewEnabled(Boolean previewEnabled) {
        this.previewEnabled = previewEnabled;
    }

    public void setPreviewIsBillable(Boolean previewIsBillable) {
        this.previewIsBillable = previewIsBillable;
    }

    public void setReactionsEnabled(Boolean reactionsEnabled) {
        this.reactionsEnabled = reactionsEnabled;
    }

    public void setStatus(StreamState status) {
        this.status = status;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(StreamType type) {
        this.type = type;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setViewersCount(int viewersCount) {
        this.viewersCount = viewersCount;
    }

    public void setWidth(int width) {
        this.width = width;
    }



    /**
     * Public preview fields, assigned directly by the JSON constructor and by Stream$$Parcelable.
     * prevStartTime and prevEndTime come from previewConfig's startTime and endTime.
     */
    public Boolean havePreviewTime = true;

    public int prevStartTime = 0,prevEndTime=0;

    /**
     * Splits a second count into hours, minutes and seconds. For example, 3725 gives "01:02:05"
     * and 125 gives "02:05", because the hour part is dropped when zero. Hours wrap at 24, so
     * 90000 seconds gives "01:00:00".
     */
    public static String convertSecondsToHMmSs(long seconds) {
        long s = seconds % 60;
        long m = (seconds / 60) % 60;
        long h = (seconds / (60 * 60)) % 24;
        if(h==0)
            return String.format("%02d:%02d", m, s);

        return String.format("%02d:%02d:%02d", h, m, s);
    }



    /**
     * Resets every default, then reads each key on its own. getString and getInt throw
     * JSONException for a missing key, and the surrounding catch swallows it, so that field keeps
     * its default.
     */
    public Stream(JSONObject object){

        viewersCount = 0;
        previewEnabled = false;
        previewIsBillable = false;
        commentsEnabled = false;
        reactionsEnabled = false;
        isFavorite = false;
        reactions = new ArrayList<HeartData>();
        type = StreamType.VOD;
        status = StreamState.NONE;
        commentsEndTimeExtension = 600;
        havePreviewTime = true;
        prevStartTime = 0;
        prevEndTime = 0;
        items = new ArrayList<TagGroupListItem>();
        try{
            setId(object.getString("id"));
        }catch (Exception e){

        }

        try{
            setName(object.getString("name"));
        }catch (Exception e){

        }

        try{
            // isNull is true both for a missing key and for JSON null, so either case leaves title
            // untouched.
            if(!object.isNull("title"))
                setTitle(object.getString("title"));
        }catch (Exception e){

        }

        try{
            if(!object.isNull("subTitle"))
                setSubTitle(object.getString("subTitle"));
        }catch (Exception e){

        }

        try{
            if(!object.isNull("description"))
                setDescription(object.getString("description"));
        }catch (Exception e){

        }

        try {
            // duration arrives in milliseconds, and integer division drops the remainder; for
            // example, 125900 becomes 125 seconds, which is "02:05".
            duration = convertSecondsToHMmSs(object.getInt("duration")/1000);
        } catch (JSONException e) {}

        // optBoolean yields false when the key is absent.
        setFavorite(object.optBoolean("isFavorite",false));

        try{
            if(!object.isNull("licence"))
                setLicence(object.getString("licence"));
        }catch (Exception e){

        }
        try{
            setIngestURL(object.getString("ingestBaseUrl"));
        }catch (Exception e){

        }
        try{
            // valueOf throws for a name that is not a StreamState constant; the catch swallows it,
            // so status stays NONE.
            setStatus(StreamState.valueOf(object.getString("status")));
        }catch (Exception e){

        }

        try{
            setType(StreamType.valueOf(object.getString("type")));
        }catch (Exception e){

        }

        try{
            // posterImage may be an object, in which case its "high" entry is taken. The plain
            // string form is tried next, but only if the object form set nothing.
            JSONObject posterImageObject = object.getJSONObject("posterImage");
            setPosterImage(posterImageObject.getString("high"));
        }catch (Exception e){

        }

        try{
            if(posterImage == null)
                setPosterImage(object.getString("posterImage"));
        }catch (Exception e){

        }

        try{
            setVideoUrl(object.getString("hlsUrl"));
        }catch (Exception e){

        }

        try{
            setViewersCount(object.getInt("viewersCount"));
        }catch (Exception e){

        }

        // A missing plannedStart makes getString throw; the catch prints a trace and plannedStart
        // stays null.
        try{

            String plannedStart = object.getString("plannedStart");

            if(plannedStart!=null){
                this.setPlannedStart(DateHelper.parseUtcDate(plannedStart));
            }

        }catch (JSONException e){
            e.printStackTrace();
        }

        try{
            // Without commentConfig, both flags stay false and the extension stays 600. When it is
            // present, a missing flag reads as false and a missing extension as 600.
            JSONObject commentObject = object.getJSONObject("commentConfig");

            setCommentsEnabled(commentObject.optBoolean("commentsEnabled"));
            setReactionsEnabled(commentObject.optBoolean("reactionsEnabled"));
            setCommentsEndTimeExtension(commentObject.optInt("commentsEndTimeExtension",600));

        }catch (Exception e){

        }


        if(reactionsEnabled){
            // Each entry's url goes to commentText and its key to userName, and heartColor takes
            // the array index.
            try{
                JSONArray reactArray = object.getJSONArray("reactions");
                if(reactArray!=null) {
                    for(int i=0;i<reactArray.length();i++){
                        JSONObject react = reactArray.getJSONObject(i);
                        HeartData reaction = new HeartData();
                        try{

                            react.getInt("count");

                        }catch (Exception e){

                        }

                        try{
                            reaction.commentText = react.getString("url");
                        }catch (Exception e){

                        }

                        try{
                            reaction.userName = react.getString("key");
                        }catch (Exception e){

                        }

                        reaction.heartColor = i;
                        reactions.add(reaction);
                    }
                }
            }catch (JSONException e){
                e.printStackTrace();
            }
        }
        // Width, height, bitrates and frame rate are read from the root object, but only when an
        // ingestSettings object exists. Otherwise getJSONObject throws and the encoder defaults
        // remain.
        try{
            JSONObject settingsObject = object.getJSONObject("ingestSettings");


            if(settingsObject==null){//getting directly from root
                throw new Exception("");
            }
            try{
                setWidth(object.getInt("width"));
            }catch (Exception e){

            }
            try{
                setHeight(object.getInt("height"));
            }catch (Exception e){

            }
            try{
                setKbpsVideo(object.getInt("kbpsVideo"));
            }catch (Exception e){

            }
            try{
                setKbpsAudio(object.getInt("kbpsAudio"));
            }catch (Exception e){

            }
            try{
                setFrameRate(object.getInt("frameRate"));
            }catch (Exception e){

            }

        }catch (Exception e){

        }
        // previewConfig supplies the preview URL, flags and start and end times. A missing time
        // reads as 0 via optInt, and a missing flag as false. Without previewConfig, every preview
        // field keeps its default.
        try {

            JSONObject previewSettings = object.getJSONObject("previewConfig");

            if(previewSettings==null){
                throw new JSONException("");
            }


            try {
                setPreviewVideoUrl(previewSettings.getString("hlsUrl"));
            } catch (Exception e) {
            }

            setPreviewEnabled(previewSettings.optBoolean("enabled"));
            setPreviewIsBillable(previewSettings.optBoolean("isBillable"));


            prevStartTime = previewSettings.optInt("startTime");
            prevEndTime = previewSettings.optInt("endTime");




        }catch (JSONException e){

        }


        // Starts items empty so it holds only the tags parsed from this object.
        items = new ArrayList<TagGroupListItem>();

        // Plain tags get FILLED style, and both loops append to the same list. The palette index
        // is (i+1) modulo its size: with 4 colors, entries 0 to 4 get colors 1, 2, 3, 0, 1. A tag
        // whose constructor throws NullPointerException is skipped, and the loop goes on.
        try {
            JSONArray itemsArray = object.getJSONArray("tags");

            int count = itemsArray.length();
            int totalMc = TagGroupSection.multiColorList.length;
            for (int i = 0; i < count; i++) {
                JSONObject itemJson = itemsArray.getJSONObject(i);
                try {

                    TagGroupListItem item = new TagGroupListItem(itemJson);
                    item.colorMode = ButtonStyle.FILLED;
                    item.tagStyle = MediaStyle.PLAIN;
                    item.multiColor = TagGroupSection.multiColorList[((i+1) % totalMc)];
                    items.add(item);

                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

            }
        } catch (JSONException e) {
        }
        // Same as the tags loop, but shared tags use LINK style, and the palette index starts
        // again at 1 for this array.
        try {
            JSONArray itemsArray = object.getJSONArray("sharedTags");

            int count = itemsArray.length();
            int totalMc = TagGroupSection.multiColorList.length;
            for (int i = 0; i < count; i++) {
                JSONObject itemJson = itemsArray.getJSONObject(i);
                try {

                    TagGroupListItem item = new TagGroupListItem(itemJson);
                    item.colorMode = ButtonStyle.LINK;
                    item.tagStyle = MediaStyle.PLAIN;
                    item.multiColor = TagGroupSection.multiColorList[((i+1) % totalMc)];
                    items.add(item);

                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

            }
        } catch (JSONException e) {
        }


    }


    /**
     * Formatted text such as "02:05" from the JSON constructor, or null when no duration was
     * given.
     */
    public String duration;
    /**
     * Both constructors start this as an empty list; only direct assignment or unparcelling a null
     * list leaves it null.
     */
    public ArrayList<TagGroupListItem> items;

    /**
     * Joins duration and subTitle with " | " when both are non-empty. Returns subTitle alone when
     * duration is null or empty, and returns duration, or an empty string, when subTitle is null
     * or empty.
     */
    public String getSubTextWithDuration() {

        String target = duration!=null?duration:"";
        if(subTitle!=null &&!subTitle.isEmpty()){
            if(target.isEmpty())
                return subTitle;

            target = CommonUtils.newBuilderPair(target," | ").append(subTitle).toString();
        }

        return target;
    }
}
