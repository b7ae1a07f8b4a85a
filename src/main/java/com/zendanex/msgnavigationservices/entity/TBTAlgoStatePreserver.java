/*
 * Holds the turn-by-turn pass's current references to speakable route elements: the last one
 * spoken, the previous speakable one, the nearest one and the next one. It offers two resets of
 * different reach.
 */
package com.zendanex.msgnavigationservices.entity;

public class TBTAlgoStatePreserver {


    private SpeakAbleRouteElement lastSpokenElement;
    private SpeakAbleRouteElement lastspeakAbleElement;
    private SpeakAbleRouteElement nearestSpeakAbleElement;
    private SpeakAbleRouteElement nextSpeakAbleElement;

    /**
     * Starts with all four references null. lastSpokenElement is already null by default, and
     * resetState clears the other three.
     */
    public TBTAlgoStatePreserver(){
        resetState();
    }

    public SpeakAbleRouteElement getLastSpokenElement() {
        return lastSpokenElement;
    }

    public SpeakAbleRouteElement getLastspeakAbleElement() {
        return lastspeakAbleElement;
    }

    public SpeakAbleRouteElement getNearestSpeakAbleElement() {
        return nearestSpeakAbleElement;
    }

    public SpeakAbleRouteElement getNextSpeakAbleElement() {
        return nextSpeakAbleElement;
    }

    /**
     * The full reset: it clears the three positional references through resetState and also
     * forgets the last spoken element.
     */
    public void resetAllStates(){
        resetState();
        lastSpokenElement = null;
    }

    /**
     * The partial reset: it clears only the three positional references and keeps
     * lastSpokenElement, so the record of what was last spoken survives.
     */
    public void resetState(){
        lastspeakAbleElement =null;
        nearestSpeakAbleElement =null;
        nextSpeakAbleElement = null;
    }

    public void setLastSpokenElement(SpeakAbleRouteElement lastSpokenElement) {
        this.lastSpokenElement = lastSpokenElement;
    }

    public void setLastspeakAbleElement(SpeakAbleRouteElement lastspeakAbleElement) {
        this.lastspeakAbleElement = lastspeakAbleElement;
    }

    public void setNearestSpeakAbleElement(SpeakAbleRouteElement nearestSpeakAbleElement) {
        this.nearestSpeakAbleElement = nearestSpeakAbleElement;
    }

    public void setNextSpeakAbleElement(SpeakAbleRouteElement nextSpeakAbleElement) {
        this.nextSpeakAbleElement = nextSpeakAbleElement;
    }
}
