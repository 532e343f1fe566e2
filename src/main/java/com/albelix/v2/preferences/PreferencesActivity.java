/*
 * Shows the preference rows in a RecyclerView fed by a view model, which the activity observes and
 * reloads on every resume. Taps reach onPreferenceItemClick: notifications and developer settings
 * start their own activities, and the language row swaps the list for a web page fragment on the
 * back stack. The resources provider, repository, factory and view model are all lazy; the
 * repository takes the provider and the factory takes the repository.
 */
package com.albelix.v2.preferences;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.clubs.ActivityClickListener;
import app.config.AppConfig;
import app.map.binder.BaseActivity;
import app.theme.ThemeManager;

import coil3.u_2;

import com.albelix.abbeycroftleisure.R;
import com.albelix.module.Module;
import com.albelix.module.WebModule;
import com.albelix.notifications.NotificationsActivity;
import com.albelix.preference.DeveloperActivity;
import com.albelix.v2.profile.ObserverFunctionAdapter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.parceler.Parcels;

import web.LanguageDialogFragment;

/**
 * The v2 preferences screen, opened from the profile tab's Preferences item: the settings that the
 * drawer offers where the app has no drawer (notifications, language, developer settings). Its back
 * button finishes it (ActivityClickListener kind 3).
 */
public class PreferencesActivity extends BaseActivity implements PreferencesAdapter.ItemClickListener {
    public static final int DEFAULT_CODE = 0;
    /** Read by PreferencesLambda before it builds the resources provider; the screen opens without animation. */
    public static final int ANIMATION_ID = 0;

    /** The preference rows; the list observer hands each new list to setData. */
    public final PreferencesAdapter adapter = new PreferencesAdapter(this);

    /**
     * Nothing here is built when the activity is constructed; each lazy waits for its first
     * getValue, which happens in onCreate or later.
     */
    private final Lazy<AppResourcesProvider> resources = LazyKt.lazy(new PreferencesLambda(this, 0));
    private final Lazy<PreferencesRepository> repository = LazyKt.lazy(new PreferencesLambda(this, 1));
    private final Lazy<ViewModelProvider.Factory> viewModelFactory = LazyKt.lazy(new PreferencesLambda(this, 2));
    /**
     * ViewModelLazy keeps the view model in this activity's ViewModelStore, so the factory is used
     * only when the store has no instance yet, and not again after a rotation.
     */
    @SuppressWarnings("unchecked")
    private final Lazy<PreferencesViewModel> viewModel = new ViewModelLazy<>(
            Reflection.getOrCreateKotlinClass(PreferencesViewModel.class),
            this::getViewModelStore,
            (Function0<ViewModelProvider.Factory>) new PreferencesLambda(this, 3),
            this::getDefaultViewModelCreationExtras);

    /** The repository of the rows, built on the screen's string resources (PreferencesLambda 1). */
    public static PreferencesRepository createRepository(PreferencesActivity activity) {
        return new PreferencesRepository(activity.resources.getValue());
    }

    /** The view model factory, built on the repository (PreferencesLambda 2). */
    public static ViewModelProvider.Factory createViewModelFactory(PreferencesActivity activity) {
        return new PreferencesViewModelFactory(activity.repository.getValue());
    }

    /** The factory that the view model's lazy asks for (PreferencesLambda's other ids). */
    public static ViewModelProvider.Factory viewModelFactoryOf(PreferencesActivity activity) {
        return activity.viewModelFactory.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setTheme runs before setContentView, so the inflated layout resolves the current theme's
        // attributes.
        setTheme(ThemeManager.getThemeResId());
        setContentView(R.layout.activity_preferences);
        initWindow();
        setupToolbar();

        ImageView backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(new ActivityClickListener(this, 3));

        RecyclerView list = findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        // This is the first viewModel.getValue, so it builds the whole lazy chain. The activity is
        // the lifecycle owner, so updates arrive only while it is started and the observer is
        // removed on destroy.
        viewModel.getValue().getItems().observe(this, new ObserverFunctionAdapter(new u_2(this, 6)));
        getSupportFragmentManager().addOnBackStackChangedListener(this::onBackStackChanged);
    }

    /** Back from the language page: the list and the screen's title again. */
    private void onBackStackChanged() {
        // A push, or a pop that leaves entries, keeps the list hidden; only zero entries restore
        // it.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            findViewById(R.id.recycler_view).setVisibility(View.VISIBLE);
            getSupportActionBar().setTitle(getTitle());
        }
    }

    /**
     * This also runs right after onCreate, so it performs the first load as well.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The rows depend on settings that other screens change (the developer console).
        viewModel.getValue().load();
    }

    @Override
    public void onPreferenceItemClick(PreferenceItem item) {
        // Each type maps to one destination; the item's title is used only by the language page,
        // as the web module's name.
        switch (item.type) {
            case NOTIFICATIONS:
                startActivity(new Intent(this, NotificationsActivity.class));
                break;
            case LANGUAGE:
                showLanguages(item.title);
                break;
            case DEVELOPER_SETTINGS:
                startActivity(new Intent(this, DeveloperActivity.class));
                break;
        }
    }

    /** The language switcher's page in place of the list; back returns to the list. */
    private void showLanguages(String title) {
        WebModule webModule = new WebModule(Module.ModuleType.WEB_VIEW);
        webModule.setName(title);
        // The URL comes from the app config's stored preferences; when the key is missing, the
        // module gets null.
        webModule.setWebViewUrl(AppConfig.getInstance().getPreferences().getString("MFLanguageSwitcherUrl", null));
        Bundle arguments = new Bundle();
        // Parcels.wrap makes the WebModule parcelable, so it can travel in the fragment arguments.
        arguments.putParcelable("Module_PARCEL_KEY", Parcels.wrap(webModule));
        LanguageDialogFragment languageFragment = new LanguageDialogFragment();
        languageFragment.setArguments(arguments);
        // The list is hidden before the commit; onBackStackChanged shows it again once a pop
        // empties the back stack.
        findViewById(R.id.recycler_view).setVisibility(View.GONE);
        // addToBackStack makes back pop this page instead of finishing the activity.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, languageFragment, null)
                .addToBackStack(null)
                .commit();
    }
}
