/*
 * Holds thirteen untyped fields filled by one of two constructors. The thirteen-view constructor
 * stores a screen's views, and getRoot() returns the first of them as a RelativeLayout. The
 * eleven-argument constructor reuses the same fields for request dependencies and adds its own
 * RequestState and ActionHandler. buildConfig() then copies those fields into a RequestBuilder to
 * create a RequestConfig. It therefore works only on an instance made by the dependency
 * constructor; on a view-filled instance its casts fail.
 */
package app.layout;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amazonaws.mobileconnectors.appsync.subscription.RealSubscriptionManager;
import com.albelix.v2.mfaui.button.MFAPrimaryButtonXML;
import com.albelix.views.CustomBottomNavigationBar;

import app.actions.ActionHandler;
import app.api.Request;
import app.auth2.Callback;
import androidx.viewbinding.ViewBinding;
import app.core.Context2;
import app.core.Location2;
import app.logging.Logger;
import app.network.Handler2;
import app.network.RequestBuilder;
import app.network.RequestConfig;
import app.network.RequestState;
import app.parsing.Parser;
import app.session.Session;
import app.tracking.Tracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public final class ScreenViewHolder implements ViewBinding {
    public final Object rootView;
    public final Object header;
    public final Object bottomNavigationBar;
    public final Object firstSection;
    public final Object secondSection;
    public final Object primaryButton;
    public final Object titleText;
    public final Object subtitleText;
    public final Object contentFrame;
    public final Object recyclerView;
    public final Object footerText;
    public final Object captionText;
    public final Object detailText;

    public ScreenViewHolder(
            RelativeLayout rootView,
            View header,
            CustomBottomNavigationBar bottomNavigationBar,
            LinearLayout firstSection,
            LinearLayout secondSection,
            MFAPrimaryButtonXML primaryButton,
            TextView titleText,
            TextView subtitleText,
            FrameLayout contentFrame,
            RecyclerView recyclerView,
            TextView footerText,
            TextView captionText,
            TextView detailText
    ) {
        this.rootView = rootView;
        this.header = header;
        this.bottomNavigationBar = bottomNavigationBar;
        this.firstSection = firstSection;
        this.secondSection = secondSection;
        this.primaryButton = primaryButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.contentFrame = contentFrame;
        this.recyclerView = recyclerView;
        this.footerText = footerText;
        this.captionText = captionText;
        this.detailText = detailText;
    }

    // build the RequestConfig from the stored values

    public RequestConfig buildConfig(Request request) {
        // The field-to-builder mapping mirrors the dependency constructor. rootView is the
        // context, header the location, firstSection the session, secondSection the RequestState
        // and primaryButton the executor, and the remaining fields follow the same pattern.
        RequestBuilder builder = RequestConfig.builder();
        builder.request = request;
        builder.context = (Context2) rootView;
        builder.location = (Location2) header;
        builder.logger = (Logger) titleText;
        builder.requestState = (RequestState) secondSection;
        builder.session = (Session) firstSection;
        builder.parser = bottomNavigationBar;
        builder.callback = (Callback) subtitleText;
        builder.tracker = (Tracker) footerText;
        builder.executor = (Executor) primaryButton;
        builder.handler = (Handler2) captionText;
        builder.handlers = (ArrayList) contentFrame;
        builder.actionHandler = (ActionHandler) detailText;
        // list is always the empty list, so both null checks take the copy branch. Each builder
        // list becomes its own new empty ArrayList rather than a shared immutable list.
        List list = Collections.EMPTY_LIST;
        builder.extraItems = list != null ? new ArrayList(list) : list;
        builder.defaultItems = list != null ? new ArrayList(list) : list;
        builder.subscriptionManager = (RealSubscriptionManager) recyclerView;
        return new RequestConfig(builder);
    }

    /**
     * rootView is cast to RelativeLayout, which only works on an instance from the view
     * constructor; after the other constructor it holds a Context2.
     */
    @Override
    public View getRoot() {
        return (RelativeLayout) rootView;
    }

    public ScreenViewHolder(
            Context2 context,
            Location2 location,
            Parser parser,
            Session session,
            Executor executor,
            Logger logger,
            Callback callback,
            Tracker tracker,
            Handler2 handler,
            ArrayList handlers,
            RealSubscriptionManager subscriptionManager
    ) {
        // Each holder gets its own RequestState whose entries map is a ConcurrentHashMap, so the
        // state is not shared between holders and tolerates concurrent access.
        RequestState requestState = new RequestState();
        requestState.entries = new ConcurrentHashMap<>();
        this.secondSection = requestState;
        // Apart from secondSection, this is the only field not taken from a parameter, and
        // buildConfig passes it on as the actionHandler.
        this.detailText = new ActionHandler(16);
        // The remaining fields keep their view-constructor names but hold the given dependencies;
        // recyclerView, for instance, holds the subscription manager.
        this.rootView = context;
        this.header = location;
        this.bottomNavigationBar = parser;
        this.firstSection = session;
        this.primaryButton = executor;
        this.titleText = logger;
        this.subtitleText = callback;
        this.footerText = tracker;
        this.captionText = handler;
        this.contentFrame = handlers;
        this.recyclerView = subscriptionManager;
    }

}
