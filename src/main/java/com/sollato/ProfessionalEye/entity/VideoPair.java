package com.sollato.ProfessionalEye.entity;

import java.io.Serializable;

import kotlin.Pair;

/**
 * One video for the player: (network url, title) and (local file path or "", title). Passed in an
 * Intent, so Serializable.
 */
public class VideoPair implements Serializable {
    private Pair<String, String> netPair;
    private Pair<String, String> localPair;

    public Pair<String, String> getNetPair() {
        return netPair;
    }

    public void setNetPair(Pair<String, String> netPair) {
        this.netPair = netPair;
    }

    public Pair<String, String> getLocalPair() {
        return localPair;
    }

    public void setLocalPair(Pair<String, String> localPair) {
        this.localPair = localPair;
    }
}
