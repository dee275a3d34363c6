package com.sollato.ProfessionalEye.entity;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.List;

/**
 * The answer of course/info: one course with its lessons ({@link InfoDTO}) and the total size of
 * its video files. Also the greenDAO entity (see CourseInfoDao) that caches the details for offline
 * use, per user; the info and the lessons split into lists ({@link CoursePro}) are stored as JSON
 * text columns.
 */
public class CourseInfo {

    private Long id;
    private String userId;
    private InfoDTO info;
    private CoursePro coursePro;
    /** Bytes of all lesson videos of the course. */
    @SerializedName("video_size")
    private long videoSize;

    public CourseInfo() {
    }

    public CourseInfo(Long id, String userId, InfoDTO info, CoursePro coursePro, long videoSize) {
        this.id = id;
        this.userId = userId;
        this.info = info;
        this.coursePro = coursePro;
        this.videoSize = videoSize;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public InfoDTO getInfo() {
        return info;
    }

    public void setInfo(InfoDTO info) {
        this.info = info;
    }

    public CoursePro getCoursePro() {
        return coursePro;
    }

    public void setCoursePro(CoursePro coursePro) {
        this.coursePro = coursePro;
    }

    public long getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(long videoSize) {
        this.videoSize = videoSize;
    }

    public static class InfoDTO {
        private int id;
        private String title;
        private String image;
        private String desc;
        /** How many times the course was played. */
        private int play;
        /** Beans, e.g. "688.00". */
        @SerializedName("price_before")
        private String priceBefore;
        @SerializedName("vip_price")
        private String vipPrice;
        /** Points given with a purchase. */
        @SerializedName("give_point")
        private int givePoint;
        /** 1: the course must be bought before its lessons play; 0: free. */
        @SerializedName("need_buy")
        private int needBuy;
        /** Hours of training. */
        @SerializedName("teach_timer")
        private int teachTimer;
        /** Days the course stays open after buying. */
        @SerializedName("teach_time")
        private int teachTime;
        @SerializedName("buy_info")
        private BuyInfoDTO buyInfo;
        @SerializedName("video_more")
        private List<VideoMoreDTO> videoMore;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public String getDesc() {
            return desc;
        }

        public int getPlay() {
            return play;
        }

        public String getPriceBefore() {
            return priceBefore;
        }

        public String getVipPrice() {
            return vipPrice;
        }

        public int getGivePoint() {
            return givePoint;
        }

        public int getNeedBuy() {
            return needBuy;
        }

        public int getTeachTimer() {
            return teachTimer;
        }

        public int getTeachTime() {
            return teachTime;
        }

        public BuyInfoDTO getBuyInfo() {
            return buyInfo;
        }

        public List<VideoMoreDTO> getVideoMore() {
            return videoMore;
        }

        /** The user's purchase of the course: whether bought, and until when it stays open. */
        public static class BuyInfoDTO {
            /** 1 bought (and not expired), 0 not. */
            @SerializedName("is_buy")
            private int isBuy;
            /** yyyy-MM-dd: the end of the purchase, or the end a purchase made now would have. */
            @SerializedName("expire_time")
            private String expireTime;

            public int getIsBuy() {
                return isBuy;
            }

            public String getExpireTime() {
                return expireTime;
            }
        }

        /** One lesson. */
        public static class VideoMoreDTO {
            private String name;
            private String url;
            /** "1" a training lesson, "0" a formal one. */
            private String front;
            private int play;
            /** Seconds. */
            private int time;
            /** 1 free to watch, 0 not. */
            @SerializedName("free_type")
            private int freeType;

            public String getName() {
                return name;
            }

            public String getUrl() {
                return url;
            }

            public String getFront() {
                return front;
            }

            public int getPlay() {
                return play;
            }

            public int getTime() {
                return time;
            }

            public int getFreeType() {
                return freeType;
            }
        }
    }

    /** Stores the info as JSON text. */
    public static class InfoConverter implements PropertyConverter<InfoDTO, String> {
        private final Gson gson = new Gson();

        @Override
        public InfoDTO convertToEntityProperty(String databaseValue) {
            return databaseValue == null ? null : gson.fromJson(databaseValue, InfoDTO.class);
        }

        @Override
        public String convertToDatabaseValue(InfoDTO entityProperty) {
            return entityProperty == null ? null : gson.toJson(entityProperty);
        }
    }

    /** Stores the lesson lists as JSON text. */
    public static class CourseProConverter implements PropertyConverter<CoursePro, String> {
        private final Gson gson = new Gson();

        @Override
        public CoursePro convertToEntityProperty(String databaseValue) {
            return databaseValue == null ? null : gson.fromJson(databaseValue, CoursePro.class);
        }

        @Override
        public String convertToDatabaseValue(CoursePro entityProperty) {
            return entityProperty == null ? null : gson.toJson(entityProperty);
        }
    }
}
