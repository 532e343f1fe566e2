/*
 * Names navigation routes as constants. The constructor is private, so only the routes defined
 * here exist, and getRoute supplies the string for navigation calls.
 */
package fitness.nav;

/**
 * Routes of the trial-offer navigation graph that NavActions pops back to.
 */
public final class Destination {
    /** The trial screen the slot list is opened from: the service list, the graph's start route. */
    public static final Destination WelvaNorMyBookigs = new Destination("trial_offer_services");

    private final String route;

    private Destination(String route) {
        this.route = route;
    }

    public String getRoute() {
        return route;
    }
}
