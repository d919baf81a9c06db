/*
 * Marker type bounding the presenter parameter of the base screens.
 */
package com.weldemex.kuozhi.core.ui.base;

public interface IBasePresenter {
}
