package com.sollato.ProfessionalEye.widget.banner.listener;

/**
 * Told which image of a {@link com.sollato.ProfessionalEye.widget.banner.Banner} was tapped.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
