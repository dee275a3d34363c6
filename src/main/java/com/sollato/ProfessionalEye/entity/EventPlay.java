package com.sollato.ProfessionalEye.entity;

/**
 * EventBus: a play record was written (the play history reloads).
 */
public class EventPlay {
}
