/*
 * Empty event class with no fields; its type is its whole content.
 */
package com.sollerio.gtmccloud.event;

public class NewsViewUpdateEvent {
}
