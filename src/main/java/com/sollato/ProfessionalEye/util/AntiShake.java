package com.sollato.ProfessionalEye.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps one OneClickUtil per key, created on first use and never removed. Lookup is a linear scan
 * of the list.
 */
public class AntiShake {
    private List<OneClickUtil> utils = new ArrayList<>();

    /**
     * 判断是否多点触碰
     *
     * @param flag 多个点击处的标记
     * @return 若为true，则是多点触碰
     */

    public boolean check(Object flag) {
        String methodName;
        // A null flag is keyed by the method name two frames up the stack.
        if (flag == null) {
            methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        } else {
            methodName = flag.toString();
        }

        for (OneClickUtil u : utils) {
            if (u.getMethodName().equals(methodName)) {
                return u.check();
            }
        }

        OneClickUtil oneClick = new OneClickUtil(methodName);
        utils.add(oneClick);
        return oneClick.check();
    }

    public boolean check() {
        // Keyed by the calling method's name (a Throwable's trace starts at this method).
        return check(new Throwable().getStackTrace()[1].getMethodName());
    }
}
