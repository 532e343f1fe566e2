/*
 * Mutable comment record; AddCommentRunnable clears pending on a matching entry.
 */
package com.albelix.videoPlayer;

import java.util.Date;

public final class CommentItem {
    public String commentId;
    public String text;
    public Date createdAt;
    public String senderName;
    public boolean pending;
}
