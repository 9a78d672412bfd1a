package scroll;

/**
 * Marks an editor panel that follows the zoom tool's scroll.
 */
public interface ScrollAware {
}
