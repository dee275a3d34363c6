package com.sollato.ProfessionalEye.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.List;

/**
 * The answer of article/list: the hot news articles. Also the greenDAO entity (see InformListDao)
 * that caches the last answer for offline use; the list is stored as one JSON text column.
 */
public class InformList {

    private Long id;
    private List<ListDTO> list;

    public InformList() {
    }

    public InformList(Long id, List<ListDTO> list) {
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
        /** Times the article was read. */
        private Integer pv;
        private String time;
        private String image;
        /** The address of the article's page. */
        private String url;

        public String getTitle() {
            return title;
        }

        public Integer getPv() {
            return pv;
        }

        public String getTime() {
            return time;
        }

        public String getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }
    }

    /** Stores the list as JSON text. */
    public static class ListConverter implements PropertyConverter<List<ListDTO>, String> {
        private final Gson gson = new Gson();

        @Override
        public List<ListDTO> convertToEntityProperty(String databaseValue) {
            return gson.fromJson(databaseValue, new TypeToken<List<ListDTO>>() {
            }.getType());
        }

        @Override
        public String convertToDatabaseValue(List<ListDTO> entityProperty) {
            return gson.toJson(entityProperty);
        }
    }
}
