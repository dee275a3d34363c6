package com.sollato.ProfessionalEye.entity;

/**
 * The invite campaign's counts (invite/statistics), as text for the campaign page.
 */
public class InviteInfo {
    /** Times this user's invite code was scanned. */
    private String shareNumber;
    /** Users who registered with this user's invite. */
    private String registerNumber;
    /** Of those, the users who have bought something. */
    private String activeNumber;

    public String getShareNumber() {
        return shareNumber;
    }

    public String getRegisterNumber() {
        return registerNumber;
    }

    public String getActiveNumber() {
        return activeNumber;
    }
}
