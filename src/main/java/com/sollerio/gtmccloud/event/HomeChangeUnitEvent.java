/*
 * Empty event class; an instance carries nothing but its type.
 */
package com.sollerio.gtmccloud.event;

public class HomeChangeUnitEvent {
}
