/*
 * Dispatches incoming Binder transactions for a flag service. Each supported code reads its
 * arguments from the data parcel and calls the matching lookup on this object, cast to
 * FlagServiceBase. It then writes a no-exception marker and the result to the reply. Codes above
 * the user range go to Binder's own handler first, and user codes must carry the matching
 * interface token. Subclasses must also extend FlagServiceBase, or the cast throws.
 */
package app.flags.ipc;

import flags.FlagService;
import flags.FlagServiceBase;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import wrapper.ObjectWrapper;

public abstract class FlagServiceStub extends Binder implements IInterface {
    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        // 16777215 is 0xFFFFFF, the last user transaction code; higher codes are system calls that
        // Binder's own onTransact handles, and any it rejects fall into the switch and return
        // false.
        if (code > 16777215) {
            if (super.onTransact(code, data, reply, flags))
                return true;
        } else {
            data.enforceInterface(getInterfaceDescriptor());
        }
        FlagService fs = (FlagServiceBase) this;
        switch (code) {
            default:
                return false;
            case 1:
                fs.init(ObjectWrapper.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            case 5:
                // Java evaluates arguments left to right, so the two strings and the int come off
                // the parcel in the order the caller wrote them.
                String stringValue = fs.getStringFlagValue(data.readString(), data.readString(),
                        data.readInt());
                reply.writeNoException();
                reply.writeString(stringValue);
                return true;
            case 2:
                String key = data.readString();
                // reading the field makes sure ServiceConstants is initialised
                int none = ServiceConstants.NONE;
                boolean defaultValue = false;
                // The boolean travels as an int, so any nonzero value means true.
                if (data.readInt() != 0)
                    defaultValue = true;
                boolean result = fs.getBooleanFlagValue(key, defaultValue, data.readInt());
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            case 3:
                int intValue = fs.getIntFlagValue(data.readString(), data.readInt(), data.readInt());
                reply.writeNoException();
                reply.writeInt(intValue);
                return true;
            // Code 4 leaves the switch and reaches the long lookup below; any code not listed
            // returns false.
            case 4:
                break;
        }
        long longValue = fs.getLongFlagValue(data.readString(), data.readLong(), data.readInt());
        reply.writeNoException();
        reply.writeLong(longValue);
        return true;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
