/*
 * Holds a staff trainer's profile and roles, and keeps that profile as JSON text in shared
 * preferences, one entry per account of the current club. updateLocalStore saves the JSON with its
 * password encrypted under a key-store key, and getJson loads the text for the current account.
 * getFromLocalStore and getTrainerFromLocalStore turn that JSON into a Trainer or an AppUserModel,
 * decrypting the password again, and remove blanks the entry. Every static store method depends on
 * AppConfig having a current club with an account id; without one they read null or write nothing.
 */
package com.albelix.trainer.model;

import app.config.AppConfig;

import app.user.AppUserModel;

import club.ClubModel;

import com.albelix.utils.ButtonStyle;

import java.security.KeyStore;
import java.util.ArrayList;

import javax.crypto.SecretKey;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Trainer  {


    public static final String PARCEL_KEY = "TRAINER_PARCEL_KEY";
    public static final String PARCEL_RESULT_KEY = "TRAINER_PARCEL_RESULT_KEY";

    private String firstName;
    private String id;
    private String lastName;
    private String password;
    /**
     * Role names such as ROLE_SCHEDULE_APPADMIN, which the permission checks look for; null when
     * none were loaded.
     */
    private ArrayList<String> roles;
    private String username;

    public static Trainer getFromLocalStore()
    {
        // Returns null when nothing is stored. Otherwise each field is read in its own try, so a
        // missing or mistyped key leaves only that field null; for example, JSON holding just id
        // and username yields a Trainer with null names, password and roles.
        JSONObject trainerObject = Trainer.getJson();

        if (trainerObject!=null)
        {
            Trainer  trainer =  new Trainer();
            try {
                trainer.setId(trainerObject.getString("id"));
            }
            catch (JSONException ignored) {}

            try {
                trainer.setFirstName(trainerObject.getString("firstname"));
            }
            catch (JSONException ignored) {}

            try {
                trainer.setLastName(trainerObject.getString("lastname"));
            }
            catch (JSONException ignored) {}

            try {
                trainer.setUsername(trainerObject.getString("username"));
            }
            catch (JSONException ignored) {}

            try {
                // Catches Exception rather than JSONException because decryption and the key store
                // can also fail; in that case the password stays null.
                trainer.setPassword(ButtonStyle.decrypt(trainerObject.getString("password"), passwordKey()));
            }
            catch (Exception ignored) {}

            try {
                // Roles come from the JSON key permissions. A missing array leaves roles null,
                // while an empty array gives an empty list.
                JSONArray permissions = trainerObject.getJSONArray("permissions");
                ArrayList<String> roles = new ArrayList<>();
                for(int index =0; index<permissions.length();index++)
                {
                    roles.add(permissions.getString(index));
                }

                trainer.setRoles(roles);
            }
            catch (JSONException ignored) {}


            return trainer;
        }

        return null;
    }

    public static JSONObject getJson()
    {
        // The preference key ends with the account id, so each account keeps its own trainer
        // entry.
        ClubModel aCurrentClub = AppConfig.getInstance().getCurrentClub();

        if (aCurrentClub!=null && aCurrentClub.getAccountId()!=null) {
            String userDetails = AppConfig.getInstance().getPreferences().getString("SHARED_PREFERENCE_TRAINER_USER_OBJECT_ACCOUNT_ID_" + aCurrentClub.getAccountId(), "");
            // An empty string counts as nothing stored; it is both the default and what remove
            // writes. Text that fails to parse also yields null.
            if (userDetails.length() > 0) {
                try {
                    return  new JSONObject(userDetails);
                }
                catch (JSONException ignored) {
                }
            }
        }

        return null;
    }

    public static AppUserModel getTrainerFromLocalStore()
    {
        // Builds the app-user view of the same stored JSON: id becomes the token, username becomes
        // the email, and the provider type is set to staff. Permissions are not carried over.
        JSONObject trainerObject = Trainer.getJson();

        if (trainerObject!=null) {
            AppUserModel _trainer = new AppUserModel(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 0x3ffff);
            // Each with... call returns the model to keep, so every result is reassigned to
            // _trainer.
            _trainer = _trainer.withProviderType("staff");

            try {
                _trainer = _trainer.withToken(trainerObject.getString("id"));
            } catch (JSONException ignored) {
            }

            try {
                _trainer = _trainer.withFirstName(trainerObject.getString("firstname"));
            } catch (JSONException ignored) {
            }

            try {
                _trainer = _trainer.withLastName(trainerObject.getString("lastname"));
            } catch (JSONException ignored) {
            }

            try {
                _trainer = _trainer.withEmail(trainerObject.getString("username"));
            } catch (JSONException ignored) {
            }

            try {
                _trainer = _trainer.withPassword(ButtonStyle.decrypt(trainerObject.getString("password"), passwordKey()));
            } catch (Exception ignored) {
            }


            return _trainer;
        }

        return null;

    }

    public static void remove()
    {
        ClubModel aCurrentClub = AppConfig.getInstance().getCurrentClub();

        if (aCurrentClub!=null && aCurrentClub.getAccountId()!=null) {
            AppConfig appConfig = AppConfig.getInstance();
            // Writes an empty string instead of deleting the key; getJson reads that as no trainer
            // stored.
            appConfig.getEditor().putString("SHARED_PREFERENCE_TRAINER_USER_OBJECT_ACCOUNT_ID_" + aCurrentClub.getAccountId(), "");
            appConfig.getEditor().commit();
        }
    }



    /**
     * Stores the whole JSON object as text under the current account's key, its password encrypted
     * (dropped when it can't be). Nothing is saved when there is no club or account id.
     */
    public static void updateLocalStore(JSONObject trainerUserObject) {
        ClubModel aCurrentClub = AppConfig.getInstance().getCurrentClub();

        if (aCurrentClub!=null && aCurrentClub.getAccountId()!=null) {
            AppConfig appConfig = AppConfig.getInstance();
            try {
                // The caller's object is changed in place: its password is replaced by the
                // ciphertext, or removed if encryption throws, so no plain password reaches the
                // preferences.
                if (trainerUserObject.has("password")) {
                    trainerUserObject.put("password", ButtonStyle.encrypt(trainerUserObject.getString("password"), passwordKey()));
                }
            } catch (Exception e) {
                trainerUserObject.remove("password");
            }
            appConfig.getEditor().putString("SHARED_PREFERENCE_TRAINER_USER_OBJECT_ACCOUNT_ID_" + aCurrentClub.getAccountId(), trainerUserObject.toString());
            appConfig.getEditor().commit();
        }
    }

    /** The key-store key that also encrypts the anonymous token, made on first use. */
    private static SecretKey passwordKey() throws Exception {
        // The AndroidKeyStore provider is opened by loading it with null. ensureKey is called only
        // when the alias is missing, and the key is then fetched under that same alias.
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        if (!keyStore.containsAlias(ButtonStyle.TOKEN_KEY_ALIAS)) {
            ButtonStyle.ensureKey();
        }
        return (SecretKey) keyStore.getKey(ButtonStyle.TOKEN_KEY_ALIAS, null);
    }

    public String getFirstName() {
        return firstName;
    }

    public String getId() {
        return id;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPassword() {
        return password;
    }

    public ArrayList<String> getRoles() {
        return roles;
    }

    public String getUsername() {
        return username;
    }


    public boolean hasAppAdminPermission()
    {
        // Returns false when roles were never loaded, not only when the role is absent from the
        // list.
        return this.roles!=null && this.roles.contains("ROLE_SCHEDULE_APPADMIN");
    }

    public boolean hasStartStreamPermission()
    {
        return this.roles!=null && this.roles.contains("ROLE_SCHEDULE_BROADCASTER");
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRoles(ArrayList<String> roles) {
        this.roles = roles;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
