/*
 * Keeps the profile screen's fixed rows in LiveData for the screen to observe. The list is built
 * once, when the view model is created.
 */
package viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.profile.ProfileItem;
import app.profile.ProfileItemType;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the rows of the profile screen's list: accounts, locations, preferences and the app
 * version, in that order.
 */
public class ProfileViewModel extends ViewModel {

    private final MutableLiveData<List<ProfileItem>> profileList;

    public ProfileViewModel() {
        List<ProfileItem> items = new ArrayList<>();
        items.add(new ProfileItem(ProfileItemType.ACCOUNT));
        items.add(new ProfileItem(ProfileItemType.LOCATIONS));
        items.add(new ProfileItem(ProfileItemType.PREFERENCES));
        items.add(new ProfileItem(ProfileItemType.VERSION));
        // The rows live in a mutable list, and the LiveData holds that same list.
        profileList = new MutableLiveData<>(items);
    }

    public LiveData<List<ProfileItem>> getProfileList() {
        return profileList;
    }

    /** Posts the rows again so the screen redraws them, e.g. after the developer setting changed. */
    public void refresh() {
        // Setting the same list again still notifies every observer, which is what forces a
        // redraw. setValue must be called on the main thread.
        profileList.setValue(profileList.getValue());
    }
}
