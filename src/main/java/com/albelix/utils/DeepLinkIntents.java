/*
 * Maps a Module to the Intent for its screen and builds the back stack that a module or a deep
 * link opens. buildIntents drives the flow: createIntent picks the module's screen through
 * intentForType and attaches the module parcel, and intentForLink takes over when the module
 * yields nothing. A chain of detail builders may then add one screen on top; they run in a fixed
 * order and the first non-null result wins. openModule handles partner apps first and then starts
 * the whole list in one call. parseModuleId and getIdFromUri pull ids out of link strings, and the
 * class keeps no state.
 */
package com.albelix.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.albelix.accessControl.AccessControlActivity;
import com.albelix.blClass.BLActivityScheduleList;
import com.albelix.blClass.BLFavouriteList;
import com.albelix.blClass.BLMyBookingsViewActivity;
import com.albelix.bradaLor.BradaLorTabActivity;
import com.albelix.gsActivity.GSActivityTabActivity;
import com.albelix.gsClass.GSActivityScheduleList;
import com.albelix.bradaLor.CompletedWorkoutsActivity;
import com.albelix.bradaLor.FavListActivity;
import com.albelix.bradaLor.LiveStreamViewAllActivity;
import com.albelix.bradaLor.PlayListActivityDetail;
import com.albelix.bradaLor.PlayListViewAllActivity;
import com.albelix.bradaLor.RecentlyViewedActivity;
import com.albelix.bradaLor.TagListActivity;
import com.albelix.clubs.ClubListActivity;
import com.albelix.courses.CoursesListActivity;
import com.albelix.customerClever.CustomerCleverWebViewActivity;
import com.albelix.esWeb.ESWebViewActivity;
import com.albelix.eventTypeList.EventTypeListActivity;
import com.albelix.home.MainActivity;
import com.albelix.info.InfoDetailActivity;
import com.albelix.info.InfoListViewActivity;
import com.albelix.legend.LegendActivityListActivity;
import com.albelix.legend.LegendActivityScheduleDetails;
import com.albelix.legend.LegendFavouritesListActivity;
import com.albelix.legend.LegendMembershipActivity;
import com.albelix.legend.MyBookingsListViewActivity;
import com.albelix.locationFinder.TabActivity;
import com.albelix.membership.MFMembershipActivity;
import com.albelix.mfClass.MFActivityScheduleDetail;
import com.albelix.mfClass.MFActivityScheduleFavouriteList;
import com.albelix.mfClass.MFActivityScheduleList;
import com.albelix.mfClass.MFBookingsListViewActivity;
import com.albelix.module.BradaLorModule;
import com.albelix.module.EmailModule;
import com.albelix.module.Module;
import com.albelix.module.NativeAppModule;
import com.albelix.module.SessionModule;
import com.albelix.module.TelephoneModule;
import com.albelix.module.WebModule;
import com.albelix.myfitapplib.ActivityWebView;
import com.albelix.myfitapplib.PDFViewerActivity;
import com.albelix.news.NewsDetailActivity;
import com.albelix.news.NewsListViewActivity;
import com.albelix.personalComm.ConversationsListActivity;
import com.albelix.personalComm.MessageListActivity;
import com.albelix.qrcodescanner.QRCodeScannActivity;
import com.albelix.rewards.RewardsActivity;
import com.albelix.screen.ScreenActivity;
import com.albelix.splash.DeepLinkInfo;
import com.albelix.v2.appointments.AppointmentActivity;
import com.albelix.v2.fitness.FitnessActivity;
import com.albelix.v2.memberShip.ui.MFAMembershipActivity;
import com.albelix.v2.mybookings.ui.MyBookingsActivity;
import com.albelix.v2.nps.NPSActivity;
import com.albelix.v2.occupancyTrend.OccupancyTrendActivity;
import com.albelix.v2.raldelor.RaldeLorActivity;
import com.albelix.v2.sessions.ui.SessionsActivity;
import com.albelix.videoPlayer.VideoPlayerActivity;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

import app.dialog.NotInstalledDialogFragment;
import app.dialogs.AppNotInstalledDialog;

/**
 * Turns modules and deep links into the intents that open their screens.
 */
public final class DeepLinkIntents {

    /**
     * The private constructor keeps the class static-only, so it is never instantiated.
     */
    private DeepLinkIntents() {
    }

    /**
     * The module id a deep link points to: mfamyfitapp://module/42, a path with a "module"
     * segment followed by the id, or a moduleId query parameter. Null when the link names none.
     */
    public static Long parseModuleId(String link) {
        // A null link has no id, and this check also keeps null away from Uri.parse, which rejects
        // it.
        if (link == null) {
            return null;
        }
        Uri uri = Uri.parse(link);
        List<String> segments = uri.getPathSegments();
        if ("module".equalsIgnoreCase(uri.getHost()) && !segments.isEmpty()) {
            Long id = toLong(segments.get(0));
            if (id != null) {
                return id;
            }
        }
        for (int i = 0; i < segments.size() - 1; i++) {
            if ("module".equalsIgnoreCase(segments.get(i)) || "modules".equalsIgnoreCase(segments.get(i))) {
                Long id = toLong(segments.get(i + 1));
                if (id != null) {
                    return id;
                }
            }
        }
        // getQueryParameter throws on an opaque URI such as mailto:x, so the query is read only
        // for hierarchical links. With ?moduleId=42 the result is 42, and with ?moduleId=abc it is
        // null.
        if (uri.isHierarchical()) {
            return toLong(uri.getQueryParameter("moduleId"));
        }
        return null;
    }

    /**
     * Parses a decimal long. Null or unparsable text, such as "42a" or a value beyond Long's
     * range, becomes null instead of an exception.
     */
    private static Long toLong(String text) {
        if (text == null) {
            return null;
        }
        try {
            return Long.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The id a link carries as its last path segment, e.g. the conversation of .../conversations/abc. */
    public static String getIdFromUri(Uri uri) {
        if (uri == null) {
            return null;
        }
        // For .../conversations/abc this gives abc. A link with no path segments gives null.
        return uri.getLastPathSegment();
    }

    /** The intent that opens the module's screen, or null for a module the app has no screen for. */
    public static Intent createIntent(Context context, Module module) {
        Intent intent = intentForType(context, module);
        // Only an intent with a component gets the module parcel. The dial, mail and store-page
        // intents name an action instead, so they go out without it.
        if (intent != null && intent.getComponent() != null) {
            intent.putExtra("Module_PARCEL_KEY", Parcels.wrap(module));
        }
        return intent;
    }

    private static Intent intentForType(Context context, Module module) {
        // A null module or type maps to null, which callers read as "no screen for this module".
        if (module == null || module.getType() == null) {
            return null;
        }
        // Most types map one-to-one to a screen class. A few pick between two classes by the
        // module's subclass or flags. TELEPHONE, EMAIL and NATIVE_APP build action or launch
        // intents instead.
        switch (module.getType()) {
            case NEWS_LIST:
                return new Intent(context, NewsListViewActivity.class);
            case INFO_LIST:
                return new Intent(context, InfoListViewActivity.class);
            case COURSE_LIST:
                return new Intent(context, CoursesListActivity.class);
            case WEB_VIEW:
                return new Intent(context, isPdfLink(module) ? PDFViewerActivity.class : ActivityWebView.class);
            case LOCATION_FINDER:
                return new Intent(context, TabActivity.class);
            case ESWEB:
                return new Intent(context, ESWebViewActivity.class);
            case QR_CODE_SCANNER:
                return new Intent(context, QRCodeScannActivity.class);
            case BL_CLASS:
                return new Intent(context, BLActivityScheduleList.class);
            case BL_MY_BOOKINGS:
                return new Intent(context, BLMyBookingsViewActivity.class);
            case BL_MY_FAVOURITE:
                return new Intent(context, BLFavouriteList.class);
            case MF_CLASS:
                // A SessionModule gets the newer sessions and bookings screens. Plain MF modules
                // keep the classic list screens, and only those get the schedule detail from
                // detailIntentForLink.
                return new Intent(context, module instanceof SessionModule ? SessionsActivity.class : MFActivityScheduleList.class);
            case MF_MY_BOOKINGS:
                return new Intent(context, module instanceof SessionModule ? MyBookingsActivity.class : MFBookingsListViewActivity.class);
            case MF_SCHEDULE_ITEM_FAVOURITE:
                return new Intent(context, MFActivityScheduleFavouriteList.class);
            // Opens the same sessions screen as an MF class that is a SessionModule.
            case GS2_LIST:
                return new Intent(context, SessionsActivity.class);
            case GS_ACTIVITY:
                return new Intent(context, GSActivityTabActivity.class);
            case GS_LIST:
                return new Intent(context, GSActivityScheduleList.class);
            // Both Legend types share one list screen, but a linked session detail is stacked only
            // for LEGEND_CLASS.
            case LEGEND_CLASS:
            case LEGEND_ACTIVITY:
                return new Intent(context, LegendActivityListActivity.class);
            case LEGEND_MY_BOOKINGS:
                return new Intent(context, MyBookingsListViewActivity.class);
            case LEGEND_FAVOURITE:
                return new Intent(context, LegendFavouritesListActivity.class);
            case LEGEND_MEMBERSHIP:
                return new Intent(context, LegendMembershipActivity.class);
            case EVENT_TYPE:
                return new Intent(context, EventTypeListActivity.class);
            case CUSTOMER_CLEVER:
                return new Intent(context, CustomerCleverWebViewActivity.class);
            case REWARDS:
                return new Intent(context, RewardsActivity.class);
            case MEMBER_CARD:
                // uiV2Enabled may be null, and Boolean.TRUE.equals treats null like false, so the
                // older membership screen is chosen.
                return new Intent(context, Boolean.TRUE.equals(module.uiV2Enabled) ? MFAMembershipActivity.class : MFMembershipActivity.class);
            case SHOP_FRONT:
                return new Intent(context, BradaLorTabActivity.class);
            case SCREEN_MODULE:
                return new Intent(context, ScreenActivity.class);
            case CLUB_SWITCH:
                return new Intent(context, ClubListActivity.class);
            case FITNESS:
                return new Intent(context, FitnessActivity.class);
            case NPS:
                return new Intent(context, NPSActivity.class);
            case APPOINTMENTS:
                return new Intent(context, AppointmentActivity.class);
            case OCCUPANCY:
                return new Intent(context, OccupancyTrendActivity.class);
            case TRIAL_OFFERS:
                return new Intent(context, RaldeLorActivity.class);
            case PERSONAL_COMM:
                return new Intent(context, ConversationsListActivity.class);
            case ACCESS_CONTROL:
                return new Intent(context, AccessControlActivity.class);
            case TELEPHONE:
                // ACTION_DIAL only fills in the dialler for the user to confirm, so no call
                // permission is involved.
                return new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + ((TelephoneModule) module).telephoneNumber));
            case EMAIL: {
                EmailModule email = (EmailModule) module;
                // ACTION_SENDTO with a mailto: URI limits the choice to mail apps, and the subject
                // travels as EXTRA_SUBJECT.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email.emailAddress));
                intent.putExtra(Intent.EXTRA_SUBJECT, email.subject);
                return intent;
            }
            case NATIVE_APP:
                // Can return null when the app is not installed and there is no store link, so a
                // native app module may produce no intent.
                return nativeAppIntent(context, (NativeAppModule) module);
            // Types without a case give null. This includes the two partner-app types, which is
            // why openModule checks openPartnerApp before createIntent.
            default:
                return null;
        }
    }

    /** A web module whose link is a PDF file: the PDF viewer downloads and shows it. */
    private static boolean isPdfLink(Module module) {
        // Only a WebModule carries a URL. Any other module of WEB_VIEW type always opens the web
        // view.
        String url = module instanceof WebModule ? ((WebModule) module).getWebViewUrl() : null;
        // getPath is null for opaque URIs, and the lower-casing makes .PDF and .pdf match alike.
        return url != null && Uri.parse(url).getPath() != null && Uri.parse(url).getPath().toLowerCase().endsWith(".pdf");
    }

    /**
     * A partner's app module (eGym, mywellness) opens that app when it is installed; else the app's
     * dialog about it offers its store page. False for any other module.
     */
    private static boolean openPartnerApp(Context context, Module module) {
        String packageName;
        android.app.DialogFragment notInstalled;
        // Each supported type pairs a package name with the dialog class to show when that package
        // has no launch intent.
        if (module != null && module.getType() == Module.ModuleType.EGYM) {
            packageName = "de.egym.mobile.android";
            notInstalled = new NotInstalledDialogFragment();
        } else if (module != null && module.getType() == Module.ModuleType.MY_WELLNESS) {
            packageName = "com.technogym.mywellness";
            notInstalled = new AppNotInstalledDialog();
        } else {
            return false;
        }
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher entry.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launch != null) {
            context.startActivity(launch);
        } else if (context instanceof Activity) {
            notInstalled.show(((Activity) context).getFragmentManager(), "not_installed");
        }
        // True means the module was handled here whatever the outcome, so openModule opens nothing
        // more.
        return true;
    }

    /** The other app when it is installed, else its store page. */
    private static Intent nativeAppIntent(Context context, NativeAppModule module) {
        // A null package name skips the launch attempt and goes straight to the store link.
        String packageName = module.getAndroidPackageName();
        if (packageName != null) {
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (launch != null) {
                // The target URL is set as the launch intent's data for the other app to read.
                if (module.getAndroidTargetUrl() != null) {
                    launch.setData(Uri.parse(module.getAndroidTargetUrl()));
                }
                return launch;
            }
        }
        // Reached when the package is unset or not installed. With no store URL either, the result
        // is null.
        if (module.getPlayStoreUrl() != null) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse(module.getPlayStoreUrl()));
        }
        return null;
    }

    /**
     * The intents that open a module, or a deep link when the module has no type of its own:
     * links to conversations open the conversation list, links with a web url open it in the
     * web view. withHome puts the home screen underneath, as for a notification.
     */
    public static ArrayList<Intent> buildIntents(Context context, Module module, DeepLinkInfo deepLinkInfo,
                                                 SourceInfo sourceInfo, boolean withHome) {
        // The list is the back stack in order: index 0 lies lowest and the last intent ends up on
        // top.
        ArrayList<Intent> intents = new ArrayList<>();
        // The module's own screen wins. The link decides only when the module yields no intent,
        // for example when it is null or of an unmapped type.
        Intent target = createIntent(context, module);
        if (target == null && deepLinkInfo != null) {
            target = intentForLink(context, deepLinkInfo);
        }
        // Home is added on request, and also whenever there is no target. This way the list is
        // never empty and intents.get(0) below always exists.
        if (withHome || target == null) {
            Intent home = new Intent(context, MainActivity.class);
            // CLEAR_TOP removes the activities above an existing home screen instead of stacking a
            // second home.
            home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intents.add(home);
        }
        if (target != null) {
            // The link and the source info travel only on the target, never on home or the detail
            // screen.
            if (deepLinkInfo != null) {
                target.putExtra(DeepLinkInfo.PARCEL_KEY, Parcels.wrap(deepLinkInfo));
                // clearTop may be null, and only an explicit true adds the flag.
                if (Boolean.TRUE.equals(deepLinkInfo.clearTop)) {
                    target.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
            }
            if (sourceInfo != null) {
                target.putExtra(SourceInfo.PARCEL_KEY, Parcels.wrap(sourceInfo));
            }
            intents.add(target);
            // The builders are tried in order, so at most one detail screen is stacked. When the
            // target came from intentForLink, the module passed in is null and every builder
            // returns null. For module/42/7 on a news module, conversationIntent gives null and
            // articleIntent opens article 7.
            Intent detail = conversationIntent(context, module, deepLinkInfo);
            if (detail == null) {
                detail = articleIntent(context, module, deepLinkInfo);
            }
            if (detail == null) {
                detail = shopFrontIntent(context, module, deepLinkInfo);
            }
            if (detail == null) {
                detail = detailIntentForLink(context, module, deepLinkInfo);
            }
            if (detail != null) {
                intents.add(detail);
            }
        }
        // A start from a non-Activity context, such as a service or receiver, needs NEW_TASK.
        // Setting it on the first intent starts the whole stack in a new task.
        if (!(context instanceof Activity)) {
            intents.get(0).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intents;
    }

    /** A conversation link that names its conversation (conversations/<id>) opens it above the list. */
    private static Intent conversationIntent(Context context, Module module, DeepLinkInfo deepLinkInfo) {
        String link = deepLinkInfo == null ? null : deepLinkInfo.getAppLinkToParse();
        if (module == null || module.getType() != Module.ModuleType.PERSONAL_COMM || link == null) {
            return null;
        }
        Uri uri = Uri.parse(link);
        // The host must name the conversations screen in any letter case, and there must be at
        // least one segment to read an id from.
        if (ScreenType.fromString(uri.getHost()) != ScreenType.Conversations || uri.getPathSegments().isEmpty()) {
            return null;
        }
        // getIdFromUri takes the last segment, so .../conversations/a/b opens conversation b.
        return new Intent(context, MessageListActivity.class)
                .putExtra(MessageListActivity.CONVERSATION_ID_KEY, getIdFromUri(uri));
    }

    /** A link to a news or info module that names an article (module/<id>/<article>) opens it above the list. */
    private static Intent articleIntent(Context context, Module module, DeepLinkInfo deepLinkInfo) {
        String link = deepLinkInfo == null ? null : deepLinkInfo.getAppLinkToParse();
        if (module == null || link == null) {
            return null;
        }
        Uri uri = Uri.parse(link);
        // module/<id>/<article> has exactly two segments. module/42 alone, or a deeper path, gives
        // null. For module/42/7 the article id is 7.
        if (!"module".equalsIgnoreCase(uri.getHost()) || uri.getPathSegments().size() != 2) {
            return null;
        }
        // Only news and info modules have an article screen. Any other type returns null so the
        // later builders get their turn.
        Class<?> screen = module.getType() == Module.ModuleType.NEWS_LIST ? NewsDetailActivity.class
                : module.getType() == Module.ModuleType.INFO_LIST ? InfoDetailActivity.class : null;
        if (screen == null) {
            return null;
        }
        // The detail screen gets the module parcel here, because this intent is not built through
        // createIntent.
        return new Intent(context, screen).putExtra("Module_PARCEL_KEY", Parcels.wrap(module))
                .putExtra("detail_view_article_id", uri.getPathSegments().get(1));
    }

    /**
     * A link to a shop front that names one of its screens (module/<id>/<screen>[/<id>]) opens that
     * screen above the shop front: a video's page, a live class in the player, a playlist, the live
     * classes, a tag's page, or the user's recently viewed, favourite and completed videos.
     */
    private static Intent shopFrontIntent(Context context, Module module, DeepLinkInfo deepLinkInfo) {
        String link = deepLinkInfo == null ? null : deepLinkInfo.getAppLinkToParse();
        // Only a SHOP_FRONT module reaches the switch, and its shop-front id is passed on as
        // bradaLorId.
        if (module == null || link == null || module.getType() != Module.ModuleType.SHOP_FRONT) {
            return null;
        }
        Uri uri = Uri.parse(link);
        List<String> segments = uri.getPathSegments();
        // Needs at least module/<id>/<screen>. The id in the link is not compared with the module;
        // the module passed in decides.
        if (!"module".equalsIgnoreCase(uri.getHost()) || segments.size() < 2) {
            return null;
        }
        Class<?> screen;
        // Screen names match case-sensitively, unlike the host check, so module/42/Video matches
        // nothing and returns null.
        switch (segments.get(1)) {
            case "video": screen = PlayListActivityDetail.class; break;
            case "stream": screen = VideoPlayerActivity.class; break;
            case "playlist": screen = PlayListViewAllActivity.class; break;
            case "livestreams": screen = LiveStreamViewAllActivity.class; break;
            case "tag": screen = TagListActivity.class; break;
            case "recent": screen = RecentlyViewedActivity.class; break;
            case "favourites": screen = FavListActivity.class; break;
            case "completed": screen = CompletedWorkoutsActivity.class; break;
            default: return null;
        }
        Intent intent = new Intent(context, screen).putExtra("Module_PARCEL_KEY", Parcels.wrap(module))
                .putExtra("bradaLorId", ((BradaLorModule) module).getBradaLorId());
        // An optional third segment is the item. module/42/video/99 opens the page of video 99
        // with detail_view_article_id 99, while module/42/recent carries no item.
        if (segments.size() > 2) {
            intent.putExtra("detail_view_article_id", segments.get(2));
        }
        return intent;
    }

    /**
     * A link that names one item of the module (detail_view_article_id, as the schedule's share
     * links do) opens that item's detail over the module's screen: a class of the classic MF
     * schedule, bookings or favourites, or a Legend group class's session. Null for a link naming no item or a module without such a
     * detail.
     */
    private static Intent detailIntentForLink(Context context, Module module, DeepLinkInfo deepLinkInfo) {
        String link = deepLinkInfo == null ? null : deepLinkInfo.getAppLinkToParse();
        Uri uri = link == null ? null : Uri.parse(link);
        // The item id comes from the query, for example ?detail_view_article_id=123, not from the
        // path. Opaque links are skipped because getQueryParameter throws on them.
        String articleId = uri == null || !uri.isHierarchical() ? null : uri.getQueryParameter("detail_view_article_id");
        // A SessionModule opens the newer sessions screens, which get no detail from this builder.
        if (articleId == null || module == null || module.getType() == null || module instanceof SessionModule) {
            return null;
        }
        switch (module.getType()) {
            // All three classic MF types share one detail screen, keyed by the item id.
            case MF_CLASS:
            case MF_MY_BOOKINGS:
            case MF_SCHEDULE_ITEM_FAVOURITE:
                return new Intent(context, MFActivityScheduleDetail.class)
                        .putExtra("detail_view_article_id", articleId)
                        .putExtra("Module_PARCEL_KEY", Parcels.wrap(module));
            case LEGEND_CLASS:
                return new Intent(context, LegendActivityScheduleDetails.class)
                        .putExtra("detail_view_article_id", articleId)
                        .putExtra("Module_PARCEL_KEY", Parcels.wrap(module));
            default:
                return null;
        }
    }

    /**
     * Used only when the module yields no screen. A conversation link wins over a web URL, and a
     * link that is neither returns null, so buildIntents opens just home.
     */
    private static Intent intentForLink(Context context, DeepLinkInfo deepLinkInfo) {
        String link = deepLinkInfo.getAppLinkToParse();
        if (link != null && ScreenType.fromString(Uri.parse(link).getHost()) == ScreenType.Conversations) {
            // A new PERSONAL_COMM module with no other data is built, so createIntent yields the
            // conversation list.
            return createIntent(context, new Module(Module.ModuleType.PERSONAL_COMM));
        }
        if (deepLinkInfo.getWebUrl() != null) {
            // A new WebModule carries the URL, so the link opens in the web view, or in the PDF
            // viewer when its path ends in .pdf.
            WebModule webModule = new WebModule(Module.ModuleType.WEB_VIEW);
            webModule.setWebViewUrl(deepLinkInfo.getWebUrl());
            return createIntent(context, webModule);
        }
        return null;
    }

    /**
     * Opens the module's screens, recording where the user came from; a module the app has no
     * screen for opens nothing, and one of a partner's app opens that app. The club is the one the module belongs to.
     */
    public static void openModule(Context context, Module module, int clubId, EventSourceType source, String sourceId) {
        // Partner apps go first because their types have no case in intentForType, so the null
        // check below would otherwise drop them.
        if (openPartnerApp(context, module)) {
            return;
        }
        // A module with no intent opens nothing at all, not even home. buildIntents behaves
        // differently: there, a missing target falls back to home.
        if (createIntent(context, module) == null) {
            return;
        }
        // source must not be null, because its value is read here.
        SourceInfo sourceInfo = new SourceInfo(source.getValue(), sourceId);
        // With no link and withHome false, buildIntents adds neither home nor a detail screen. The
        // list holds the module's screen with the source attached.
        ArrayList<Intent> intents = buildIntents(context, module, null, sourceInfo, false);
        context.startActivities(intents.toArray(new Intent[0]));
    }
}
