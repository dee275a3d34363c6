package com.sollato.ProfessionalEye.entity;

import java.util.List;

/**
 * The answer of recharge/options: the bean packages the user can buy.
 */
public class RechargeOption {

    private List<OptionsDTO> options;

    public List<OptionsDTO> getOptions() {
        return options;
    }

    public static class OptionsDTO {
        private int id;
        /** The beans the option gives, as shown on its cell. */
        private String title;
        /** What the option costs, in yuan. */
        private String price;
        /** The option the user tapped; kept by the app only, the server does not send it. */
        private boolean select;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
