// Part of the stand-in for the AppSync runtime (aws-android-sdk-appsync is not served): one query or mutation sent as a GraphQL POST over OkHttp.
package com.amazonaws.mobileconnectors.appsync;

import com.apollographql.apollo.api.Error;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.apollographql.apollo.exception.ApolloNetworkException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

final class HttpGraphQLCall<T> implements AppSyncQueryCall<T>, AppSyncMutationCall<T> {

    static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    final AWSAppSyncClient client;
    final Operation operation;
    /** Sent with the operation when set: a subscription's cursor. */
    JSONObject extensions;
    /** The "extensions" of the last reply, if it had any. */
    JSONObject replyExtensions;

    HttpGraphQLCall(AWSAppSyncClient client, Operation operation) {
        this.client = client;
        this.operation = operation;
    }

    @Override
    public void enqueue(final Callback<T> callback) {
        client.dispatcher.execute(new Runnable() {
            @Override
            public void run() {
                Response<T> response;
                try {
                    response = execute();
                } catch (ApolloNetworkException e) {
                    callback.onNetworkError(e);
                    return;
                } catch (ApolloException e) {
                    callback.onFailure(e);
                    return;
                }
                callback.onResponse(response);
            }
        });
    }

    @SuppressWarnings("unchecked")
    Response<T> execute() throws ApolloException {
        if (client.serverUrl == null || client.serverUrl.isEmpty()) {
            throw new ApolloException("No AppSync ApiUrl in the AWS configuration");
        }
        String body;
        try {
            JSONObject payload = new JSONObject();
            payload.put("query", operation.queryDocument());
            payload.put("variables", JsonInputFieldWriter.write(operation.variables().marshaller()));
            payload.put("operationName", operation.name().name());
            if (extensions != null) {
                payload.put("extensions", extensions);
            }
            body = payload.toString();
        } catch (JSONException | IOException e) {
            throw new ApolloException("Failed to write the operation variables", e);
        }
        Request request = new Request.Builder()
                .url(client.serverUrl)
                .post(RequestBody.create(body, JSON))
                .build();
        String reply;
        try (okhttp3.Response httpResponse = client.okHttpClient.newCall(request).execute()) {
            if (!httpResponse.isSuccessful()) {
                throw new ApolloException("HTTP " + httpResponse.code() + " " + httpResponse.message());
            }
            reply = httpResponse.body() != null ? httpResponse.body().string() : "";
        } catch (IOException e) {
            throw new ApolloNetworkException("Failed to execute http call", e);
        }
        try {
            JSONObject json = new JSONObject(reply);
            replyExtensions = json.optJSONObject("extensions");
            Object data = null;
            JSONObject dataJson = json.optJSONObject("data");
            if (dataJson != null) {
                Operation.Data parsed = (Operation.Data) operation.responseFieldMapper().map(new JsonResponseReader(dataJson));
                data = operation.wrapData(parsed);
            }
            List<Error> errors = new ArrayList<>();
            JSONArray errorsJson = json.optJSONArray("errors");
            if (errorsJson != null) {
                for (int i = 0; i < errorsJson.length(); i++) {
                    JSONObject error = errorsJson.optJSONObject(i);
                    String message = error != null ? error.optString("message", null) : null;
                    // Only each error's message is kept; its locations and any other fields are
                    // dropped, where the library's parser fills them in.
                    errors.add(new Error(message, Collections.<Error.Location>emptyList(), Collections.<String, Object>emptyMap()));
                }
            }
            return Response.<T>builder(operation).data((T) data).errors(errors).build();
        } catch (JSONException | RuntimeException e) {
            throw new ApolloException("Failed to parse http response", e);
        }
    }
}
