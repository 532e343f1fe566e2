/*
 * Reads the appVersion object of an UpdateAppInstallation response. It builds an AppVersion from
 * the three strings at indexes 0, 1 and 2 of AppVersion.$responseFields.
 */
package com.amazonaws.amplify.generated.graphql;


import com.apollographql.apollo.api.ResponseField;

import com.apollographql.apollo.api.ResponseReader;

class UpdateAppInstallationMutationUpdateAppInstallationMapperClosure implements ResponseReader.ObjectReader {
    public final UpdateAppInstallationMutation.UpdateAppInstallation.Mapper mapper;

    public UpdateAppInstallationMutationUpdateAppInstallationMapperClosure(UpdateAppInstallationMutation.UpdateAppInstallation.Mapper mapper) {
        this.mapper = mapper;
    }

    @Override
    public final Object read(ResponseReader componentContainer) {
        UpdateAppInstallationMutation.UpdateAppInstallation.Mapper mapper = this.mapper;
        // Calling getClass() throws NullPointerException when appVersionFieldMapper is null. The
        // result is discarded, and the mapper is not used for the read below.
        mapper.appVersionFieldMapper.getClass();
        ResponseField[] responseFieldArr = UpdateAppInstallationMutation.AppVersion.$responseFields;
        return new UpdateAppInstallationMutation.AppVersion(componentContainer.readString(responseFieldArr[0]), componentContainer.readString(responseFieldArr[1]), componentContainer.readString(responseFieldArr[2]));
    }
}
