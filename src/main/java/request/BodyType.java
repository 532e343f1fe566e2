/*
 * Chooses how BaseRequest encodes a POST body; json is the default.
 */
package request;

public enum BodyType {
    json,
    xWwwFormUrlencoded,
    none
}
