package observers;

import app.lazy.UnitValue;

import functions.NoArgFunction;

/**
 * Watches a data set; its OnChange runs on every change the observers report.
 */
public interface ChangeWatcher {
    interface OnChange extends NoArgFunction<UnitValue> {
    }
}
