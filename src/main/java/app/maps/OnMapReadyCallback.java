package app.maps;

import app.runnables.TaggedHolder;

/**
 * This interface defines the callback that will be triggered when the map is ready to be used.
 */
public interface OnMapReadyCallback {
  /**
   * Triggered when the map is ready to be used.
   */
  void onMapReady(TaggedHolder map);
}
