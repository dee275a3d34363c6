package com.sollato.ProfessionalEye.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.List;

/**
 * The answer of user/order/course and course/formulates: the user's course orders. Also the
 * greenDAO entity (see CourseOrderListDao) that caches the last answer for offline use; the list is
 * stored as one JSON text column.
 */
public class CourseOrderList {

    private Long id;
    private List<ListDTO> list;

    public CourseOrderList() {
    }

    public CourseOrderList(Long id, List<ListDTO> list) {
        this.id = id;
        this.list = list;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public List<ListDTO> getList() {
        return list;
    }

    public void setList(List<ListDTO> list) {
        this.list = list;
    }

    public static class ListDTO {
        private String title;
        private String image;
        /** -1 failed, 0 awaiting payment, 1 paid. */
        private int payStatus;
        private int teachHour;
        private int times;
        /** Days the course stays open. */
        private int teachTime;
        /** Beans (one bean a yuan). */
        private String price;

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public int getPayStatus() {
            return payStatus;
        }

        public int getTeachHour() {
            return teachHour;
        }

        public int getTimes() {
            return times;
        }

        public int getTeachTime() {
            return teachTime;
        }

        public String getPrice() {
            return price;
        }
    }

    /** Stores the order list as JSON text. */
    public static class ListConverter implements PropertyConverter<List<ListDTO>, String> {
        private final Gson gson = new Gson();

        @Override
        public List<ListDTO> convertToEntityProperty(String databaseValue) {
            if (databaseValue == null) {
                return null;
            }
            return gson.fromJson(databaseValue, new TypeToken<List<ListDTO>>() {
            }.getType());
        }

        @Override
        public String convertToDatabaseValue(List<ListDTO> entityProperty) {
            return entityProperty == null ? null : gson.toJson(entityProperty);
        }
    }
}
