/*
 * Holds one grid row in a single flat shape that serves both storage and JSON: greenDAO writes and
 * reads it through CourseEntityDao's column order, and Gson fills it by field name, with
 * @SerializedName mapping the snake_case keys. Because the database key is dbId and not the server
 * id, rows sharing one id, such as a group and a course, can be stored side by side. A fresh
 * object has a null dbId until an insert sets it.
 */
package com.sollato.ProfessionalEye.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One row of the course tab's grid: type 0 the row above the groups, 1 a group header (id, title,
 * count), 2 a course of that group. Kept in greenDAO (see CourseEntityDao) for the offline grid,
 * and parsed from course JSON (the recommendations of CourseDetailsActivity).
 */
public class CourseEntity {
    /** The row's own database key. */
    private Long dbId;
    /**
     * Stored in the NOT NULL TYPE column; Gson leaves it 0 when the JSON carries no type key.
     */
    private int type;
    /**
     * The server's id of the group or course, neither the database key nor unique in the table.
     */
    private int id;
    private String title;
    private String image;
    /**
     * Nullable like Childs2DTO's count, and written to the database only when non-null, so a row
     * can have no count.
     */
    private Integer count;
    @SerializedName("video_type")
    private int videoType;
    private int play;
    @SerializedName("price_now")
    private String priceNow;
    @SerializedName("doctor_id")
    private int doctorId;
    @SerializedName("company_id")
    private int companyId;
    @SerializedName("teach_timer")
    private int teachTimer;
    @SerializedName("teach_times")
    private int teachTimes;
    @SerializedName("teach_time")
    private int teachTime;

    /**
     * A no-arg constructor, which Gson also uses, so every primitive starts at 0 and every object
     * field at null.
     */
    public CourseEntity() {
    }

    /**
     * Takes the columns in CourseEntityDao's property order, and readEntity passes one cursor
     * column per argument; swapping two parameters of the same type would silently swap their
     * columns.
     */
    public CourseEntity(Long dbId, int type, int id, String title, String image, Integer count, int videoType,
                        int play, String priceNow, int doctorId, int companyId, int teachTimer, int teachTimes,
                        int teachTime) {
        this.dbId = dbId;
        this.type = type;
        this.id = id;
        this.title = title;
        this.image = image;
        this.count = count;
        this.videoType = videoType;
        this.play = play;
        this.priceNow = priceNow;
        this.doctorId = doctorId;
        this.companyId = companyId;
        this.teachTimer = teachTimer;
        this.teachTimes = teachTimes;
        this.teachTime = teachTime;
    }

    public Long getDbId() {
        return dbId;
    }

    /**
     * Set by CourseEntityDao after insert; a value set by hand before insert is bound as _id
     * instead of letting AUTOINCREMENT choose one.
     */
    public void setDbId(Long dbId) {
        this.dbId = dbId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public int getPlay() {
        return play;
    }

    public void setPlay(int play) {
        this.play = play;
    }

    public String getPriceNow() {
        return priceNow;
    }

    public void setPriceNow(String priceNow) {
        this.priceNow = priceNow;
    }

    public int getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(int doctorId) {
        this.doctorId = doctorId;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public int getTeachTimer() {
        return teachTimer;
    }

    public void setTeachTimer(int teachTimer) {
        this.teachTimer = teachTimer;
    }

    public int getTeachTimes() {
        return teachTimes;
    }

    public void setTeachTimes(int teachTimes) {
        this.teachTimes = teachTimes;
    }

    public int getTeachTime() {
        return teachTime;
    }

    public void setTeachTime(int teachTime) {
        this.teachTime = teachTime;
    }
}
