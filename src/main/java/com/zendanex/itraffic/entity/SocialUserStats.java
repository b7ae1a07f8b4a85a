/*
 * Holds usage numbers for one social user over a span marked by start and end timestamps in
 * seconds. It records distances in meters and times in seconds, each split into foreground and
 * background, plus counts of reports and clicks. Every value is a plain int, set through the
 * constructor or its setter with no checks on sign or range.
 */
package com.zendanex.itraffic.entity;

public class SocialUserStats {

    /**
     * Leaves every count, time and distance at 0 and userSocialId null until the setters fill
     * them.
     */
    public SocialUserStats() {
    }

    public int getDrivenDistanceInBackgroundInMeters() {
        return drivenDistanceInBackgroundInMeters;
    }

    public int getDrivenDistanceInForegroundInMeters() {
        return drivenDistanceInForegroundInMeters;
    }

    public int getEndTimestampSeconds() {
        return endTimestampSeconds;
    }

    public int getNumberOfFeedbackClicks() {
        return numberOfFeedbackClicks;
    }

    public int getNumberOfReportedPOIs() {
        return numberOfReportedPOIs;
    }

    public int getNumberOfReportedSourceOfData() {
        return numberOfReportedSourceOfData;
    }

    public int getNumberOfShareClicks() {
        return numberOfShareClicks;
    }

    public int getNumberOfTellFiendClicks() {
        return numberOfTellFiendClicks;
    }

    public int getStartTimestampSeconds() {
        return startTimestampSeconds;
    }

    public int getTimeSpentInBackgroundInSeconds() {
        return timeSpentInBackgroundInSeconds;
    }

    public int getTimeSpentInForegroundsInSeconds() {
        return timeSpentInForegroundsInSeconds;
    }

    public String getUserSocialId() {
        return userSocialId;
    }

    public void setDrivenDistanceInBackgroundInMeters(int drivenDistanceInBackgroundInMeters) {
        this.drivenDistanceInBackgroundInMeters = drivenDistanceInBackgroundInMeters;
    }

    public void setDrivenDistanceInForegroundInMeters(int drivenDistanceInForegroundInMeters) {
        this.drivenDistanceInForegroundInMeters = drivenDistanceInForegroundInMeters;
    }

    public void setEndTimestampSeconds(int endTimestampSeconds) {
        this.endTimestampSeconds = endTimestampSeconds;
    }

    public void setNumberOfFeedbackClicks(int numberOfFeedbackClicks) {
        this.numberOfFeedbackClicks = numberOfFeedbackClicks;
    }

    public void setNumberOfReportedPOIs(int numberOfReportedPOIs) {
        this.numberOfReportedPOIs = numberOfReportedPOIs;
    }

    public void setNumberOfReportedSourceOfData(int numberOfReportedSourceOfData) {
        this.numberOfReportedSourceOfData = numberOfReportedSourceOfData;
    }

    public void setNumberOfShareClicks(int numberOfShareClicks) {
        this.numberOfShareClicks = numberOfShareClicks;
    }

    public void setNumberOfTellFiendClicks(int numberOfTellFiendClicks) {
        this.numberOfTellFiendClicks = numberOfTellFiendClicks;
    }

    public void setStartTimestampSeconds(int startTimestampSeconds) {
        this.startTimestampSeconds = startTimestampSeconds;
    }

    public void setTimeSpentInBackgroundInSeconds(int timeSpentInBackgroundInSeconds) {
        this.timeSpentInBackgroundInSeconds = timeSpentInBackgroundInSeconds;
    }

    public void setTimeSpentInForegroundsInSeconds(int timeSpentInForegroundsInSeconds) {
        this.timeSpentInForegroundsInSeconds = timeSpentInForegroundsInSeconds;
    }

    public void setUserSocialId(String userSocialId) {
        this.userSocialId = userSocialId;
    }

    /**
     * Takes twelve values in the order of the fields below. Distances come background first, then
     * foreground, while times come foreground first, then background. All eleven numbers are ints,
     * so swapping two still compiles and stores each value in the other field. For example,
     * passing 500 then 300 for the two distances sets background to 500 meters and foreground to
     * 300.
     */
    public SocialUserStats(String userSocialId, int startTimestampSeconds, int endTimestampSeconds, int drivenDistanceInBackgroundInMeters, int drivenDistanceInForegroundInMeters, int numberOfReportedSourceOfData, int numberOfReportedPOIs, int numberOfTellFiendClicks, int numberOfShareClicks, int numberOfFeedbackClicks, int timeSpentInForegroundsInSeconds, int timeSpentInBackgroundInSeconds) {
        this.userSocialId = userSocialId;
        this.startTimestampSeconds = startTimestampSeconds;
        this.endTimestampSeconds = endTimestampSeconds;
        this.drivenDistanceInBackgroundInMeters = drivenDistanceInBackgroundInMeters;
        this.drivenDistanceInForegroundInMeters = drivenDistanceInForegroundInMeters;
        this.numberOfReportedSourceOfData = numberOfReportedSourceOfData;
        this.numberOfReportedPOIs = numberOfReportedPOIs;
        this.numberOfTellFiendClicks = numberOfTellFiendClicks;
        this.numberOfShareClicks = numberOfShareClicks;
        this.numberOfFeedbackClicks = numberOfFeedbackClicks;
        this.timeSpentInForegroundsInSeconds = timeSpentInForegroundsInSeconds;
        this.timeSpentInBackgroundInSeconds = timeSpentInBackgroundInSeconds;
    }

    private String userSocialId;
    /**
     * Both timestamps are in seconds, and nothing here checks that end is not before start.
     */
    private int startTimestampSeconds;
    private int endTimestampSeconds;
    /**
     * Meters, split into background and foreground values.
     */
    private int drivenDistanceInBackgroundInMeters;
    private int drivenDistanceInForegroundInMeters;
    /**
     * These two fields count reports; the next three count clicks.
     */
    private int numberOfReportedSourceOfData;
    private int numberOfReportedPOIs;
    private int numberOfTellFiendClicks;
    private int numberOfShareClicks;
    private int numberOfFeedbackClicks;
    /**
     * Seconds, foreground first then background, the reverse of the distance order above.
     */
    private int timeSpentInForegroundsInSeconds;
    private int timeSpentInBackgroundInSeconds;
}
