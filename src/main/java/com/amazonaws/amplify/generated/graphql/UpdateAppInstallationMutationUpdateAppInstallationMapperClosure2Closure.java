package com.amazonaws.amplify.generated.graphql;

import app.callback.ComponentContainer;

import com.fasterxml.jackson.databind.introspect.c_2;

import v6.FieldReader;

class UpdateAppInstallationMutationUpdateAppInstallationMapperClosure2Closure implements FieldReader {
    public final UpdateAppInstallationMutationUpdateAppInstallationMapperClosure2 mapperClosure;

    public UpdateAppInstallationMutationUpdateAppInstallationMapperClosure2Closure(UpdateAppInstallationMutationUpdateAppInstallationMapperClosure2 mapperClosure) {
        this.mapperClosure = mapperClosure;
    }

    @Override
    public final Object read(ComponentContainer componentContainer) {
        UpdateAppInstallationMutationUpdateAppInstallationMapperClosure2 mapperClosure = this.mapperClosure;
        // Fails fast with a NullPointerException when clubMapper is missing, even though its value
        // is never used.
        mapperClosure.mapper.clubMapper.getClass();
        c_2[] responseFieldArr = UpdateAppInstallationMutation.Club.responseFields;
        // Club takes two strings read by responseFields index; changing the field order changes
        // which value lands in each argument.
        return new UpdateAppInstallationMutation.Club(componentContainer.readString(responseFieldArr[0]), componentContainer.readString(responseFieldArr[1]));
    }
}
