/*
 * Holds one vision record as plain text values plus a nullable Long key. EyeDegreeInfoDao reads
 * and writes it field by field, using the all-argument constructor to load new objects and the
 * setters to refill existing ones.
 */
package com.sollato.ProfessionalEye.entity;

/**
 * One vision record the user entered in EyeRecordActivity (right, left and both eyes, and the day),
 * kept in greenDAO.
 */
public class EyeDegreeInfo {
    /**
     * Null until the row is inserted; EyeDegreeInfoDao.updateKeyAfterInsert then sets it to the
     * row id, and hasKey treats null as not yet stored.
     */
    private Long id;
    private String rightEye;
    private String leftEye;
    private String doubleEyes;
    private String date;

    public EyeDegreeInfo() {
    }

    public EyeDegreeInfo(Long id, String rightEye, String leftEye, String doubleEyes, String date) {
        this.id = id;
        this.rightEye = rightEye;
        this.leftEye = leftEye;
        this.doubleEyes = doubleEyes;
        this.date = date;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getRightEye() {
        return rightEye;
    }

    public void setRightEye(String rightEye) {
        this.rightEye = rightEye;
    }

    public String getLeftEye() {
        return leftEye;
    }

    public void setLeftEye(String leftEye) {
        this.leftEye = leftEye;
    }

    public String getDoubleEyes() {
        return doubleEyes;
    }

    public void setDoubleEyes(String doubleEyes) {
        this.doubleEyes = doubleEyes;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
