/*
 * Reads a JSON comment detail with Gson and checks that its reply list holds both replies, mapping
 * each reply's content onto the child content.
 */
package com.dorrorel.comp.live.comment.data;

import com.google.gson.Gson;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** A paged comment detail: the main comment and a page of its replies. */
public class CommentDetailEntityTest {

    @Test
    public void aPageOfRepliesIsRead() {
        String json = "{\"hasMore\":true,\"main\":{\"commentId\":5,\"content\":\"Great stage\"},"
                + "\"list\":[{\"commentId\":6,\"content\":\"Agreed\"},{\"commentId\":7,\"content\":\"Best lap\"}]}";

        CommentDetailEntity detail = new Gson().fromJson(json, CommentDetailEntity.class);

        // The list is reached through Object and a wildcard List, so the check does not depend on
        // the element type declared by getList.
        java.util.List<?> replies = (java.util.List<?>) (Object) detail.getList();
        assertEquals(2, replies.size());
        // The second reply's `content` JSON field is read back as its child content.
        assertEquals("Best lap", ((LiveCommentDetailChildEntity) replies.get(1)).getChildContent());
    }
}
