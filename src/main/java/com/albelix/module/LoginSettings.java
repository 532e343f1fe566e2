/*
 * Holds the text for a login screen, namely the instruction text, two field labels and a button
 * caption, plus a list of LoginViewButton entries. It is filled either through setters or from a
 * JSON settings object. The JSON constructor reads each key on its own, so a missing or malformed
 * key leaves that field at its default instead of aborting. The Parcelable wrapper copies these
 * same fields by name.
 */
package com.albelix.module;

import com.albelix.login.LoginViewButton;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginSettings {

    /**
     * Starts null, unlike the labels, which default to empty strings; it stays null if neither
     * JSON key supplies usable text.
     */
    private String loginText;
    private String userNameLabel = "";
    private String passwordLabel = "";
    private String loginButtonText = "";

    /**
     * Public so the parcel wrapper can assign it directly; it can be null after unparcelling a
     * null list.
     */
    public ArrayList<LoginViewButton> buttons = new ArrayList<>();

    public LoginSettings() {
    }

    public ArrayList<LoginViewButton> getButtons() {
        return buttons;
    }

    public String getLoginButtonText() {
        return loginButtonText;
    }

    public String getLoginText() {
        return loginText;
    }

    public String getPasswordLabel() {
        return passwordLabel;
    }

    public String getUserNameLabel() {
        return userNameLabel;
    }

    public void setButtons(ArrayList<LoginViewButton> buttons) {
        this.buttons = buttons;
    }

    public void setLoginButtonText(String loginButtonText) {
        this.loginButtonText = loginButtonText;
    }

    public void setLoginText(String loginText) {
        this.loginText = loginText;
    }

    public void setPasswordLabel(String passwordLabel) {
        this.passwordLabel = passwordLabel;
    }

    public void setUserNameLabel(String userNameLabel) {
        this.userNameLabel = userNameLabel;
    }

    public LoginSettings(JSONObject settings) {
        {
        /*
            Deserialize loginText
         */
            String loginText;
            try {
                // Read first so that a usable loginText key, read next, overrides it; when both
                // keys are present, loginText's value wins.
                loginText = settings.getString("loginInstructions");
                // A literal "null" string or empty text is treated like a missing value, so the
                // earlier value is kept.
                if (loginText != null && !loginText.equals("null") && !loginText.isEmpty()) {

                    setLoginText(loginText);

                }
            } catch (JSONException e) {
                // Unlike the other keys, a missing loginInstructions key prints a stack trace; the
                // remaining keys are still read.
                e.printStackTrace();
            }

            try {
                loginText = settings.getString("loginText");
                if (loginText != null && !loginText.equals("null") && !loginText.isEmpty()) {

                    setLoginText(loginText);

                }
            } catch (JSONException e) {

            }
        }

        /*
            Deserialize Username label
         */
        {
            String userNameLabel;
            try {
                userNameLabel = settings.getString("userNameLabel");

                // The same rule holds for each label: only non-empty text other than "null"
                // replaces the empty-string default.
                if (userNameLabel != null && !userNameLabel.equals("null") && !userNameLabel.isEmpty()) {
                    setUserNameLabel(userNameLabel);
                }

            } catch (JSONException e) {
                ;
            }
        }

        /*
            Deserialize Password label
         */
        {
            String passwordLabel;
            try {
                passwordLabel = settings.getString("passwordLabel");

                if (passwordLabel != null && !passwordLabel.equals("null") && !passwordLabel.isEmpty()) {
                    setPasswordLabel(passwordLabel);
                }

            } catch (JSONException e) {
                ;
            }
        }

        /*
            Deserialize login button text label
         */
        {
            String loginButtonText;
            try {
                loginButtonText = settings.getString("loginButtonText");

                if (loginButtonText != null && !loginButtonText.equals("null") && !loginButtonText.isEmpty()) {
                    setLoginButtonText(loginButtonText);
                }

            } catch (JSONException e) {
                ;
            }
        }

        /*
        DESERIALIZE BUTTONS
         */
        {
            try {
                // A missing buttons key leaves the list empty rather than null.
                JSONArray buttonsJson = settings.getJSONArray("buttons");
                for (int i = 0; i < buttonsJson.length(); ++i) {
                    // An element that is not an object or fails to build is skipped, so the list
                    // keeps only the buttons that were built, in array order.
                    try {
                        LoginViewButton button = new LoginViewButton(buttonsJson.getJSONObject(i));
                        buttons.add(button);
                    } catch (JSONException e) {
                        ;
                    }
                }
            } catch (JSONException e) {
                ;
            }
        }
    }

}
