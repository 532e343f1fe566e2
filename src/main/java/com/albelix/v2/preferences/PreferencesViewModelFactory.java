/*
 * Gives every PreferencesViewModel it creates the same repository; ViewModelProvider calls create
 * only when its store has no model for the key.
 */
package com.albelix.v2.preferences;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Builds the preferences screen's view model on its repository. */
public final class PreferencesViewModelFactory implements ViewModelProvider.Factory {
    private final PreferencesRepository repository;

    public PreferencesViewModelFactory(PreferencesRepository repository) {
        this.repository = repository;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Whatever modelClass names, the result is a PreferencesViewModel cast to T.
        return (T) new PreferencesViewModel(repository);
    }
}
