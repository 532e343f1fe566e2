/*
 * Empty abstract base class with no declared members.
 */
package api.client;

public abstract class ClientBase {

}
