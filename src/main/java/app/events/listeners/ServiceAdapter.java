package app.events.listeners;

import ui.picker.PickerCallback;

/**
 * The IME-back listener of the event editor's search field; delegate is the editor.
 */
public final class ServiceAdapter implements PickerCallback {
    public Object delegate;

    public ServiceAdapter(Object delegate) {
        this.delegate = delegate;
    }

    public ServiceAdapter(){};

}
