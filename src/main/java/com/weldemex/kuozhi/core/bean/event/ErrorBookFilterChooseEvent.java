package com.weldemex.kuozhi.core.bean.event;

/**
 * The error book's filter choice; only its subscriber in the larger program reads it.
 */
public class ErrorBookFilterChooseEvent {
}
