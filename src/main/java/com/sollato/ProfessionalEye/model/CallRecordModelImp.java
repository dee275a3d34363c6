/*
 * Empty implementation of CallRecordModel that adds no members.
 */
package com.sollato.ProfessionalEye.model;

public class CallRecordModelImp implements CallRecordModel {

}
