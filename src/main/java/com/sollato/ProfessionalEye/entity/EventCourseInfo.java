package com.sollato.ProfessionalEye.entity;

/**
 * EventBus (sticky): the course the details screen hands to the cashier.
 */
public class EventCourseInfo {
    private final CourseInfo courseInfo;

    public EventCourseInfo(CourseInfo courseInfo) {
        this.courseInfo = courseInfo;
    }

    public CourseInfo getCourseInfo() {
        return courseInfo;
    }
}
