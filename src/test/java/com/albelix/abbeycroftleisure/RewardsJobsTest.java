/*
 * Drives the app through scripted screen steps against the test server, checking rewards, badges
 * and fitness challenges as reached from the home screen. Every test starts with home(), which
 * launches, picks the seeded club and clears the startup dialogs. step() then runs one action and
 * lets the screen settle, and text() reads a view's text by resource name from the current
 * activity. Each test checks both what the screen shows and the request log the server keeps, and
 * prints that log as the failure message.
 */
package com.albelix.abbeycroftleisure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.albelix.achievements.presentation.AchievementDetailActivity;
import com.albelix.achievements.presentation.AchievementsActivity;
import com.albelix.rewards.IncentivesActivity;
import com.albelix.rewards.RewardDetailActivity;
import com.albelix.rewards.RewardsActivity;
import com.albelix.v2.fitness.FitnessActivity;

import org.junit.Test;

/**
 * Rewards, badges and fitness challenges, each reached from its home tile as a new user reaches
 * it: points and a redemption, a reward the points don't cover, the badges from the fitness
 * navigation, and a challenge joined and read back.
 */
public class RewardsJobsTest extends ServerStartTest {

    /** From the icon to the seeded club's home, past Play services' and the push consent's dialogs where they show. */
    private void home() throws Exception {
        launch();
        screen.doStep("click:text=Abbeycroft");
        screen.doStep("wait:6000");
        // At most four passes, so a dialog that never closes can't loop forever; each pass looks
        // only at the first dialog still showing.
        for (int i = 0; i < 4 && !ScreenRunner.showingDialogs().isEmpty(); i++) {
            // A visible neutral button (button3) marks the push consent dialog, answered with "Ask
            // me later"; any other dialog gets "OK".
            boolean push = ScreenRunner.showingDialogs().get(0).findViewById(android.R.id.button3) != null
                    && ScreenRunner.showingDialogs().get(0).findViewById(android.R.id.button3).isShown();
            screen.doStep(push ? "click:text=Ask me later" : "click:text=OK");
            screen.settle();
        }
    }

    /**
     * Settling after every action lets the next step see the screen it produced.
     */
    private void step(String step) throws Exception {
        screen.doStep(step);
        screen.settle();
    }

    /**
     * The id is resolved by name in the app's package at runtime and cast without a check, so it
     * must name a TextView on the current screen.
     */
    private String text(String id) {
        return ((android.widget.TextView) screen.current().findViewById(
                screen.current().getResources().getIdentifier(id, "id", screen.current().getPackageName()))).getText().toString();
    }

    @Test
    public void redeemingARewardFromItsGridCellLowersThePoints() throws Exception {
        home();
        step("click:text=Rewards");
        step("wait:3000");
        assertEquals(RewardsActivity.class, screen.current().getClass());
        // The seeded member starts with 150 points.
        assertEquals("150", text("point_text_view"));
        assertEquals(0, ((RewardsActivity) screen.current()).selectedTabIndex);

        step("click:text=Free smoothie");
        step("wait:2000");
        assertEquals(RewardDetailActivity.class, screen.current().getClass());
        step("click:text=Redeem");
        // Redeem alone doesn't redeem; the unlock button must also be dragged to confirm.
        step("drag:unlockButton");
        step("wait:2000");
        assertNotNull(screen.waitForText("Reward redeemed"));
        step("click:btn_ok");
        step("wait:2000");

        assertEquals(RewardsActivity.class, screen.current().getClass());
        // 150 before and 50 after means the smoothie cost 100 points.
        assertEquals("50", text("point_text_view"));
        assertNotNull(screen.waitForText("Redeemed Free smoothie."));
        assertTrue(server.requests.toString(), server.requests.contains("POST /incentives/prog-4101/rewards/rw-smoothie/redeem"));
    }

    @Test
    public void aRewardThePointsDontCoverOffersWaysToEarnInstead() throws Exception {
        home();
        step("click:text=Rewards");
        step("wait:3000");
        step("click:text=Month of classes");
        step("wait:2000");
        assertEquals(RewardDetailActivity.class, screen.current().getClass());
        // The eligibility text ends with the 500-point cost, more than the 150 held, so the submit
        // button offers "Get more" in place of Redeem.
        assertTrue(text("elgibilty"), text("elgibilty").endsWith("/500"));
        assertEquals("Get more", text("submit_button"));

        step("click:text=Get more");
        step("wait:2000");
        assertEquals(IncentivesActivity.class, screen.current().getClass());
        assertNotNull(screen.waitForText("Join a challenge"));
        // Searching the whole printed log for "/redeem" rules out a redeem call to any reward, not
        // just this one.
        assertFalse(server.requests.toString(), server.requests.toString().contains("/redeem"));
    }

    @Test
    public void theFitnessBadgesItemShowsBadgesEarnedAndToEarn() throws Exception {
        home();
        step("click:text=Fitness");
        step("wait:3000");
        // Profile, under Fitness, opens the badges screen.
        step("click:text=Profile");
        step("wait:3000");
        assertEquals(AchievementsActivity.class, screen.current().getClass());
        assertNotNull(screen.waitForText("Earned"));
        assertNotNull(screen.waitForText("To earn"));

        step("click:text=Challenger");
        step("wait:3000");
        assertEquals(AchievementDetailActivity.class, screen.current().getClass());
        assertNotNull(screen.waitForText("Join a fitness challenge."));
        assertTrue(server.requests.toString(), server.requests.toString().contains("/achievement/bdg-challenger"));
    }

    @Test
    public void aChallengeJoinedIsReadBackWithTheMemberAmongItsParticipants() throws Exception {
        home();
        step("click:text=Fitness");
        step("wait:3000");
        assertEquals(FitnessActivity.class, screen.current().getClass());
        step("click:text=View all");
        step("wait:3000");
        assertNotNull(screen.waitForText("Featured"));
        step("click:text=December step up");
        step("wait:3000");
        step("click:text=Join challenge");
        step("wait:3000");
        assertNotNull(screen.waitForText("Leave challenge"));
        assertTrue(server.requests.toString(), server.requests.toString().contains("/challenges/ch-steps/join"));

        step("click:text=View leaderboard");
        step("wait:3000");
        assertNotNull(screen.waitForText("Guest member"));

        // Backs out of the leaderboard and the screens before it so the Challenges entry can be
        // reached.
        step("back");
        step("back");
        step("wait:1000");
        step("back");
        step("wait:1000");
        step("click:text=Challenges");
        step("wait:3000");
        assertNotNull(screen.waitForText("In progress"));
        assertNotNull(screen.waitForText("December step up"));
        // A comma or ']' must follow "challenges", which ends an entry in the log's printed form.
        // So "GET /user/u1/challenges]" matches, while "GET /user/u1/challenges/ch-steps" does
        // not.
        assertTrue(server.requests.toString(), server.requests.toString().matches(".*GET /user/[^/ ]+/challenges[,\\]].*"));
    }
}
