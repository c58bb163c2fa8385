package app.folderpicker;

/**
 * The picker activity as its tabs find it through their host activity; it is the lists' host.
 */
public interface PickerCallback extends BrowserHost {
}
