package parcel;

/**
 * Base of the status messages a cast receiver sends (device status, application status); the
 * status runnable of TaskDispatcher takes either kind.
 */
public abstract class ParcelableBase {
}
