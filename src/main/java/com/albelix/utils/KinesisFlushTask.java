/*
 * AsyncTask that submits every queued record of a KinesisRecorder off the main thread.
 */
package com.albelix.utils;

import android.os.AsyncTask;

import com.amazonaws.AmazonClientException;
import com.amazonaws.mobileconnectors.kinesis.kinesisrecorder.KinesisRecorder;

public final class KinesisFlushTask extends AsyncTask<Void, Void, Void> {
    public final KinesisRecorder recorder;

    public KinesisFlushTask(KinesisRecorder kinesisRecorder) {
        this.recorder = kinesisRecorder;
    }

    @Override // android.os.AsyncTask
    public final Void doInBackground(Void[] voids) {
        try {
            // AmazonClientException and NullPointerException from the submit are swallowed, so a
            // failed flush ends silently; the task always returns null.
            this.recorder.submitAllRecords();
            return null;
        } catch (AmazonClientException | NullPointerException ignored) {
            return null;
        }
    }
}
