package com.sollato.ProfessionalEye.entity;

/**
 * EventBus: the downloaded lesson files changed (the details screen rebuilds its lesson urls).
 */
public class EventVideos {
}
