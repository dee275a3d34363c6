/*
 * Holds one course with its downloaded lessons as a greenDAO entity. SetMealCacheDao maps the
 * plain fields to columns and stores the lesson list through EpisodesConverter as JSON text.
 * Episodes compare by server address only, so list operations such as contains or remove match a
 * lesson whatever its local file or name.
 */
package com.sollato.ProfessionalEye.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * A course ("set meal") with its downloaded lessons (greenDAO entity, table SET_MEAL_CACHE): one
 * row per course id, its episodes stored as a JSON text column.
 */
public class SetMealCache {
    /**
     * Null until inserted; SetMealCacheDao.updateKeyAfterInsert then sets it to the row id.
     */
    private Long id;
    private String course_id;
    private String image;
    private String title;
    /**
     * Objects loaded by SetMealCacheDao never hold null here, because EpisodesConverter turns a
     * NULL or empty column into an empty list.
     */
    private List<Episodes> episodesList;

    public SetMealCache() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Episodes> getEpisodesList() {
        return episodesList;
    }

    public void setEpisodesList(List<Episodes> episodesList) {
        this.episodesList = episodesList;
    }

    /** One downloaded lesson: its server address, its file and its name. Equal by server address. */
    public static class Episodes {
        private String localPath;
        private String netPath;
        private String name;

        public String getLocalPath() {
            return localPath;
        }

        public void setLocalPath(String localPath) {
            this.localPath = localPath;
        }

        public String getNetPath() {
            return netPath;
        }

        public void setNetPath(String netPath) {
            this.netPath = netPath;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Episodes)) return false;
            String other = ((Episodes) o).netPath;
            return netPath == null ? other == null : netPath.equals(other);
        }

        @Override
        public int hashCode() {
            // Uses the same single field as equals, so equal episodes share a hash code; a null
            // netPath hashes to 0.
            return netPath == null ? 0 : netPath.hashCode();
        }
    }

    /** Stores the episode list as JSON text. */
    public static class EpisodesConverter implements PropertyConverter<List<Episodes>, String> {
        private final Gson gson = new Gson();

        @Override
        public List<Episodes> convertToEntityProperty(String databaseValue) {
            // A NULL column reaches here as null and becomes an empty, modifiable list rather than
            // null.
            if (databaseValue == null) return new ArrayList<>();
            List<Episodes> list = gson.fromJson(databaseValue, new TypeToken<List<Episodes>>() {
            }.getType());
            // Gson returns null for empty text, so that case also gives an empty list.
            return list == null ? new ArrayList<>() : list;
        }

        @Override
        public String convertToDatabaseValue(List<Episodes> entityProperty) {
            // A null list stays null, though SetMealCacheDao calls this only for a non-null list.
            return entityProperty == null ? null : gson.toJson(entityProperty);
        }
    }
}
