package com.sollato.ProfessionalEye.entity;

/**
 * One banner image of the course tab as last loaded, kept in greenDAO (see BannerCacheDao) for
 * the offline banner.
 */
public class BannerCache {
    private Long id;
    private String bannerUrl;

    public BannerCache() {
    }

    public BannerCache(Long id, String bannerUrl) {
        this.id = id;
        this.bannerUrl = bannerUrl;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }
}
