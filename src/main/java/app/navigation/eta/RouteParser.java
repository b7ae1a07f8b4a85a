/*
 * Decodes a binary route response into NavigationRoute objects collected in one RouteBuffer.
 * createEngine checks the stream for a server error, and then readRoutes walks the routes and
 * their elements in stream order. A post-fix element whose English vocal message is Continue
 * straight goes to mergeContinueStraight, which reads ahead on the same stream and reports how far
 * it got. The buffer is created once per parser and is only appended to, so a second parse adds to
 * the first result.
 */
package app.navigation.eta;

import model.ChangeSet;
import app.render.SessionFactory;
import okio.BufferedSource;
import app.util2.MapUtils;
import com.zendanex.msgcommons.exceptions.ParsingException;
import com.zendanex.msgcommons.exceptions.ServerReportedException;
import com.zendanex.msgnavigationservices.entity.NavigationRoute;
import com.zendanex.msgnavigationservices.entity.RouteElement;
import route.parser.RouteElementReader;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final public class RouteParser extends SessionFactory {
    public final RouteBuffer result;

    public RouteParser() {
        this.result = new RouteBuffer();
    }

    // Folds the elements following a "Continue straight" element into it, up to the next speakable instruction.
    // Returns the index of the last element read and the updated total travel time.
    public static int[] mergeContinueStraight(RouteElement parentElement, int i, int progress, NavigationRoute route, BufferedSource dataReader, int totalTime) {
        // Java passes ints by value, so the updated index and time come back as a two-element
        // array. The parent's own time must already be in totalTime, because only elements read
        // here are added. If the parent is not a continue, nothing is added and both inputs come
        // back unchanged, which is why both callers check this first.
        String vocal = parentElement.getVocalMsg(Locale.ENGLISH);
        boolean continueStraight = vocal.equalsIgnoreCase("Continue straight");

        // position counts the elements read here and gives each its index. progress moves in step
        // with it for silent children and is tested against the end bound i - 1.
        int position = progress;

        if (continueStraight) {
            List<RouteElement> childElements = new ArrayList<>();

            while (true) {
                // The walk stops when progress reaches the last of the i elements, and the parent
                // and its buffered children are added unmerged. Example: i = 5, parent at 1, and 2
                // to 4 all silent. progress reaches 4, the route gets 1, 2, 3, 4, and 4 is
                // returned, so the caller's loop ends after its increment.
                if (progress >= i - 1) {
                    route.getRouteElements().add(parentElement);
                    route.getRouteElements().addAll(childElements);
                    progress = position;
                    break;
                }
                RouteElement currentElement = RouteElementReader.readRouteElement(dataReader);

                position++;
                currentElement.setIndex(position);

                // Children's times are added here because the caller summed only up to the parent.
                if (currentElement.getRouteElementGeoPart() != null) {
                    currentElement.setTotalLengthInMeters(currentElement.getRouteElementGeoPart().getTotalLengthInMeters());
                    currentElement.setTotalTimeInSec(currentElement.getRouteElementGeoPart().getTravelTimeInSeconds());

                    totalTime += currentElement.getRouteElementGeoPart().getTravelTimeInSeconds();
                }

                // The first speakable element ends the merge, and the parent takes over its vocal
                // and displayed instructions.
                if (currentElement.getRouteElementInstructionPart().isInstructionSpeakAble()) {
                    parentElement.getRouteElementInstructionPart().setLocalizedVocalInstructions(currentElement.getRouteElementInstructionPart().getLocalizedVocalInstructions());

                    parentElement.getRouteElementInstructionPart().setLocalizedDisplayedInstructions(currentElement.getRouteElementInstructionPart().getLocalizedDisplayedInstructions());

                    // If the parent is under 600 metres from its next instruction and the taken
                    // instruction is not another continue, the parent is made non-speakable.
                    // currentElement keeps its own flag and is added after it.
                    if (parentElement.getDistanceInMetersToNextInstruction() < 600
                            && !currentElement.getVocalMsg(Locale.ENGLISH).equalsIgnoreCase("Continue straight")) {
                        parentElement.getRouteElementInstructionPart().setInstructionSpeakAble(false);
                    }

                    parentElement.setSwappedWithContinue(true);

                    // Route order stays parent, then silent children, then the speakable element,
                    // which matches stream order.
                    route.getRouteElements().add(parentElement);
                    route.getRouteElements().addAll(childElements);

                    // A speakable element that is itself a continue starts a new merge from its
                    // own position, and its returned progress and time replace these. Otherwise it
                    // is added and progress jumps to it. Example: i = 5, parent at 1, 2 silent and
                    // 3 speakable: the route gets 1, 2, 3 and 3 is returned.
                    if (currentElement.getRouteElementInstructionPart().isInstructionSpeakAble()
                            && currentElement.getVocalMsg(Locale.ENGLISH).equalsIgnoreCase("Continue straight")) {
                        int[] merged = mergeContinueStraight(currentElement, i, position, route, dataReader, totalTime);
                        progress = merged[0];
                        totalTime = merged[1];
                    } else {
                        route.getRouteElements().add(currentElement);
                        progress = position;
                    }
                    break;
                } else {
                    childElements.add(currentElement);
                    progress++;
                }
            }
        }

        int[] progressAndTime = new int[]{progress, totalTime};
        return progressAndTime;
    }

    @Override
    public final ChangeSet createEngine(BufferedSource dataReader) {
        // A ServerReportedException passes through unchanged. Any other failure becomes a new
        // ParsingException that does not carry the original exception.
        try {
            MapUtils.checkServerError(dataReader);

            readRoutes(dataReader);

            return result;
        } catch (Exception ex) {
            if (ex instanceof ServerReportedException) {
                // The leading throw only satisfies the compiler, because rethrowUnchecked throws
                // by itself.
                throw rethrowUnchecked(ex);
            }
            throw rethrowUnchecked(new ParsingException());
        }
    }

    public final void readRoutes(BufferedSource dataReader) throws java.io.IOException {
        // The layout is a route count, then per route: an int, the length, uuid and algo strings,
        // an element count and the elements. okio's readInt reads 4 big-endian bytes.
        int routeCount = dataReader.readInt();

        for (int routeIndex = 0; routeIndex < routeCount; routeIndex++) {
            NavigationRoute route = new NavigationRoute();

            dataReader.readInt(); // value not used
            int totalLengthMeters = dataReader.readInt();
            // Travel time is summed from the elements' geo parts rather than read from the header,
            // and an element without a geo part adds nothing.
            int travelTimeInSeconds = 0;

            String uuid = MapUtils.readString(dataReader);
            String algo = MapUtils.readString(dataReader);

            int elementCount = dataReader.readInt();

            for (int elementIndex = 0; elementIndex < elementCount; elementIndex++) {
                RouteElement element = RouteElementReader.readRouteElement(dataReader);

                // Each element's index is its position in the stream, including elements consumed
                // by a merge.
                element.setIndex(elementIndex);

                if (element.getRouteElementGeoPart() != null) {
                    element.setTotalLengthInMeters(element.getRouteElementGeoPart().getTotalLengthInMeters());
                    element.setTotalTimeInSec(element.getRouteElementGeoPart().getTravelTimeInSeconds());

                    travelTimeInSeconds += element.getRouteElementGeoPart().getTravelTimeInSeconds();
                }

                String vocal = element.getVocalMsg(Locale.ENGLISH);
                boolean isContinueStraight = vocal.equalsIgnoreCase("Continue straight");

                // A merge consumes more elements, so elementIndex is set to the last one read and
                // the loop's increment moves past it.
                if (isContinueStraight && element.getRouteElementInstructionPart().isPostFixInstruction()) {
                    int[] merged = mergeContinueStraight(element, elementCount, elementIndex, route, dataReader, travelTimeInSeconds);
                    elementIndex = merged[0];
                    travelTimeInSeconds = merged[1];
                } else {
                    route.getRouteElements().add(element);
                }
            }

            route.setTotalDistanceMeters(totalLengthMeters);
            route.setTotalTravelTimeSeconds(travelTimeInSeconds);
            route.setUuid(uuid);
            route.setAlgo(algo);

            // This runs after merging, so distances cover the final element list.
            RouteElementReader.computeDistancesToNextInstruction(route.getRouteElements());

            result.routes.add(route);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
