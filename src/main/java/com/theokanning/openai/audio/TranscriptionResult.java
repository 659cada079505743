/*
 * Transcription response fields (text, task, language, duration, segments); Lombok @Data generates
 * accessors, equality and toString.
 */
package com.theokanning.openai.audio;

import java.util.List;

import lombok.Data;

@Data
public class TranscriptionResult {
    public String text;
    public String task;
    public String language;
    public Double duration;
    public List<TranscriptionSegment> segments;
}
