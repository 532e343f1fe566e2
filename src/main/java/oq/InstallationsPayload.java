/*
 * Immutable pair of GraphQL input fields for one request. Each Input can be left absent instead of
 * set, so an omitted field differs from one set to null.
 */
package oq;

import com.apollographql.apollo.api.Input;

import inputs.AppInstallationInput;

import java.util.List;

/**
 * GraphQL input naming a user identity by id together with its app installations; both are
 * written only through their Input wrappers.
 */
public final class InstallationsPayload {
    public final Input<String> idField;
    public final Input<List<AppInstallationInput>> installsField;

    public InstallationsPayload(Input<String> idField, Input<List<AppInstallationInput>> installsField) {
        this.idField = idField;
        this.installsField = installsField;
    }
}
