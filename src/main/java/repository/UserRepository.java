/*
 * Turns the async AppUserRepository calls into blocking ones. Each public query passes its Future
 * to await, which waits up to ten seconds and turns any failure into null; list queries then swap
 * null for an empty list. The static readers build or update an AppUserModel from provider JSON
 * through optOr, which treats absent and JSON null keys alike. Nothing here switches threads, so
 * every call blocks its caller.
 */
package repository;

import app.user.AppUserModel;
import card.MemberCard;
import com.albelix.appUser.repository.AppUserRepository;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Blocking, static front of {@link AppUserRepository} for Java callers, plus the readers that
 * turn provider login responses into an {@link AppUserModel}.
 */
public final class UserRepository {

    /** How long a blocking call waits for the database, as the callers of the async API do. */
    private static final long TIMEOUT_MS = 10000L;

    /**
     * No instances; everything is static.
     */
    private UserRepository() {
    }

    /**
     * Waits up to TIMEOUT_MS. A timed-out task is not cancelled by get and may still finish later.
     */
    private static <T> T await(Future<T> future) {
        try {
            return future.get(TIMEOUT_MS, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that get cleared, then falls through to return null.
            Thread.currentThread().interrupt();
        } catch (ExecutionException | TimeoutException e) {
            // Failures and timeouts are only logged; the caller sees null.
            e.printStackTrace();
        }
        return null;
    }

    public static AppUserModel getUserByProviderId(String providerId) {
        // A null id returns null without touching the repository.
        if (providerId == null) {
            return null;
        }
        return await(AppUserRepository.getInstance().getByProviderIdAsync(providerId));
    }

    public static AppUserModel getMFUserForCurrentAccount() {
        // Null when the wait fails, times out or is interrupted.
        return await(AppUserRepository.getInstance().getMFUserForCurrentAccountAsync());
    }

    public static AppUserModel getFirstExternalUserForCurrentAccount() {
        return await(AppUserRepository.getInstance().getFirstExternalUserForCurrentAccountAsync());
    }

    /** Never null: no account or a failed read both give an empty list. */
    public static ArrayList<AppUserModel> getAllExternalUsers() {
        ArrayList<AppUserModel> users = await(AppUserRepository.getInstance().getAllExternalUsersAsync());
        return users == null ? new ArrayList<>() : users;
    }

    public static ArrayList<AppUserModel> getAllExternalUsersAccounts(String accountId) {
        ArrayList<AppUserModel> users = await(AppUserRepository.getInstance().getAllExternalUsersAccountsAsync(accountId));
        return users == null ? new ArrayList<>() : users;
    }

    /**
     * Blocks until the save finishes or the wait ends. Its result is dropped, so the caller learns
     * nothing of a failed save.
     */
    public static void save(AppUserModel user) {
        if (user == null) {
            return;
        }
        await(AppUserRepository.getInstance().saveAsync(user));
    }

    public static void removeUserByProvider(String providerId) {
        if (providerId == null) {
            return;
        }
        await(AppUserRepository.getInstance().removeUserByProviderAsync(providerId));
    }

    /** The provider type the API expects with a user's token ("gs", "legend", "bl", "mf" ...). */
    public static String getProviderName(AppUserModel user) {
        // A missing user or provider type yields an empty string, never null.
        if (user == null || user.getProviderType() == null) {
            return "";
        }
        return user.getProviderType();
    }

    /** The member card kept in a user's metadata JSON, or null when there is none. */
    public static MemberCard getMemberCardFromMetaData(String metaData) {
        // Null or empty text returns null. Text that is not valid JSON, for example "abc", makes
        // the JSONObject constructor throw and also yields null.
        if (metaData == null || metaData.isEmpty()) {
            return null;
        }
        try {
            return new MemberCard(new JSONObject(metaData));
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * A user from a GS VALIDATE_LOGIN_RESPONSE; the whole response is kept as metadata. The
     * provider id is left empty: the login screen sets it from its module.
     */
    public static AppUserModel readFromGS(JSONObject response) {
        if (response == null) {
            return null;
        }
        // Example: {"memberId":"42","firstName":null} gives member id "42" and a null first name,
        // last name, email and token.
        return new AppUserModel()
                .withMemberId(optOrNull(response, "memberId"))
                .withFirstName(optOrNull(response, "firstName"))
                .withLastName(optOrNull(response, "lastName"))
                .withEmail(optOrNull(response, "email"))
                .withToken(optOrNull(response, "tokenValue"))
                .withProviderType("gs")
                .withMetaData(response.toString());
    }

    /** Merges the claims of a Legend access token into the user; absent claims keep old values. */
    public static AppUserModel readFromLegendApiModel(AppUserModel user, JSONObject token) {
        // user must not be null; a null token keeps every field. Example: token {"memberNo":"7"}
        // changes only the member id, to "7".
        return user
                .withMemberId(optOr(token, "memberNo", user.getMemberId()))
                .withFirstName(optOr(token, "firstName", user.getFirstName()))
                .withLastName(optOr(token, "lastName", user.getLastName()))
                .withEmail(optOr(token, "email", user.getEmail()));
    }

    /**
     * Merges a BookingLive "User" object into the stored user for the provider, or into a new
     * one when none is stored yet; the object itself becomes the metadata.
     */
    public static AppUserModel readFromBlApiModel(AppUserModel user, String providerId, JSONObject userJo) {
        if (user == null) {
            // A new user gets the provider id and type bl; a stored one keeps its own.
            user = new AppUserModel(providerId).withProviderType("bl");
        }
        // userJo must not be null: optOr tolerates it, but the metadata step calls toString on it.
        return user
                .withMemberId(optOr(userJo, "MemberID", user.getMemberId()))
                .withFirstName(optOr(userJo, "FirstName", user.getFirstName()))
                .withLastName(optOr(userJo, "LastName", user.getLastName()))
                .withEmail(optOr(userJo, "Email", user.getEmail()))
                .withToken(optOr(userJo, "Token", user.getToken()))
                .withMetaData(userJo.toString());
    }

    private static String optOrNull(JSONObject jo, String key) {
        return optOr(jo, key, null);
    }

    private static String optOr(JSONObject jo, String key, String fallback) {
        // has and isNull are checked first because optString turns a JSON null into the text
        // "null". Other values become text, so 42 gives "42".
        if (jo == null || !jo.has(key) || jo.isNull(key)) {
            return fallback;
        }
        return jo.optString(key, fallback);
    }
}
