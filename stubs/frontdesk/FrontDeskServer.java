// A stand-in for the app's back end (the "frontdesk" API that Preferences.getApiBaseUrl names): a
// small HTTPS server on this machine's loopback, for the tests and the README's start command.
// The JVM's hosts file (stubs/frontdesk/hosts, -Djdk.net.hosts.file) sends the app's host names
// here, and a key made with the JDK's keytool is the trust store, so the app's URLs stay as the
// code builds them. Answers are computed from seed.json and from what earlier requests stored.
//
// Routes (below /api/v1; the app config's slApiUrl points the app.auth2.ApiRequest family here too):
//   POST  auth/anonymous              AnonymousAuthRequest: token (JWT with iat/exp)
//   GET   proxy/mob/appConfig/        ServiceRequest 3 -> new AppConfig(response): seed app config
//   POST  appInstallation             ApiRequest 11: id (stored installation)
//   PATCH appInstallation[/<id>]      ApiRequest 11 with id / 9: the updated installation
//   POST  user                        ApiRequest 7: id (new anonymous user, tied to its installations)
//   POST  licence/check               ApiRequest 4 (LoginFlowHandler.start): always 403
//   GET   user/<id>/clubs             ApiRequest 5: [club] (wrapped as data by the app)
//   GET   profile/<id>/v2             AccountRequest 0 -> UserProfile: id, isGuestUser, profile (display), accounts
//   POST  user/validate/login         AccountRequest 1: id (links a seed member to the user)
//   GET   proxy/club/info/<id>        ServiceRequest 0 -> ClubModel.fromJson(data)
//   POST  conversations/user/<id>     IncentivesConversationRequest 0: success
//   POST  proxy/clubPub/details       ServiceRequest 1 -> [ClubModel] for data.clubIds
//   POST  proxy/clubPub/search        ServiceRequest 2 (ClubSearchActivity) -> klubJSONDTOList: clubs matching data.searchTerm
//   POST  partner/profile             PartnerProfileRequest, MembershipCardRequest -> MemberCard fields (and the card of a member with one); a Legend member's strikeAlerts (LegendRoutes)
//   GET   proxy/mob/homeScreen/<club> HomeScreenRequest: homeScreenId, account{id,licenses}, additionalInfo, modTypeSettings, tiles
//   GET   proxy/module/config/<id>    ServiceRequest 9 -> Module.getModule(data), config.modulePartOfApp
// Rewards, badges and fitness challenges (RewardRoutes):
//   GET   incentives/<prog>/members/<member>/balance  RewardsRequest 0 -> PointsBalance
//   GET   incentives/<prog>/members/<member>/history  RewardsRequest 1 -> data: [RewardEvent]
//   GET   incentives/<prog>/rewards                   PointsBalanceRequest -> data: [Reward]
//   GET   incentives/<prog>/rewards/<id>              RewardDetailRequest 0 -> RewardDetailModel (redeemable for the member)
//   POST  incentives/<prog>/rewards/<id>/redeem       RewardDetailRequest 1: lowers the points, or 400 when they are short
//   GET   incentives/<prog>                           IncentivesConversationRequest 1 -> data: [RewardProgram]
//   GET   user/<id>/badgeConfig                       UserBadgeConfigRequest -> Achievements (earned, to earn)
//   GET   user/<id>/achievement/<badge>               AchievementRequest -> Achievements with that badge
//   GET   user/<id>/challenges                        FetchChallengesRequest -> ChallengeResponse (the user's challenges)
//   GET   user/<id>/challenges/explore/<bradalor>     ExploreWidgetCall -> ExploreResponse
//   GET   user/<id>/challenge-bradalor/widgets/<w>    ChallengeWidgetRequest -> SeeAllResponse
//   GET   user/<id>/challenges/<challenge>            ChallengeShopfrontRequest -> ChallengeDetailResponse
//   GET   user/<id>/challenges/<challenge>/leaderboard FetchChallengeRequest -> ChallengeLeaderboardResponse
//   POST  user/<id>/challenges/<challenge>/join|leave JoinChallengeRequest, LeaveChallengeRequest -> JoinChallengeResponse
// ContentRoutes (news, info, conversations, message actions, in-app messages, AppSync):
//   GET   proxy/news/list/<module>    ServiceRequest 5 (NewsListViewActivity) -> data: [news]
//   GET   proxy/news/item/<id>        NewsDetailRequest (NewsDetailActivity) -> data: news
//   GET   proxy/info/list/<module>    ServiceRequest 4 (InfoListViewActivity) -> data: [category with items]
//   GET   proxy/info/item/<id>        InfoDetailResponseHandler (InfoDetailActivity) -> data: info
//   GET   content/image/<name>.png    Glide (article and message pictures): a plain PNG
//   POST  syncConversationDetails     SyncConversationDetailsRequest (ConversationRepository) -> added/updated/deleted conversations
//   POST  updateUserConversationOnEdit UpdateUserConversationOnEditRequest -> updatedSyncTime
//   POST  getPaginatedUserConversations PaginatedUserConversationsRequest -> userConversations after the named one
//   POST  getPaginatedConversationMessages PaginatedConversationMessagesRequest -> data: older messages
//   POST  campaign/customActionButton ActionRequest (MessageListActivity) -> actionResponseType, actionResponse
//   POST  cockpit/login               AccountRequest 2 (TrainerLoginActivity, CockpitWebViewActivity) -> the staff member, or 401
//   POST  graphql                     AWSAppSyncClient stand-in: UpdateReceivedAndReadTimeInMessage,
//                                     UpdateConversationNotificationStatus; subscriptions OnCreateMessageForUser,
//                                     OnUpdateLastMessageInUserConversation, OnCreateInappMessageForUser as long polls
//   GET   proxy/locationFinder/nearest ServiceRequest 10 (LocationFinderFragment) -> data: [Location] within radius (ClubRoutes)
//   GET   clubs/<id>/occupancy/live   OccupancyLiveRequest -> liveCount, capacity, status, timestamp (ClubRoutes)
//   GET   clubs/<id>/occupancy/trend  OccupancyTrendRequest -> days: [day, isToday, hours, peakExpected...] (ClubRoutes)
// The home shell's routes (ShellRoutes):
//   GET   proxy/mob/homeScreen/<club> HomeScreenRequest: also theme.colors (ThemePrefs), bottomNavigation (CustomBottomNavigationBar)
//   GET   proxy/mob/screen/<id>       HomeLayoutRequest (ScreenActivity's HomeFragment): layoutAttr, tiles
//   GET   proxy/deepLink/info?url=    ServiceRequest 8 (ModuleLoaderActivity) -> DeepLinkInfo: appUrl, url
//   POST  dynamicTileData             ApiRequest 12 (BaseFragment.loadDynamicContent): values by tile id
//   GET   user/<id>/clubs?moduleId=   ApiRequest 5 (BaseFragment.openClubSwitch, AUTO): [club]
//   GET   proxy/Console/enableConsole/<password>  EnableConsoleRequest (MainActivity.PasswordDialog, PasswordDialogFragment): data.status
// Login, identity, account and staff routes (LoginRoutes):
//   GET   proxy/staffLogin/config/<account>  ServiceRequest 11 (TrainerLoginActivity) -> LoginSettings
//   GET   proxy/AccountPub/account/<account> ServiceRequest 12/13 (AccountsFragment, LoginBaseActivity): data
//                                            {defaultIdentityProvider, accountDeletionSettings}
//   GET   proxy/IdentityProviderPub/getProviderSettings/<provider>  ProviderSettingsRequest: data {type, settings}
//   POST  bl/<provider>/auth                 LoginCall (BL module baseUrl + /auth): Success, User{MemberID,.., Token}
//   GET   proxy/endUserIdentity/create       ServiceRequest 15 (BLLoginActivity, GSLoginActivity): success
//   POST  user/account-delete-confirmation   AccountRequest 4 (AccountsFragment, AccountFragment): success
//   GET   proxy/mob/getLoginSettings         LoginSettingsRequest (MagicLineLoginActivity): data VerificationStrings
//   POST  user/email/otp                     EmailOtpRequest: mails a one-time code (printed), or 404 {message}
//   POST  user/email/otp/validate            OtpValidateRequest: profiles of the e-mail, or 401 {message}
//   POST  user/validate/login (MAGICLINEV2)  AccountRequest 1 from the profile choice: links the profile's member
//   POST  partner/token                      TokenRequest (ClerkTokenFetcher): token for a Clerk refresh, else grantAction url
//   GET   clerk/sign-in, clerk/sign-in/submit the Clerk stand-in's sign-in page (the browser's): 302 to
//                                            mfamyfitapp://oauth-callback?code=, or the page with its message
//   POST  user/code/<code>                   ProfileFetchRequest (ClerkAuthCoordinator): user {id, externalIdentity}
//   GET   sso/token?providerId=              GetTokenRequest (SSOActivityWebView): body {token} of the provider's linked member
// The profile area's routes (ProfileRoutes):
//   GET   proxy/push/register.php     PushRegistrationRequest (PushSettingsRepository): success; keeps pushscope
//   GET   /language                   the app config's MFLanguageSwitcherUrl page (LanguageDialogFragment, LanguageFragment)
//   GET   user/logout                 ApiRequest 6 (UserProfileFragment's logout): id of a new guest user for the installations
// Booking providers (BlRoutes below a BL module's baseUrl, LegendRoutes below a Legend module's apiUrl):
//   POST  bl/<provider>/classes              SessionListCall (BLActivityScheduleList): Sessions
//   GET   bl/<provider>/classes/<instance>   SessionDetailCall (BLActivityScheduleDetails): data, a session
//   GET   bl/<provider>/profile              the class detail's profile reload: the member's details
//   GET   bl/<provider>/book, cancel         BookSessionCall, CancelSessionCall: the booking made / cancelled
//   GET   bl/<provider>/mybookings           BLMyBookingsViewActivity: the member's bookings
//   POST  legend/<provider>/oauth/token      AccessTokenRequest (client credentials): access_token
//   POST  legend/<provider>/oauth/token      LoginRequest (password grant): a member's access_token, or 400 invalid_grant (AppointmentRoutes)
//   POST  user/validate/login (Legend)      AccountRequest 1 with a Legend member's token: links the member to the installation's user (AppointmentRoutes names them for linkIdentity)
//   GET   legend/<provider>/contacts/current GetCurrentContactRequest (LegendMembershipActivity): firstName, lastName, membership (AppointmentRoutes)
//   GET   legend/<provider>/facility-uses/activitylist  ActivityScheduleRequest (LegendActivityListActivity): concepts
//   POST  legend/<provider>/facility-uses    FacilityUsesRequest (LegendSlotPickerActivity, LegendSlotsListFragment): a day's slots
//   GET   legend/<provider>/facility-uses/slots/<slot>  SingleScheduleItemRequest (LegendActivityScheduleDetails): the slot
//   POST  legend/<provider>/orders           CreateBookingRequest (LegendActivityScheduleDetails, LegendCartListActivity): the member's open order
//   POST  legend/<provider>/orders/<order>/orderitems/facility-use  OrderItemRequest (LegendActivityScheduleDetails): a slot's place held on it, or 400 while the member is banned for strikes
//   PATCH legend/<provider>/orders/<order>   ConfirmOrderRequest (LegendCartListActivity, LegendActivityScheduleDetails): placed, or 402 while unpaid
//   GET   legend/<provider>/contacts/current/reservations/<id>  GetReservationRequest (LegendActivityScheduleDetails): the reservation
//   PATCH legend/<provider>/contacts/current/reservations/<id>  CancelOrderRequest (LegendActivityScheduleDetails): cancelled
//   GET   legend/<provider>/contacts/current/paymentmethods  GetPaymentRequest (LegendPaymentActivity): the member's stored cards
//   POST  legend/<provider>/orders/<order>/payments/storedcard  PaymentCreateRequest (LegendPaymentActivity): paid, or 402 (wrong code)
//   GET   legend/<provider>/sessions/<slot>  CreateBookingRequest (LegendPaymentActivity, after payment): the booked item
//   GET   legend/<provider>/contacts/current/debts  GetItemsRequest (LegendActivityScheduleDetails): the member's unpaid invoices
//   GET   legend/<provider>/sessions/<session>  CreateBookingRequest (LegendActivityScheduleDetails): a class session of seed "legendAttendees" with its ticket offers
//   GET   legend/<provider>/contacts/current/groupmembers  GetGroupMembersRequest (LegendActivityScheduleDetails): the member's linked members
//   GET   legend/<provider>/contacts/guests  GetIdentifiersRequest (LegendAttendeeSelectionActivity): the member's guest contact
//   POST  legend/<provider>/orders/<order>/orderitems/session  OrderItemRequest (LegendAttendeeSelectionActivity): a class place held for the member, a linked member or the guest (X-On-Behalf-Of)
//   GET   legend/<provider>/contacts/<linked member>/reservations  MyBookingsRequest (MyBookingsListViewActivity): the places the member booked for the linked member
//   POST  legend/<provider>/orders/<order>/orderitems/billing-debt  AddToCartRequest (LegendDebtBottomSheet): an invoice on the order (paid with it)
//   GET   legend/<provider>/sessions          ClassListRequest (LegendActivityScheduleList): the sessions of the seed's classes, by filter and page
//   GET   legend/<provider>/sessions/<class@start>  SingleScheduleItemRequest (LegendActivityScheduleDetails): a class's session
// GS (GSRoutes, below the GS base url of modTypeSettings "7", the app's server host):
//   GET   api/validateLogin           LoginResponseHandler 0 (GSLoginActivity): the member of the user/pw headers (with his linked
//                                     members, the user's metaData that loadLinkedMembers reads), or INVALID_LOGIN
//   GET   api/token                   GsTokenRequest (GSLoginActivity, GsRequest): jwtToken, timeValidUntil
//   POST  user/validate/login         AccountRequest 1 with a GS token (GSLoginActivity): links the member to the app user
//   GET   api/activity/list           ScheduleListResponseHandler (ActivityListFragment): types, their sites and activities
//   GET   api/activity/availability   AvailabilityResponseHandler (SlotPickerActivity): every bookable item's slots, a week ahead
//   GET   api/activity/price          PriceResponseHandler (GSActivityScheduleDetails, a slot picked): the price and the credit
//   GET   api/activity/book           BookingResponseHandler 0 (GSActivityScheduleDetails): a slot booked from the credit, or held
//   GET   api/booking/list            BookingResponseHandler 2 (DetailScreen, GSActivityScheduleDetails): the member's bookings
//   GET   api/session                 GsSessionRequest (GSActivityScheduleList, GSActivityScheduleDetails): the scope's classes or one,
//                                     for the member or his linked member (LinkedMemberId)
//   ANY   api/Book, api/cancel        GsBookRequest, GsCancelRequest (GSActivityScheduleDetails): a place paid from the credit, or held
//                                     unpaid (paymentRequired) when the credit is short; full: an error; cancelled; for a linked
//                                     member with the party booking's bookForLinkedMemberId (Book) or LinkedMemberId (cancel)
//   GET   api/getmemberpayinfo, api/gettopups  LoginResponseHandler 1, BookingResponseHandler (GSTopUpCreditsActivity): credit, top-ups
//   GET   payment                     GSActivityPayment's page (AppConfig.buildPaymentUrl): what the booking or top-up costs
//   GET   payment/confirm             the payment page's Pay link (GSActivityPayment): the booking paid or the credit topped up
// AccessRoutes (doors, door access, web pages and files):
//   GET   proxy/deepLink/info?url=    ServiceRequest 8 (BaseActivity.openAppLink, ModuleLoaderActivity) -> a door's link:
//                                     appUrl (the door access module), url, params {p: door, c: code} (before ShellRoutes)
//   POST  particles/<door>/accessRequest ParticleAccessRequest (AccessControlActivity) -> Success, message
//   GET   pages/<name>                the web views' pages (ActivityWebView, ESWebViewActivity, CustomerCleverWebViewActivity): HTML
//   GET   files/<name>.pdf            PDFViewerActivity's download (DownloadManager): a PDF
// Appointments, trial offers, membership cards and the NPS survey (AppointmentRoutes):
//   GET   appointments/services       appointments.ServicesRequest: the module's services as types
//   GET   appointments/list/<service> AppointmentTypeListRequest: free slots and the user's booked ones
//   GET   appointments/<slot>/details AppointmentDetailsRequest: the slot, its reservation and action
//   POST  appointments/<slot>/reservation  DynamicPathRequest (book button): books a free slot, 409 when taken
//   DELETE appointments/<slot>/reservation DynamicPathRequest (cancel button): cancels the holder's booking
//   GET   trial-offers/services       raldelor.ServicesRequest: the trial offers (services with a serviceType)
//   GET   trial-offers/services/<id>/slots  ServiceSlotsRequest: the offer's free slots of startDate
//   GET   trial-offers/services/slots/<slot>/details  ServiceSlotDetailsRequest: the slot and its booking button
//   GET   trial-offers/config/<id>     WelvaNorConfigRequest: the lead form's config of the offer
//   POST|DELETE trial-offers/slots/<slot>/reservation DynamicPathRequest (the trial's button): books or cancels
//   GET   members/<id>/surveys/<survey>/eligibility  nps.SurveyEligibilityRequest: whether the survey is open
//   POST  surveys/<survey>/feedback   nps.SubmitFeedbackRequest: stores the score, comment and anonymity
// Video, playlists and live classes of the shop front (VideoRoutes):
//   GET   bradalor/<id>                BradalorRequest (PlaylistFragment) -> config, widgets: the shop front's sections
//   GET   bradalor/<id>/filter         TagFilterRequest (FilterListFragment) -> id, tagFilterConfigWidgets: tag groups
//   GET   bradalor-widget/<id>         BradalorWidgetRequest 1 (PlayListViewAllActivity) -> a playlist: header, items
//   GET   bradalor-widget/<id>/livestreams BradalorWidgetRequest 0 (LiveStreamViewAllActivity) -> live classes from startTime to endTime
//   GET   tag/<id>                     BradalorWidgetRequest 2 (TagListActivity) -> TagGroup with its videos
//   POST  tag-filter-content[-count]   UserContentRequest 2, TagFilterCountRequest -> video.items / totalCount matching the tags
//   GET   user/userLibrary             ApiRequest 0 (BradaLorFragment) -> widgets: recently viewed, favourites, completed
//   GET|POST|DELETE favorite-videos    UserContentRequest 1, ApiRequest 1 and 2 -> results / the favourite added or removed
//   GET   user/<id>/videoHistory       UserContentRequest 3 (RecentlyViewedActivity) -> videos the member's player fetched
//   GET   user/<id>/workoutHistory     UserContentRequest 0 (CompletedWorkoutsActivity) -> videos fetched to their last segment
//   GET   streams/<id>/info            AccountRequest 3 (PlayListActivityDetail, VideoPlayerActivity) -> Stream
//   GET   proxy/deepLink/info/         ServiceRequest 8 (ModuleLoaderActivity): a shop front link as its module's app link
//   GET   media/<video>/<file>         the video view (x-mfa-id, x-stream-id): HLS playlist and segments
// The schedule's routes (ScheduleRoutes):
//   POST  events (GET with a link's query) EventsRequest: meta, result [class], uiFilter
//   GET   events/<id>                 EventDetailRequest -> MFScheduleItem (selectedSpotId adds the spot picked)
//   POST  events/<id>/bookings        DynamicPathRequest (Book button): title, message; a class with spots
//                                     answers its plan (matrix) until a spotId comes; full: 409 code/title/message
//   POST  events/<id>/bookings/cancel, events/<id>/waitlist, events/<id>/waitlist/cancel  DynamicPathRequest
//   GET   events/<id>/spots           DynamicPathRequest (the spot's View button): the plan, viewOnly
//   POST  events/recordAttendance     RecordAttendanceRequest -> MFScheduleItem
//   GET   user/<id>/reservations      MyBookingsRequest: eventDetails [class] booked or waited for
//   GET   event/createDeepLink        ServiceRequest("/event/createDeepLink") on the web host: url, appUrl, webUrl
//   GET   proxy/json/courseItems/<id> CourseListRequest: share texts, banners, courseItemJSONDTOList
//   POST  eventTypes                  EventTypesRequest: data [event type]
// The cart's routes (CartRoutes):
//   GET   user/orders                 UserOrdersRequest (MFCartListActivity): sourceId, lineItems, allowedActions (Pay)
//   GET   user/<id>/orders/count      OrderCountRequest (BaseScheduleActivity's cart badge): count, orderId
//   POST  user/orders/items           DynamicPathRequest (the detail's Add to cart button): title, message
//   POST  user/orders/items/<id>/remove  DynamicPathRequest (a line item's Remove button): title, message
//   POST  user/orders/checkout        DynamicPathRequest (the cart's Pay button): the payment template
//                                     (sso_template, webViewUrl, paymentExpressions); empty cart: 409
//   POST  cart/payments               DynamicPathRequest (the class detail's Pay now button): the payment template
//   GET   cart/payments/<id>          SSOActivityWebView (the payment template's page): the payment's outcome
//   POST  transaction                 TransactionRequest (the class detail's payment result, code 44; the v2 cart's
//                                     sessionResultPost): the payment's status (id, title, message, navigation);
//                                     a paid payment's classes are booked; declined: 402
//   GET   cart/paywall                IapWebviewController's page: the seed's plans (cart.plans)
//   POST  subscription                CreateSubscriptionRequest (IapWebviewController.purchaseProduct): the plan's subscription
package frontdesk;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class FrontDeskServer {
    private static final String PASSWORD = "frontdesk";
    private static FrontDeskServer running;

    /** Every request received, as "METHOD path", in order. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    /** Paths that answer 500 (or their failStatus) for their next n requests (set by a test). */
    public final Map<String, Integer> failNext = new ConcurrentHashMap<>();
    /** The status that failNext answers a path with, where it is not 500 (set by a test). */
    public final Map<String, Integer> failStatus = new ConcurrentHashMap<>();
    final JSONObject seed;
    private final Map<String, JSONObject> installations = new ConcurrentHashMap<>();
    private final Map<String, JSONObject> users = new ConcurrentHashMap<>();
    private final HttpsServer server;
    private final RewardRoutes rewardRoutes;
    /** The routes of appointments, trial offers, membership cards and the NPS survey, with what they stored. */
    public final AppointmentRoutes appointmentRoutes;
    /** News, info, conversations and in-app messages. */
    public final ContentRoutes content;
    private final ClubRoutes clubRoutes;
    private final ShellRoutes shell = new ShellRoutes(this);
    /** The login area's routes (a test reads the codes its stand-in mail sent). */
    public final LoginRoutes logins;
    public final ProfileRoutes profile = new ProfileRoutes(this);
    /** The tokens the booking providers' logins handed out (a test logs a provider's member in with one). */
    public final ProviderTokens providerTokens;
    private final BlRoutes blRoutes;
    private final LegendRoutes legendRoutes;
    private final GSRoutes gsRoutes;
    /** Doors, door access, web pages and files. */
    public final AccessRoutes access;
    private final VideoRoutes videoRoutes;
    /** The schedule area's routes (classes, bookings, courses, event types). */
    public final ScheduleRoutes schedule;
    /** The cart area's routes (cart, checkout, payment page). */
    public final CartRoutes cart;

    private FrontDeskServer(JSONObject seed) throws Exception {
        this.seed = seed;
        this.rewardRoutes = new RewardRoutes(seed, users);
        this.content = new ContentRoutes(seed, users);
        this.clubRoutes = new ClubRoutes(seed);
        this.providerTokens = new ProviderTokens(seed);
        this.logins = new LoginRoutes(seed, users, providerTokens);
        this.access = new AccessRoutes(seed);
        this.appointmentRoutes = new AppointmentRoutes(seed, installations);
        this.videoRoutes = new VideoRoutes(seed, users);
        this.schedule = new ScheduleRoutes(this, seed);
        this.cart = new CartRoutes(this, seed);
        // -Dfrontdesk.config.<key>=<value> sets one app config value for this run (true/false, a number or a text)
        for (String name : System.getProperties().stringPropertyNames()) {
            if (name.startsWith("frontdesk.config.")) {
                String value = System.getProperty(name);
                appConfig().put(name.substring("frontdesk.config.".length()), value.matches("true|false")
                        ? (Object) Boolean.valueOf(value) : value.matches("-?\\d{1,9}") ? (Object) Integer.valueOf(value) : value);
            }
        }
        this.blRoutes = new BlRoutes(seed, providerTokens);
        this.legendRoutes = new LegendRoutes(seed, appointmentRoutes.legendTokens);
        this.gsRoutes = new GSRoutes(seed, users, installations);
        File store = new File(System.getProperty("java.io.tmpdir"), "frontdesk-key-2.p12");
        // test forks run side by side: one makes the key while the others wait for it
        try (FileChannel lock = FileChannel.open(Paths.get(store.getPath() + ".lock"),
                StandardOpenOption.CREATE, StandardOpenOption.WRITE); FileLock held = lock.lock()) {
            if (!store.exists()) {
                String keytool = Paths.get(System.getProperty("java.home"), "bin", "keytool").toString();
                Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "frontdesk", "-keyalg", "RSA",
                        "-dname", "CN=frontdesk.example", "-ext", "SAN=dns:frontdesk.example,dns:*.frontdesk.example,dns:myfitapp.example",
                        "-validity", "3650", "-storetype", "PKCS12", "-keystore", store.getPath(),
                        "-storepass", PASSWORD, "-keypass", PASSWORD).inheritIO().start();
                if (p.waitFor() != 0) throw new IllegalStateException("keytool failed");
            }
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keyStore.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, PASSWORD.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        System.setProperty("javax.net.ssl.trustStore", store.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        // the address the hosts file gives the app's host (loopback), so that each checkout may use its own
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("frontdesk.example"),
                Integer.getInteger("frontdesk.port", 443)), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", this::handle);
        server.createContext("/api/v1/media/", exchange -> videoRoutes.media(exchange, requests));
        // requests are answered side by side, as a subscription's long poll waits for its event
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "frontdesk");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
    }

    /** Starts the server once per JVM with the seed data file, and returns it. */
    public static synchronized FrontDeskServer start() throws Exception {
        if (running == null) {
            String path = System.getProperty("frontdesk.seed", "stubs/frontdesk/seed.json");
            running = new FrontDeskServer(new JSONObject(new String(Files.readAllBytes(Paths.get(path)),
                    StandardCharsets.UTF_8)));
        }
        return running;
    }

    /** The app config that GET proxy/mob/appConfig answers with (a test may change a setting). */
    public JSONObject appConfig() {
        return seed.optJSONObject("app").optJSONObject("config");
    }

    private void handle(HttpExchange exchange) {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath().replaceFirst("^/api/v1", "");
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JSONObject body = text.startsWith("{") ? new JSONObject(text) : new JSONObject();
            JSONObject data = body.optJSONObject("data") != null ? body.optJSONObject("data") : body;
            // an OAuth token request's form (a Legend member's password grant, AppointmentRoutes)
            String form = path.endsWith("/oauth/token") && !text.startsWith("{") ? text : null;
            String query = exchange.getRequestURI().getRawQuery();
            query = form == null || form.isEmpty() ? query : query == null ? form : query + "&" + form;
            for (String pair : query == null ? new String[0] : query.split("&")) {
                String[] kv = pair.split("=", 2);
                data.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
            requests.add(method + " " + path);
            Integer fails = failNext.get(path);
            if (fails != null && fails > 0) {
                failNext.put(path, fails - 1);
                send(exchange, failStatus.getOrDefault(path, 500), new JSONObject().put("error", "unavailable"));
                return;
            }
            Object answer = appointmentRoutes.answer(method, path, data, exchange.getRequestHeaders());
            answer = answer != null ? answer : answer(method, path, data, exchange.getRequestHeaders());
            if (answer == null) {
                send(exchange, 404, new JSONObject().put("error", "not found: " + path));
            } else if (answer instanceof AccessRoutes.Page) {
                ((AccessRoutes.Page) answer).send(exchange);
            } else if (answer instanceof LoginRoutes.Redirect) {
                ((LoginRoutes.Redirect) answer).send(exchange);
            } else if (answer instanceof Refusal) {
                send(exchange, ((Refusal) answer).status, ((Refusal) answer).body);
            } else if (answer instanceof Integer) {
                int status = (Integer) answer;
                send(exchange, status, new JSONObject().put("error", status == 404 ? "not found: " + path : "refused"));
            } else if (answer instanceof LoginRoutes.Refusal) {
                LoginRoutes.Refusal refusal = (LoginRoutes.Refusal) answer;
                send(exchange, refusal.status, new JSONObject().put("error", "refused").put("message", refusal.message));
            } else {
                send(exchange, 200, answer);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(exchange, 500, new JSONObject().put("error", String.valueOf(e)));
            } catch (Exception ignored) {
            }
        }
    }

    /** The answer for one request: a JSON value, an Integer status for a refusal, or null (404). */
    private Object answer(String method, String path, JSONObject data, com.sun.net.httpserver.Headers headers) throws Exception {
        String[] parts = path.replaceFirst("^/", "").split("/");
        // a door's link is looked up before the shell's universal links, which answer any other link
        Object door = access.answer(method, parts, data);
        if (door != null) return door;
        Object gs = gsRoutes.answer(method, parts, data, headers);
        if (gs != null) return gs;
        // first: a shop front link is the video area's before the shell's universal links refuse it
        Object videos = videoRoutes.answer(method, parts, data);
        if (videos != null) return videos;
        Object carted = cart.answer(method, parts, data, headers);
        if (carted != null) return carted;
        Object scheduled = schedule.answer(method, parts, data, headers);
        if (scheduled != null) return scheduled;
        Object shellAnswer = shell.answer(method, parts, data);
        if (shellAnswer != null) return shellAnswer;
        Object login = logins.answer(method, parts, data, headers);
        if (login != null) return login;
        Object profileAnswer = profile.answer(method, parts, data);
        if (profileAnswer != null) return profileAnswer;
        if (route(method, parts, "POST auth/anonymous")) return anonymousToken(data);
        if (route(method, parts, "GET proxy/mob/appConfig")) return seed.getJSONObject("app").getJSONObject("config");
        if (route(method, parts, "POST appInstallation")) return createInstallation(data);
        if (route(method, parts, "PATCH appInstallation")) return updateInstallation(data.optString("id"), data);
        if (route(method, parts, "PATCH appInstallation/*")) return updateInstallation(parts[1], data);
        if (route(method, parts, "POST user")) return createUser(data);
        if (route(method, parts, "POST licence/check")) return 403;
        if (route(method, parts, "GET user/*/clubs")) return userClubs(parts[1]);
        if (route(method, parts, "GET profile/*/v2")) return profile(parts[1]);
        if (route(method, parts, "POST user/validate/login")) return linkIdentity(data);
        if (route(method, parts, "GET proxy/club/info/*")) return clubInfo(parts[3]);
        if (route(method, parts, "POST conversations/user/*")) return createConversations(parts[2], data);
        if (route(method, parts, "POST proxy/clubPub/details")) return clubDetails(data.optJSONArray("clubIds"));
        if (route(method, parts, "POST proxy/clubPub/search")) return clubSearch(data.optString("searchTerm"));
        if (route(method, parts, "POST partner/profile")) return partnerProfile(data);
        if (route(method, parts, "GET proxy/mob/homeScreen/*")) return homeScreen(parts[3], data.optInt("w"));
        if (route(method, parts, "GET proxy/module/config/*")) return moduleConfig(parts[3]);
        Object reward = rewardRoutes.answer(method, parts, data);
        if (reward != null) return reward;
        Object clubs = clubRoutes.answer(method, parts, data);
        if (clubs != null) return clubs;
        Object bl = blRoutes.answer(method, parts, data, headers);
        if (bl != null) return bl;
        Object legend = legendRoutes.answer(method, parts, data, headers);
        if (legend != null) return legend;
        return content.answer(method, parts, data);
    }

    /** True when "METHOD a/b/*" names this request; "*" stands for any one path segment. */
    static boolean route(String method, String[] parts, String pattern) {
        String[] want = pattern.split(" ");
        String[] segments = want[1].split("/");
        if (!want[0].equals(method) || segments.length != parts.length) return false;
        for (int i = 0; i < segments.length; i++) {
            if (!segments[i].equals("*") && !segments[i].equals(parts[i])) return false;
        }
        return true;
    }

    /** AnonymousAuthRequest: a token for the device, valid for an hour. */
    private JSONObject anonymousToken(JSONObject data) throws Exception {
        long now = System.currentTimeMillis() / 1000;
        JSONObject claims = new JSONObject().put("sub", data.optString("deviceId")).put("iat", now)
                .put("exp", now + 3600);
        return new JSONObject().put("token", jwt(claims));
    }

    /** ApiRequest 11 (POST): stores the installation the app describes under a new id. */
    private JSONObject createInstallation(JSONObject data) throws Exception {
        JSONObject installation = new JSONObject(data.toString()).put("id", UUID.randomUUID().toString());
        installations.put(installation.getString("id"), installation);
        return installation;
    }

    /** ApiRequest 11 (PATCH, id in the body) and 9 (id in the path): updates a stored installation. */
    private Object updateInstallation(String id, JSONObject data) throws Exception {
        JSONObject installation = installations.get(id);
        if (installation == null) return 404;
        for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
            String key = keys.next();
            installation.put(key, data.get(key));
        }
        return installation.put("id", id);
    }

    /** ApiRequest 7: a new anonymous user, tied to the installations the app names. */
    JSONObject createUser(JSONObject data) throws Exception {
        JSONObject user = new JSONObject().put("id", UUID.randomUUID().toString()).put("guest", true)
                .put("accountId", data.optString("accountId", null))
                .put("installations", new JSONArray()).put("accounts", new JSONArray())
                .put("conversations", new JSONArray());
        JSONArray named = data.optJSONArray("appInstallations");
        for (int i = 0; named != null && i < named.length(); i++) {
            String installationId = named.getJSONObject(i).optString("appInstallationId");
            JSONObject installation = installations.get(installationId);
            if (installation != null) {
                installation.put("userId", user.getString("id"));
                user.getJSONArray("installations").put(installationId);
            }
        }
        users.put(user.getString("id"), user);
        return new JSONObject().put("id", user.getString("id"));
    }

    /**
     * ApiRequest 5: the user's clubs, as a bare array (the app wraps it as "data"): the clubs its
     * installations and linked member accounts name, or, with none, the clubs of the app config's
     * default account (MFDefaultAccountId); other clubs are found through the club search.
     */
    private Object userClubs(String userId) throws Exception {
        JSONObject user = users.get(userId);
        if (user == null) return 404;
        List<Integer> ids = new ArrayList<>();
        JSONArray installationIds = user.getJSONArray("installations");
        for (int i = 0; i < installationIds.length(); i++) {
            JSONObject installation = installations.get(installationIds.getString(i));
            JSONArray clubs = installation.optJSONArray("clubs");
            for (int j = 0; clubs != null && j < clubs.length(); j++) {
                ids.add(clubs.getJSONObject(j).optInt("id"));
            }
            JSONObject current = installation.optJSONObject("currentClub");
            if (current != null) ids.add(current.optInt("id"));
        }
        JSONArray accounts = user.getJSONArray("accounts");
        for (int i = 0; i < accounts.length(); i++) {
            JSONArray clubs = member(accounts.getString(i)).getJSONArray("clubs");
            for (int j = 0; j < clubs.length(); j++) ids.add(clubs.getInt(j));
        }
        JSONArray answer = new JSONArray();
        JSONArray all = seed.getJSONArray("clubs");
        for (int i = 0; i < all.length(); i++) {
            if (ids.contains(all.getJSONObject(i).getInt("id"))) answer.put(clubJson(all.getJSONObject(i)));
        }
        if (answer.length() == 0) {
            String account = appConfig().optString("MFDefaultAccountId");
            for (int i = 0; i < all.length(); i++) {
                if (String.valueOf(all.getJSONObject(i).getInt("accountId")).equals(account)) answer.put(clubJson(all.getJSONObject(i)));
            }
        }
        return answer;
    }

    /** AccountRequest 0: the user's profile with the member accounts linked to it. */
    private Object profile(String userId) throws Exception {
        JSONObject user = users.get(userId);
        if (user == null) return 404;
        JSONArray accounts = new JSONArray();
        JSONObject profile = new JSONObject();
        JSONArray linked = user.getJSONArray("accounts");
        for (int i = 0; i < linked.length(); i++) {
            JSONObject member = member(linked.getString(i));
            String name = member.getString("firstName") + " " + member.getString("lastName");
            accounts.put(new JSONObject().put("id", member.getString("id"))
                    .put("providerId", member.getString("providerId"))
                    .put("display", new JSONObject().put("header", name).put("primary", member.getString("userName"))
                            .put("secondary", member.getString("email"))));
            profile.put("firstName", member.getString("firstName")).put("userName", member.getString("userName"))
                    .put("email", member.getString("email"))
                    .put("display", new JSONObject().put("primary", name).put("secondary", member.getString("email"))
                            .put("initials", member.getString("firstName").substring(0, 1) + member.getString("lastName").substring(0, 1)));
        }
        return new JSONObject().put("id", userId).put("isGuestUser", accounts.length() == 0)
                .put("profile", profile).put("accounts", accounts);
    }

    /** AccountRequest 1: links a member account (externalIdentity) to the user named by "id". */
    private Object linkIdentity(JSONObject data) throws Exception {
        JSONObject user = users.get(data.optString("id"));
        JSONObject identity = data.optJSONObject("externalIdentity");
        JSONObject member = identity == null ? null : member(identity.optString("id"));
        if (user == null || member == null) return 404;
        if (!member.getString("providerId").equals(identity.optString("providerId", member.getString("providerId")))) {
            return 401;
        }
        user.getJSONArray("accounts").put(member.getString("id"));
        user.put("linkedAt", System.nanoTime());
        user.put("guest", false);
        return new JSONObject().put("id", user.getString("id"));
    }

    /** ServiceRequest club info (type 0): the club under "data". */
    private Object clubInfo(String clubId) throws Exception {
        JSONObject club = club(clubId);
        return club == null ? 404 : new JSONObject().put("data", clubJson(club));
    }

    /** IncentivesConversationRequest 0: records that the user's conversations exist for the account. */
    private Object createConversations(String userId, JSONObject data) throws Exception {
        JSONObject user = users.get(userId);
        if (user == null) return 404;
        user.getJSONArray("conversations").put(data.optString("accountId"));
        return new JSONObject().put("success", true);
    }

    /** ServiceRequest type 1 (club details): the named clubs that exist, as a bare array. */
    private JSONArray clubDetails(JSONArray clubIds) throws Exception {
        JSONArray answer = new JSONArray();
        for (int i = 0; clubIds != null && i < clubIds.length(); i++) {
            JSONObject club = club(clubIds.getString(i));
            if (club != null) answer.put(clubJson(club));
        }
        return answer;
    }

    /**
     * ServiceRequest type 2 (club search): the clubs whose name, city or street contains the term,
     * ignoring case, under "klubJSONDTOList"; an empty term matches every club.
     */
    private JSONObject clubSearch(String term) throws Exception {
        String wanted = term.trim().toLowerCase();
        JSONArray answer = new JSONArray();
        JSONArray clubs = seed.getJSONArray("clubs");
        for (int i = 0; i < clubs.length(); i++) {
            JSONObject club = clubs.getJSONObject(i);
            String text = (club.getString("name") + "\n" + club.getString("city") + "\n" + club.getString("street")).toLowerCase();
            if (text.contains(wanted)) answer.put(clubJson(club));
        }
        return new JSONObject().put("klubJSONDTOList", answer);
    }

    /**
     * PartnerProfileRequest, MembershipCardRequest: the member card of the member whose credentials
     * are sent, with the card's number, name, status and code type where the member has a card.
     */
    private Object partnerProfile(JSONObject data) throws Exception {
        JSONArray members = seed.getJSONArray("members");
        for (int i = 0; i < members.length(); i++) {
            JSONObject member = members.getJSONObject(i);
            if (member.getString("providerId").equals(data.optString("providerId"))
                    && member.getString("userName").equals(data.optString("username"))
                    && member.getString("password").equals(data.optString("password"))) {
                JSONObject card = member.optJSONObject("card");
                return new JSONObject(card == null ? "{}" : card.toString()).put("memberId", member.getString("id"))
                        .put("userName", member.getString("userName")).put("fName", member.getString("firstName"))
                        .put("lName", member.getString("lastName")).put("email", member.getString("email"))
                        .put("strikeAlerts", legendRoutes.strikeAlerts(data.optString("providerId"), member));
            }
        }
        return 401;
    }

    /**
     * HomeScreenRequest: the club's account and tiles, laid out on a grid of square cells that
     * fills the width the app measured (or the seed's width before the app has measured).
     */
    Object homeScreen(String clubId, int width) throws Exception {
        JSONObject club = club(clubId);
        if (club == null) return new JSONObject().put("responseStatus", "ERROR").put("errorId", 3);
        JSONObject layout = seed.getJSONObject("app").getJSONObject("layout");
        int cell = (width > 0 ? width : layout.getInt("width")) / layout.getInt("columns");
        JSONArray tiles = new JSONArray();
        JSONArray seedTiles = club.getJSONArray("tiles");
        int bottom = 0;
        for (int i = 0; i < seedTiles.length(); i++) {
            JSONObject tile = seedTiles.getJSONObject(i);
            bottom = Math.max(bottom, (tile.getInt("row") + tile.getInt("rows")) * cell);
            tiles.put(tileJson(club, tile, cell));
        }
        return new JSONObject().put("homeScreenId", club.getInt("homeScreenId"))
                .put("layoutAttr", new JSONObject().put("bgColor", layout.getString("bgColor"))
                        .put("visibleContentHeight", bottom))
                .put("account", new JSONObject().put("id", club.getInt("accountId"))
                        .put("licenses", club.getJSONArray("licenses")))
                .put("additionalInfo", club.optJSONObject("additionalInfo"))
                .put("modTypeSettings", club.optJSONObject("modTypeSettings"))
                .put("tiles", tiles);
    }

    /** A seed tile as HomeTile reads it, placed on a grid of square cells of the given size. */
    static JSONObject tileJson(JSONObject club, JSONObject tile, int cell) throws Exception {
        return new JSONObject().put("id", tile.getLong("id")).put("type", 1).put("visible", true)
                .put("selectable", true).put("x", tile.getInt("col") * cell).put("y", tile.getInt("row") * cell)
                .put("w", tile.getInt("cols") * cell).put("h", tile.getInt("rows") * cell)
                .put("bgColor", tile.getString("bgColor")).put("bgColorA", 1.0)
                .put("linkedModule", moduleJson(club, module(club, tile.getLong("module"))))
                .put("lblTop", new JSONObject().put("lblShow", false))
                .put("lblBottom", new JSONObject().put("lblShow", true).put("lblText", tile.getString("label"))
                        .put("lblTextColor", "FFFFFF").put("lblHeight", cell / 4).put("lblFontSize", 16));
    }

    /** ServiceRequest module config (type 9): the module under "data", whether it is part of the app under "config". */
    private Object moduleConfig(String moduleId) throws Exception {
        JSONArray clubs = seed.getJSONArray("clubs");
        for (int i = 0; i < clubs.length(); i++) {
            JSONObject module = module(clubs.getJSONObject(i), Long.parseLong(moduleId));
            if (module != null) {
                return new JSONObject().put("data", moduleJson(clubs.getJSONObject(i), module))
                        .put("config", new JSONObject().put("modulePartOfApp", module.getBoolean("partOfApp")));
            }
        }
        return 404;
    }

    /** A refusal whose body carries the code, title and message the app shows. */
    static final class Refusal {
        final int status;
        final JSONObject body;

        Refusal(int status, JSONObject body) {
            this.status = status;
            this.body = body;
        }
    }

    /** The seed member most recently linked to the app user (POST user/validate/login), or null. */
    String memberOfUser(String userId) throws Exception {
        JSONObject user = users.get(userId);
        JSONArray accounts = user == null ? null : user.getJSONArray("accounts");
        return accounts == null || accounts.length() == 0 ? null : accounts.getString(accounts.length() - 1);
    }

    /** The seed member of this identity provider most recently linked to an app user, or null. */
    String linkedMember(String providerId) throws Exception {
        String found = null;
        long latest = Long.MIN_VALUE;
        for (JSONObject user : users.values()) {
            String memberId = memberOfUser(user.getString("id"));
            JSONObject member = memberId == null ? null : member(memberId);
            if (member != null && member.getString("providerId").equals(providerId) && user.optLong("linkedAt") > latest) {
                found = memberId;
                latest = user.optLong("linkedAt");
            }
        }
        return found;
    }

    JSONObject club(String clubId) throws Exception {
        JSONArray clubs = seed.getJSONArray("clubs");
        for (int i = 0; i < clubs.length(); i++) {
            if (String.valueOf(clubs.getJSONObject(i).getInt("id")).equals(clubId)) return clubs.getJSONObject(i);
        }
        return null;
    }

    static JSONObject module(JSONObject club, long moduleId) throws Exception {
        JSONArray modules = club.getJSONArray("modules");
        for (int i = 0; i < modules.length(); i++) {
            if (modules.getJSONObject(i).getLong("id") == moduleId) return modules.getJSONObject(i);
        }
        return null;
    }

    private JSONObject member(String memberId) throws Exception {
        JSONArray members = seed.getJSONArray("members");
        for (int i = 0; i < members.length(); i++) {
            if (members.getJSONObject(i).getString("id").equals(memberId)) return members.getJSONObject(i);
        }
        return null;
    }

    /** A club as ClubModel.fromJson reads it. */
    static JSONObject clubJson(JSONObject club) throws Exception {
        return new JSONObject().put("id", club.getInt("id")).put("name", club.getString("name"))
                .put("accountId", club.getInt("accountId")).put("street", club.getString("street"))
                .put("zip", club.getString("zip")).put("city", club.getString("city"))
                .put("country", club.getString("country"));
    }

    /** A module as Module.getModule reads it: the seed's module fields and its club's id. */
    static JSONObject moduleJson(JSONObject club, JSONObject module) throws Exception {
        JSONObject json = new JSONObject(module.toString()).put("clubId", club.getInt("id"));
        json.remove("partOfApp");
        return json;
    }

    private static String jwt(JSONObject claims) {
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        return b64.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, Object json) throws Exception {
        byte[] bytes = json instanceof byte[] ? (byte[]) json : json.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", json instanceof byte[] ? "image/png" : json instanceof String ? "text/html" : "application/json");
        exchange.getResponseHeaders().add("requestId", UUID.randomUUID().toString());
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
