/*
 * Zero-argument action bound to an NPSActivity that picks its behavior by actionId: id 1 retries
 * the license check, and every other id closes the activity.
 */
package com.albelix.v2.nps;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class NpsActivityAction implements Function0 {
    public final int actionId; public final NPSActivity activity;

    @Override
    public final Object invoke() {
        int id = this.actionId; NPSActivity target = this.activity;
        switch(id) {
            case 0: {
                // Ids 0 and 2 and any unlisted id end the same way: they finish the activity and
                // return Unit.
                int flags = NPSActivity.DEFAULT_FLAGS; target.finish(); return Unit.INSTANCE;
            }
            case 1:
                // Returns whatever retryLicenseCheck returns, not Unit.
                return NPSActivity.retryLicenseCheck(target);
            case 2: {
                int flags = NPSActivity.DEFAULT_FLAGS; target.finish(); return Unit.INSTANCE;
            }
            default: {
                int flags = NPSActivity.DEFAULT_FLAGS; target.finish(); return Unit.INSTANCE;
            }
        }
    }

    public NpsActivityAction(NPSActivity activity, int actionId) { this.actionId = actionId; this.activity = activity; }
}
