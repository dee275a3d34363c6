/*
 * Models the course catalogue as nested lists that can only be read through getters, so the
 * private fields are filled reflectively, as Gson does. @SerializedName maps snake_case JSON keys
 * such as price_now onto camelCase fields. A key missing from the JSON leaves a List, String or
 * Integer null and an int 0, so a list at any level may be null. Childs2DTO and CoursesDTO carry
 * the same fields as CourseEntity's group-header and course rows.
 */
package com.sollato.ProfessionalEye.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The answer of course/types: the catalogue as types, their sub-types (childs1) and the course
 * groups of each (childs2), each group with its courses.
 */
public class Course {

    private List<TypesDTO> types;

    public List<TypesDTO> getTypes() {
        return types;
    }

    public static class TypesDTO {
        private List<Childs1DTO> childs1;

        public List<Childs1DTO> getChilds1() {
            return childs1;
        }

        public static class Childs1DTO {
            private List<Childs2DTO> childs2;

            public List<Childs2DTO> getChilds2() {
                return childs2;
            }

            /** A course group: its title, how many courses it holds, and the courses. */
            public static class Childs2DTO {
                /**
                 * A primitive int, so a missing id reads as 0, not null.
                 */
                private int id;
                private String title;
                /**
                 * An Integer rather than an int, so an absent or null count stays null instead of
                 * becoming 0; CourseEntity keeps the same nullable type, stored in a nullable
                 * COUNT column.
                 */
                private Integer count;
                private List<CoursesDTO> courses;

                public int getId() {
                    return id;
                }

                public String getTitle() {
                    return title;
                }

                public Integer getCount() {
                    return count;
                }

                public List<CoursesDTO> getCourses() {
                    return courses;
                }

                public static class CoursesDTO {
                    private int id;
                    private String title;
                    private String image;
                    /**
                     * Gson matches the annotation's name to the JSON key, so renaming the field
                     * keeps the mapping, while changing the annotation breaks it.
                     */
                    @SerializedName("video_type")
                    private int videoType;
                    private int play;
                    /**
                     * Kept as a String, so the price arrives as whatever text the server sends and
                     * is never parsed as a number.
                     */
                    @SerializedName("price_now")
                    private String priceNow;
                    @SerializedName("doctor_id")
                    private int doctorId;
                    @SerializedName("company_id")
                    private int companyId;
                    /**
                     * teach_timer, teach_times and teach_time are three distinct keys on three
                     * fields; each spelling must stay exact for Gson to match it.
                     */
                    @SerializedName("teach_timer")
                    private int teachTimer;
                    @SerializedName("teach_times")
                    private int teachTimes;
                    @SerializedName("teach_time")
                    private int teachTime;

                    public int getId() {
                        return id;
                    }

                    public String getTitle() {
                        return title;
                    }

                    public String getImage() {
                        return image;
                    }

                    public int getVideoType() {
                        return videoType;
                    }

                    public int getPlay() {
                        return play;
                    }

                    public String getPriceNow() {
                        return priceNow;
                    }

                    public int getDoctorId() {
                        return doctorId;
                    }

                    public int getCompanyId() {
                        return companyId;
                    }

                    public int getTeachTimer() {
                        return teachTimer;
                    }

                    public int getTeachTimes() {
                        return teachTimes;
                    }

                    public int getTeachTime() {
                        return teachTime;
                    }
                }
            }
        }
    }
}
