package com.dorrorel.basic.ext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * The line count that the expandable texts and the topic pages compare with their line limit: a newline starts
 * the next line, and a line longer than the width wraps.
 */
@RunWith(RobolectricTestRunner.class)
public class TextExtensionTest {

    @Test
    public void aNewlineBetweenShortLinesCountsTwoLines() {
        int width = DimenExtensionKt.sp2pxOf(16) * 10;
        assertEquals(2, TextExtensionKt.calculateLines("ab\ncd", width, 16));
        assertEquals(3, TextExtensionKt.calculateLines("abcdefghijkl\nxy", width, 16));
        assertEquals(3, TextExtensionKt.calculateLines("ab\n\ncd", width, 16));
    }
}
