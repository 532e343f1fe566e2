/*
 * Holds the settings for one module of this kind on top of Module, and fills them from a JSON
 * object. readIO runs from the JSON constructor after the field initializers have set the
 * defaults. It copies each recognised key into a field through its setter, and it saves several
 * URL and key strings through the shared preferences editor from AppConfig. Several fields share
 * names with fields of Module and shadow them, so the overriding getters and setters here reach
 * only the LegendModule copies.
 */
package com.albelix.module;

import app.config.AppConfig;

import com.albelix.utils.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LegendModule extends Module {


    /**
     * Holds the filters JSON object as text, or null when the key was absent. getFilters and
     * setFilters here read and write only this copy, not Module's field of the same name.
     */
    private String filters = null;
    /**
     * Starts empty rather than null, so it stays empty text when favouriteTemplate is missing from
     * the JSON.
     */
    private String favouriteFilters = "";

    private String barcodeFormat;
    private Boolean showWaitListDetail = true;
    private Boolean showBasket = true;
    private Boolean showDebt = false;
    private Boolean isWebPayment = false;

    private Boolean isTicketedWithGuests = true;
    private Boolean nonTicketedWithGuests = false;
    private Boolean contactGroupBookings = false;

    private boolean isActivityLicenesedForMyBookings = false;
    /**
     * Defaults used when the JSON lacks pastMidnightDays or untilMidnightDays. untilMidnightDays
     * shadows a Module field of the same name.
     */
    private int pastMidnightDays = 5;
    private int untilMidnightDays = 5;
    private String bannerImage;
    /**
     * Public and assignable directly. It shadows Module's layoutType, which keeps a separate
     * value.
     */
    public String layoutType = "LIST";

    /**
     * Left null by the no-arg and ModuleType constructors. readIO sets it whenever data is not
     * null.
     */
    public GSActivityModule.DefaultGrouping defaultGrouping;

    public Boolean showStrikes = false;
    private Boolean hideDuration = false;

    public LegendModule() {
    }

    public LegendModule(ModuleType type){
        super(type);
    }

    /**
     * Field initializers run before this body, so readIO starts from the declared defaults and
     * overrides only the keys present in data.
     */
    public LegendModule(JSONObject data) throws JSONException {
        readIO(data);
    }

    public Boolean getShowStrikes() {
        return showStrikes;
    }

    public void setShowStrikes(Boolean showStrikes) {
        this.showStrikes = showStrikes;
    }

    public Boolean getHideDuration() {
        return hideDuration;
    }

    public void setHideDuration(Boolean hideDuration) {
        this.hideDuration = hideDuration;
    }

    @Override
    public int getUntilMidnightDays() {
        return untilMidnightDays;
    }

    public void setUntilMidnightDays(int untilMidnightDays) {
        this.untilMidnightDays = untilMidnightDays;
    }

    @Override
    public String getFilters(){
        return filters;
    }

    @Override
    public void setFilters(String filters){
        this.filters = filters;
    }

    @Override
    public final void readIO(JSONObject data) throws JSONException {
        super.readIO(data);

        if(data != null){
            try{
                // Each stored preference is committed straight away, so a failure on a later key
                // does not lose the values already saved.
                AppConfig.getInstance().getEditor().putString("SHARED_PREFERENCE_LEGEND_API", data.getString("apiUrl"));
                AppConfig.getInstance().getEditor().commit();
            } catch (JSONException e){
            }
            try {
                setLayoutType(data.getString("layoutType"));
            } catch (JSONException e){
            }

            try {
                setShowStrikes(data.getBoolean("showStrikes"));
            } catch (Exception e){
            }
            try {
                // Read from the JSON key showDebts.
                setShowDebt(data.getBoolean("showDebts"));
            } catch (Exception e){
            }

            try{
                setWebPayment(data.getBoolean("isWebPayment"));
            } catch (JSONException e) {}

            try {
                // optBoolean yields false for a missing or non-boolean key. That means this always
                // overwrites hideDuration rather than keeping its current value.
                setHideDuration(data.optBoolean("hideDuration"));
            } catch (Exception e){
            }
            try{
                AppConfig.getInstance().getEditor().putString("SHARED_PREFERENCE_LEGEND_OAUTH_URL", data.getString("oAuthUrl"));
                AppConfig.getInstance().getEditor().commit();
            } catch (JSONException e){
            }
            try{
                AppConfig.getInstance().getEditor().putString("SHARED_PREFERENCE_LEGEND_OAUTH_ACCESSTOKEN_URL", data.getString("oAuthAccessTokenUrl"));
                AppConfig.getInstance().getEditor().commit();
            } catch (JSONException e){
            }
            try{
                String accessTokenUrl = data.getString("nativeClientId");
                if(accessTokenUrl != null){
                    // The value is saved to preferences only after passing through
                    // AppUtils.transformKey, not as received.
                    AppConfig.getInstance().getEditor().putString("SHARED_PREFERENCE_LEGEND_CLIENT_KEY", AppUtils.transformKey(accessTokenUrl));
                    AppConfig.getInstance().getEditor().commit();
                }
            } catch (JSONException e){
            }
            try{
                String secretKey = data.getString("nativeSecretKey");
                if(secretKey != null){
                    AppConfig.getInstance().getEditor().putString("SHARED_PREFERENCE_LEGEND_SECRET_KEY", AppUtils.transformKey(secretKey));
                    AppConfig.getInstance().getEditor().commit();
                }
            } catch (JSONException e){
            }

            try{
                // The object is kept as its JSON text, so callers must parse it again to use it.
                setFilters(data.getJSONObject("filters").toString());
            } catch (JSONException | NullPointerException e){
            }

            try{
                setFavouriteFilters(data.getJSONObject("favouriteTemplate").toString());
            } catch (JSONException | NullPointerException e){
            }

            try{
                // The three capability flags share one try block. If an earlier key is missing,
                // the later ones are skipped and keep their defaults. For example, without
                // ticketedWithGuests, neither contactGroupBookings nor nonTicketedWithGuests is
                // read.
                JSONObject featureCapabilities = data.getJSONObject("featureCapabilities");
                if(featureCapabilities != null){
                    setIsTicketedWithGuests(featureCapabilities.getBoolean("ticketedWithGuests"));
                    setContactGroupBookings(featureCapabilities.getBoolean("contactGroupBookings"));
                    setNonTicketedWithGuests(featureCapabilities.getBoolean("nonTicketedWithGuests"));
                }
            } catch (JSONException | NullPointerException e){
            }
            try{
		setBarcodeFormat(data.getString("codeFormat"));
            } catch (JSONException | NullPointerException e){
            }
	    try{
		setActivityLicenesedForMyBookings(data.getBoolean("isActivityModuleEnabled"));
            } catch (JSONException | NullPointerException e){
            }
            try{
            	setBannerImage(data.getString("image"));
            } catch (JSONException | NullPointerException e){
            }
            try {
                setPastMidnightDays(data.getInt("pastMidnightDays"));
            } catch (JSONException e){
            }

            try {
                setUntilMidnightDays(data.getInt("untilMidnightDays"));
            } catch (JSONException e){
            }

            try {
                // Read from the JSON key showWaitListDetails, and stored only in LegendModule's
                // field through the overriding setter.
                setShowWaitListDetail(data.getBoolean("showWaitListDetails"));
            } catch (JSONException e){
            }

            try {
                setShowBasket(data.getBoolean("showBasket"));
            } catch (JSONException e){
            }

            try {
                // A missing key falls back to SITES through optString. A name that matches no
                // DefaultGrouping constant, such as "foo", makes valueOf throw, and that case also
                // lands on SITES.
                defaultGrouping = GSActivityModule.DefaultGrouping.valueOf(data.optString("defaultGrouping", "SITES"));
            } catch (IllegalArgumentException se) {
                defaultGrouping = GSActivityModule.DefaultGrouping.SITES;
            }
        }
    }

    @Override
    public Boolean getShowWaitListDetail() {
        return showWaitListDetail;
    }

    @Override
    public void setShowWaitListDetail(Boolean showWaitListDetail) {
        this.showWaitListDetail = showWaitListDetail;
    }

    public Boolean getShowBasket() {
        return showBasket;
    }

    public void setShowBasket(Boolean payInfo) {
        this.showBasket = payInfo;
    }

    public Boolean getShowDebt() {
        return showDebt;
    }

    public void setShowDebt(Boolean showDebt) {
        this.showDebt = showDebt;
    }

    public Boolean getIsWebPayment() {
        return isWebPayment;
    }

    public void setWebPayment(Boolean webPayment) {
        isWebPayment = webPayment;
    }

    public Boolean getIsTicketedWithGuests() {
        return isTicketedWithGuests;
    }

    public void setIsTicketedWithGuests(Boolean ticketedWithGuests) {
        isTicketedWithGuests = ticketedWithGuests;
    }

    public Boolean isContactGroupBookingsEnabled() {
        return contactGroupBookings;
    }

    public void setContactGroupBookings(Boolean contactGroupBookings) {
        this.contactGroupBookings = contactGroupBookings;
    }

    public Boolean isNonTicketedWithGuests() {
        return nonTicketedWithGuests;
    }

    public void setNonTicketedWithGuests(Boolean nonTicketedWithGuests) {
        this.nonTicketedWithGuests = nonTicketedWithGuests;
    }


    @Override
    public String getLayoutType() {
        return layoutType;
    }

    @Override
    public void setLayoutType(String layoutType) {
        this.layoutType = layoutType;
    }

    public GSActivityModule.DefaultGrouping getDefaultGrouping() {
        return defaultGrouping;
    }

    public void setDefaultGrouping(GSActivityModule.DefaultGrouping defaultGrouping) {
        this.defaultGrouping = defaultGrouping;
    }

    public String getFavouriteFilters() {
        return favouriteFilters;
    }

    public void setFavouriteFilters(String favouriteFilters) {
        this.favouriteFilters = favouriteFilters;
    }
    public void setBarcodeFormat(String barcodeFormat) {
        this.barcodeFormat = barcodeFormat;
    }

    public void setActivityLicenesedForMyBookings(boolean activityLicenesedForMyBookings) {
	isActivityLicenesedForMyBookings = activityLicenesedForMyBookings;
    }
    public boolean isActivityLicenesedForMyBookings() {
	return isActivityLicenesedForMyBookings;
    }

    public void setBannerImage(String image) {
        bannerImage = image;
    }
    public String getBannerImage() {
        return bannerImage;
    }

    public int getPastMidnightDays() {
        return this.pastMidnightDays;
    }

    public void setPastMidnightDays(int midnightDays) {
        this.pastMidnightDays = midnightDays;
    }

}
