/*
 * Empty marker type; only its class tells receivers what happened.
 */
package com.sollerio.gtmccloud.message.event;

public class CommentLongClickSuccessEvent {
}
