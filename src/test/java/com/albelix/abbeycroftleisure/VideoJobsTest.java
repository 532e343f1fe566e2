/*
 * Drives the on-demand video section end to end, one test per job: its sections and view-all
 * pages, the live classes by day, a video's page and favourite, the tag filters, a tag's page, and
 * the player, including its Cast view. Every test reaches the tab activity through shopFront and
 * moves with steps, which settle the runner after each step. Checks use the current activity's
 * class, view text looked up by id name, and substrings of the server's recorded requests. The
 * three player tests share playGranted, which asserts the licence check went out with no media
 * fetched, closes the dialogs and then hands the login flow's navigation a granted response. The
 * Cast singletons are reset before each test.
 */
package com.albelix.abbeycroftleisure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.callback.FilterListFragment;
import app.callback.PlaylistFragment;
import app.feed.StreamItem;

import com.albelix.bradaLor.BradaLorTabActivity;
import com.albelix.bradaLor.CompletedWorkoutsActivity;
import com.albelix.bradaLor.FavListActivity;
import com.albelix.bradaLor.FilterSearchResultsActivity;
import com.albelix.bradaLor.LiveStreamViewAllActivity;
import com.albelix.bradaLor.PlayListActivityDetail;
import com.albelix.bradaLor.PlayListViewAllActivity;
import com.albelix.bradaLor.RecentlyViewedActivity;
import com.albelix.bradaLor.TagListActivity;
import com.albelix.utils.LoginFlowHandler;
import com.albelix.utils.NavigationView;
import com.albelix.utils.PermissionResponse;
import com.albelix.videoPlayer.VideoPlayerActivity;
import com.amazonaws.mobileconnectors.appsync.AppSyncSubscriptionCall;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The shop front of videos, playlists and live classes, from its home tile (On demand) as a new
 * user reaches it: its sections and "view all" pages, a video's page and its favourite, the tag
 * filters, a tag's page, and the player, which plays a video to its end once its licence check
 * hands on.
 */
public class VideoJobsTest extends ServerStartTest {

    /**
     * The library singletons that outlive a test (ServerStartTest resets the app's own): the Cast
     * context and the media router it holds, whose platform router Robolectric resets between tests.
     */
    private static final String[] SINGLETONS = {
        "com.google.android.gms.cast.framework.CastContext", "androidx.mediarouter.media.MediaRouter",
    };

    @Before
    public void startAfresh() throws Exception {
        resetStatics(SINGLETONS);
    }

    /**
     * Settling after every step, waits included, lets pending work finish so the next step sees
     * the UI it left.
     */
    private void steps(String... steps) throws Exception {
        for (String step : steps) {
            screen.doStep(step);
            screen.settle();
        }
    }

    /** From the icon to the shop front's first tab, past the home's dialogs. */
    private void shopFront() throws Exception {
        launch();
        // The two OK taps and Ask me later clear the home's dialogs in the order they appear,
        // before the On demand tile can be tapped.
        steps("click:text=Abbeycroft", "wait:6000", "click:text=OK", "click:text=OK", "click:text=Ask me later",
                "click:text=On demand", "wait:3000");
        assertEquals(BradaLorTabActivity.class, screen.current().getClass());
    }

    /**
     * The id is resolved by name in the current activity's package. An unknown name gives 0 and so
     * no view, which throws a NullPointerException; a view that is not a TextView throws a
     * ClassCastException.
     */
    private String text(String id) {
        return ((TextView) screen.current().findViewById(
                screen.current().getResources().getIdentifier(id, "id", screen.current().getPackageName()))).getText().toString();
    }

    /**
     * This searches the list's printed form, so any part of an entry matches; for example "media/"
     * matches "GET media/v-301/index.m3u8".
     */
    private boolean requested(String request) {
        return server.requests.toString().contains(request);
    }

    /**
     * A video's page, its Play button, and the licence check that the server stand-in refuses;
     * then, where a granted check hands on (LoginFlowHandler's navigation, the player), a grant.
     */
    private VideoPlayerActivity playGranted(String title) throws Exception {
        steps("click:text=" + title, "wait:3000", "click:mf_playbutton", "wait:2000");
        VideoPlayerActivity player = (VideoPlayerActivity) screen.current();
        // Before the grant, the licence check has gone out and no media has been requested, so the
        // player is held at the check.
        assertTrue(server.requests.toString(), requested("POST /licence/check"));
        assertFalse(server.requests.toString(), requested("media/"));
        // The dialogs shown by the refused check are closed first, so the grant's navigation lands
        // on the player.
        for (Dialog dialog : ScreenRunner.showingDialogs()) {
            dialog.dismiss();
        }
        ((NavigationView) LoginFlowHandler.getInstance().nav).setListener(
                new PermissionResponse(new JSONObject().put("granted", true).put("token", "grant-301")));
        steps("wait:1000");
        return player;
    }

    @Test
    public void theShopFrontShowsItsSectionsAndTheirViewAllPages() throws Exception {
        shopFront();
        assertTrue(server.requests.toString(), requested("GET /bradalor/shop-300"));
        assertNotNull(screen.waitForText("Strength"));
        assertNotNull(screen.waitForText("Full body strength"));
        assertNotNull(screen.waitForText("Cardio"));
        assertNotNull(screen.waitForText("Live today"));

        steps("click:text=View all", "wait:3000");
        assertEquals(PlayListViewAllActivity.class, screen.current().getClass());
        assertEquals("Build strength at home", text("sub_view"));
        assertNotNull(screen.waitForText("Kettlebell power"));

        steps("back", "wait:1000", "click:text=All live classes", "wait:3000");
        assertEquals(LiveStreamViewAllActivity.class, screen.current().getClass());
        assertNotNull(screen.waitForText("Lunchtime pilates"));
        assertNotNull(screen.waitForText("Live spin"));
        // String.matches needs the whole string to match, hence the leading and trailing .*.
        assertTrue(server.requests.toString(), server.requests.toString().matches(".*GET /bradalor-widget/w-live/livestreams.*"));
    }

    @Test
    public void aLaterDayOfAllLiveClassesListsThatDaysClasses() throws Exception {
        shopFront();
        steps("click:text=All live classes");
        LiveStreamViewAllActivity live = (LiveStreamViewAllActivity) screen.waitForScreen(LiveStreamViewAllActivity.class);
        assertNotNull(screen.waitForText("Live spin"));

        // tomorrow: its range ends at its own end (it ended today, so nothing came and today's list stayed)
        steps("click:date_right");
        // Polls in 250 ms steps while the list refreshes, giving up after 20000 ms (80 polls) if
        // it never stops.
        for (int waited = 0; live.swipeRefresh.isRefreshing() && waited < 20000; waited += 250) {
            steps("wait:250");
        }
        assertNotNull(screen.waitForText("Live spin"));
        for (Object item : live.adapter.items) {
            // Each item's planned start, formatted as a short day name, a two-digit day and a
            // short month, must equal the date label; an empty list would pass this loop, which is
            // why Live spin is awaited first.
            assertEquals(text("date_label"), new SimpleDateFormat("E dd MMM", Locale.ENGLISH).format(((StreamItem) item).plannedStart));
        }
        assertFalse("no-data message shown", shows("Nothing to show yet"));
    }

    @Test
    public void aVideosPageFavouriteShowsInTheFavourites() throws Exception {
        shopFront();
        steps("click:text=Full body strength", "wait:3000");
        assertEquals(PlayListActivityDetail.class, screen.current().getClass());
        // The subtitle gives the video's length as six seconds, the 6000 ms the player test later
        // reaches at its end.
        assertEquals("00:06 | Sam Reid", text("sub_view"));
        assertNotNull(screen.waitForText("Beginner"));

        steps("click:fav_button", "wait:2000");
        assertTrue(server.requests.toString(), requested("POST /favorite-videos"));
        // The page's stream object is marked favourite after the POST, not only the button.
        assertTrue(((PlayListActivityDetail) screen.current()).stream.getFavorite());

        steps("back", "wait:1000", "click:text=My library", "wait:3000");
        assertNotNull(screen.waitForText("Favourites"));
        steps("click:text=View all", "wait:3000");
        assertEquals(FavListActivity.class, screen.current().getClass());
        assertNotNull(screen.waitForText("Full body strength"));
    }

    @Test
    public void filteringListsTheMatchingVideos() throws Exception {
        shopFront();
        steps("click:text=Filter", "wait:3000", "click:text=Yoga", "wait:2000");
        // Yoga alone matches two videos; adding Advanced in the next test leaves none, and the
        // button then reads No results.
        assertEquals("Show 2 videos", text("goButtonTitle"));
        steps("click:goButtonTitle", "wait:3000");
        assertEquals(FilterSearchResultsActivity.class, screen.current().getClass());
        assertNotNull(screen.waitForText("Morning yoga flow"));
        assertNotNull(screen.waitForText("Deep stretch"));
        assertTrue(server.requests.toString(), requested("POST /tag-filter-content"));
    }

    @Test
    public void aFilterWithNoMatchShowsNoResults() throws Exception {
        shopFront();
        steps("click:text=Filter", "wait:3000", "click:text=Yoga", "wait:2000", "click:text=Advanced", "wait:2000");
        assertEquals("No results", text("goButtonTitle"));
        steps("click:goButtonTitle", "wait:3000");
        assertEquals(FilterSearchResultsActivity.class, screen.current().getClass());
        assertNotNull(screen.waitForText("No video matches these filters. Try other ones."));
    }

    @Test
    public void aTagsPageNarrowsItsVideosWithTheFilterSheet() throws Exception {
        shopFront();
        steps("click:text=Cardio", "wait:3000");
        assertEquals(TagListActivity.class, screen.current().getClass());
        assertNotNull(screen.waitForText("HIIT burner"));
        assertNotNull(screen.waitForText("Step cardio"));

        steps("click:filter", "wait:2000");
        assertNotNull(screen.waitForText("Show 2 videos"));
        steps("click:text=Beginner", "wait:2000");
        // Beginner narrows the tag's two videos to one, Step cardio, which is the only one left
        // after Go.
        assertNotNull(screen.waitForText("Show 1 video"));
        steps("click:go_button", "wait:3000");
        assertTrue(server.requests.toString(), requested("POST /tag-filter-content"));
        // Go closes the sheet as well as loading the results.
        assertTrue(ScreenRunner.showingDialogs().isEmpty());
        assertTrue(screen.appears("Step cardio"));
        assertFalse(shows("HIIT burner"));

        // the sheet open as the phone turns: the page comes back without the sheet that its tap had set up
        steps("click:filter", "wait:2000");
        ShadowChoreographer.setPaused(false); // the new window draws at once, as the turn's focus change needs
        screen.current().recreate();
        steps("wait:1000");
        // The choreographer is paused again so the remaining frames are drawn only when a test
        // asks for them.
        ShadowChoreographer.setPaused(true);
        assertTrue(ScreenRunner.showingDialogs().isEmpty());
        assertTrue(screen.appears("Filter"));
    }

    @Test
    public void thePlayerWaitsForItsLicenceAndAGrantPlaysTheVideoToItsEnd() throws Exception {
        shopFront();
        VideoPlayerActivity player = playGranted("Full body strength");
        assertEquals("Full body strength", text("video_title"));
        assertTrue(player.videoView.isPlaying());
        assertTrue(server.requests.toString(), requested("GET media/v-301/index.m3u8"));
        assertTrue(server.requests.toString(), requested("GET media/v-301/workout-0.ts"));
        // Only the first segments are fetched at the start; workout-2 comes once playback reaches
        // it, which the six-second wait below shows.
        assertFalse(server.requests.toString(), requested("GET media/v-301/workout-2.ts"));

        steps("wait:6000");
        assertFalse(player.videoView.isPlaying());
        // After the wait the player stops at 6000 ms, the full length, and shows its play button
        // again.
        assertEquals(6000, player.videoView.getCurrentPosition());
        assertTrue(server.requests.toString(), requested("GET media/v-301/workout-2.ts"));
        assertEquals(View.VISIBLE, player.playerButton.getVisibility());
    }

    @Test
    public void aVideoWatchedIsListedAsRecentlyViewedAndCompleted() throws Exception {
        shopFront();
        VideoPlayerActivity player = playGranted("Full body strength");
        // The subscription is read before leaving, since the player is destroyed by the two backs
        // that follow.
        AppSyncSubscriptionCall<?> updates = player.streamSubscription;
        // The first back closes the player and the second leaves the video's page for the shop
        // front.
        steps("wait:6000", "back", "wait:1000", "back", "wait:1000");
        // the closed player's stream updates end with it
        assertTrue(player.isDestroyed() && updates.isCanceled());
        steps("click:text=My library", "wait:3000");
        assertNotNull(screen.waitForText("Recently viewed"));
        assertNotNull(screen.waitForText("Completed workouts"));

        steps("click:text=View all", "wait:3000");
        assertEquals(RecentlyViewedActivity.class, screen.current().getClass());
        assertNotNull(screen.waitForText("Today"));
        assertNotNull(screen.waitForText("Full body strength"));
        // [^/ ]+ accepts any user id segment without a slash or a space.
        assertTrue(server.requests.toString(), server.requests.toString().matches(".*GET /user/[^/ ]+/videoHistory.*"));

        // the completed workouts' own "View all", beside their section title (the link opened a shop front of its own)
        steps("back", "wait:1000", "click:text=My library", "wait:3000", "click:text=Completed workouts");
        // The title's parent is the section header; view_all is looked up inside it and clicked
        // directly.
        View header = (View) screen.findByText("Completed workouts").view.getParent();
        header.findViewById(screen.current().getResources().getIdentifier("view_all", "id", screen.current().getPackageName())).performClick();
        steps("wait:3000");
        assertEquals(CompletedWorkoutsActivity.class, screen.current().getClass());
        assertNotNull(screen.waitForText("Full body strength"));
        assertTrue(server.requests.toString(), server.requests.toString().matches(".*GET /user/[^/ ]+/workoutHistory.*"));
    }

    @Test
    public void theCastButtonFindsNoCastDeviceAndOffersTheOtherScreens() throws Exception {
        shopFront();
        VideoPlayerActivity player = playGranted("Full body strength");
        assertEquals(View.VISIBLE, player.titleShareButton.getVisibility());
        steps("click:video_title_share_button", "wait:1000");
        assertNotNull(screen.waitForText("Watch on another screen"));
        assertNotNull(screen.waitForText("Watch on a laptop"));
        assertNotNull(screen.waitForText("Watch on a TV with a cable"));
        // Offering the other screens leaves the player local, with no Cast session.
        assertEquals(VideoPlayerActivity.PlayerMode.LOCAL, player.playerMode);
        assertEquals(null, player.castSession);

        // the cast view's buttons (PlaybackButtonListener) find no Cast session: the player stays local
        for (Dialog dialog : ScreenRunner.showingDialogs()) {
            dialog.dismiss();
        }
        assertEquals(View.GONE, player.castWrapper.getVisibility());
        // performClick returns true only when a click listener is set, so each Cast button has
        // one, yet with no session none of them changes the mode.
        for (int id : new int[] {R.id.cast_mute, R.id.cast_play, R.id.cast_pause, R.id.cast_stop, R.id.cast_forward,
                R.id.cast_rewind, R.id.cast_closed_captions}) {
            assertTrue(player.findViewById(id).performClick());
        }
        steps("wait:1000");
        assertEquals(null, player.castControls.getRemoteMediaClient());
        // No tracks chooser is added, so the closed captions button opened nothing either.
        assertEquals(null, player.getSupportFragmentManager().findFragmentByTag("TRACKS_CHOOSER_DIALOG_TAG"));
        assertEquals(VideoPlayerActivity.PlayerMode.LOCAL, player.playerMode);
        assertTrue(player.videoView.isPlaying());
        assertEquals(player, screen.current());
    }

    @Test
    public void theBottomNavigationsFeaturedTabShowsThePlaylists() throws Exception {
        shopFront();
        assertEquals(PlaylistFragment.class, tab().getClass());
        steps("click:text=Filter", "wait:3000");
        assertEquals(FilterListFragment.class, tab().getClass());
        steps("click:text=Featured", "wait:3000");
        assertEquals(PlaylistFragment.class, tab().getClass());
        assertNotNull(screen.waitForText("Strength"));
        assertNotNull(screen.waitForText("Full body strength"));
    }

    /** The shop front's tab that its bottom navigation shows. */
    private Fragment tab() {
        // The tab is whatever fragment sits in the rlContainer view, which the bottom navigation
        // replaces.
        return ((FragmentActivity) screen.current()).getSupportFragmentManager().findFragmentById(R.id.rlContainer);
    }

    /**
     * Unlike the schedule tests' helper, this treats any Exception from findByText as not shown.
     */
    private boolean shows(String text) {
        try {
            screen.findByText(text);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
