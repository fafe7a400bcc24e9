package com.sollerio.gtmccloud.message.api.Bean.PostComment;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Answer to a thread update; callers only look at whether the call went through, so no key is
 * read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PostCommentBean {
}
