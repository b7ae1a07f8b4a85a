/*
 * Contract for an object that can attach, detach and supply a View.
 */
package viewhost;

import android.view.View;

public interface ViewHost {

    void attach();

    View getView();

    void detach();

}
