package com.sollato.ProfessionalEye.entity;

/**
 * The answer to a scanned invite code (user/scan/extendcode). The app reads no field of it; it is
 * only logged.
 */
public class ExtendCode {
}
