package com.sollato.ProfessionalEye.entity;

import java.util.List;

/**
 * EventBus (sticky): a course's lessons, from the details screen to the download screen.
 */
public class EventCourseTab {
    /** Bytes of all lesson videos of the course. */
    private final long videoSize;
    private final List<CourseProgress> trainCourseList;
    private final List<CourseProgress> formalCourseList;

    public EventCourseTab(long videoSize, List<CourseProgress> trainCourseList, List<CourseProgress> formalCourseList) {
        this.videoSize = videoSize;
        this.trainCourseList = trainCourseList;
        this.formalCourseList = formalCourseList;
    }

    public List<CourseProgress> getTrainCourseList() {
        return trainCourseList;
    }

    public List<CourseProgress> getFormalCourseList() {
        return formalCourseList;
    }
}
