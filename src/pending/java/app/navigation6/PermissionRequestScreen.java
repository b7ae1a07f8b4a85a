package app.navigation6;

import androidx.car.app.CarContext;
import androidx.car.app.Screen;
import androidx.car.app.model.Action;
import androidx.car.app.model.CarColor;
import androidx.car.app.model.CarText;
import androidx.car.app.model.MessageTemplate;
import androidx.car.app.model.OnClickDelegateImpl;
import androidx.car.app.model.ParkedOnlyOnClickListener;
import androidx.car.app.model.Template;

import constraints.ActionConstraints;
import constraints.ColorConstraints;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import app.logging.AppLogger;
import util.CoordinateListFactory;

/**
 * Screen that asks for fine location permission before the app can be used.
 */
public final class PermissionRequestScreen extends Screen {
    public PermissionRequestScreen(CarContext carContext) {
        super(carContext);
    }

    @Override
    public final Template onGetTemplate() {
        AppLogger.log(false, "androidAuto", "androidAutoLog", "RequestPermissionScreen onGetTemplate");
        List<String> permissions = CoordinateListFactory.of("android.permission.ACCESS_FINE_LOCATION");
        // The car library only delivers this click while the car is parked.
        ParkedOnlyOnClickListener listener = ParkedOnlyOnClickListener.create(new PermissionRequestClick(this, permissions));
        Action.a_2 actionBuilder = new Action.a_2();
        actionBuilder.b = CarText.create("Grant Permission");
        CarColor color = CarColor.GREEN;
        ColorConstraints colorConstraints = ColorConstraints.DEFAULT;
        // The color must be non-null and pass the default color constraints before it is set. A
        // rejected color throws here.
        Objects.requireNonNull(color);
        colorConstraints.validate(color);
        actionBuilder.e = color;
        actionBuilder.d = OnClickDelegateImpl.create(listener);
        Action permitAction = actionBuilder.a();

        MessageTemplate.a_2 builder = new MessageTemplate.a_2();
        builder.e = new ArrayList();
        builder.b = CarText.create("This app requires location permission to work. Allow Locations services when it is safe to do so");
        ArrayList<Action> actions = builder.e;
        actions.add(permitAction);
        // Checks the action list against the library's message-template limits, and throws if they
        // are exceeded.
        ActionConstraints.ACTIONS.validate(actions);
        Action backAction = Action.BACK;
        ActionConstraints headerActions = ActionConstraints.HEADER_ACTIONS;
        Objects.requireNonNull(backAction);
        // The back action is checked as a one-element header list before it becomes the header
        // action.
        headerActions.validate(Collections.singletonList(backAction));
        builder.d = backAction;
        return builder.a();
    }
}
