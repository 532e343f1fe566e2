/*
 * Implementations read through the given reader and may pass on its IOException.
 */
package m8;

import d7.ResponseReader;

import java.io.IOException;

/**
 * Parses the error part of a GraphQL response.
 */
public interface ResponseParser {
    Object parseErrorResponse(ResponseReader responseReader) throws IOException;
}
