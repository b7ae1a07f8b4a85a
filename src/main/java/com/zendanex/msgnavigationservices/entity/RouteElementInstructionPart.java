/*
 * Serializable instruction half of a route element. It holds localized display, vocal and
 * previous-message text sets, plus the flags and counts that SpeakAbleRouteElement reads to decide
 * when an instruction may be spoken and how often: speakAble, shouldSpeak, postFixInstruction and
 * repetitionCount. Fields are plain, with default values until their setters run.
 */
package com.zendanex.msgnavigationservices.entity;

import com.zendanex.msgproxyserver.entity.TextWithLocale;

import java.io.Serializable;
import java.util.Set;

public class RouteElementInstructionPart implements Serializable {
    private Set<TextWithLocale> localizedVocalInstructions;
    private Set<TextWithLocale> previousDisplayMsg;
    /**
     * Copied into SpeakAbleRouteElement's postFixSpeakAble when that wrapper is constructed. It
     * then gates extra repeats there.
     */
    private boolean postFixInstruction;
    /**
     * Upper bound that SpeakAbleRouteElement compares its repeat counter against. The default of 0
     * means that isRepetitivenessExists is true only while the counter is 0.
     */
    private int repetitionCount;

    public boolean isInstructionSpeakAble() {
        return speakAble;
    }

    public void setInstructionSpeakAble(boolean speakAble) {
        this.speakAble = speakAble;
    }

    /**
     * Defaults to false. Until setInstructionSpeakAble(true) is called, SpeakAbleRouteElement
     * treats the element as not speakable and skips it when searching for neighbours.
     */
    private boolean speakAble = false;

    public boolean isPostFixInstruction() {
        return postFixInstruction;
    }

    public int getRepetitionCount() {
        return repetitionCount;
    }

    public boolean isShouldSpeak() {
        return shouldSpeak;
    }

    /**
     * A second gate that is checked after speakAble. Both must be true before
     * SpeakAbleRouteElement allows speaking.
     */
    private  boolean shouldSpeak;

    public boolean isShouldIgnoreAngle() {
        return shouldIgnoreAngle;
    }

    private  boolean shouldIgnoreAngle;

    public int getMinimThresholdDistanceToSpeakInMeters() {
        return minimThresholdDistanceToSpeakInMeters;
    }

    public Set<TextWithLocale> getPreviousDisplayMsg() {
        return previousDisplayMsg;
    }


    public int getRepeatedInstructionSpeakingThresholdInMeters() {
        return repeatedInstructionSpeakingThresholdInMeters;
    }

    private int repeatedInstructionSpeakingThresholdInMeters;

    private int minimThresholdDistanceToSpeakInMeters;

    public Set<TextWithLocale> getLocalizedDisplayedInstructions() {
        return localizedDisplayedInstructions;
    }
    public boolean isShouldSpeakDistance() {
        return shouldSpeakDistance;
    }


    private boolean shouldSpeakDistance;

    private Set<TextWithLocale> localizedDisplayedInstructions;

    public RouteElementInstructionPart(){

    }

    public Set<TextWithLocale> getLocalizedVocalInstructions() {
        return localizedVocalInstructions;
    }


    public void setLocalizedDisplayedInstructions(Set<TextWithLocale> localizedDisplayedInstructions) {
        this.localizedDisplayedInstructions = localizedDisplayedInstructions;
    }

    public void setLocalizedVocalInstructions(Set<TextWithLocale> localizedVocalInstructions) {
        this.localizedVocalInstructions = localizedVocalInstructions;
    }
    public void setMinimThresholdDistanceToSpeakInMeters(int minimThresholdDistanceToSpeakInMeters) {
        this.minimThresholdDistanceToSpeakInMeters = minimThresholdDistanceToSpeakInMeters;
    }

    public void setShouldIgnoreAngle(boolean shouldIgnoreAngle) {
        this.shouldIgnoreAngle = shouldIgnoreAngle;
    }

    public void setShouldSpeak(boolean shouldSpeak) {
        this.shouldSpeak = shouldSpeak;
    }

    public void setShouldSpeakDistance(boolean shouldSpeakDistance) {
        this.shouldSpeakDistance = shouldSpeakDistance;
    }

    public void setRepetitionCount(int repetitionCount) {
        this.repetitionCount = repetitionCount;
    }

    public void setPostFixInstruction(boolean postFixInstruction) {
        this.postFixInstruction = postFixInstruction;
    }

    public void setPreviousDisplayMsg(Set<TextWithLocale> previousDisplayMsg) {
        this.previousDisplayMsg = previousDisplayMsg;
    }


    public void setRepeatedInstructionSpeakingThresholdInMeters(int repeatedInstructionSpeakingThresholdInMeters) {
        this.repeatedInstructionSpeakingThresholdInMeters = repeatedInstructionSpeakingThresholdInMeters;
    }

    private double totalDistanceInMeters;

    /**
     * Despite the parameter's name, the value is stored as this part's total distance in meters.
     */
    public void setTotalDistanceInMeters(double totalLengthInMeters) {
        this.totalDistanceInMeters = totalLengthInMeters;
    }

    public double getTotalDistanceInMeters() {
        return totalDistanceInMeters;
    }




}
