/*
 * Holds three ints behind the primary-colour interface, filled by one of four constructors: zeros
 * (mode 3), dark-theme resources (mode 0), light-theme resources (mode 1) or memory-cache sizing
 * (mode 2). In mode 2 the fields carry byte counts, not colours: brand is the bitmap pool size,
 * onBackground the memory cache size and background the array pool size.
 */
package app.theme;

import android.app.ActivityManager;
import android.content.Context;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.util.Log;

import com.albelix.abbeycroftleisure.R;

import cache.MemoryCacheParams;
import display.ProviderCallback;

public final class PrimaryColors implements PrimaryColorValues {

    public PrimaryColors() {
        this.mode = 3;
        this.brand = 0;
        this.onBackground = 0;
        this.background = 0;
    }

    public PrimaryColors(DarkTheme resolver) {
        this.mode = 0;
        this.brand = DarkTheme.resolveColor(resolver, R.color.colors_primary_brand_dm);
        this.onBackground = DarkTheme.resolveColor(resolver, R.color.colors_primary_on_background_dm);
        this.background = DarkTheme.resolveColor(resolver, R.color.colors_primary_background_dm);
    }

    /**
     * These three are public and mutable, unlike mode, so callers can overwrite them after
     * construction.
     */
    public int brand;
    public int onBackground;
    public int background;

    @Override
    public int brand() {
        return brand;
    }

    @Override
    public int onBackground() {
        return onBackground;
    }

    @Override
    public int background() {
        return background;
    }

    public PrimaryColors(LightTheme resolver) {
        this.mode = 1;
        this.brand = LightTheme.resolveColor(resolver, R.color.colors_primary_brand);
        this.onBackground = LightTheme.resolveColor(resolver, R.color.colors_primary_on_background);
        this.background = LightTheme.resolveColor(resolver, R.color.colors_primary_background);

    }

    /**
     * The params must carry a Context, an ActivityManager and a ProviderCallback whose
     * displayMetrics is a DisplayMetrics, or the casts below throw ClassCastException.
     */
    public PrimaryColors(MemoryCacheParams params) {
        this.mode = 2;
        Context context = (Context) params.context;
        float bitmapPoolScreens = params.multiplier;
        ActivityManager activityManager = (ActivityManager) params.activityManager;

        // Low-RAM devices reserve a smaller array pool.
        int arrayPoolSize;
        if (activityManager.isLowRamDevice()) {
            arrayPoolSize = 2097152;
        } else {
            arrayPoolSize = 4194304;
        }
        this.background = arrayPoolSize;

        // Upper bound for all caches, as a share of the app's heap.
        int maxSize = Math.round(activityManager.getMemoryClass()
                * 1048576 * (activityManager.isLowRamDevice() ? 0.33f : 0.4f));

        DisplayMetrics displayMetrics = (DisplayMetrics) ((ProviderCallback) params.screenDimensions).displayMetrics;
        // Counts four bytes per pixel, so a 1080 by 1920 screen gives 8,294,400 bytes.
        float screenSize = displayMetrics.widthPixels * displayMetrics.heightPixels * 4;
        int targetBitmapPoolSize = Math.round(screenSize * bitmapPoolScreens);
        int targetMemoryCacheSize = Math.round(screenSize * 2.0f);
        int availableSize = maxSize - arrayPoolSize;

        // Example: a normal device with memory class 256 gets a maxSize of about 107.4 MB and an
        // availableSize of about 103.2 MB. For that screen with 4 bitmap-pool screens, the targets
        // sum to 49,766,400 bytes, which fits, so both targets are used unchanged.
        if (targetMemoryCacheSize + targetBitmapPoolSize <= availableSize) {
            this.onBackground = targetMemoryCacheSize;
            this.brand = targetBitmapPoolSize;
        } else {
            // Split the available space in proportion to the screen counts.
            float part = availableSize / (bitmapPoolScreens + 2.0f);
            this.onBackground = Math.round(2.0f * part);
            this.brand = Math.round(part * bitmapPoolScreens);
        }

        // Level 3 is Log.DEBUG, so this block runs only when debug logging is enabled for this
        // tag.
        if (Log.isLoggable("MemorySizeCalculator", 3)) {
            // The formatted values are not used.
            Formatter.formatFileSize(context, onBackground);
            Formatter.formatFileSize(context, brand);
            Formatter.formatFileSize(context, arrayPoolSize);
            Formatter.formatFileSize(context, maxSize);
            activityManager.getMemoryClass();
            activityManager.isLowRamDevice();
        }
    }

    // Which constructor built this instance.
    public final int mode;


}
