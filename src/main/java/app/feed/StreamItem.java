/*
 * Parses one video or livestream entry of a feed from JSON into display-ready fields. The full
 * constructor reads titles, image, duration, links, the live flag, planned and session start, info
 * and an optional preview config. fromJsonLite works the same way from a smaller set of keys and
 * leaves the rest at defaults. Both turn a duration in milliseconds into short clock text with
 * formatDuration, and a session start into a today, yesterday or relative label plus a time
 * string.
 */
package app.feed;

import android.text.format.DateUtils;

import com.albelix.abbeycroftleisure.R;
import com.albelix.myfitapplib.App;
import com.albelix.utils.DateHelper;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public final class StreamItem {
    public Boolean enabled;
    public int startTime;
    public int endTime;
    public String duration;
    public Boolean isBillable;
    public String clientActionText;
    public Boolean isLive;
    public String hlsUrl, title, subTitle, imageUrl, sessionLabel, sessionDateText, url;
    public String info;
    public Date plannedStart;

    /**
     * Leaves every field null and both times 0; fromJsonLite relies on it and then sets the
     * defaults itself.
     */
    public StreamItem() {
    }

    public StreamItem(JSONObject json) {
        // Defaults are set first, so a key absent from the JSON leaves isBillable and isLive
        // false, enabled true and both preview times 0.
        this.isBillable = this.isLive = Boolean.FALSE;
        this.enabled = Boolean.TRUE;
        this.startTime = 0;
        this.endTime = 0;

        try {
            json.getString("streamId");
        } catch (JSONException ignored) {
        }

        try {
            this.title = json.getString("title");
        } catch (JSONException ignored) {
        }

        try {
            this.subTitle = json.getString("subTitle");
        } catch (JSONException ignored) {
        }

        try {
            this.imageUrl = json.getJSONObject("image").getString("high");
        } catch (JSONException ignored) {
        }
        // Falls back to thumbnail.high only when image.high gave nothing.
        if (this.imageUrl == null) {
            try {
                this.imageUrl = json.getJSONObject("thumbnail").getString("high");
            } catch (JSONException ignored) {
            }
        }

        try {
            // The JSON duration is in milliseconds, and integer division drops the remainder:
            // 61999 becomes 61 seconds and the text "1:01".
            this.duration = formatDuration(json.getInt("duration") / 1000);
        } catch (JSONException ignored) {
        }

        try {
            this.url = json.getString("url");
        } catch (JSONException ignored) {
        }

        try {
            JSONObject badge = json.getJSONObject("badge");
            try {
                badge.getString("label");
            } catch (JSONException ignored) {
            }
            try {
                badge.getString("bgColor");
            } catch (JSONException ignored) {
            }
            try {
                badge.getString("textColor");
            } catch (JSONException ignored) {
            }
            try {
                badge.getString("grvity");
            } catch (JSONException ignored) {
            }
            // alpha sits outside the inner tries, so a badge without it ends this block through
            // the outer catch.
            badge.getDouble("alpha");

        } catch (JSONException ignored) {
        }

        try {
            this.isLive = json.getBoolean("isLive");
        } catch (JSONException ignored) {
        }

        try {
            this.clientActionText = json.getString("clientActionText");
        } catch (JSONException ignored) {
        }

        try {
            // Unlike most keys here, a missing plannedStart is reported with printStackTrace
            // rather than ignored.
            String string = json.getString("plannedStart");
            if (string != null) {
                this.plannedStart = DateHelper.parseUtcDate(string);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            String string = json.getString("sessionStart");
            if (string != null) {
                Date date = new Date();
                Date parseUtcDate = DateHelper.parseUtcDate(string);
                // Whole days between now and the session, truncated toward zero. A session 30
                // hours ago gives 1 and so "yesterday", while one later today or in the future
                // gives 0 or less and so "today".
                int convert = (int) TimeUnit.DAYS.convert(date.getTime() - parseUtcDate.getTime(), TimeUnit.MILLISECONDS);

                if (convert < 1) {
                    this.sessionLabel = App.instance.getResources().getString(R.string.today);

                } else if (convert < 2) {
                    this.sessionLabel = App.instance.getResources().getString(R.string.yesterday);

                }
                else
                {
                    this.sessionLabel = DateHelper.relativeTimeShort(parseUtcDate);

                }
                // Only the clock time of the session start is formatted, whatever label was chosen
                // above.
                this.sessionDateText = DateUtils.formatDateTime(App.instance, parseUtcDate.getTime(), DateUtils.FORMAT_SHOW_TIME);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            this.info = json.getString("info");
        } catch (JSONException ignored) {
        }

        JSONObject previewConfig;
        // Without a previewConfig object the constructor stops here, leaving hlsUrl null,
        // isBillable false and both times 0.
        try {
            previewConfig = json.getJSONObject("previewConfig");
            if (previewConfig == null) {
                return;
            }
        } catch (JSONException ignored) {
            return;
        }

        try {
            this.hlsUrl = previewConfig.getString("hlsUrl");
        } catch (Exception ignored) {
        }

        previewConfig.optBoolean("enabled");
        // optBoolean and optInt give false and 0 for a missing key, so these lines never throw and
        // keep the same defaults.
        this.isBillable = previewConfig.optBoolean("isBillable");
        this.startTime = previewConfig.optInt("startTime");
        this.endTime = previewConfig.optInt("endTime");
    }

    /**
     * Lighter parse that reads only title, subTitle, image, duration, url, badge and sessionStart.
     * isLive, clientActionText, plannedStart, info and all preview fields keep their defaults.
     */
    public static StreamItem fromJsonLite(JSONObject json) {
        StreamItem streamItem = new StreamItem();

        streamItem.isBillable = streamItem.isLive = Boolean.FALSE;
        streamItem.enabled = Boolean.TRUE;
        streamItem.startTime = 0;
        streamItem.endTime = 0;

        try {
            json.getString("streamId");
        } catch (JSONException ignored) {
        }

        try {
            streamItem.title = json.getString("title");
        } catch (JSONException ignored) {
        }

        try {
            streamItem.subTitle = json.getString("subTitle");
        } catch (JSONException ignored) {
        }

        try {
            // The image comes from image.high, else from posterImage.high, and unlike the
            // constructor this never looks at thumbnail. has() guards each lookup, but an object
            // present without high still throws and leaves imageUrl null.
            JSONObject image = json.has("image") ? json.getJSONObject("image") : null;
            if (image == null && json.has("posterImage")) {
                image = json.getJSONObject("posterImage");
            }
            if (image != null) {
                streamItem.imageUrl = image.getString("high");
            }
        } catch (JSONException ignored) {
        }

        try {
            int durationMillis = json.getInt("duration");
            streamItem.duration = formatDuration(durationMillis / 1000);
        } catch (JSONException ignored) {
        }

        try {
            streamItem.url = json.getString("url");
        } catch (JSONException ignored) {
        }

        try {
            JSONObject badge = json.getJSONObject("badge");
            try {
                badge.getString("label");
            } catch (JSONException ignored) {
            }
            try {
                badge.getString("bgColor");
            } catch (JSONException ignored) {
            }
            try {
                badge.getString("textColor");
            } catch (JSONException ignored) {
            }
            try {
                badge.getString("grvity");
            } catch (JSONException ignored) {
            }
            badge.getDouble("alpha");

        } catch (JSONException ignored) {
        }

        try {
            String string = json.getString("sessionStart");
            if (string != null) {
                Date date = new Date();
                Date parseUtcDate = DateHelper.parseUtcDate(string);
                int convert = (int) TimeUnit.DAYS.convert(date.getTime() - parseUtcDate.getTime(), TimeUnit.MILLISECONDS);

                if (convert < 1) {
                    streamItem.sessionLabel = App.instance.getResources().getString(R.string.today);

                } else if (convert < 2) {
                    streamItem.sessionLabel = App.instance.getResources().getString(R.string.yesterday);

                }
                else
                {
                    streamItem.sessionLabel = DateHelper.relativeTimeShort(parseUtcDate);

                }
                streamItem.sessionDateText = DateUtils.formatDateTime(App.instance, parseUtcDate.getTime(), DateUtils.FORMAT_SHOW_TIME);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return streamItem;
    }

    /**
     * Builds mm:ss, or h:mm:ss when there is at least an hour, then strips leading zeros and
     * colons. 5 seconds gives "05", because the colon stops the first loop and the zero stops the
     * second. 0 gives "00", and 3725 gives "1:02:05". Hours wrap at 24, so 90000 seconds gives
     * "1:00:00".
     */
    public static String formatDuration(long totalSeconds) {
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = (totalSeconds / 3600) % 24;
        String format = hours == 0 ? String.format("%02d:%02d", Long.valueOf(minutes), Long.valueOf(seconds)) : String.format("%02d:%02d:%02d", Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(seconds));
        // Trim leading zeros and colons, so "00:45" becomes "45"
        while (format.length() > 0 && format.charAt(0) == '0') {
            format = format.substring(1);
        }
        while (format.length() > 0 && format.charAt(0) == ':') {
            format = format.substring(1);
        }
        return format;
    }
}
