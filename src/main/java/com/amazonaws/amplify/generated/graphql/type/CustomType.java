/*
 * Each constant pairs a schema scalar name with the Java class its values map to.
 */
package com.amazonaws.amplify.generated.graphql.type;

import com.apollographql.apollo.api.ScalarType;

/**
 * The schema's custom scalars used by the generated operations. AWSJSON values travel as JSON text.
 */
public enum CustomType implements ScalarType {
    AWSJSON {
        @Override
        public String typeName() {
            return "AWSJSON";
        }

        @Override
        public Class javaType() {
            // Values stay as raw text, so callers parse the JSON themselves.
            return String.class;
        }
    }
}
