package com.albelix.v2.sessions.model;

import com.albelix.mfClass.model.MFEventScheduleButtons;
import com.albelix.mfClass.model.MFRestrictions;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.sessions.status.SessionStatus;

import java.net.URL;
import java.util.Date;
import java.util.List;

/**
 * Display data for one session row; nullable getters may be absent and need a fallback in views.
 */
public interface SessionListItemPresentable {
    @Nullable
    Date getDate();

    @Nullable
    String getDetails();

    @NotNull
    String getDuration();

    @NotNull
    String getEndTime();

    @NotNull
    String getId();

    @Nullable
    URL getImageUrl();

    @NotNull
    String getLevel();

    @Nullable
    String getLocation();

    @Nullable
    String getMessage();

    @Nullable
    String getPriceText();

    @Nullable
    String getProgramId();

    @Nullable
    MFRestrictions getRestrictions();

    @NotNull
    List<MFEventScheduleButtons> getScheduleButtons();

    @NotNull
    String getSecondaryName();

    @NotNull
    SessionStatus getSessionStatus();

    @NotNull
    MFAStatusLabelStyle getSessionStatusStyle();

    @NotNull
    String getSite();

    @Nullable
    String getSlotReference();

    @NotNull
    String getStartTime();

    @NotNull
    SessionStatus getStatus();

    @NotNull
    MFAStatusLabelStyle getStatusStyle();

    @NotNull
    String getTitle();

    @NotNull
    String getTrainer();

    /**
     * Boxed Booleans can be null, which callers must handle apart from false.
     */
    @Nullable
    Boolean isShowAddToCal();

    @Nullable
    Boolean isShowFavourite();

    @Nullable
    Boolean isShowShare();

    /**
     * Holds no members; nothing here to construct or call.
     */
    public final class DefaultImpls {
    }

    @NotNull
    String getActivityGroup();

    /**
     * Null unless an implementation overrides it.
     */
    @Nullable
    default Date getEndDate() {
        return null;
    }
}
