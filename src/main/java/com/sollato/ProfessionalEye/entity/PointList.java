package com.sollato.ProfessionalEye.entity;

import java.util.List;

/**
 * One side of the user's point ledger (point/in or point/out): {list: [{desc, point, created_at}]}.
 */
public class PointList {
    private List<ListDTO> list;

    public List<ListDTO> getList() {
        return list;
    }

    public static class ListDTO {
        /** What the points were for. */
        private String desc;
        /** The signed amount as text, e.g. "+10" or "-5". */
        private String point;
        private String created_at;

        public String getDesc() {
            return desc;
        }

        public String getPoint() {
            return point;
        }

        public String getCreated_at() {
            return created_at;
        }
    }
}
