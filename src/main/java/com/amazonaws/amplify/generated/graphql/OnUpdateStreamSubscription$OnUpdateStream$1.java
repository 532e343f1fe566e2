/*
 * Writes a whole OnUpdateStream record into an Apollo ResponseWriter, field by field, in the order
 * of OnUpdateStream.FIELDS. Scalars are written directly. The ingestSettings and commentConfig
 * sub-objects are handed to their own marshallers, and the reactions list is handed to a per-item
 * writer that wraps each element in a Reaction marshaller. The root Data marshaller builds this
 * class only when the subscription payload holds a non-null onUpdateStream, so the whole payload
 * is serialised through a chain of marshallers that each hold one model object.
 */
package com.amazonaws.amplify.generated.graphql;



import com.apollographql.apollo.api.ResponseFieldMarshaller;

import com.apollographql.apollo.api.ResponseWriter;

class OnUpdateStreamSubscription$OnUpdateStream$1 implements ResponseFieldMarshaller {

    /**
     * This is the model object whose fields are serialised. It is set once in the constructor and
     * only read by marshal.
     */
    public final OnUpdateStreamSubscription.OnUpdateStream onUpdateStream;

    public OnUpdateStreamSubscription$OnUpdateStream$1(OnUpdateStreamSubscription.OnUpdateStream onUpdateStream){this.onUpdateStream=onUpdateStream;}

    @Override
    public final void marshal(ResponseWriter writer) {
        // The FIELDS indices run from 0 to 33 without gaps, each index used once. A new field
        // needs both a descriptor and a write at the matching index.
        writer.writeString(OnUpdateStreamSubscription.OnUpdateStream.FIELDS[0], onUpdateStream.typename);
        writer.writeString(OnUpdateStreamSubscription.OnUpdateStream.FIELDS[1], onUpdateStream.id);
        writer.writeInt(OnUpdateStreamSubscription.OnUpdateStream.FIELDS[2], onUpdateStream.viewersCount);
        writer.writeString(OnUpdateStreamSubscription.OnUpdateStream.FIELDS[3], onUpdateStream.status);
        writer.writeString(OnUpdateStreamSubscription.OnUpdateStream.FIELDS[4], onUpdateStream.typeStatusActiveScope);
        writer.writeString(OnUpdateStreamSubscription.OnUpdateStream.FIELDS[5], onUpdateStream
                .accountTypeSubLocationActiveScope);
        writer.writeString(OnUpdateStreamSubscription.OnUpdateStream.FIELDS[6], onUpdateStream.subLocationId);
        writer.writeString(OnUpdateStreamSubscription.OnUpdateStream.FIELDS[7], onUpdateStream.type);
        writer.writeBoolean(OnUpdateStreamSubscription.OnUpdateStream.FIELDS[8], onUpdateStream.isActive);
        writer.writeBoolean(OnUpdateStreamSubscription.OnUpdateStream.FIELDS[9], onUpdateStream.recordStream);
        writer.writeString(OnUpdateStreamSubscription.OnUpdateStream.FIELDS[10], onUpdateStream.name);
        writer.writeString(OnUpdateStreamSubscription.OnUpdateStream.FIELDS[11], onUpdateStream.description);
        writer.writeString(OnUpdateStreamSubscription.OnUpdateStream.FIELDS[12], onUpdateStream.absoluteEnd);
        writer.writeString(OnUpdateStreamSubscription.OnUpdateStream.FIELDS[13], onUpdateStream.earilestStart);
        writer.writeString(OnUpdateStreamSubscription.OnUpdateStream.FIELDS[14], onUpdateStream.plannedEnd);
        writer.writeString(OnUpdateStreamSubscription.OnUpdateStream.FIELDS[15], onUpdateStream.plannedStart);
        writer.writeString(OnUpdateStreamSubscription.OnUpdateStream.FIELDS[16], onUpdateStream.posterImage);
        writer.writeString(OnUpdateStreamSubscription.OnUpdateStream.FIELDS[17], onUpdateStream.subTitle);
        writer.writeString(OnUpdateStreamSubscription.OnUpdateStream.FIELDS[18], onUpdateStream.title);
        writer.writeString(OnUpdateStreamSubscription.OnUpdateStream.FIELDS[19], onUpdateStream.updatedAt);
        writer.writeString(OnUpdateStreamSubscription.OnUpdateStream.FIELDS[20], onUpdateStream.streamUpdated);
        // A null ingestSettings is written as an explicit null object. This way no marshaller is
        // built around a null reference, which IngestSettings$1 would dereference when it reads
        // settings.typename.
        writer.writeObject(OnUpdateStreamSubscription.OnUpdateStream.FIELDS[21], onUpdateStream.ingestSettings !=
                null ? new OnUpdateStreamSubscription$IngestSettings$1(onUpdateStream.ingestSettings) : null);
        writer.writeString(OnUpdateStreamSubscription.OnUpdateStream.FIELDS[22], onUpdateStream.createdAt);
        writer.writeString(OnUpdateStreamSubscription.OnUpdateStream.FIELDS[23], onUpdateStream.accountId);
        writer.writeString(OnUpdateStreamSubscription.OnUpdateStream.FIELDS[24], onUpdateStream.hlsUrl);
        writer.writeString(OnUpdateStreamSubscription.OnUpdateStream.FIELDS[25], onUpdateStream.ingestBaseUrl);
        writer.writeString(OnUpdateStreamSubscription.OnUpdateStream.FIELDS[26], onUpdateStream.ingestUrl);
        writer.writeString(OnUpdateStreamSubscription.OnUpdateStream.FIELDS[27], onUpdateStream.streamToken);
        // This follows the same null rule as ingestSettings. A missing commentConfig becomes a
        // null object rather than a CommentConfig$1 wrapping null.
        writer.writeObject(OnUpdateStreamSubscription.OnUpdateStream.FIELDS[28], onUpdateStream.commentConfig !=
                null ? new OnUpdateStreamSubscription$CommentConfig$1(onUpdateStream.commentConfig) : null);
        // The anonymous ListWriter is called once per element of reactions. It converts each
        // Reaction into a marshaller so the writer can serialise it as a nested object.
        writer.writeList(OnUpdateStreamSubscription.OnUpdateStream.FIELDS[29], onUpdateStream.reactions, new
                ResponseWriter.ListWriter() {
                    // Each item is cast to Reaction, so a list holding any other type fails here
                    // with ClassCastException. Calling getClass on the cast item throws
                    // NullPointerException for a null element before a marshaller is built.
                    @Override
                    public final void write(Object item, ResponseWriter.ListItemWriter listItemWriter) {
                        ((OnUpdateStreamSubscription.Reaction) item).getClass();
                        // The Reaction$1 wrapper writes typename, key, count and url for this one
                        // element.
                        listItemWriter.writeObject(new OnUpdateStreamSubscription$Reaction$1(((OnUpdateStreamSubscription.Reaction) item)));
                    }
                });
        // These last four string fields are written after the reactions list because their
        // descriptors sit at indices 30 to 33.
        writer.writeString(OnUpdateStreamSubscription.OnUpdateStream.FIELDS[30], onUpdateStream.eventTypeId);
        writer.writeString(OnUpdateStreamSubscription.OnUpdateStream.FIELDS[31], onUpdateStream.programId);
        writer.writeString(OnUpdateStreamSubscription.OnUpdateStream.FIELDS[32], onUpdateStream.ruleId);
        writer.writeString(OnUpdateStreamSubscription.OnUpdateStream.FIELDS[33], onUpdateStream.ackId);
    }
}
