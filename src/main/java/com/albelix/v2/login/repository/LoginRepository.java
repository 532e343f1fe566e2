/*
 * Runs the login network steps on the IO dispatcher and saves a signed-in profile as the app's
 * current user. Each suspend method wraps a helper function in withContext(Dispatchers.IO) and
 * passes this repository to it, and the helpers can reach the private module through getModule.
 * The methods that return Unit discard the helper's result and pass through only the suspended
 * marker.
 */
package com.albelix.v2.login.repository;

import com.albelix.module.Module;

import app.config.AppConfig;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import profile.ProfileDetail;
import repository.UserRepository;
import app.user.AppUserModel;

import kotlin.Unit;

public final class LoginRepository {
    private final Module module;

    public LoginRepository(Module module) {
        this.module = module;
    }

    /**
     * Static accessor that lets the helper functions read the private module.
     */
    public static final Module getModule(LoginRepository repository) {
        return repository.module;
    }

    /**
     * Builds an AppUserModel from the profile and stores it through UserRepository. The provider
     * ID falls back to an empty string when the module or its ID is null, and a null profile ID
     * gives a null member ID.
     */
    public static final void saveUser(LoginRepository repository, ProfileDetail profile) {
        Module module = repository.module;
        String providerId = module != null ? module.getProviderIdAsString() : null;
        if (providerId == null) {
            providerId = "";
        }
        Long memberId = profile.getId();
        String memberIdString = memberId != null ? memberId.toString() : null;
        String email = profile.getEmail();
        String firstName = profile.getFirstName();
        String surname = profile.getLastName();
        // The profile email is read a second time because the model takes it in two positions.
        String emailAddress = profile.getEmail();
        AppUserModel user = new AppUserModel(
                providerId,
                memberIdString,
                email,
                firstName,
                surname,
                emailAddress,
                null,
                null,
                AppConfig.getCurrentAccountId(),
                "Magicline",
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                261312
        );
        UserRepository.save(user);
    }

    public final Object fetchLoginSettings(kotlin.coroutines.Continuation continuation) {
        // Returns whatever requestToken produces, or the suspended marker when it has to suspend.
        return BuildersKt.withContext(Dispatchers.getIO(), (kotlin.jvm.functions.Function2) (scope, c) -> TokenRequestContinuationKt.requestToken(this, (kotlin.coroutines.Continuation) c), continuation);
    }

    public final Object sendOTPToEmail(String email, boolean flag, kotlin.coroutines.Continuation continuation) {
        Object objWithContext = BuildersKt.withContext(Dispatchers.getIO(), (kotlin.jvm.functions.Function2) (scope, c) -> SendVerificationEmailContinuationKt.sendVerificationEmail(this, email, flag, (kotlin.coroutines.Continuation) c), continuation);
        // When the call suspends, the marker is returned so the coroutine resumes later. Otherwise
        // any helper result is dropped and Unit is returned.
        return objWithContext == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objWithContext : Unit.INSTANCE;
    }

    public final Object validateLogin(ProfileDetail profileDetail, kotlin.coroutines.Continuation continuation) {
        // Runs the updateProfile helper with the given profile and drops its result the same way
        // as sendOTPToEmail.
        Object objWithContext = BuildersKt.withContext(Dispatchers.getIO(), (kotlin.jvm.functions.Function2) (scope, c) -> UpdateProfileContinuationKt.updateProfile(this, profileDetail, (kotlin.coroutines.Continuation) c), continuation);
        return objWithContext == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objWithContext : Unit.INSTANCE;
    }

    public final Object validateOTP(String otp, String email, kotlin.coroutines.Continuation continuation) {
        // Passes the code before the email to verifyOtp and returns its result unchanged.
        return BuildersKt.withContext(Dispatchers.getIO(), (kotlin.jvm.functions.Function2) (scope, c) -> VerifyOtpContinuationKt.verifyOtp(this, otp, email, (kotlin.coroutines.Continuation) c), continuation);
    }

}
