/*
 * Wraps an Android Window.Callback and passes each callback it implements straight to the wrapped
 * delegate, returning the delegate's result unchanged. It adds no behaviour of its own; a subclass
 * can only hook the few methods left open and must call super to keep the delegate informed. The
 * delegate is fixed at construction and receives every call made on the wrapper.
 */
package app.window2;

import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.KeyboardShortcutGroup;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import java.util.List;

public class ForwardingWindowCallback implements Window.Callback {
    /**
     * Target of every forwarded call; it is set once and never replaced.
     */
    public final Window.Callback delegate;

    /**
     * The delegate is stored without a null check, so a null one fails only on the first forwarded
     * call.
     */
    public ForwardingWindowCallback(Window.Callback delegate) {
        this.delegate = delegate;
    }

    public final void onActionModeFinished(ActionMode mode) {
        this.delegate.onActionModeFinished(mode);
    }

    public final void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, Menu menu, int deviceId) {
        this.delegate.onProvideKeyboardShortcuts(data, menu, deviceId);
    }

    /**
     * Each onWindowStartingActionMode overload forwards to the delegate's matching overload, so
     * the typed and untyped paths stay distinct.
     */
    public final ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
        return this.delegate.onWindowStartingActionMode(callback, type);
    }

    public final void onActionModeStarted(ActionMode mode) {
        this.delegate.onActionModeStarted(mode);
    }

    public final void onAttachedToWindow() {
        this.delegate.onAttachedToWindow();
    }

    public final void onDetachedFromWindow() {
        this.delegate.onDetachedFromWindow();
    }

    public final void onPanelClosed(int featureId, Menu menu) {
        this.delegate.onPanelClosed(featureId, menu);
    }

    public final void onPointerCaptureChanged(boolean hasCapture) {
        this.delegate.onPointerCaptureChanged(hasCapture);
    }

    /**
     * The no-argument and SearchEvent overloads are forwarded separately, each to its own
     * counterpart.
     */
    public final boolean onSearchRequested() {
        return this.delegate.onSearchRequested();
    }

    public final ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
        return this.delegate.onWindowStartingActionMode(callback);
    }

    /**
     * Dispatch methods return the delegate's boolean, so whether the event counts as handled is
     * decided entirely by the delegate.
     */
    public final boolean dispatchGenericMotionEvent(MotionEvent event) {
        return this.delegate.dispatchGenericMotionEvent(event);
    }

    public final boolean dispatchKeyShortcutEvent(KeyEvent event) {
        return this.delegate.dispatchKeyShortcutEvent(event);
    }

    public final boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        return this.delegate.dispatchPopulateAccessibilityEvent(event);
    }

    public final boolean dispatchTrackballEvent(MotionEvent event) {
        return this.delegate.dispatchTrackballEvent(event);
    }

    /**
     * Returning the delegate's answer means the panel is shown or not exactly as the delegate
     * decides.
     */
    public final boolean onCreatePanelMenu(int featureId, Menu menu) {
        return this.delegate.onCreatePanelMenu(featureId, menu);
    }

    public final View onCreatePanelView(int featureId) {
        return this.delegate.onCreatePanelView(featureId);
    }

    public final boolean onMenuItemSelected(int featureId, MenuItem item) {
        return this.delegate.onMenuItemSelected(featureId, item);
    }

    public final boolean onMenuOpened(int featureId, Menu menu) {
        return this.delegate.onMenuOpened(featureId, menu);
    }

    public final boolean onPreparePanel(int featureId, View view, Menu menu) {
        return this.delegate.onPreparePanel(featureId, view, menu);
    }

    public final boolean onSearchRequested(SearchEvent searchEvent) {
        return this.delegate.onSearchRequested(searchEvent);
    }

    public final void onWindowAttributesChanged(WindowManager.LayoutParams attrs) {
        this.delegate.onWindowAttributesChanged(attrs);
    }

    /**
     * The four callbacks below are not final, so a subclass can watch them and then call super.
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        // An override should return super's result, or the delegate's handled answer for the key
        // is lost.
        return this.delegate.dispatchKeyEvent(event);
    }

    /**
     * As with key events, an override that skips super stops the touch from reaching the delegate.
     */
    public boolean dispatchTouchEvent(MotionEvent event) {
        return this.delegate.dispatchTouchEvent(event);
    }

    public void onContentChanged() {
        this.delegate.onContentChanged();
    }

    /**
     * An override that skips super leaves the delegate unaware of focus changes.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
        this.delegate.onWindowFocusChanged(hasFocus);
    }
}
