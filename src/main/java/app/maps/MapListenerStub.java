/*
 * Receives incoming binder calls for one of three map listener interfaces and turns each into a
 * call on the listener given to its constructor. Each constructor fixes both the interface
 * descriptor and a kind number. handleTransaction uses that kind to decode the arguments: a marker
 * binder wrapped in a MarkerHandle, a map delegate binder wrapped in a TaggedHolder, or a
 * parcelled LatLng. Only transaction code 1 is handled for each kind, and any other code returns
 * false.
 */
package app.maps;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import binder.BinderStub;

import delegates.ReloadSlotsCoroutine;

import ipc.ObjectHandle;
import ipc.ObjectHandleStub;
import ipc.ParcelHelper;

import app.location.LocationFinderMapFragment;

import app.runnables.TaggedHolder;

import markers.MarkerHandle;

/**
 * Binder stub that forwards marker click, map ready and map click callbacks to the
 * listener it was created with; the kind selects which callback is handled.
 */
public final class MapListenerStub extends BinderStub {
    /**
     * 0 is marker click, 1 is map ready and 2 is map click. handleTransaction treats every value
     * other than 0 and 1 as map click.
     */
    public final int kind;
    /**
     * Held as Object and cast back according to kind, so the listener type must match the kind
     * paired with it by the constructor.
     */
    public final Object listener;

    public MapListenerStub(OnMarkerClickListener listener) {
        super("com.google.android.gms.maps.internal.IOnMarkerClickListener", 5);
        kind = 0;
        this.listener = listener;
    }

    public MapListenerStub(OnMapReadyCallback callback) {
        super("com.google.android.gms.maps.internal.IOnMapReadyCallback", 5);
        kind = 1;
        listener = callback;
    }

    public MapListenerStub(LocationFinderMapFragment activity) {
        super("com.google.android.gms.maps.internal.IOnMapClickListener", 5);
        kind = 2;
        listener = activity;
    }

    @Override
    public final boolean handleTransaction(int i_2, Parcel parcel, Parcel parcel2) {
        Object handle;
        switch (kind) {
            case 0:
                if (i_2 == 1) {
                    ObjectHandle marker = ObjectHandleStub.asInterface(parcel.readStrongBinder());
                    ParcelHelper.enforceNoDataAvail(parcel);
                    handle = new MarkerHandle(marker);
                    ((OnMarkerClickListener)listener).onMarkerClick((MarkerHandle)handle);
                    parcel2.writeNoException();
                    // Always replies with the int 1 after the callback returns, because the
                    // listener gives back no value.
                    parcel2.writeInt(1);
                    return true;
                } else {
                    return false;
                }
            case 1:
                if (i_2 == 1) {
                    IBinder binder = parcel.readStrongBinder();
                    // A null binder leaves this null, and the callback still receives a
                    // TaggedHolder wrapping null.
                    ReloadSlotsCoroutine map = null;
                    if (binder != null) {
                        // An in-process delegate is used directly, while a remote binder is
                        // wrapped in a new proxy under the same descriptor.
                        IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate");
                        if (local instanceof ReloadSlotsCoroutine) {
                            map = (ReloadSlotsCoroutine) local;
                        } else {
                            map = new ReloadSlotsCoroutine(binder, "com.google.android.gms.maps.internal.IGoogleMapDelegate", 5);
                        }
                    }
                    ParcelHelper.enforceNoDataAvail(parcel);
                    handle = new TaggedHolder(map);
                    ((OnMapReadyCallback)listener).onMapReady((TaggedHolder)handle);
                    // Map ready and map click replies carry only the no-exception marker, with no
                    // result value.
                    parcel2.writeNoException();
                    return true;
                } else {
                    return false;
                }
            default:
                if (i_2 == 1) {
                    Parcelable.Creator<LatLng> creator = LatLng.CREATOR;
                    int sentinel = ParcelHelper.sentinel;
                    // A leading int of 0 marks a null point; any other value means the LatLng
                    // follows and is read with its creator.
                    LatLng location = parcel.readInt() != 0 ? creator.createFromParcel(parcel) : null;
                    ParcelHelper.enforceNoDataAvail(parcel);
                    LocationFinderMapFragment activity = (LocationFinderMapFragment)listener;
                    // The clicked point is not passed to the fragment; a map click only hides an
                    // info window that is shown.
                    if (activity.infoWindowShown) {
                        activity.hideInfoWindow(true);
                    }
                    parcel2.writeNoException();
                    return true;
                } else {
                    return false;
                }
        }
    }
}
