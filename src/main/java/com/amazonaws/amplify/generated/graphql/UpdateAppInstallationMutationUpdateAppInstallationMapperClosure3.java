/*
 * Reads the currentClub object into a CurrentClub made of two strings, taken at indexes 0 and 1 of
 * CurrentClub.$responseFields. It follows the same steps as the Club reader but uses the
 * CurrentClub field list.
 */
package com.amazonaws.amplify.generated.graphql;


import com.apollographql.apollo.api.ResponseField;

import com.apollographql.apollo.api.ResponseReader;

class UpdateAppInstallationMutationUpdateAppInstallationMapperClosure3 implements ResponseReader.ObjectReader {
    public final UpdateAppInstallationMutation.UpdateAppInstallation.Mapper mapper;

    public UpdateAppInstallationMutationUpdateAppInstallationMapperClosure3(UpdateAppInstallationMutation.UpdateAppInstallation.Mapper mapper) {
        this.mapper = mapper;
    }

    @Override
    public final Object read(ResponseReader componentContainer) {
        UpdateAppInstallationMutation.UpdateAppInstallation.Mapper mapper = this.mapper;
        // Throws NullPointerException if currentClubFieldMapper is null. Nothing else here uses
        // it.
        mapper.currentClubFieldMapper.getClass();
        ResponseField[] responseFieldArr = UpdateAppInstallationMutation.CurrentClub.$responseFields;
        return new UpdateAppInstallationMutation.CurrentClub(componentContainer.readString(responseFieldArr[0]), componentContainer.readString(responseFieldArr[1]));
    }
}
