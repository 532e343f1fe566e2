package app.maps;

/**
 * The map renderer type.
 */
public enum RendererType {
    @Deprecated LEGACY,
    LATEST
}
