/*
 * Robolectric tests that walk a new user from the club's home screen through news, club info,
 * conversations, in-app messages, push notifications, an expired-token retry and staff composing.
 * Each test first calls home(), then drives the UI with text steps such as "click:text=…",
 * "click:<view id>" and "wait:<ms>". It then checks the current activity's class, the views'
 * contents, and what the local server recorded. That record is the request log, a list of "METHOD
 * path" strings, plus the stored content such as posted actions and conversation settings. The
 * server's failNext and failStatus maps and the ConversationManager singleton are state shared
 * with the app under test.
 */
package com.albelix.abbeycroftleisure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.albelix.info.InfoDetailActivity;
import com.albelix.info.InfoListViewActivity;
import com.albelix.inappMessage.InAppMessageActivity;
import com.albelix.myfitapplib.ActivityWebView;
import com.albelix.news.NewsDetailActivity;
import com.albelix.news.NewsListViewActivity;
import com.albelix.personalComm.ConversationInfoActivity;
import com.albelix.personalComm.ConversationsListActivity;
import com.albelix.personalComm.ImagePreviewActivity;
import com.albelix.personalComm.MessageListActivity;
import com.albelix.trainer.CockpitWebViewActivity;
import com.albelix.utils.ConversationManager;

import accounts.AccountRequest;
import app.auth2.ApiCallback;
import app.auth2.ApiRequest;
import request.ApiError;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** News, info, conversations, in-app messages and push, from the club's home as a new user reaches them. */
public class ContentJobsTest extends HomeSteps {

    @Test
    public void newsTileListsTheArticlesInTheChosenLayoutAndOpensOne() throws Exception {
        home();
        steps("click:text=News", "wait:2000");
        assertEquals(NewsListViewActivity.class, screen.current().getClass());
        // The whole request log is the assertion message, so a failure shows what the screen
        // actually asked for.
        assertTrue(server.requests.toString(), server.requests.contains("GET /proxy/news/list/31"));
        RecyclerView list = screen.current().findViewById(R.id.recycler_view);
        // The list is expected to hold exactly the three articles the server returns for this
        // module.
        assertEquals(3, list.getAdapter().getItemCount());
        assertNotNull(screen.waitForText("Pool reopens after refurbishment"));

        // the module offers a list and a card layout: the switch shows the cards, and the choice is kept
        steps("click:news_switch", "wait:1000");
        // After the switch, the first row's view type is expected to be 2, which tells the card
        // layout apart from the list layout.
        assertEquals(2, list.getAdapter().getItemViewType(0));

        steps("click:text=Christmas opening hours", "wait:1500");
        assertEquals(NewsDetailActivity.class, screen.current().getClass());
        assertNotNull(screen.waitForText("Christmas opening hours"));
        WebView body = screen.current().findViewById(R.id.content);
        // Robolectric does not render web content, so the body is checked through the HTML last
        // handed to loadDataWithBaseURL.
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("25 and 26 December: closed"));

        screen.doStep("click:text=Share");
        // Share starts a chooser, and the real share intent travels inside it as EXTRA_INTENT, so
        // it is unwrapped before its subject is read.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The expected subject differs from the heading shown on the screen, so this checks the
        // share text separately from the title.
        assertEquals("Abbeycroft at Christmas", share.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void clubInfoTileListsTheCategoriesAndOpensAnItem() throws Exception {
        home();
        steps("click:text=Club info", "wait:2000");
        assertEquals(InfoListViewActivity.class, screen.current().getClass());
        for (String text : new String[] {"Visiting us", "Opening hours", "Parking", "Your membership"}) {
            // Each label is the assertion message, so a failure names the category that did not
            // appear.
            assertNotNull(text, screen.waitForText(text));
        }

        steps("click:text=Parking", "wait:1500");
        assertEquals(InfoDetailActivity.class, screen.current().getClass());
        WebView body = screen.current().findViewById(R.id.content);
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("Members park free"));
    }

    @Test
    public void messagesTileOpensTheConversationWhoseActionTheServerStoresAndAnswers() throws Exception {
        home();
        steps("click:text=Messages", "wait:2000");
        assertEquals(ConversationsListActivity.class, screen.current().getClass());
        TextView unread = screen.current().findViewById(R.id.mf_conversation_list_item_count);
        // The row's unread badge must read 1 before the conversation is opened; opening it is what
        // marks the welcome read.
        assertEquals("1", unread.getText().toString());

        // the follow-up in-app message of the welcome comes a few seconds after it is read
        steps("click:text=Abbeycroft front desk", "wait:6000");
        // The long wait covers the delay before the follow-up in-app message, and waitForScreen
        // then waits for its activity to come up.
        screen.waitForScreen(InAppMessageActivity.class);
        steps("click:inapp_msg_close_button");
        assertEquals(MessageListActivity.class, screen.current().getClass());
        assertNotNull(screen.waitForText("Welcome to Abbeycroft"));

        steps("click:text=Book a free swim lesson", "wait:2000");
        assertEquals(1, requests("POST /campaign/customActionButton"));
        // server.content.actions keeps the posted bodies in order, so index 0 is the one request
        // counted just above.
        assertEquals("swim-lesson", server.content.actions.get(0).getString("action"));
        // the action's answer shows in-app, and the club's reply reaches the open conversation
        assertEquals(InAppMessageActivity.class, screen.current().getClass());
        assertNotNull(screen.waitForText("Thanks! Your request for a free swim lesson is with the swim team."));
        steps("click:inapp_msg_close_button", "wait:500");
        assertNotNull(screen.waitForText("Your free swim lesson"));

        // the conversation's details: its notifications switched off, which the server stores
        steps("click:text=Abbeycroft front desk", "wait:500");
        assertEquals(ConversationInfoActivity.class, screen.current().getClass());
        steps("click:notificationSwitch", "wait:1500");
        assertTrue(server.requests.toString(), server.requests.contains("POST /graphql"));
        // The server's latest stored state of this conversation must have notification false after
        // the switch is tapped once.
        assertFalse(server.content.latestConversation("c-4101-frontdesk").getBoolean("notification"));
    }

    @Test
    public void anActionButtonWithoutAnActionSendsNothing() throws Exception {
        home();
        steps("click:text=Messages", "wait:2000", "click:text=Abbeycroft front desk", "wait:6000");
        screen.waitForScreen(InAppMessageActivity.class);
        // Not now is the welcome's button with no action attached, so tapping it must leave the
        // action endpoint uncalled.
        steps("click:inapp_msg_close_button", "click:text=Not now", "wait:1000");
        assertEquals(MessageListActivity.class, screen.current().getClass());
        assertEquals(0, requests("POST /campaign/customActionButton"));
    }

    @Test
    public void inAppMessageThatTheServerPostsReachesTheAppThroughItsSubscription() throws Exception {
        home();
        steps("click:text=Messages", "wait:2000", "click:text=Abbeycroft front desk", "wait:6000");
        assertEquals(InAppMessageActivity.class, screen.current().getClass());
        assertNotNull(screen.waitForText("Learn to swim this winter"));
        assertNotNull(screen.waitForText("See the lessons"));

        // its picture opens full size
        android.view.ViewGroup content = screen.current().findViewById(R.id.mf_message_list_item_contentArea);
        // Robolectric does no hit-testing from coordinates here, so each ImageView in the content
        // area is clicked directly.
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof android.widget.ImageView) {
                content.getChildAt(i).performClick();
            }
        }
        // settle lets the started preview activity come up before the current screen is checked.
        screen.settle();
        assertEquals(ImagePreviewActivity.class, screen.current().getClass());
    }

    @Test
    public void pushWithAConversationLinkShowsTheInboxNotificationWhoseTapOpensTheConversation() throws Exception {
        home();
        // the home counts the unread messages that the conversations' sync brought
        steps("click:text=Messages", "wait:2000", "back", "wait:500");
        // The cast makes both arguments primitive, so assertEquals compares numbers and no
        // overload is ambiguous.
        assertEquals(1, (int) ConversationManager.getInstance().unreadCount);

        // A push step takes its fields as &-separated key=value pairs; a conversations link here
        // selects the inbox notification.
        steps("push:link=mfamyfitapp://conversations/c-4101-frontdesk&title=Abbeycroft front desk"
                + "&message=Your swim lesson is on Saturday&badge=1");
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        Notification notification = shadowOf(manager).getNotification(237);
        assertEquals("Abbeycroft front desk", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Your swim lesson is on Saturday", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The notification is expected on the PERSONAL_COMM channel, with the title and text taken
        // from the push fields.
        assertEquals("PERSONAL_COMM", notification.getChannelId());

        // Tapping the notification, found by its text, opens the conversation; the delayed in-app
        // message appears first, as it did in the messages test.
        steps("notification:Your swim lesson is on Saturday", "wait:6000");
        screen.waitForScreen(InAppMessageActivity.class);
        steps("click:inapp_msg_close_button");
        assertEquals(MessageListActivity.class, screen.current().getClass());
        assertNotNull(screen.waitForText("Abbeycroft front desk"));
        assertNotNull(screen.waitForText("Welcome to Abbeycroft"));
        // reading it brings the unread count, which the badges show, down
        assertEquals(0, (int) ConversationManager.getInstance().unreadCount);
    }

    @Test
    public void pushWithAnyOtherLinkGoesThroughTheModuleLoaderToTheArticle() throws Exception {
        home();
        steps("push:link=mfamyfitapp://module/31/20002&prefix=Abbeycroft news&message=Christmas opening hours are out",
                "notification:Christmas opening hours are out", "wait:2000");
        // A module link is resolved by first fetching the module's config and then the item, so
        // both requests must appear.
        assertTrue(server.requests.toString(), server.requests.contains("GET /proxy/module/config/31"));
        assertTrue(server.requests.toString(), server.requests.contains("GET /proxy/news/item/20002"));
        assertEquals(NewsDetailActivity.class, screen.current().getClass());
        assertNotNull(screen.waitForText("Christmas opening hours"));
    }

    @Test
    public void anArticleRefusedForAnExpiredTokenLoadsWithANewTokenAndShowsNoError() throws Exception {
        home();
        // Together with failStatus, this makes the next single request for the article answer 401;
        // any later request for it succeeds.
        server.failNext.put("/proxy/news/item/20002", 1);
        server.failStatus.put("/proxy/news/item/20002", 401);
        // The anonymous-token requests made so far are counted, so that the one the 401 triggers
        // can be told apart from the home's own.
        int tokens = Collections.frequency(server.requests, "POST /auth/anonymous");
        steps("push:link=mfamyfitapp://module/31/20002&prefix=Abbeycroft news&message=Christmas opening hours are out",
                "notification:Christmas opening hours are out", "wait:2000");
        assertNotNull(screen.waitForText("Christmas opening hours"));
        // Exactly one new token is fetched, which shows the app retried once rather than looping
        // on the refusal.
        assertEquals(tokens + 1, Collections.frequency(server.requests, "POST /auth/anonymous"));
        // A flash message alpha of 0 means the error banner never faded in, so the retry stayed
        // invisible to the user.
        assertEquals(0f, screen.current().findViewById(R.id.flash_message).getAlpha(), 0f);
    }

    @Test
    public void staffMemberComposesFromTheConversationsInTheCockpit() throws Exception {
        home();
        // the staff login screen's request (TrainerLoginActivity.doLogin) signs the staff member in
        AccountRequest login = new AccountRequest(new ApiCallback() {
            @Override
            public void onSuccess(ApiRequest request, Object result) {
            }

            @Override
            public void onError(ApiRequest request, ApiError error) {
            }
        });
        login.identifier = "whistle-2026";
        login.addParam("username", "sam.coach");
        login.addParam("password", "whistle-2026");
        login.addParam("accountId", "4101");
        login.send();
        // The one-second wait gives the login response time to arrive before Messages is opened.
        steps("wait:1000", "click:text=Messages", "wait:2000");
        assertEquals(ConversationsListActivity.class, screen.current().getClass());

        steps("click:text=Compose", "wait:1500");
        assertEquals(CockpitWebViewActivity.class, screen.current().getClass());
        // By the time Compose opens, the server must have seen two cockpit logins.
        assertEquals(2, requests("POST /cockpit/login"));
        // The cast to ActivityWebView exposes its webView field, whose last loaded URL shows where
        // Compose navigated.
        WebView page = ((ActivityWebView) screen.current()).webView;
        assertEquals("https://frontdesk.example/cockpit/compose", shadowOf(page).getLastLoadedUrl());
    }
}
