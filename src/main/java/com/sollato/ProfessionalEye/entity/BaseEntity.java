package com.sollato.ProfessionalEye.entity;

/**
 * The server's envelope: {code, msg, data}. Code 0 is an accepted request.
 */
public class BaseEntity<T> {
    private int code;
    private String msg;
    private T data;

    public boolean isOk() {
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
