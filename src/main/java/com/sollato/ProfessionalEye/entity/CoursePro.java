package com.sollato.ProfessionalEye.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A course's lessons split in two ordered lists: training lessons and formal lessons (built by
 * CourseDetailsModelImp from course/info, cached with CourseInfo).
 */
public class CoursePro {
    private List<CourseProgress> trainCourseList = new ArrayList<>();
    private List<CourseProgress> formalCourseList = new ArrayList<>();

    public List<CourseProgress> getTrainCourseList() {
        return trainCourseList;
    }

    public List<CourseProgress> getFormalCourseList() {
        return formalCourseList;
    }

    /**
     * Brings lists read back from the cache to the state the model delivers fresh data in: both
     * lists present, no lesson selected, no download state (the details screen fills selection and
     * download state itself).
     */
    public void restoreData() {
        if (trainCourseList == null) trainCourseList = new ArrayList<>();
        if (formalCourseList == null) formalCourseList = new ArrayList<>();
        for (CourseProgress p : trainCourseList) {
            p.setSelect(false);
            p.setDownloadStatus("");
        }
        for (CourseProgress p : formalCourseList) {
            p.setSelect(false);
            p.setDownloadStatus("");
        }
    }
}
