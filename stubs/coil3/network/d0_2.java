// Stand-in for the R8-renamed coil class d0_2 (coil3.network.NetworkResponse): hands on to the real library.
package coil3.network;

public final class d0_2 {
    /** HTTP status code. */
    public final int a;
    /** When the request was sent, in milliseconds. */
    public final long b;
    /** When the response was received, in milliseconds. */
    public final long c;
    private final a0_2 headers;
    private final e0_2 body;
    private final Object delegate;

    public d0_2(int code, long requestMillis, long responseMillis, a0_2 headers, e0_2 body, Object delegate) {
        this.a = code;
        this.b = requestMillis;
        this.c = responseMillis;
        this.headers = headers;
        this.body = body;
        this.delegate = delegate;
    }

    public final a0_2 getHeaders() {
        return headers;
    }

    public final e0_2 getBody() {
        return body;
    }

    public final Object getDelegate() {
        return delegate;
    }

    /** A copy of the response with other headers (NetworkResponse.copy(headers = ...)). */
    public static d0_2 a(d0_2 response, a0_2 headers) {
        return new d0_2(response.a, response.b, response.c, headers, response.body, response.delegate);
    }
}
