package com.sollato.ProfessionalEye.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The answer of user/order/recharge: the user's recharge orders. One OrderInfo travels to
 * RechargeResultActivity as a Serializable extra.
 */
public class RechargeOrderInfo implements Serializable {

    private List<OrderInfo> orderInfos;

    public List<OrderInfo> getOrderInfos() {
        return orderInfos;
    }

    public static class OrderInfo implements Serializable {
        private String orderNo;
        /** Yuan paid. */
        private String price;
        /** Beans the order gives. */
        private String transfer;
        /** "0" unpaid, "1" paid. */
        private String payStatus;
        /** "2" Alipay, "3" WeChat, "4" balance. */
        private String payType;
        private String orderTime;
        /** When the order was paid. */
        private String payTime;

        public String getOrderNo() {
            return orderNo;
        }

        public String getPrice() {
            return price;
        }

        public String getTransfer() {
            return transfer;
        }

        public String getPayStatus() {
            return payStatus;
        }

        public String getPayType() {
            return payType;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public String getPayTime() {
            return payTime;
        }
    }
}
