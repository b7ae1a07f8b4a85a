package ui.picker;

/**
 * Told when back closes the keyboard of an EditTextBackEvent.
 */
public interface PickerCallback {
}
