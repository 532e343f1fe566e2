/*
 * Unchecked exception that carries the response, with a message of "HTTP " plus its code, for
 * example "HTTP 404".
 */
package coil3.network;

public final class m_2 extends RuntimeException {

    private final d0_2 response;

    public m_2(d0_2 response) {
        super("HTTP " + response.a);
        this.response = response;
    }

    public final d0_2 getResponse() {
        return this.response;
    }
}
