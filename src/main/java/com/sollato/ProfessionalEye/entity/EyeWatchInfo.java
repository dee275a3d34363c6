package com.sollato.ProfessionalEye.entity;

/**
 * vision/eyelog/statistics: eye-tracked and playing time for one date, in total, and the number of
 * days, as the texts EyeRecordActivity shows.
 */
public class EyeWatchInfo {
    private String eye;
    private String eyeTotal;
    private String eyeDay;
    private String play;
    private String playTotal;
    private String playDay;

    public String getEye() {
        return eye;
    }

    public String getEyeTotal() {
        return eyeTotal;
    }

    public String getEyeDay() {
        return eyeDay;
    }

    public String getPlay() {
        return play;
    }

    public String getPlayTotal() {
        return playTotal;
    }

    public String getPlayDay() {
        return playDay;
    }
}
