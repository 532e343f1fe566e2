/*
 * Single constant, held by ApiRequest's category and activityType fields.
 */
package app.auth2;

/**
 * The area of the app a request belongs to.
 */
public enum ApiCategory {
    FITNESS
}
