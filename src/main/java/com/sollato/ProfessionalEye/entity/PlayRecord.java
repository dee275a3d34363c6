package com.sollato.ProfessionalEye.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The play history (course/record/logs): the user's records, newest first, each with its course.
 * PlayRecordModelImp adds header rows (type 0, name only) between the record rows (type 1).
 */
public class PlayRecord {
    private List<ListDTO> list;

    public List<ListDTO> getList() {
        return list;
    }

    public void setList(List<ListDTO> list) {
        this.list = list;
    }

    public static class ListDTO {
        /** Row kind in the list shown: 0 a group header, 1 a record. Not sent by the server. */
        private int type;
        /** The header's text. Not sent by the server. */
        private String name;
        /** The lesson last played, an index into the course's video list. */
        private int index;
        @SerializedName("updated_at")
        private String updatedAt;
        private CourseDTO course;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getIndex() {
            return index;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public CourseDTO getCourse() {
            return course;
        }

        public static class CourseDTO {
            private int id;
            private String title;
            private String image;
            private List<VideoMoreDTO> list;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getImage() {
                return image;
            }

            public List<VideoMoreDTO> getList() {
                return list;
            }

            public static class VideoMoreDTO {
                private String name;

                public String getName() {
                    return name;
                }
            }
        }
    }
}
