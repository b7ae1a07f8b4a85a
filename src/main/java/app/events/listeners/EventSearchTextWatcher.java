/*
 * Drives the event search screen from its query field. An empty query hides the empty-state view
 * and lists all stored categories. Any other query cancels the pending search task and starts a
 * new SearchTask on the thread pool. Everything runs while holding the activity's monitor, so
 * query and searchTask change together for any code that locks the same object.
 */
package app.events.listeners;

import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.LinearLayout;

import com.zendanex.itraffic.events.entities.EventCategory;
import com.zendanex.itraffic.ui.activities.events.EventsSearchActivity;

import java.util.ArrayList;
import java.util.List;

import app.events.adapters.CategoryFilterAdapter;
import app.stores.EventCategoryStore;

public final class EventSearchTextWatcher implements TextWatcher {
    public final EventsSearchActivity activity;

    public EventSearchTextWatcher(EventsSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        synchronized (activity) {
            this.activity.query = editable.toString();
            if (activity.query.isEmpty()) {
                ((LinearLayout) activity.binding.emptyView.rootView).setVisibility(LinearLayout.GONE);
                // A fresh copy of the store's categories goes to the adapter, with -1 as its
                // second argument.
                List<EventCategory> allEventCategories = new ArrayList<>(
                        EventCategoryStore.getInstance().categories);
                CategoryFilterAdapter adapter = new CategoryFilterAdapter(
                        allEventCategories, -1, activity);
                activity.binding.recyclerView.setAdapter(adapter);
            } else {
                AsyncTask previousTask = activity.searchTask;
                if (previousTask != null) {
                    // cancel(false) does not interrupt a running doInBackground; it marks the task
                    // cancelled, so onCancelled runs in place of onPostExecute.
                    previousTask.cancel(false);
                    activity.searchTask = null;
                }

                String query = activity.query;
                EventsSearchActivity.SearchTask searchTask = new EventsSearchActivity.SearchTask(activity);
                // The new task is recorded before it starts, so the next keystroke can cancel it.
                activity.searchTask = searchTask;
                // THREAD_POOL_EXECUTOR runs the search alongside other AsyncTasks instead of
                // queuing it behind them on the serial executor.
                searchTask.executeOnExecutor(
                        AsyncTask.THREAD_POOL_EXECUTOR, query.toString());
            }
        }
    }
}
