// Stand-in for Play services flags' IFlagProvider under its R8 name: the lookups FlagServiceStub unmarshals.
package flags;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface FlagService {
    void init(IObjectWrapper context);

    boolean getBooleanFlagValue(String key, boolean defaultValue, int source);

    int getIntFlagValue(String key, int defaultValue, int source);

    long getLongFlagValue(String key, long defaultValue, int source);

    String getStringFlagValue(String key, String defaultValue, int source);
}
