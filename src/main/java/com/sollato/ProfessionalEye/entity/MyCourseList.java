package com.sollato.ProfessionalEye.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The answer of course/my: one page of the user's bought courses of one buy channel.
 */
public class MyCourseList {
    private List<ListDTO> list;

    public List<ListDTO> getList() {
        return list;
    }

    public static class ListDTO {
        private String title;
        private String image;
        /** How many times the course was played. */
        private int play;
        @SerializedName("buy_info")
        private BuyInfoDTO buyInfo;

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public int getPlay() {
            return play;
        }

        public BuyInfoDTO getBuyInfo() {
            return buyInfo;
        }

        /** The purchase: the hours of training it holds and the day it ends. */
        public static class BuyInfoDTO {
            @SerializedName("expire_timer")
            private int expireTimer;
            /** yyyy-MM-dd. */
            @SerializedName("expire_time")
            private String expireTime;

            public int getExpireTimer() {
                return expireTimer;
            }

            public String getExpireTime() {
                return expireTime;
            }
        }
    }
}
