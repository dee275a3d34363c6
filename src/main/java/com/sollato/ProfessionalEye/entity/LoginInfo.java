package com.sollato.ProfessionalEye.entity;

/**
 * The data of sign/mobile: the session token, the user id and the user type.
 */
public class LoginInfo {
    private String token;
    private String id;
    private int isDoctor;

    public String getToken() {
        return token;
    }

    public String getId() {
        return id;
    }

    public int getIsDoctor() {
        return isDoctor;
    }
}
