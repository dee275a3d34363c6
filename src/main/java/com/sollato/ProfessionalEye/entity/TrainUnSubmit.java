package com.sollato.ProfessionalEye.entity;

import java.io.Serializable;

/**
 * A training session the player hands back to the details screen to report: the course, the lesson
 * played, seconds played and seconds the eyes were tracked on the screen. The player sets the
 * numbers as text; the details screen reads them as numbers.
 */
public class TrainUnSubmit implements Serializable {
    private String course_type;
    private String course;
    private int eye_seconds;
    private int play_seconds;

    public void setCourse_type(String course_type) {
        this.course_type = course_type;
    }

    public void setCourse(String course) {
        this.course = course;
    }

    public int getEye_seconds() {
        return eye_seconds;
    }

    public void setEye_seconds(String eye_seconds) {
        this.eye_seconds = Integer.parseInt(eye_seconds);
    }

    public int getPlay_seconds() {
        return play_seconds;
    }

    public void setPlay_seconds(String play_seconds) {
        this.play_seconds = Integer.parseInt(play_seconds);
    }
}
