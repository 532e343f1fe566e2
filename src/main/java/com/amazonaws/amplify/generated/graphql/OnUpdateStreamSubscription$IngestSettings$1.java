/*
 * Writes one IngestSettings object into an Apollo ResponseWriter as its typename followed by six
 * integer values. OnUpdateStream's marshaller creates this wrapper only when ingestSettings is
 * non-null and passes it to writeObject.
 */
package com.amazonaws.amplify.generated.graphql;

import com.apollographql.apollo.api.ResponseWriter;


import com.apollographql.apollo.api.ResponseFieldMarshaller;

class OnUpdateStreamSubscription$IngestSettings$1 implements ResponseFieldMarshaller {

    public final OnUpdateStreamSubscription.IngestSettings settings;

    public OnUpdateStreamSubscription$IngestSettings$1(OnUpdateStreamSubscription.IngestSettings settings){this.settings=settings;}

    @Override
    public final void marshal(ResponseWriter writer) {
        // The writes follow FIELDS order 0 to 6: the typename, then the video bitrate,
        // maxResolution, frameRate, the audio bitrate, width and height. Changing an index pairs a
        // value with the wrong field descriptor.
        writer.writeString(OnUpdateStreamSubscription.IngestSettings.FIELDS[0], settings.typename);
        writer.writeInt(OnUpdateStreamSubscription.IngestSettings.FIELDS[1], settings.kbpsVideo);
        writer.writeInt(OnUpdateStreamSubscription.IngestSettings.FIELDS[2], settings.maxResolution);
        writer.writeInt(OnUpdateStreamSubscription.IngestSettings.FIELDS[3], settings.frameRate);
        writer.writeInt(OnUpdateStreamSubscription.IngestSettings.FIELDS[4], settings.kbpsAudio);
        writer.writeInt(OnUpdateStreamSubscription.IngestSettings.FIELDS[5], settings.width);
        writer.writeInt(OnUpdateStreamSubscription.IngestSettings.FIELDS[6], settings.height);
    }
}
