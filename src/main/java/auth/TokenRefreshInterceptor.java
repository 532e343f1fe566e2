/*
 * Adds AWS Signature V4 headers to each outgoing OkHttp request. sign copies the URL, query,
 * method, headers and body into an AWS SDK request, lets AWS4Signer compute the signature and
 * copies the resulting headers onto a rebuilt request. intercept sends the signed request. On a
 * 401 or 403 it refreshes the shared provider and sends a freshly signed copy once. Failures to
 * get credentials, refresh them or sign surface as IOException.
 */
package auth;

import com.amazonaws.AmazonClientException;
import com.amazonaws.DefaultRequest;
import com.amazonaws.auth.AWS4Signer;
import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.http.HttpMethodName;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URI;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/**
 * Signs each API call (AWS Signature V4, service "execute-api") with the Cognito credentials of
 * the app. When the API answers 401 or 403 the credentials are refreshed and the call is signed and
 * sent once more. Without a credentials provider or a region the call goes out unsigned.
 */
public final class TokenRefreshInterceptor implements Interceptor {
    private static final String SERVICE_NAME = "execute-api";

    private final CognitoCachingCredentialsProvider credentialsProvider;
    private final String region;

    public TokenRefreshInterceptor(CognitoCachingCredentialsProvider credentialsProvider, String region) {
        this.credentialsProvider = credentialsProvider;
        this.region = region;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        if (this.credentialsProvider == null || this.region == null || this.region.isEmpty()) {
            return chain.proceed(original);
        }
        Response response = chain.proceed(sign(original));
        if (response.code() == 401 || response.code() == 403) {
            // The first response is closed before the retry so that its connection is released.
            response.close();
            try {
                this.credentialsProvider.refresh();
            } catch (AmazonClientException e) {
                throw new IOException("Could not refresh the API credentials", e);
            }
            // A second 401 or 403 is returned to the caller as it is; there is no further retry.
            response = chain.proceed(sign(original));
        }
        return response;
    }

    private Request sign(Request original) throws IOException {
        AWSCredentials credentials;
        try {
            credentials = this.credentialsProvider.getCredentials();
        } catch (AmazonClientException e) {
            throw new IOException("Could not get the API credentials", e);
        }

        HttpUrl url = original.url();
        DefaultRequest<Void> awsRequest = new DefaultRequest<>(SERVICE_NAME);
        String endpoint = url.scheme() + "://" + url.host();
        if (url.port() != HttpUrl.defaultPort(url.scheme())) {
            endpoint = endpoint + ":" + url.port();
        }
        awsRequest.setEndpoint(URI.create(endpoint));
        // The decoded path segments are joined again. A URL whose path is "/" has a single empty
        // segment, so this yields "/".
        awsRequest.setResourcePath("/" + String.join("/", url.pathSegments()));
        for (String name : url.queryParameterNames()) {
            awsRequest.addParameter(name, url.queryParameter(name));
        }
        // The method name must match an HttpMethodName constant, otherwise valueOf throws
        // IllegalArgumentException.
        awsRequest.setHttpMethod(HttpMethodName.valueOf(original.method()));
        for (String name : original.headers().names()) {
            awsRequest.addHeader(name, original.header(name));
        }
        RequestBody body = original.body();
        if (body != null) {
            Buffer buffer = new Buffer();
            // The body is written into a buffer so that the signer can hash its bytes; the
            // original request keeps its body for sending.
            body.writeTo(buffer);
            awsRequest.setContent(new ByteArrayInputStream(buffer.readByteArray()));
            // A Content-Type carried only by the body is added here so that it is among the
            // headers given to the signer and then copied onto the outgoing request.
            if (body.contentType() != null && original.header("Content-Type") == null) {
                awsRequest.addHeader("Content-Type", body.contentType().toString());
            }
        }

        AWS4Signer signer = new AWS4Signer();
        signer.setServiceName(SERVICE_NAME);
        signer.setRegionName(this.region);
        try {
            // The signer adds its signing headers to awsRequest, and these are what get copied
            // back below.
            signer.sign(awsRequest, credentials);
        } catch (AmazonClientException e) {
            throw new IOException("Could not sign the API request", e);
        }

        Request.Builder builder = original.newBuilder();
        for (java.util.Map.Entry<String, String> header : awsRequest.getHeaders().entrySet()) {
            // header replaces any existing value of that name, so each copied header appears once
            // on the rebuilt request.
            builder.header(header.getKey(), header.getValue());
        }
        return builder.build();
    }
}
