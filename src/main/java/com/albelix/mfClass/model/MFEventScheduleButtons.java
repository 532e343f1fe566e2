/*
 * Models one scheduled-event button: its label, colors, the action it triggers, an optional
 * eligibility check and what follows success. readIO fills the fields from a JSON object, reading
 * each key in its own try block, so a missing or malformed key leaves that field unchanged and
 * parsing carries on. createActions then turns eligibility, type and onSuccess into an ordered
 * list of ButtonState steps, and getNextAction walks that list to the first step not yet enabled.
 * The nested enums map JSON strings to constants and fall back to a none constant for unknown
 * input.
 */
package com.albelix.mfClass.model;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MFEventScheduleButtons {

    public enum ButtonAction {
        CHECKOUT("CHECKOUT"),
        ADDTOCART("ADD_TO_BASKET"),
        NONE("NONE");

        private final String value;

        ButtonAction(String value) {
            this.value = value;
        }

        /**
         * Matches on the stored value, not the constant name. "ADD_TO_BASKET" gives ADDTOCART,
         * while "ADDTOCART" or null gives NONE.
         */
        public static ButtonAction fromString(String value) {
            for (ButtonAction action : ButtonAction.values()) {
                if (action.getValue().equals(value)) {
                    return action;
                }
            }
            return NONE;
        }

        public String getValue() {
            return value;
        }
    }


    public enum ButtonActionType {
        DEEPLINK("deepLink"),
        APPLINK("appLink"),
        APIREQUEST("apiRequest"),
        LIVESTREAM("livestream"),
        NONE("none");

        private final String value;

        ButtonActionType(String value) {
            this.value = value;
        }

        /**
         * Case-sensitive match on the value: "deepLink" gives DEEPLINK, while "deeplink" or null
         * falls back to NONE.
         */
        public static ButtonActionType fromString(String value) {
            for (ButtonActionType action : ButtonActionType.values()) {
                if (action.getValue().equals(value)) {
                    return action;
                }
            }
            return NONE;
        }

        public String getValue() {
            return value;
        }
    }

    public enum OnSuccessType {
        DEEPLINK("deepLink"),
        APPLINK("appLink"),
        CLOSE("close"),
        NAVIGATION("navigation"),
        NONE("none");

        private final String value;

        OnSuccessType(String value) {
            this.value = value;
        }

        /**
         * Same lookup as ButtonActionType.fromString. The values "close" and "navigation" exist
         * only in this enum.
         */
        public static OnSuccessType fromString(String value) {
            for (OnSuccessType action : OnSuccessType.values()) {
                if (action.getValue().equals(value)) {
                    return action;
                }
            }
            return NONE;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Values are numeric codes held as strings, so "2" gives ShowSuccessAnimation. Any other
     * string, including null, gives none.
     */
    public enum ClientSuccessAction {
        none("0"),
        ShowOkButton("1"),
        ShowSuccessAnimation("2"),
        ShowToast("3");

        private final String value;

        ClientSuccessAction(String value) {
            this.value = value;
        }

        public static ClientSuccessAction fromString(String value) {
            for (ClientSuccessAction action : ClientSuccessAction.values()) {
                if (action.getValue().equals(value)) {
                    return action;
                }
            }
            return none;
        }

        public String getValue() {
            return value;
        }

        /** Names the cart's button steps use: an OK alert, the processing (success) animation, a toast. */
        public static final ClientSuccessAction ALERT = ShowOkButton;
        public static final ClientSuccessAction PROCESSING = ShowSuccessAnimation;
        public static final ClientSuccessAction TOAST = ShowToast;
    }

    /**
     * What the cart does once a payment succeeded, by the button's client success action: prompt
     * with the success message, show it as a toast, or show processing and reload the cart.
     */
    public static final class PaymentClientSuccessAction {
        public static final ClientSuccessAction PROMPT_SUCCESS = ClientSuccessAction.ShowOkButton;
        public static final ClientSuccessAction SHOW_SUCCESS_TOAST = ClientSuccessAction.ShowToast;
        /**
         * REFRESH_CART is the same constant as PROCESSING (ShowSuccessAnimation), so a switch over
         * the enum cannot tell the two apart.
         */
        public static final ClientSuccessAction REFRESH_CART = ClientSuccessAction.ShowSuccessAnimation;

        private PaymentClientSuccessAction() {
        }
    }

    /**
     * The client success actions under the name the cart's feedback switch maps use
     * (ButtonFeedbackIndexMap); the constants are the ClientSuccessAction ones, so ordinals agree.
     */
    public static final class FeedbackType {
        public static final ClientSuccessAction ShowOkButton = ClientSuccessAction.ShowOkButton;
        public static final ClientSuccessAction ShowSuccessAnimation = ClientSuccessAction.ShowSuccessAnimation;
        public static final ClientSuccessAction ShowToast = ClientSuccessAction.ShowToast;

        /**
         * Returns the full ClientSuccessAction array, including none at ordinal 0, which has no
         * alias in this class.
         */
        public static ClientSuccessAction[] values() {
            return ClientSuccessAction.values();
        }

        private FeedbackType() {
        }
    }

    /**
     * Kinds of step that createActions puts into the actions list. createActions never adds
     * navigation or none.
     */
    public enum ButtonActionKind {
        eligibility,
        apiRequest,
        successAction,
        navigation,
        deepLink,
        appLink,
        livestream,
        none
    }

    /**
     * Defaults to NONE, so a button without a JSON "type" gets no type step from createActions. It
     * must not be null when createActions runs, because a switch on a null enum throws
     * NullPointerException.
     */
    private ButtonActionType type = ButtonActionType.NONE;
    private String typeStr;
    /**
     * Defaults to NONE rather than null, so createActions adds a successAction step unless this
     * field has been set to null.
     */
    private OnSuccessType onSuccess = OnSuccessType.NONE;
    private ClientSuccessAction clientSuccessAction = ClientSuccessAction.none;
    private String successActionType;
    private String clientActionType;
    private String title;
    public String buttonName;
    public String alertMessage;
    public String alertTitle;
    private String newUILabel;
    public String buttonBorderColor;
    public String buttonBgColor;
    private String buttonType;
    public String buttonTextColor;
    public String bodyString;
    private EventScheduleButtonEligibility eligibility;
    private ArrayList<ButtonState> actions = new ArrayList<>();
    /**
     * These are boxed so the parcel form can carry null. Both start false and change only when
     * successAction holds that key as a boolean.
     */
    public Boolean showSuccessAnimation = false;
    public Boolean showOkButton = false;
    private String linkUrl;
    private String method;
    private String userId;
    public String eventName;
    private String url;


    public String appLink;

    public HashMap<String,Object> postParams = new HashMap<>();

    /**
     * Rebuilds the step list in a fixed order: eligibility when present, at most one step for the
     * action type, then successAction. For example, an APIREQUEST button with eligibility and
     * onSuccess CLOSE yields eligibility, apiRequest, successAction. A NONE type adds nothing in
     * the middle.
     */
    public void createActions() {
        // Clearing first keeps repeated calls from duplicating steps. It empties the same list
        // instance that getActions returns.
        clearActions();

        // Add eligibility action
        if (eligibility != null) {
            ButtonState buttonState = new ButtonState(ButtonActionKind.eligibility);
            actions.add(buttonState);
        }

        // Add action based on type
        switch (type) {
            case APIREQUEST:
                ButtonState buttonState = new ButtonState(ButtonActionKind.apiRequest);
                actions.add(buttonState);
                break;

            case DEEPLINK:
                buttonState = new ButtonState(ButtonActionKind.deepLink);
                actions.add(buttonState);
                break;

            case APPLINK:
                buttonState = new ButtonState(ButtonActionKind.appLink);
                actions.add(buttonState);
                break;
            case LIVESTREAM:
                buttonState = new ButtonState(ButtonActionKind.livestream);
                actions.add(buttonState);
                break;
        }

        // Add success action if applicable
        if (onSuccess != null) {
            ButtonState buttonState = new ButtonState(ButtonActionKind.successAction);
            actions.add(buttonState);
        }
    }

    /**
     * Scans in list order and returns the first step whose enabled flag is false, so steps are
     * taken one after another. Returns null when every step is enabled or the list is empty.
     */
    public ButtonState getNextAction() {
        for (ButtonState state : actions) {
            if (!state.enabled) {
                return state;
            }
        }
        return null;
    }


    public void clearActions() {
        actions.clear();
    }




    /**
     * Returns the live list, not a copy, so changes made by the caller show up in getNextAction.
     */
    public ArrayList<ButtonState> getActions() {
        return actions;
    }

    public String getButtonBgColor() {
        return buttonBgColor;
    }

    public String getButtonBorderColor() {
        return buttonBorderColor;
    }

    public String getButtonName() {
        return buttonName;
    }

    public String getButtonTextColor() {
        return buttonTextColor;
    }

    public String getButtonType() {
        return buttonType;
    }

    public String getClientActionType() {
        return clientActionType;
    }

    public ClientSuccessAction getClientSuccessAction() {
        return clientSuccessAction;
    }

    public EventScheduleButtonEligibility getEligibility() {
        return eligibility;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getMethod() {
        return method;
    }

    public String getNewUILabel() {
        return newUILabel;
    }

    public OnSuccessType getOnSuccess() {
        return onSuccess;
    }

    // Prefers the new UI label, then the button name, then the title
    public String getResolvedActionButtonLabel() {
        // Blank or whitespace-only labels are skipped, and the one chosen is trimmed. For example,
        // newUILabel "  " with buttonName " Buy " gives "Buy". The title fallback is returned
        // untrimmed, even when blank, and all three null give "".
        if (newUILabel != null && !newUILabel.trim().isEmpty()) {
            return newUILabel.trim();
        }
        if (buttonName != null && !buttonName.trim().isEmpty()) {
            return buttonName.trim();
        }
        if (title != null) {
            return title;
        }
        return "";
    }


    public String getSuccessActionType() {
        return successActionType;
    }

    public String getTitle() {
        return title;
    }

    public ButtonActionType getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Replaces the list instance; later createActions calls clear and refill this new list.
     */
    public void setActions(ArrayList<ButtonState> actions) {
        this.actions = actions;
    }

    public void setButtonBgColor(String buttonBgColor) {
        this.buttonBgColor = buttonBgColor;
    }

    public void setButtonBorderColor(String buttonBorderColor) {
        this.buttonBorderColor = buttonBorderColor;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public void setButtonTextColor(String buttonTextColor) {
        this.buttonTextColor = buttonTextColor;
    }

    public void setClientActionType(String clientActionType) {
        this.clientActionType = clientActionType;
    }

    public void setClientSuccessAction(ClientSuccessAction clientSuccessAction) {
        this.clientSuccessAction = clientSuccessAction;
    }

    public void setEligibility(EventScheduleButtonEligibility eligibility) {
        this.eligibility = eligibility;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setOnSuccess(OnSuccessType onSuccess) {
        this.onSuccess = onSuccess;
    }

    public void setSuccessActionType(String successActionType) {
        this.successActionType = successActionType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(ButtonActionType type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }


    public MFEventScheduleButtons(){}
    /**
     * Unlike the MFCellTheme JSON constructor, this declares no JSONException, because readIO
     * catches its per-key failures itself.
     */
    public MFEventScheduleButtons(JSONObject jsonObject)
    {
        this.readIO(jsonObject);
    }

    /**
     * Several JSON keys map onto differently named fields: "httpMethod" to method, "label" to
     * buttonName, "link" to appLink, and "httpBody" to bodyString.
     */
    public void readIO(JSONObject jsonObject){
        try{
            this.method = jsonObject.getString("httpMethod");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try{
            this.buttonName = jsonObject.getString("label");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try{
            this.eventName = jsonObject.getString("eventName");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try{
            // typeStr keeps the raw string, while an unrecognized value still sets type to NONE
            // through fromString.
            typeStr = jsonObject.getString("type");
            if(typeStr!=null){
                this.type = ButtonActionType.fromString(typeStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try{
            this.title = jsonObject.getString("title");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try{
            this.newUILabel = jsonObject.getString("newUILabel");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try{
            this.buttonType = jsonObject.getString("buttonType");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try{
            this.appLink = jsonObject.getString("link");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try{
            this.url = jsonObject.getString("url");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // successAction is optional, and each key inside it is read separately. A block with only
        // "type" still sets onSuccess, while both booleans keep their false defaults.
        try {
            JSONObject jsonObjectSuccess = jsonObject.getJSONObject("successAction");
            if (jsonObjectSuccess!=null) {
                try {
                    this.showOkButton = jsonObjectSuccess.getBoolean("showOkButton");
                }catch (Exception e)
                {e.printStackTrace();}
                try {
                    this.showSuccessAnimation = jsonObjectSuccess.getBoolean("showSuccessAnimation");
                }catch (Exception e)
                {e.printStackTrace();}
                try{
                    this.linkUrl = jsonObjectSuccess.getString("linkUrl");
                } catch (Exception ignored) { }
                try{
                    // The raw string and the parsed enum are set together; an unrecognized type
                    // string gives onSuccess NONE.
                    this.successActionType = jsonObjectSuccess.getString("type");
                    this.onSuccess = OnSuccessType.fromString(this.successActionType);
                } catch (Exception e) {
                }
                try{
                    // clientAction holds a numeric code such as "3", which fromString turns into
                    // ShowToast.
                    this.clientActionType = jsonObjectSuccess.getString("clientAction");
                    this.clientSuccessAction = ClientSuccessAction.fromString(this.clientActionType);
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The eligibility object is built only when the key exists. Otherwise eligibility
            // stays null and createActions adds no eligibility step.
            JSONObject jsonObjectEligibility = jsonObject.getJSONObject("eligibility");
            if (jsonObjectEligibility!=null) {
                this.eligibility = new EventScheduleButtonEligibility(jsonObjectEligibility);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // All three colors share one try block and are read in order. If "bgColor" is missing,
            // textColor is already set, but bgColor and borderColor are not.
            JSONObject jsonObjectStyle = jsonObject.getJSONObject("style");
            if (jsonObjectStyle!=null) {
                this.buttonTextColor = jsonObjectStyle.getString("textColor");
                this.buttonBgColor = jsonObjectStyle.getString("bgColor");
                this.buttonBorderColor = jsonObjectStyle.getString("borderColor");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try
        {
            // The body is stored as the object's JSON text, not as a map. A string-valued or
            // missing httpBody leaves bodyString unchanged.
            this.bodyString = jsonObject.getJSONObject("httpBody").toString();
        }catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // alertTitle and alertMessage come from a nested confirmationMessage object, and each
            // is read on its own.
            JSONObject jsonObjectStyle = jsonObject.getJSONObject("confirmationMessage");
            if (jsonObjectStyle!=null) {
                try {
                    this.alertTitle = jsonObjectStyle.getString("title");
                }catch (Exception e)
                {e.printStackTrace();}
                try {
                    this.alertMessage = jsonObjectStyle.getString("message");
                }catch (Exception e)
                {e.printStackTrace();}
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
