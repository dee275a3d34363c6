/*
 * Holds one page of the sight check as a plain data holder: the page's media fields and a question
 * part chosen by qType, with getters and setters only, so nothing here checks that the fields
 * agree with each other.
 */
package com.sollato.ProfessionalEye.entity;

import java.util.List;

/**
 * One page of the sight check (an item of vision/screen/list): its media and either one simple
 * question (type 1) or several questions (type above 1).
 */
public class SightQuestionBean {
    private int id;
    private String title;
    /**
     * Not checked against imgUrl or videoUrl; either may be null whatever this value is.
     */
    private int mediaType;
    private String imgUrl;
    private String videoUrl;
    /**
     * Nothing here keeps multiQuestion and simpleQuestion in step with this value: both, one or
     * neither may be set.
     */
    private int qType;
    private List<Question> multiQuestion;
    private Question simpleQuestion;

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

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * The accessors keep the field's lowercase q after get and set, giving getqType rather than
     * getQType.
     */
    public int getqType() {
        return qType;
    }

    public void setqType(int qType) {
        this.qType = qType;
    }

    public List<Question> getMultiQuestion() {
        return multiQuestion;
    }

    public void setMultiQuestion(List<Question> multiQuestion) {
        this.multiQuestion = multiQuestion;
    }

    public Question getSimpleQuestion() {
        return simpleQuestion;
    }

    public void setSimpleQuestion(Question simpleQuestion) {
        this.simpleQuestion = simpleQuestion;
    }
}
