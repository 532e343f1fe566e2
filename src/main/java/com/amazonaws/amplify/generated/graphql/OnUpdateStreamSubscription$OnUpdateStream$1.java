package com.amazonaws.amplify.generated.graphql;

import app.data.MultiTypeHolder;

import app.home.ModuleNavigator;

import v6.DelayedRunnable;

import v6.LinkedMemberDialog;

/**
 * Marshals one OnUpdateStream into the writer in FIELDS order, indices 0 through 33.
 */
class OnUpdateStreamSubscription$OnUpdateStream$1 implements DelayedRunnable {

    public final OnUpdateStreamSubscription.OnUpdateStream onUpdateStream;

    public OnUpdateStreamSubscription$OnUpdateStream$1(OnUpdateStreamSubscription.OnUpdateStream onUpdateStream){this.onUpdateStream=onUpdateStream;}

    @Override
    public final void marshal(MultiTypeHolder writer) {
        // Every index here must match the same position in OnUpdateStream.FIELDS, so adding or
        // reordering a field means changing both together.
        writer.putValue(OnUpdateStreamSubscription.OnUpdateStream.FIELDS[0], onUpdateStream.typename);
        writer.putValue(OnUpdateStreamSubscription.OnUpdateStream.FIELDS[1], onUpdateStream.id);
        // viewersCount is the only top-level scalar written with putIntegerValue; the other
        // scalars go through putValue.
        writer.putIntegerValue(OnUpdateStreamSubscription.OnUpdateStream.FIELDS[2], onUpdateStream.viewersCount);
        writer.putValue(OnUpdateStreamSubscription.OnUpdateStream.FIELDS[3], onUpdateStream.status);
        writer.putValue(OnUpdateStreamSubscription.OnUpdateStream.FIELDS[4], onUpdateStream.typeStatusActiveScope);
        writer.putValue(OnUpdateStreamSubscription.OnUpdateStream.FIELDS[5], onUpdateStream
                .accountTypeSubLocationActiveScope);
        writer.putValue(OnUpdateStreamSubscription.OnUpdateStream.FIELDS[6], onUpdateStream.subLocationId);
        writer.putValue(OnUpdateStreamSubscription.OnUpdateStream.FIELDS[7], onUpdateStream.type);
        writer.putValue(OnUpdateStreamSubscription.OnUpdateStream.FIELDS[8], onUpdateStream.isActive);
        writer.putValue(OnUpdateStreamSubscription.OnUpdateStream.FIELDS[9], onUpdateStream.recordStream);
        writer.putValue(OnUpdateStreamSubscription.OnUpdateStream.FIELDS[10], onUpdateStream.name);
        writer.putValue(OnUpdateStreamSubscription.OnUpdateStream.FIELDS[11], onUpdateStream.description);
        writer.putValue(OnUpdateStreamSubscription.OnUpdateStream.FIELDS[12], onUpdateStream.absoluteEnd);
        writer.putValue(OnUpdateStreamSubscription.OnUpdateStream.FIELDS[13], onUpdateStream.earliestStart);
        writer.putValue(OnUpdateStreamSubscription.OnUpdateStream.FIELDS[14], onUpdateStream.plannedEnd);
        writer.putValue(OnUpdateStreamSubscription.OnUpdateStream.FIELDS[15], onUpdateStream.plannedStart);
        writer.putValue(OnUpdateStreamSubscription.OnUpdateStream.FIELDS[16], onUpdateStream.posterImage);
        writer.putValue(OnUpdateStreamSubscription.OnUpdateStream.FIELDS[17], onUpdateStream.subTitle);
        writer.putValue(OnUpdateStreamSubscription.OnUpdateStream.FIELDS[18], onUpdateStream.title);
        writer.putValue(OnUpdateStreamSubscription.OnUpdateStream.FIELDS[19], onUpdateStream.updatedAt);
        writer.putValue(OnUpdateStreamSubscription.OnUpdateStream.FIELDS[20], onUpdateStream.streamUpdated);
        // Nested objects are wrapped only when present; a null ingestSettings is written as a null
        // object.
        writer.putObjectValue(OnUpdateStreamSubscription.OnUpdateStream.FIELDS[21], onUpdateStream.ingestSettings !=
                null ? new OnUpdateStreamSubscription$IngestSettings$1(onUpdateStream.ingestSettings) : null);
        writer.putValue(OnUpdateStreamSubscription.OnUpdateStream.FIELDS[22], onUpdateStream.createdAt);
        writer.putValue(OnUpdateStreamSubscription.OnUpdateStream.FIELDS[23], onUpdateStream.accountId);
        writer.putValue(OnUpdateStreamSubscription.OnUpdateStream.FIELDS[24], onUpdateStream.hlsUrl);
        writer.putValue(OnUpdateStreamSubscription.OnUpdateStream.FIELDS[25], onUpdateStream.ingestBaseUrl);
        writer.putValue(OnUpdateStreamSubscription.OnUpdateStream.FIELDS[26], onUpdateStream.ingestUrl);
        writer.putValue(OnUpdateStreamSubscription.OnUpdateStream.FIELDS[27], onUpdateStream.streamToken);
        // commentConfig follows the same rule: it is wrapped when present and written as null
        // otherwise.
        writer.putObjectValue(OnUpdateStreamSubscription.OnUpdateStream.FIELDS[28], onUpdateStream.commentConfig !=
                null ? new OnUpdateStreamSubscription$CommentConfig$1(onUpdateStream.commentConfig) : null);
        // reactions is written as a list, and each item is marshalled by its own Reaction writer.
        writer.putListValue(OnUpdateStreamSubscription.OnUpdateStream.FIELDS[29], onUpdateStream.reactions, new
                LinkedMemberDialog() {
                    @Override
                    public final void write(Object item, ModuleNavigator listItemWriter) {
                        ((OnUpdateStreamSubscription.Reaction) item).getClass();
                        // The getClass call above it makes a null list item throw here instead of
                        // being written.
                        listItemWriter.writeObject(new OnUpdateStreamSubscription$Reaction$1(((OnUpdateStreamSubscription.Reaction) item)));
                    }
                });
        writer.putValue(OnUpdateStreamSubscription.OnUpdateStream.FIELDS[30], onUpdateStream.eventTypeId);
        writer.putValue(OnUpdateStreamSubscription.OnUpdateStream.FIELDS[31], onUpdateStream.programId);
        writer.putValue(OnUpdateStreamSubscription.OnUpdateStream.FIELDS[32], onUpdateStream.ruleId);
        writer.putValue(OnUpdateStreamSubscription.OnUpdateStream.FIELDS[33], onUpdateStream.ackId);
    }
}
