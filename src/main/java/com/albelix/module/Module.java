/*
 * Holds the settings of one app module read from a JSON object, and picks which subclass to build
 * from its numeric type. getModule maps the JSON "type" through ModuleType.fromInt to a
 * constructor, and the Module(JSONObject) constructor calls readIO. readIO reads each key in its
 * own try block, so a missing or mistyped key leaves that field at its declared default while the
 * remaining keys are still read. Module$$Parcelable copies every field, private ones by name, so a
 * renamed or retyped field must be changed there too.
 */
package com.albelix.module;

import com.albelix.home.LocationFinderModule;
import com.albelix.myfitapplib.model.Template;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Module {
    public Long id;
    public String name,param1;
    public ModuleType type;
    private LoginSettings loginSettings;
    private Boolean hidePriceIfZero = false;
    private Boolean showWaitListDetail = true;
    private String helpUrl;
    private int identityProviderId,srcType;
    /**
     * Default of 5, kept when the JSON has no usable untilMidnightDays.
     */
    private int untilMidnightDays = 5;
    public String layoutType = "LIST";
    protected boolean modulePartOfApp = true;
    public String additionalSettingsId;
    public static final String PARCEL_KEY = "Module_PARCEL_KEY";
    /**
     * Kept unless the JSON gives a non-blank timeZone or timezone.
     */
    public String timezone="Europe/London";
    private Boolean showActivityDensity = true;
    private Boolean licenceCheckEnabled = false;
    public Boolean showLocation = true;
    public Boolean showSite = true;
    /**
     * Raw JSON text of the filters object, stored unparsed.
     */
    private String filters = null;
    private String linkedMember = null;
    public Integer clubId;
    /**
     * readIO sets this to the first template of type "1", or to a default one when the JSON has
     * none.
     */
    public Template facebookTemplate;

    public Boolean uiV2Enabled= false;

    public String getProviderIdAsString(){
        // Zero counts as no provider. Example: 42 gives "42", while 0 gives null.
        return this.identityProviderId != 0 ? Integer.toString(identityProviderId) : null;
    }

    /**
     * The numbers are the type codes used in JSON. The codes have gaps, and fromInt turns any code
     * without a constant into WEB_VIEW.
     */
    public enum ModuleType{
        COURSE_LIST(1),
        NEWS_LIST(2),
        INFO_LIST(3),
        EZ_LIST(4),
        WEB_VIEW(5),
        GS_LIST(7),
        GS_ACTIVITY(10),
        LOCATION_FINDER(13),
        CHECK_IN(14),
        EGYM(15),
        ESWEB(16),
        QR_CODE_SCANNER(17),
        MY_WELLNESS(19),
        MY_ZONE(20),
        BL_CLASS(22),
        BL_MY_BOOKINGS(23),
        BL_MY_FAVOURITE(24),
        MF_CLASS(25),
        MF_MY_BOOKINGS(26),
        MF_SCHEDULE_ITEM_FAVOURITE(27),
        LEGEND_CLASS(28),
        LEGEND_MY_BOOKINGS(29),
        LEGEND_FAVOURITE(30),
        NATIVE_APP(31),
        LEGEND_MEMBERSHIP(33),
        EVENT_TYPE(36),
        LEGEND_ACTIVITY(38),
        CUSTOMER_CLEVER(40),
        REWARDS(42),
        MEMBER_CARD(44),
        SHOP_FRONT(47),
        SCREEN_MODULE(51),
        CLUB_SWITCH(53),
        AGREEMENTS(67),
        ACHIEVEMENTS(70),
        TELEPHONE(71),
        EMAIL(72),
        GS2_LIST(76),
        CLUBREADY_ACHIEVEMENTS(77),
        FITNESS(80),
        NPS(85),
        APPOINTMENTS(87),
        OCCUPANCY(88),
        TRIAL_OFFERS(90),


        PERSONAL_COMM(1001),
        ACCESS_CONTROL(1002);

        private final int value;
        ModuleType(int value) {
            this.value = value;
        }

        /**
         * Linear scan over all constants. The codes are distinct, so at most one constant matches.
         * Example: 25 gives MF_CLASS, and 6 falls through to WEB_VIEW.
         */
        public static ModuleType fromInt(int value) {
            for (ModuleType type : values()) {
                if (type.getValue() == value) {
                    return type;
                }
            }
            return WEB_VIEW;
        }
        public int getValue() {
            return value;
        }
    }

    /**
     * Picks the subclass for the module's "type". A missing or non-integer "type" throws
     * JSONException, so null is returned; callers must handle null.
     */
    public static Module getModule(JSONObject jsonObject){
        try {
            // An unknown code reaches the WEB_VIEW case through fromInt and builds a WebModule,
            // not a plain Module.
            switch (ModuleType.fromInt(jsonObject.getInt("type"))){
                case NEWS_LIST:
                    return new NewsModule(jsonObject);
                case WEB_VIEW:
                    return new WebModule(jsonObject);
                case INFO_LIST:
                    return new InfoModule(jsonObject);
                case GS_ACTIVITY:
                    return new GSActivityModule(jsonObject);
                case LOCATION_FINDER:
                    return new LocationFinderModule(jsonObject);
                case ESWEB:
                    return new ESWebModule(jsonObject);
                case QR_CODE_SCANNER:
                    return new QRCodeScanner(jsonObject);
                case BL_CLASS:
                case BL_MY_BOOKINGS:
                case BL_MY_FAVOURITE:
                    return new BLModule(jsonObject);
                case MF_SCHEDULE_ITEM_FAVOURITE:
                    return new MFBookingModule(jsonObject);

                case LEGEND_CLASS:
                case LEGEND_MY_BOOKINGS:
                case LEGEND_FAVOURITE:
                case LEGEND_MEMBERSHIP:
                case LEGEND_ACTIVITY:
                    return new LegendModule(jsonObject);

                case NATIVE_APP:
                    return new NativeAppModule(jsonObject);
                case EVENT_TYPE:
                    return new EventTypeModule(jsonObject);
                case CUSTOMER_CLEVER:
                    return new CustomerCleverModule(jsonObject);
                case REWARDS:
                    return new RewardsModule(jsonObject);
                case MEMBER_CARD:
                    return new MembershipCardModule(jsonObject);
                case SHOP_FRONT:
                    return new BradaLorModule(jsonObject);
                case SCREEN_MODULE:
                    return new ScreenModule(jsonObject);
                case CLUB_SWITCH:
                    return new ClubSwitchModule(jsonObject);
                case AGREEMENTS:
                    return new AgreementsModule(jsonObject);
                case ACHIEVEMENTS:
                case CLUBREADY_ACHIEVEMENTS:
                    return new AchievementsModule(jsonObject);
                case GS2_LIST:
                      return new SessionModule(jsonObject);
                case FITNESS:
                    return new FitnessModule(jsonObject);
                case TELEPHONE:
                    return new TelephoneModule(jsonObject);
                case EMAIL:
                    return new EmailModule(jsonObject);
                case NPS:
                    return new NPSModule(jsonObject);
                // Types without their own case, such as COURSE_LIST, CHECK_IN or TRIAL_OFFERS, get
                // a plain Module. Where default sits among the cases does not change how they
                // match.
                default:
                    return new Module(jsonObject);

                case MF_CLASS:
                case MF_MY_BOOKINGS:
                    // a missing or unreadable "uiV2Enabled" counts as false
                    boolean uiV2Enabled;
                    try{
                        uiV2Enabled = jsonObject.getBoolean("uiV2Enabled");
                    } catch (Exception e){
                        uiV2Enabled = false;
                    }
                    // So MF_CLASS or MF_MY_BOOKINGS with uiV2Enabled true builds the same
                    // SessionModule as GS2_LIST; otherwise it builds an MFBookingModule.
                    return uiV2Enabled ? new SessionModule(jsonObject) : new MFBookingModule(jsonObject);

            }
        } catch (JSONException e) {
            // A JSONException from reading "type" or thrown by a constructor ends up here; the
            // stack trace is printed and the method falls through to return null.
            e.printStackTrace();
        }

        return  null;


    }

    public Boolean getHidePriceIfZero() {
        return hidePriceIfZero;
    }

    public int getIdentityProviderId() {
        return identityProviderId;
    }

    public Boolean getShowActivityDensity() {
        return showActivityDensity;
    }

    public String getParam1() {
        return param1;
    }
    public int getSrcType() {
        return srcType;
    }


    public String getName() {
        return name;
    }



    public LoginSettings getLoginSettings() {
        return loginSettings;
    }


    public int getUntilMidnightDays() {
        return untilMidnightDays;
    }


    public String getLayoutType() {
        return layoutType;
    }

    public boolean isModulePartOfApp() {
        return modulePartOfApp;
    }

    public void setModulePartOfApp(boolean modulePartOfApp) {
        this.modulePartOfApp = modulePartOfApp;
    }

    public Boolean isLicenceCheckEnabled() {
        return licenceCheckEnabled;
    }


    public Integer getClubId() {
        return clubId;
    }



    public void setId(Long id) {
        this.id = id;
    }

    public void setType(ModuleType type) {
        this.type = type;
    }

    public void setHidePriceIfZero(Boolean hidePriceIfZero) {
        this.hidePriceIfZero = hidePriceIfZero;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParam1(String param1) {
        if (param1 != "null") {
            this.param1 = param1;
        }
    }

    public void setIdentityProviderId(int identityProviderId) {
        this.identityProviderId = identityProviderId;
    }

    public void setSrcType(int srcType) {
        this.srcType = srcType;
    }

    public void setShowActivityDensity(Boolean showActivityDensity) {
        this.showActivityDensity = showActivityDensity;
    }

    public void setLoginSettings(LoginSettings loginSettings) {
        this.loginSettings = loginSettings;
    }

    /**
     * Takes an Integer but stores it into an int, so a null argument throws NullPointerException
     * on unboxing.
     */
    public void setUntilMidnightDays(Integer untilMidnightDays) {
        this.untilMidnightDays = untilMidnightDays;
    }

    public void setLayoutType(String layoutType) {
        this.layoutType = layoutType;
    }

    public void setLicenceCheckEnabled(Boolean licenceCheckEnabled) {
        this.licenceCheckEnabled = licenceCheckEnabled;
    }

    public void setClubId(Integer clubId) {
        this.clubId = clubId;
    }

    public Long getId() {
        return id;
    }
    public ModuleType getType() {
        return type;
    }

    /**
     * Leaves every field at its declared default; Module$$Parcelable.read uses it and then
     * overwrites all fields.
     */
    public Module() {
    }

    public Module(ModuleType type) {
        this.type = type;
    }

    public Module(JSONObject jsonObject) throws JSONException {
        readIO(jsonObject);
    }

    /**
     * Overwrites only the fields whose keys are present and readable, so on an existing instance
     * any other fields keep their current values.
     */
    public void readIO(JSONObject jsonObject) throws JSONException {


        try{
            // getLong fails on a missing key or a non-numeric value, which leaves id unchanged,
            // null on a new instance.
            this.id = jsonObject.getLong("id");
        } catch (JSONException e){

        }

        try{
            this.additionalSettingsId = jsonObject.getString("additionalSettingsId");
        } catch (JSONException e){

        }

        try{
            this.setName(jsonObject.getString("name"));
        } catch (JSONException e){

        }

        try{
            this.setType(ModuleType.fromInt(jsonObject.getInt("type")));
        } catch (JSONException e){

        }
        try {
            this.setIdentityProviderId(jsonObject.getInt("identityProviderId"));
        } catch (JSONException e){

        }
        try{
            // optString does not throw for a missing key; it gives an empty string.
            this.setParam1(jsonObject.optString("param1"));
        }catch (Exception e){

        }
        try{
            this.setSrcType(jsonObject.getInt("srcType"));
        } catch (Exception e){

        }

        try{
            // Keeps the nested object as JSON text. A missing key or a value that is not an object
            // leaves filters unchanged.
            this.setFilters(jsonObject.getJSONObject("filters").toString());
        } catch (JSONException | NullPointerException e){

        }
        try{
            // The JSON key is spelled "licenseCheck", which differs from the field's spelling.
            this.setLicenceCheckEnabled(jsonObject.getBoolean("licenseCheck"));
        } catch (Exception e){
        }
        try{
            // Takes the first template whose type is "1"; any later template of that type is
            // ignored.
            JSONArray templates = jsonObject.getJSONArray("templates");
            for(int i=0;i<templates.length();i++){
                Template template = new Template(templates.getJSONObject(i));
                if(template.type.equals("1")){
                    this.facebookTemplate = template;
                    break;
                }
            }
        } catch (JSONException e){

        }
        // When no such template exists, a default named "Share on facebook" is built, so
        // facebookTemplate is set whenever this point is reached.
        if(this.facebookTemplate == null){
            this.facebookTemplate = new Template();
            this.facebookTemplate.name = "Share on facebook";
            this.facebookTemplate.type = "1";
        }
        try{
            this.clubId = jsonObject.getInt("clubId");
        } catch (Exception e){

        }
        try {
            // isNull is true both for a missing key and for an explicit JSON null, and in either
            // case helpUrl keeps its previous value.
            if(!jsonObject.isNull("helpUrl")) {
            this.setHelpUrl(jsonObject.optString("helpUrl"));}
        } catch (Exception e){

        }
        try{
            this.loginSettings = new LoginSettings(jsonObject.getJSONObject("loginSettings"));
        } catch (JSONException e){

        }

        try{
            // A missing or non-integer value keeps the default 5 or the value set earlier.
            this.setUntilMidnightDays(jsonObject.getInt("untilMidnightDays"));
        } catch (JSONException e){

        }
        try{
            this.setLayoutType(jsonObject.getString("layoutType"));
        } catch (JSONException e){

        }

        try{
            // The JSON key is "showWaitListDetails" with a trailing s, unlike the field.
            this.setShowWaitListDetail(jsonObject.getBoolean("showWaitListDetails"));
        } catch (JSONException e){

        }
        try{
            this.setHidePriceIfZero(jsonObject.getBoolean("hidePriceIfZero"));
        } catch (JSONException e){

        }

        try{
            // The JSON key is "showDensityActivity", with the words in a different order from the
            // field.
            this.setShowActivityDensity(jsonObject.getBoolean("showDensityActivity"));
        } catch (JSONException e) {
            
        }

        try{
            // Stored here for later reads; getModule reads the same key separately to choose the
            // subclass.
            this.setUiV2Enabled(jsonObject.getBoolean("uiV2Enabled"));

        } catch (JSONException e) {
            
        }

        try{
            // "timeZone" is tried first and "timezone" only when the first is missing or empty.
            // Example: {"timeZone":"", "timezone":" UTC "} stores "UTC"; if both are absent or
            // blank, the default stays.
            String time = jsonObject.optString("timeZone",null);
            if(time == null || time.isEmpty()){
                time = jsonObject.optString("timezone",null);
            }
            
            if (time != null && !time.trim().isEmpty()) {
                this.timezone = time.trim();
            }
        } catch (Exception e) {
            
        }
    }

    public String getHelpUrl() {
        return helpUrl;
    }

    public void setHelpUrl(String helpUrl) {
        this.helpUrl = helpUrl;
    }

    public Boolean getShowWaitListDetail() {
        return showWaitListDetail;
    }

    public void setShowWaitListDetail(Boolean showWaitListDetail) {
        this.showWaitListDetail = showWaitListDetail;
    }

    public String getFilters() {
        return filters;
    }

    public void setFilters(String filters) {
        this.filters = filters;
    }

    public String getLinkedMember() {
        return linkedMember;
    }

    public void setLinkedMember(String linkedMember) {
        this.linkedMember = linkedMember;
    }


    public Boolean isUiV2Enabled() {
        return uiV2Enabled;
    }

    public void setUiV2Enabled(Boolean uiV2Enabled) {
        this.uiV2Enabled = uiV2Enabled;
    }
}
