/*
 * Builds one Club from a list element. It reads the two strings at indexes 0 and 1 of
 * Club.$responseFields and passes them to the constructor in that order.
 */
package com.amazonaws.amplify.generated.graphql;


import com.apollographql.apollo.api.ResponseField;

import com.apollographql.apollo.api.ResponseReader;

class UpdateAppInstallationMutationUpdateAppInstallationMapperClosure2Closure implements ResponseReader.ObjectReader {
    /**
     * Gives access to the outer Mapper through the list reader that created this object.
     */
    public final UpdateAppInstallationMutationUpdateAppInstallationMapperClosure2 mapperClosure;

    public UpdateAppInstallationMutationUpdateAppInstallationMapperClosure2Closure(UpdateAppInstallationMutationUpdateAppInstallationMapperClosure2 mapperClosure) {
        this.mapperClosure = mapperClosure;
    }

    @Override
    public final Object read(ResponseReader componentContainer) {
        UpdateAppInstallationMutationUpdateAppInstallationMapperClosure2 mapperClosure = this.mapperClosure;
        // Throws NullPointerException if clubFieldMapper is null. The value is not otherwise used.
        mapperClosure.mapper.clubFieldMapper.getClass();
        ResponseField[] responseFieldArr = UpdateAppInstallationMutation.Club.$responseFields;
        return new UpdateAppInstallationMutation.Club(componentContainer.readString(responseFieldArr[0]), componentContainer.readString(responseFieldArr[1]));
    }
}
