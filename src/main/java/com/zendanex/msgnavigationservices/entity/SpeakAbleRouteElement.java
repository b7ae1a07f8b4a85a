/*
 * Wraps one RouteElement with the mutable state a turn-by-turn voice pass needs. That state covers
 * whether the instruction was spoken, how many times it was repeated, whether its post-fix repeat
 * is still open, and links to the neighbouring speakable elements. isSpeakAble and
 * isRepetitivenessExists combine the instruction part's flags and counts with this state. The find
 * methods assume the list they receive is ordered so that each position equals the wrapped
 * element's index.
 */
package com.zendanex.msgnavigationservices.entity;

import app.navigation.utils.NavigationUtils;

import java.util.ArrayList;
import java.util.Locale;

public class SpeakAbleRouteElement {
    private RouteElement routeElement;
    private RouteElementInstructionPart routeElementInstructionPart;
    private RouteElement previousRouteElement;
    private RouteElement nextRouteElement;
    private boolean didSpeak;

    private int currentRepeatCounter;
    private SpeakAbleRouteElement lastSpeakAbleElement;
    private SpeakAbleRouteElement nextSpeakAbleElement;
    private boolean postFixSpeakAble;
    private boolean secondRepeated;

    /**
     * Reads the instruction part and its post-fix flag right away, so the element and its
     * instruction part must both be non-null here.
     */
    public SpeakAbleRouteElement(RouteElement thisRouteElement) {
        routeElement = thisRouteElement;
        routeElementInstructionPart = thisRouteElement.getRouteElementInstructionPart();
        currentRepeatCounter = 0;
        didSpeak = false;
        postFixSpeakAble = routeElementInstructionPart.isPostFixInstruction();
        secondRepeated = false;
    }

    public int getIndex() {
        return this.getRouteElement().getIndex();
    }

    public SpeakAbleRouteElement getLastSpeakAbleElement() {
        return lastSpeakAbleElement;
    }

    public double getMinimumDistanceToSpeak() {
        return routeElementInstructionPart.getMinimThresholdDistanceToSpeakInMeters();
    }

    public RouteElement getNextRouteElement() {
        return nextRouteElement;
    }

    public SpeakAbleRouteElement getNextSpeakAbleElement() {
        return nextSpeakAbleElement;
    }

    public RouteElement getPreviousRouteElement() {
        return previousRouteElement;
    }

    public RouteElement getRouteElement() {
        return routeElement;
    }

    public RouteElementInstructionPart getRouteElementInstructionPart() {
        return routeElementInstructionPart;
    }

    public String getVocalMsg() {
        return NavigationUtils.formatList(routeElementInstructionPart.getLocalizedVocalInstructions(), Locale.ENGLISH);
    }

    /**
     * Nothing in this class lowers or resets the counter. unSpoken clears only didSpeak.
     */
    public void increaseSpeakingCounter() {
        ++currentRepeatCounter;
    }


    public boolean isPostFixSpeakAble() {
        return postFixSpeakAble;
    }

    /**
     * Requires both speak flags, then allows repeats while the counter is at most repetitionCount.
     * With a count of 2, counters 0, 1 and 2 give true, and 3 gives false.
     */
    public boolean isRepetitivenessExists() {
        if (!routeElementInstructionPart.isInstructionSpeakAble())
            return false;

        if (!routeElementInstructionPart.isShouldSpeak())
            return false;

        if (currentRepeatCounter <= routeElementInstructionPart.getRepetitionCount()) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isRouteElementInstructionNotNull() {
        return (routeElementInstructionPart != null);
    }

    public boolean isRouteElementNotNull() {
        return (routeElement != null);
    }

    public boolean isSecondRepeated() {
        return secondRepeated;
    }

    /**
     * After the two flag gates, an element that was never spoken is always speakable. Once spoken,
     * it stays speakable only while the counter is below repetitionCount. Post-fix instructions
     * also need postFixSpeakAble. Example: with a count of 2, after being spoken with the counter
     * at 1, a plain instruction returns true. A post-fix one returns false once postFixSpeakable()
     * has run. With the counter at 2, both return false.
     */
    public boolean isSpeakAble() {
        if (!routeElementInstructionPart.isInstructionSpeakAble()) {
            return false;
        }
        if (!routeElementInstructionPart.isShouldSpeak()) {
            return false;
        }
        if (!didSpeak || currentRepeatCounter >= routeElementInstructionPart.getRepetitionCount()) {
            if (!didSpeak)
                return true;
            else
                return false;
        } else {
            if (routeElementInstructionPart.isPostFixInstruction()) {
                return postFixSpeakAble;
            }
            return true;
        }
    }

    /**
     * Clears the flag in one direction only, and only for post-fix instructions. No method in this
     * class sets it back to true.
     */
    public void postFixSpeakable() {
        if (routeElementInstructionPart.isPostFixInstruction()) {
            postFixSpeakAble = false;
        }
    }

    public void setLastSpeakAbleElement(SpeakAbleRouteElement lastSpeakAbleElement) {
        this.lastSpeakAbleElement = lastSpeakAbleElement;
    }

    public void setNextRouteElement(RouteElement nextRouteElement) {
        this.nextRouteElement = nextRouteElement;
    }

    public void setNextSpeakAbleElement(SpeakAbleRouteElement nextSpeakAbleElement) {
        this.nextSpeakAbleElement = nextSpeakAbleElement;
    }

    public void setPreviousRouteElement(RouteElement previousRouteElement) {
        this.previousRouteElement = previousRouteElement;
    }

    public void setSecondRepeated(boolean secondRepeated) {
        this.secondRepeated = secondRepeated;
    }

    /**
     * Sets didSpeak, which moves isSpeakAble from its never-spoken branch to the repeat-count
     * branch.
     */
    public void spoken() {
        didSpeak = true;
    }

    /**
     * Walks backwards from the position just before this element's index. It stops at the first
     * candidate whose instruction part is marked speakable and does not check shouldSpeak.
     * Example: index 3, element 2 not speakable, element 1 speakable gives element 1. Reaching
     * position 0 with no match sets null. An index beyond the list's size throws.
     */
    public void findAndSetLastSpeakAbleElement(ArrayList<SpeakAbleRouteElement> allSpeakAbleElements) {
        int index = this.getRouteElement().getIndex();
        while (index - 1 >= 0) {
            SpeakAbleRouteElement previousRouteElementCandidate = allSpeakAbleElements.get(index - 1);
            RouteElementInstructionPart previousRouteElementCandidateInstruction = previousRouteElementCandidate.getRouteElementInstructionPart();
            if (previousRouteElementCandidateInstruction.isInstructionSpeakAble()) {
                this.setLastSpeakAbleElement(previousRouteElementCandidate);
                return;
            } else {
                index--;
            }
        }
        this.setLastSpeakAbleElement(null);
    }

    /**
     * Mirrors the backward search, moving forwards up to the end of the list. Example: index 1,
     * element 2 not speakable, element 3 speakable gives element 3. It sets null when no later
     * element is speakable.
     */
    public void findAndSetNextSpeakAbleElement(ArrayList<SpeakAbleRouteElement> allSpeakAbleElements) {
        int index = this.getRouteElement().getIndex();
        while (index + 1 < allSpeakAbleElements.size()) {

            SpeakAbleRouteElement nextRouteElementCandidate = allSpeakAbleElements.get(index + 1);
            RouteElementInstructionPart nextRouteElementCandidateInstruction = nextRouteElementCandidate.getRouteElementInstructionPart();
            if (nextRouteElementCandidateInstruction.isInstructionSpeakAble()) {
                this.setNextSpeakAbleElement(nextRouteElementCandidate);
                return;
            } else {
                index++;
            }
        }
        this.setNextSpeakAbleElement(null);
    }

    /**
     * Resets only didSpeak. The repeat counter and postFixSpeakAble keep their values.
     */
    public void unSpoken() {
        didSpeak = false;
    }
}
