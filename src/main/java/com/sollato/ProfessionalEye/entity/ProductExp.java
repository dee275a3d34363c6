package com.sollato.ProfessionalEye.entity;

import java.util.List;

/**
 * The answer of article/intro_v2: the product introduction, section by section (title, text,
 * picture).
 */
public class ProductExp {

    private List<ListDTO> list;

    public List<ListDTO> getList() {
        return list;
    }

    public static class ListDTO {
        private String title;
        private String content;
        private String image;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getImage() {
            return image;
        }
    }
}
