// Stands in for the Cast framework's module that Google Play services ships (its engine: device
// discovery and sessions; not served by any registry). There is no Cast device here: the context it
// makes for CastContext finds none, so the cast state stays "no devices available", there is never a
// current session, and the app's own no-device path runs. Calls that only a session would make
// answer nothing.
package com.google.android.gms.cast.framework.internal;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.zzaa;
import com.google.android.gms.cast.framework.zzac;
import com.google.android.gms.cast.framework.zzae;
import com.google.android.gms.cast.framework.zzah;
import com.google.android.gms.cast.framework.zzak;
import com.google.android.gms.cast.framework.zzam;
import com.google.android.gms.cast.framework.zzao;
import com.google.android.gms.cast.framework.zzas;
import com.google.android.gms.cast.framework.zzs;
import com.google.android.gms.cast.framework.zzu;
import com.google.android.gms.cast.framework.zzx;
import com.google.android.gms.cast.framework.media.internal.zzi;
import com.google.android.gms.cast.framework.media.internal.zzk;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.cast.zzaj;

import java.util.Map;

public class CastDynamiteModuleImpl extends Binder implements com.google.android.gms.internal.cast.zzah {

    public CastDynamiteModuleImpl() {
        attachInterface(this, "com.google.android.gms.cast.framework.internal.ICastDynamiteModule");
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /** The CastContext's delegate. */
    @Override
    public zzx zze(IObjectWrapper context, CastOptions options, zzaj router, Map sessionProviders) {
        return new CastContextImpl();
    }

    /** A session's delegate: only a session selected on a device asks for one. */
    @Override
    public zzaa zzf(CastOptions options, IObjectWrapper session, zzu callbacks) {
        return null;
    }

    /** The media notification service's delegate: it runs only while a session plays media. */
    @Override
    public zzah zzg(IObjectWrapper service, IObjectWrapper sessionManager, IObjectWrapper notificationManager) {
        return null;
    }

    /** A session provider's delegate: only a selected device makes a session. */
    @Override
    public zzak zzh(String category, String sessionId, zzas provider) {
        return null;
    }

    /** The image fetcher of the media notification: it shows only while a session plays media. */
    @Override
    public zzi zzi(IObjectWrapper task, zzk callbacks, int width, int height, boolean useDefault, long size,
                   int cacheSize, int maxBitmaps, int maxBytes) {
        return null;
    }

    /** CastContext: device discovery and the session manager. */
    static final class CastContextImpl extends Binder implements zzx {
        private final SessionManagerImpl sessions = new SessionManagerImpl();

        @Override
        public IBinder asBinder() {
            return this;
        }

        /** The merged route selector: no route categories beyond the app's own. */
        @Override
        public Bundle zze() {
            return new Bundle();
        }

        @Override
        public zzae zzf() {
            return new DiscoveryImpl();
        }

        @Override
        public zzam zzg() {
            return sessions;
        }

        /** The app's visibility callbacks: discovery would scan while the app is in front. */
        @Override
        public void zzh(zzs visibility) {
        }

        /** Receiver application ids to precache: none without a device. */
        @Override
        public void zzi(String applicationId, Map extras) {
        }
    }

    /** The discovery manager: it finds no device. */
    static final class DiscoveryImpl extends Binder implements zzae {
        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public IObjectWrapper zze() {
            return ObjectWrapper.wrap(null);
        }
    }

    /** The session manager: there is never a session, so there is nothing to start, end or report. */
    static final class SessionManagerImpl extends Binder implements zzam {
        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public int zze() {
            return CastState.NO_DEVICES_AVAILABLE;
        }

        /** The current session: none. */
        @Override
        public IObjectWrapper zzf() {
            return ObjectWrapper.wrap(null);
        }

        /** The session being started: none. */
        @Override
        public IObjectWrapper zzg() {
            return ObjectWrapper.wrap(null);
        }

        /** Session listeners: no session event ever comes. */
        @Override
        public void zzh(zzac listener) {
        }

        /** Cast state listeners: the state never changes from "no devices available". */
        @Override
        public void zzi(zzao listener) {
        }

        /** Ends the current session: there is none. */
        @Override
        public void zzj(boolean stopCasting, boolean notify) {
        }

        @Override
        public void zzk(zzac listener) {
        }

        @Override
        public void zzl(zzao listener) {
        }

        /** Starts a session on the selected route: none can be selected. */
        @Override
        public void zzm(Bundle routeInfo) {
        }
    }
}
