/*
 * Publishes the rows as LiveData; each load asks the repository for a fresh list.
 */
package com.albelix.v2.preferences;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

/** Holds the preferences screen's rows, read again from the repository on each load. */
public final class PreferencesViewModel extends ViewModel {
    private final PreferencesRepository repository;
    private final MutableLiveData<List<PreferenceItem>> items = new MutableLiveData<>();

    public PreferencesViewModel(PreferencesRepository repository) {
        this.repository = repository;
    }

    public LiveData<List<PreferenceItem>> getItems() {
        return items;
    }

    public void load() {
        // setValue must run on the main thread, so the repository is read synchronously there;
        // until the first load the LiveData holds null.
        items.setValue(repository.getPreferences());
    }
}
