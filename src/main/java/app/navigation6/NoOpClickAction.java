/*
 * Click handler for car screens whose click does nothing.
 */
package app.navigation6;

import androidx.car.app.model.OnClickListener;

public final class NoOpClickAction implements OnClickListener {

    @Override
    public final void onClick() {
    }
}
