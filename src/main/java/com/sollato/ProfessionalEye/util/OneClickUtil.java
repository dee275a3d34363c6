package com.sollato.ProfessionalEye.util;

/**
 * Tells a repeated click on one key apart: check() is true when the last click was under
 * CLICK_DELAY_TIME ago.
 */
public class OneClickUtil {
    private static final long CLICK_DELAY_TIME = 1000;
    private final String methodName;
    private long lastClickTime;

    public OneClickUtil(String methodName) {
        this.methodName = methodName;
    }

    public String getMethodName() {
        return methodName;
    }

    public boolean check() {
        long now = System.currentTimeMillis();
        boolean repeated = now - lastClickTime < CLICK_DELAY_TIME;
        lastClickTime = now;
        return repeated;
    }
}
