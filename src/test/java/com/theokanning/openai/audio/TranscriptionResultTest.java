/*
 * Checks that two TranscriptionResult objects built with the same text and a list of one default
 * TranscriptionSegment compare equal, which needs value-based equals in both classes.
 */
package com.theokanning.openai.audio;

import static org.junit.Assert.assertEquals;

import java.util.Collections;

import org.junit.Test;

public class TranscriptionResultTest {
    private static TranscriptionResult result() {
        TranscriptionResult result = new TranscriptionResult();
        result.setText("hello");
        result.setSegments(Collections.singletonList(new TranscriptionSegment()));
        return result;
    }

    @Test
    public void lombokMakesAValueType() {
        assertEquals(result(), result());
    }
}
