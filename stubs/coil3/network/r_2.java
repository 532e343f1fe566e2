// Stand-in for the R8-renamed coil class r_2 (coil3.network.NetworkFetcher): hands on to the real library.
package coil3.network;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import buffer.Source;
import buffer.Target;
import coil3.disk.DiskCache;
import kotlin.coroutines.Continuation;
import okio.BufferedSink;
import okio.FileSystem;
import okio.Path;

public final class r_2 {
    private final NetworkFetcher fetcher;

    public r_2(NetworkFetcher fetcher) {
        this.fetcher = fetcher;
    }

    /** Fetches the image: from the disk cache when it holds it, else from the network. */
    public final Object fetch(Continuation continuation) {
        return fetcher.fetch(continuation);
    }

    /** Turns a response body into an image source (NetworkFetcher.toImageSource). */
    public static Object b(r_2 networkFetcher, e0_2 body, Continuation continuation) {
        return call(networkFetcher, "toImageSource",
                new Class<?>[] {NetworkResponseBody.class, Continuation.class},
                toResponseBody(body), continuation);
    }

    /** Stores the network response in the disk cache (NetworkFetcher.writeToDiskCache). */
    public static Object c(r_2 networkFetcher, DiskCache.Snapshot snapshot, d0_2 cacheResponse, b0_2 networkRequest,
            d0_2 networkResponse, Continuation continuation) {
        return call(networkFetcher, "writeToDiskCache",
                new Class<?>[] {DiskCache.Snapshot.class, NetworkResponse.class, NetworkRequest.class,
                        NetworkResponse.class, Continuation.class},
                snapshot, toResponse(cacheResponse), networkRequest != null ? networkRequest.request : null,
                toResponse(networkResponse), continuation);
    }

    // The library keeps these steps private; they are reached by reflection.
    private static Object call(r_2 networkFetcher, String name, Class<?>[] types, Object... args) {
        try {
            Method method = NetworkFetcher.class.getDeclaredMethod(name, types);
            method.setAccessible(true);
            return method.invoke(networkFetcher.fetcher, args);
        } catch (InvocationTargetException e) {
            // A failure inside the library method reaches the caller wrapped in a
            // RuntimeException, whereas a direct call would let the library's own exception
            // through.
            throw new RuntimeException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static NetworkResponse toResponse(d0_2 response) {
        if (response == null) {
            return null;
        }
        return new NetworkResponse(response.a, response.b, response.c, response.getHeaders().headers,
                toResponseBody(response.getBody()), response.getDelegate());
    }

    private static NetworkResponseBody toResponseBody(e0_2 body) {
        if (body == null) {
            return null;
        }
        return new NetworkResponseBody() {
            @Override
            public Object writeTo(BufferedSink sink, Continuation continuation) {
                return body.writeTo(sink, continuation);
            }

            @Override
            public Object writeTo(FileSystem fileSystem, Path path, Continuation continuation) {
                return body.writeTo(new Source(fileSystem), new Target(path), continuation);
            }

            @Override
            public void close() throws Exception {
                body.close();
            }
        };
    }
}
