/*
 * Serializable step of a navigation route. Each step pairs a geometry part, covering angles,
 * points and speed limit, with an instruction part holding localized display and vocal text sets.
 * It also carries per-step distance, time, exit data and optional override text. The message
 * getters pass the instruction part's sets to NavigationUtils.formatList with a requested Locale.
 * The image-name getters scan those same sets for the entry whose locale value is 0.
 */
package com.zendanex.msgnavigationservices.entity;

import app.navigation.utils.NavigationUtils;

import com.zendanex.msgproxyserver.entity.TextWithLocale;

import java.io.Serializable;
import java.util.Locale;
import java.util.Set;

import app.util.AppUtils;

public class RouteElement implements Serializable {
    /**
     * Position of this step within its route. SpeakAbleRouteElement uses it directly as an index
     * into its list of speakable elements.
     */
    private int index;

    private RouteElementInstructionPart routeElementInstructionPart;
    private RouteElementGeoPart routeElementGeoPart;
    private double distanceInMetersToNextInstruction;
    private long totalTimeInSec;
    private double totalLengthInMeters;
    private double secondRepetedInstructionSpeakingThreashold;
    /**
     * Set only by the six-argument constructor. Otherwise it stays null, and
     * getOverriddenDisplayMsg then returns null.
     */
    private Set<TextWithLocale> localizedOverriddenInstructions;
    private boolean hasExitInfo;
    private String exitText;
    private boolean isSwappedWithContinue;

    /**
     * Leaves both parts null. Every message and image getter dereferences
     * routeElementInstructionPart, so it must be set through the setter before those getters are
     * called.
     */
    public RouteElement() {
    }

    public RouteElement(RouteElementGeoPart routeElementGeoPart, RouteElementInstructionPart routeElementInstructionPart) {
        this.routeElementGeoPart = routeElementGeoPart;
        this.routeElementInstructionPart = routeElementInstructionPart;
    }

    public RouteElement(RouteElementGeoPart routeElementGeoPart, RouteElementInstructionPart routeElementInstructionPart, double distanceInMetersToNextInstruction, boolean hasExitInfo, String exitText, Set<TextWithLocale> localizedOverriddenInstructions) {
        this.routeElementGeoPart = routeElementGeoPart;
        this.routeElementInstructionPart = routeElementInstructionPart;
        this.distanceInMetersToNextInstruction = distanceInMetersToNextInstruction;
        this.hasExitInfo = hasExitInfo;
        this.exitText = exitText;
        this.localizedOverriddenInstructions = localizedOverriddenInstructions;
    }

    /**
     * Delegates to the two-part constructor, then sets the index. The other constructors leave the
     * index at 0 until setIndex is called.
     */
    public RouteElement(RouteElementGeoPart routeElementGeoPart, RouteElementInstructionPart routeElementInstructionPart, int index) {
        this(routeElementGeoPart, routeElementInstructionPart);
        this.index = index;
    }

    /**
     * Formats the localized displayed-instruction set for the given locale through
     * NavigationUtils.formatList.
     */
    public String getDisplayMsg(Locale language) {
        return NavigationUtils.formatList(routeElementInstructionPart.getLocalizedDisplayedInstructions(), language);
    }

    public double getDistanceInMetersToNextInstruction() {
        return distanceInMetersToNextInstruction;
    }

    public String getExitText() {
        return exitText;
    }

    /**
     * Walks every entry and overwrites the result on each match, so when several entries have
     * locale 0, the last one in the set's iteration order wins. It returns null when none match.
     * It throws if the displayed-instruction set is null.
     */
    public String getImageName() {
        String result = null;
        for (TextWithLocale textWithLocale : routeElementInstructionPart.getLocalizedDisplayedInstructions()) {
            if (textWithLocale.getLocale() == 0) {
                result = textWithLocale.getText();
            }
        }
        return result;
    }

    public int getIndex() {
        return index;
    }

    public Set<TextWithLocale> getLocalizedOverriddenInstructions() {
        return localizedOverriddenInstructions;
    }

    /**
     * Reads the field into a local variable once, then checks it with AppUtils.isCollectionEmpty.
     * A null or empty set yields null instead of a formatted string.
     */
    public String getOverriddenDisplayMsg(Locale language) {
        Set<TextWithLocale> thisLocalizedOverriddenInstructions = localizedOverriddenInstructions;
        if (AppUtils.isCollectionEmpty(thisLocalizedOverriddenInstructions)) {
            return null;
        } else {
            return NavigationUtils.formatList(thisLocalizedOverriddenInstructions, language);
        }
    }


    /**
     * Uses the instruction part's previous-message set rather than its current display set.
     */
    public String getPreviousDisplayMsg(Locale language) {
        return NavigationUtils.formatList(routeElementInstructionPart.getPreviousDisplayMsg(), language);
    }

    /**
     * Applies the same locale-0 scan as getImageName, but to the previous-message set. The last
     * match wins, and null is returned when nothing matches.
     */
    public String getPreviousImageName() {
        String result = null;
        for (TextWithLocale textWithLocale : routeElementInstructionPart.getPreviousDisplayMsg()) {
            if (textWithLocale.getLocale() == 0) {
                result = textWithLocale.getText();
            }
        }
        return result;
    }

    public RouteElementGeoPart getRouteElementGeoPart() {
        return routeElementGeoPart;
    }

    public RouteElementInstructionPart getRouteElementInstructionPart() {
        return routeElementInstructionPart;
    }

    public double getSecondRepetedInstructionSpeakingThreashold() {
        return secondRepetedInstructionSpeakingThreashold;
    }

    public double getTotalLengthInMeters() {
        return totalLengthInMeters;
    }

    public long getTotalTimeInSec() {
        return totalTimeInSec;
    }

    /**
     * The vocal counterpart of getDisplayMsg: it formats the localized vocal-instruction set for
     * the given locale.
     */
    public String getVocalMsg(Locale language) {
        return NavigationUtils.formatList(routeElementInstructionPart.getLocalizedVocalInstructions(), language);
    }

    public boolean isHasExitInfo() {
        return hasExitInfo;
    }

    public boolean isSwappedWithContinue() {
        return isSwappedWithContinue;
    }

    public void setDistanceInMetersToNextInstruction(double distanceInMetersToNextInstruction) {
        this.distanceInMetersToNextInstruction = distanceInMetersToNextInstruction;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setRouteElementGeoPart(RouteElementGeoPart routeElementGeoPart) {
        this.routeElementGeoPart = routeElementGeoPart;
    }

    public void setRouteElementInstructionPart(RouteElementInstructionPart routeElementInstructionPart) {
        this.routeElementInstructionPart = routeElementInstructionPart;
    }

    public void setSecondRepetedInstructionSpeakingThreashold(double secondRepetedInstructionSpeakingThreashold) {
        this.secondRepetedInstructionSpeakingThreashold = secondRepetedInstructionSpeakingThreashold;
    }

    public void setSwappedWithContinue(boolean swappedWithContinue) {
        isSwappedWithContinue = swappedWithContinue;
    }

    public void setTotalLengthInMeters(double totalLengthInMeters) {
        this.totalLengthInMeters = totalLengthInMeters;
    }

    public void setTotalTimeInSec(long totalTimeInSec) {
        this.totalTimeInSec = totalTimeInSec;
    }
}
