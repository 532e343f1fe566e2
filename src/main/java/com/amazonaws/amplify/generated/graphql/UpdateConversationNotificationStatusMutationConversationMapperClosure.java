package com.amazonaws.amplify.generated.graphql;

import app.callback.ComponentContainer;

import app.data.MultiTypeHolder;

import adapter.ScalarAdapter;

import api.ListItemReader;

/**
 * Reads one list element as a String after letting the scalar adapter check it.
 */
class UpdateConversationNotificationStatusMutationConversationMapperClosure implements ListItemReader {
    @Override
    public final Object read(MultiTypeHolder reader) {
        ScalarAdapter scalarAdapter = (ScalarAdapter) ((ComponentContainer) reader.primary).adapter;
        Object value = reader.tertiary;
        // The check runs before the cast, so a bad value is caught by validate rather than
        // surfacing as a cast failure.
        scalarAdapter.validate(value);
        return (String) value;
    }

    public UpdateConversationNotificationStatusMutationConversationMapperClosure() {}
}
