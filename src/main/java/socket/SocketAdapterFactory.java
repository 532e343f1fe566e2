/*
 * Contract for testing whether an SSLSocket matches and then building a SocketAdapter for it.
 */
package socket;

import javax.net.ssl.SSLSocket;

import okhttp3.internal.platform.android.SocketAdapter;

public interface SocketAdapterFactory {
    boolean matchesSocket(SSLSocket sslSocket);

    SocketAdapter create(SSLSocket sslSocket) throws NoSuchMethodException;
}
