/*
 * Android Auto screen that explains the app needs fine location access and offers one green button
 * to grant it. Each template build logs a line. It then wraps the permission click handler, which
 * receives this screen and the permission list, so that the handler only responds while the car is
 * parked.
 */
package app.navigation6;

import androidx.car.app.CarContext;
import androidx.car.app.Screen;
import androidx.car.app.model.Action;
import androidx.car.app.model.CarColor;
import androidx.car.app.model.CarText;
import androidx.car.app.model.MessageTemplate;
import androidx.car.app.model.ParkedOnlyOnClickListener;
import androidx.car.app.model.Template;


import java.util.Collections;
import java.util.List;

import app.logging.AppLogger;

public final class PermissionRequestScreen extends Screen {
    public PermissionRequestScreen(CarContext carContext) {
        super(carContext);
    }

    @Override
    public final Template onGetTemplate() {
        AppLogger.log(false, "androidAuto", "androidAutoLog", "RequestPermissionScreen onGetTemplate");
        // Fine location is the only permission passed to the click handler.
        List<String> permissions = Collections.singletonList("android.permission.ACCESS_FINE_LOCATION");
        // ParkedOnlyOnClickListener ignores taps while the car is driving, so the grant flow can
        // only start when the vehicle is parked.
        ParkedOnlyOnClickListener listener = ParkedOnlyOnClickListener.create(new PermissionRequestClick(this, permissions));
        // The builders check the color, the action list and the header action against the
        // message template's limits, and throw if they are exceeded.
        Action permitAction = new Action.Builder()
                .setTitle(CarText.create("Grant Permission"))
                .setBackgroundColor(CarColor.GREEN)
                .setOnClickListener(listener)
                .build();
        // The template combines the message body, the single grant action and the standard back
        // action in the header.
        return new MessageTemplate.Builder(CarText.create("This app requires location permission to work. Allow Locations services when it is safe to do so"))
                .addAction(permitAction)
                .setHeaderAction(Action.BACK)
                .build();
    }
}
