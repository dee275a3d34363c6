/*
 * Read-only model of that answer: there are no setters or constructors, so the private fields can
 * only be filled reflectively, as a JSON parser does; each ListDTO is one banner's title and
 * image.
 */
package com.sollato.ProfessionalEye.entity;

import java.util.List;

/**
 * The answer of banner/list: the banners of one position.
 */
public class BannerList {

    private List<ListDTO> list;

    public List<ListDTO> getList() {
        return list;
    }

    public static class ListDTO {
        private String title;
        private String image;

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }
    }
}
