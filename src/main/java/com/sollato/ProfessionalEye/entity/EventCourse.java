package com.sollato.ProfessionalEye.entity;

import java.util.List;

/**
 * EventBus event: the courses of one group and the group's title, posted by the course tab for
 * CourseTypeActivity.
 */
public class EventCourse {
    private List<CourseEntity> courseEntity;
    private String title;

    public EventCourse(List<CourseEntity> courseEntity, String title) {
        this.courseEntity = courseEntity;
        this.title = title;
    }

    public List<CourseEntity> getCourseEntity() {
        return courseEntity;
    }

    public String getTitle() {
        return title;
    }
}
