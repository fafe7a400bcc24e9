/*
 * Empty marker type; the class itself is the whole message.
 */
package com.sollerio.gtmccloud.message.event.progress;

public class ProgressConnectEvent {
}
