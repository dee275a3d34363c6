package com.sollato.ProfessionalEye.presenter;

/**
 * 通话记录presenter接口
 */

public interface CallRecordPresenter {
}
