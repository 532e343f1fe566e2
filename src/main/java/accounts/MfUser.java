/*
 * Links external provider user records to the signed-in MF user. syncUserToDb scans every external
 * user in UserRepository and saves each one whose member id matches again, with the MF user's
 * member id attached.
 */
package accounts;

import android.app.Activity;

import app.user.AppUserModel;

import repository.UserRepository;

/**
 * The app's own (MF) user as stored in the user database, seen from the provider logins linked to it.
 */
public final class MfUser {

    /**
     * The private constructor means only the static method is used.
     */
    private MfUser() {
    }

    /**
     * Records in the database that the external user with the given member id belongs to the
     * signed-in MF user, once a partner token for its provider has been obtained.
     */
    public static void syncUserToDb(Activity activity, String memberId) {
        AppUserModel mfUser = UserRepository.getMFUserForCurrentAccount();
        // Nothing is stored when no MF user exists for the current account or no member id is
        // given.
        if (mfUser == null || memberId == null) {
            return;
        }
        for (AppUserModel user : UserRepository.getAllExternalUsers()) {
            // Every external user with a matching member id is saved, not only the first.
            if (memberId.equals(user.getMemberId())) {
                UserRepository.save(user.withMfUserId(mfUser.getMemberId()));
            }
        }
    }
}
