/*
 * Starts a Compose screen for a fitness module. It reads the current account's member id, unwraps
 * the FitnessModule passed in the launching intent, and builds an AchievementsModule carrying that
 * module's achievement name. These values, with the module's getBradaLorId value, go to the
 * composable set as the activity's content.
 */
package com.albelix.v2.fitness;

import android.os.Bundle;

import androidx.activity.compose.ComponentActivityKt;
import app.saveable.ComposableDispatchLambda;

import com.albelix.module.AchievementsModule;
import com.albelix.module.FitnessModule;
import com.albelix.module.Module;
import app.map.binder.BaseActivity;

import repository.UserRepository;

import app.user.AppUserModel;

import org.parceler.Parcels;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class FitnessActivity extends BaseActivity {
    public static final int STABILITY = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUserModel appUserModel = UserRepository.getMFUserForCurrentAccount();
        String memberId = null;
        // The member id falls back to an empty string when there is no user or the user has no
        // member id, so the composable never receives null.
        String str = "";
        if (appUserModel != null) {
            memberId = appUserModel.getMemberId();
        }
        if (memberId != null) {
            str = memberId;
        }
        // Precondition: the intent must carry a parcel under this key, because a null unwrapped
        // module makes the next field read throw NullPointerException.
        FitnessModule module2 = (FitnessModule) Parcels.unwrap(getIntent().getParcelableExtra("Module_PARCEL_KEY"));
        Module viewModule = new AchievementsModule();
        viewModule.name = module2.achievementModuleName;
        ComponentActivityKt.setContent(this, null, (kotlin.jvm.functions.Function2) ComposableLambdaKt.composableLambdaInstance(527705291, true, new ComposableDispatchLambda(str, module2.getBradaLorId(), viewModule, 0, 15)));
    }
}
