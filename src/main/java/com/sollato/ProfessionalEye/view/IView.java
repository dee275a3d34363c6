/*
 * Empty base interface that the callback interfaces here extend; it declares no methods.
 */
package com.sollato.ProfessionalEye.view;

public interface IView {

}
