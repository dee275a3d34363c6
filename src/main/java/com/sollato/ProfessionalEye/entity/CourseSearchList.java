package com.sollato.ProfessionalEye.entity;

import java.util.List;

/**
 * The answer of course/search: one page of the courses whose title holds the word.
 */
public class CourseSearchList {

    private List<CoursesDTO> list;

    public List<CoursesDTO> getList() {
        return list;
    }

    public static class CoursesDTO {
        private int id;
        private String title;
        private String image;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }
    }
}
