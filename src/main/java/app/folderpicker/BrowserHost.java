package app.folderpicker;

/**
 * The screen that hosts the picker's lists: the adapters and listeners read its selection and
 * hand it the rows the user ticks (GifMediaPickerActivity).
 */
public interface BrowserHost {
}
