/*
 * Lists the kinds of navigation action that LoginFlowHandler.handleLoginAction switches on; NONE
 * and UNKNOWN reach its default case and do nothing.
 */
package com.albelix.utils;

public enum NavigationType {
    WEB,
    EXTERNAL_WEB,
    NATIVE,
    UPDATE_TOKEN,
    OPEN_PAYWALL,
    GET_LOCATION,
    NONE,
    UNKNOWN
}
