/*
 * Lets a holder react when a reactive-streams Subscription is attached to it and when it is
 * detached.
 */
package e8;

import org.reactivestreams.Subscription;

/**
 * Told when a subscription is bound to and released from its owner.
 */
public interface ViewLifecycle {
    void onAttach(Subscription subscription);

    void onDetach(Subscription subscription);
}
