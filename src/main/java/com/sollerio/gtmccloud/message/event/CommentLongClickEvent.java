/*
 * Empty marker type: the class alone carries the event.
 */
package com.sollerio.gtmccloud.message.event;

public class CommentLongClickEvent {
}
