/*
 * Connectivity-check contract with one boolean query, plus an ONLINE instance whose query always
 * returns true.
 */
package coil3.network;

public interface j_2 {

    public static final i_2 Companion = i_2.a;

    public static final j_2 ONLINE = new h_2();

    boolean a();
}
