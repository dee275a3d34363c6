/*
 * Keeps the logged-in user's profile and the app's links as two nested objects in one greenDAO
 * row. UserInfoDao writes each object through its converter as JSON text and reads it back the
 * same way. UserDTO and UrlDTO have getters only, so their fields are filled by Gson when the JSON
 * is parsed.
 */
package com.sollato.ProfessionalEye.entity;

import com.google.gson.Gson;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * The data of user/info/get: the profile and the app's links (greenDAO entity, table USER_INFO,
 * one row; the two parts are stored as JSON text columns).
 */
public class UserInfo {
    /**
     * Null until the row is inserted; UserInfoDao.hasKey tests this and updateKeyAfterInsert fills
     * it with the new row id.
     */
    private Long id;
    private UserDTO user;
    private UrlDTO url;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public UserDTO getUser() {
        return user;
    }

    public void setUser(UserDTO user) {
        this.user = user;
    }

    public UrlDTO getUrl() {
        return url;
    }

    public void setUrl(UrlDTO url) {
        this.url = url;
    }

    public static class UserDTO {
        private String mobile;
        private String truename;
        private String nickname;
        private int sex;
        private String birth;
        private int age;
        private String avatar;
        /**
         * Kept as text, not as a number.
         */
        private String balance;
        private int vipLevel;
        private float vipSave;
        private int vipPoint;

        public String getMobile() {
            return mobile;
        }

        public String getTruename() {
            return truename;
        }

        public String getNickname() {
            return nickname;
        }

        public int getSex() {
            return sex;
        }

        public String getBirth() {
            return birth;
        }

        public int getAge() {
            return age;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getBalance() {
            return balance;
        }

        public int getVipLevel() {
            return vipLevel;
        }

        public float getVipSave() {
            return vipSave;
        }

        public int getVipPoint() {
            return vipPoint;
        }
    }

    public static class UrlDTO {
        private String appmarket;
        private String service;

        public String getAppmarket() {
            return appmarket;
        }

        public String getService() {
            return service;
        }
    }

    /** Stores UserDTO as JSON text. */
    public static class UserConverter implements PropertyConverter<UserDTO, String> {
        /**
         * Null text gives a null property, so a NULL column reads back as a missing profile. Gson
         * leaves keys absent from the text at their defaults (0 for the ints, null for the
         * strings) and throws on malformed JSON.
         */
        @Override
        public UserDTO convertToEntityProperty(String databaseValue) {
            return databaseValue == null ? null : new Gson().fromJson(databaseValue, UserDTO.class);
        }

        @Override
        public String convertToDatabaseValue(UserDTO entityProperty) {
            // A null profile gives null, and UserInfoDao then leaves the USER column NULL.
            return entityProperty == null ? null : new Gson().toJson(entityProperty);
        }
    }

    /** Stores UrlDTO as JSON text. */
    public static class UrlConverter implements PropertyConverter<UrlDTO, String> {
        @Override
        public UrlDTO convertToEntityProperty(String databaseValue) {
            // Same mapping as for the profile. A NULL column gives a null UrlDTO, and absent keys
            // leave getAppmarket and getService null.
            return databaseValue == null ? null : new Gson().fromJson(databaseValue, UrlDTO.class);
        }

        @Override
        public String convertToDatabaseValue(UrlDTO entityProperty) {
            return entityProperty == null ? null : new Gson().toJson(entityProperty);
        }
    }
}
