package com.sollato.ProfessionalEye.model;

/**
 * 通话
 */
public interface CallRecordModel extends IModel {

}
