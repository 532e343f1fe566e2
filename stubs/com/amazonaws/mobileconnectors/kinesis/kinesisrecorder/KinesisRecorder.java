// A stand-in for the AWS Kinesis recorder (aws-android-sdk-kinesis is not served), used by the app's analytics: records are kept on disk per stream and a submit hands them to no stream service.
package com.amazonaws.mobileconnectors.kinesis.kinesisrecorder;

import com.amazonaws.AmazonClientException;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.regions.Regions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class KinesisRecorder {

    final File directory;
    final Regions region;
    final AWSCredentialsProvider credentialsProvider;

    public KinesisRecorder(File directory, Regions region, AWSCredentialsProvider credentialsProvider) {
        if (directory == null || region == null || credentialsProvider == null) {
            throw new IllegalArgumentException("directory, region and credentialsProvider are required");
        }
        this.directory = new File(directory, "kinesis_records");
        this.region = region;
        this.credentialsProvider = credentialsProvider;
    }

    /** Appends one record, as a line of Base64 text, to the stream's file. */
    public synchronized void saveRecord(byte[] data, String streamName) {
        if (streamName == null || streamName.isEmpty()) {
            throw new IllegalArgumentException("Invalid stream name");
        }
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new AmazonClientException("Cannot create the record directory " + directory);
        }
        String line = android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP) + "\n";
        try (OutputStream out = new FileOutputStream(new File(directory, streamName), true)) {
            out.write(line.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new AmazonClientException("Failed to save the record", e);
        }
    }

    /** Submits every saved record. With no stream service behind it, the records are dropped. */
    public synchronized void submitAllRecords() {
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        // Unlike the SDK, which sends the saved records to Kinesis, this stub deletes each
        // stream's file without making any request.
        for (File file : files) {
            if (!file.delete()) {
                throw new AmazonClientException("Failed to remove submitted records " + file);
            }
        }
    }
}
