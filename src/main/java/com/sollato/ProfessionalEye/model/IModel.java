package com.sollato.ProfessionalEye.model;

/**
 * 定义所有的model接口
 */
public interface IModel {
}
