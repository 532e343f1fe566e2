package app.maps;

/**
 * Class containing map constants
 */
public abstract class MapConstants {

  /** An empty int array. */
  public static final int[] EMPTY_INT_ARRAY = {};

}
