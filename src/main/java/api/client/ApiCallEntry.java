/*
 * Holder whose three final fields pair an ApiOperation with an int id and a GoogleApi instance,
 * all set once.
 */
package api.client;

public final class ApiCallEntry {
    public final ApiOperation operation;
    public final int id;
    public final com.google.android.gms.common.api.GoogleApi callback;

    public ApiCallEntry(ApiOperation operation, int id, com.google.android.gms.common.api.GoogleApi callback) {
        this.operation = operation;
        this.id = id;
        this.callback = callback;
    }
}
