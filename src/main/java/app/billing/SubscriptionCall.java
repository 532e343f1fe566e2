/*
 * Kotlin Function0 that holds off one call on a string argument until invoke runs. Kind 0 fetches
 * a subscription and kind 1 marks a transaction updated, both through the SubscriptionRepository
 * singleton; any other kind builds a NavDeepLink that uses the string as its URI pattern.
 */
package app.billing;

import com.albelix.IAP.repository.SubscriptionRepository;

import androidx.navigation.NavDeepLink;
import kotlin.jvm.functions.Function0;

public final class SubscriptionCall implements Function0 {
    public final int kind;
    public final String argument;

    public SubscriptionCall(String str, int i) {
        this.kind = i;
        this.argument = str;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        String str = this.argument;
        switch (i) {
            case 0:
                return SubscriptionRepository.Companion.getInstance().getSubscriptionAsync(str);
            case 1:
                return SubscriptionRepository.Companion.getInstance().markTransactionUpdatedAsync(str);
            default:
                return new NavDeepLink.Builder().setUriPattern(str).build();
        }
    }
}
