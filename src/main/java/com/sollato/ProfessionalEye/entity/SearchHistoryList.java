package com.sollato.ProfessionalEye.entity;

import java.util.List;

/**
 * The answer of user/search/history: the user's earlier search words, latest first.
 */
public class SearchHistoryList {

    private List<ListDTO> list;

    public List<ListDTO> getList() {
        return list;
    }

    public static class ListDTO {
        private String word;

        public String getWord() {
            return word;
        }
    }
}
