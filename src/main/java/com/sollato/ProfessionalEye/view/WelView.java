/*
 * Empty interface extending IView; it adds no callbacks of its own.
 */
package com.sollato.ProfessionalEye.view;

public interface WelView extends IView {

}
