package com.amazonaws.amplify.generated.graphql;

import app.callback.ComponentContainer;

import com.fasterxml.jackson.databind.introspect.c_2;

import v6.FieldReader;

class UpdateAppInstallationMutationUpdateAppInstallationMapperClosure3 implements FieldReader {
    public final UpdateAppInstallationMutation.UpdateAppInstallation.Mapper mapper;

    public UpdateAppInstallationMutationUpdateAppInstallationMapperClosure3(UpdateAppInstallationMutation.UpdateAppInstallation.Mapper mapper) {
        this.mapper = mapper;
    }

    @Override
    public final Object read(ComponentContainer componentContainer) {
        UpdateAppInstallationMutation.UpdateAppInstallation.Mapper mapper = this.mapper;
        // Throws NullPointerException if currentClubMapper is absent; no other use of it is made
        // here.
        mapper.currentClubMapper.getClass();
        c_2[] responseFieldArr = UpdateAppInstallationMutation.CurrentClub.responseFields;
        // CurrentClub is built from fields 0 and 1 of its responseFields, in that order.
        return new UpdateAppInstallationMutation.CurrentClub(componentContainer.readString(responseFieldArr[0]), componentContainer.readString(responseFieldArr[1]));
    }
}
