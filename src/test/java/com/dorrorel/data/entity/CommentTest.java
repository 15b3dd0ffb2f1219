/*
 * Writes a Comment holding a one-element CommentFloor list into a Parcel and rebuilds it through
 * Comment.CREATOR, checking that the quoted floor's content comes through the nested list.
 */
package com.dorrorel.data.entity;

import android.app.Application;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** A comment that quotes an earlier floor, parcelled as saved state or an intent extra carries it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommentTest {

    @Test
    public void aCommentWithAQuotedFloorSurvivesAParcel() {
        CommentFloor floor = new CommentFloor();
        floor.setContent("quoted");
        List<CommentFloor> floors = new ArrayList<>();
        floors.add(floor);
        Comment comment = new Comment();
        comment.setFloors(floors);
        Parcel parcel = Parcel.obtain();
        comment.writeToParcel(parcel, 0);
        // Reads start at the current position, which the write left at the end of the data;
        // without rewinding to 0, createFromParcel would find none of what was written.
        parcel.setDataPosition(0);
        Comment back = Comment.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals("quoted", back.getFloors().get(0).getContent());
    }
}
