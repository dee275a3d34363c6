/*
 * Empty interface extending IView; it declares no callbacks of its own.
 */
package com.sollato.ProfessionalEye.view;

public interface CallRecordView extends IView {



}
