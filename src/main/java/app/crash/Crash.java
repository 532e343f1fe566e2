/*
 * Holds one crash report as a plain record with getters and setters for storage. The four-argument
 * constructor stamps the current time and spreads a metadata JSON object into separate columns.
 * The no-argument constructor leaves every field at its default, to be filled through the setters.
 */
package app.crash;

import androidx.room.PrimaryKey;

import org.json.JSONObject;

public class Crash {

    /**
     * Left at 0 on new reports so that Room, seeing the default, assigns the next generated key on
     * insert.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;

    private String metaData;

    private String appVersion;

    private String userId;

    private String osVersion;

    private String buildNumber;

     /**
      * Starts false, so every freshly built report counts as unsynced until setSynced(true) is
      * stored.
      */
     private boolean isSynced = false;

    private Long timestamp;

    private String thread;

    private String reason;

    private String stackTrace;

    public String getAppVersion() {
        return appVersion;
    }

    public String getBuildNumber() {
        return buildNumber;
    }

    public int getId() {
        return id;
    }

    public String getMetaData() {
        return metaData;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getReason() {
        return reason;
    }

    public String getStackTrace() {
        return stackTrace;
    }

    public Boolean getSynced() {
        return isSynced;
    }

    public String getThread() {
        return thread;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public String getUserId() {
        return userId;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setBuildNumber(String buildNumber) {
        this.buildNumber = buildNumber;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMetaData(String metaData) {
        this.metaData = metaData;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setStackTrace(String stackTrace) {
        this.stackTrace = stackTrace;
    }

    /**
     * The argument is unboxed into the primitive field, so it must not be null or a
     * NullPointerException is thrown.
     */
    public void setSynced(Boolean synced) {
        isSynced = synced;
    }

    public void setThread(String thread) {
        this.thread = thread;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Crash(){}

    public Crash(String thread, String reason, String stack,JSONObject  metaData){
        this.timestamp = System.currentTimeMillis();
        this.thread = thread;
        this.reason = reason;
        this.stackTrace = stack;
        // Without metadata the four derived columns stay null; with metadata, a missing key gives
        // an empty string and the whole object is kept as text. The build number is read from the
        // key buildNo, so {"buildNo":42,"appVersion":"2.1"} gives buildNumber "42", appVersion
        // "2.1", and userId and osVersion "".
        if(metaData!=null){
            this.metaData = metaData.toString();
            this.appVersion = metaData.optString("appVersion","");
            this.userId = metaData.optString("userId", "");
            this.osVersion = metaData.optString("osVersion","");
            this.buildNumber = metaData.optString("buildNo","");

        }

    }
}
