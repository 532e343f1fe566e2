/*
 * Serializes a response's status code, two timestamps and headers as newline-separated text, and
 * reads that same layout back. writeTo emits the code, the sent time, the received time, a count
 * of header lines, and then one "name:value" line per header value. readFrom consumes lines in
 * exactly that order, so the two methods must change together.
 */
package coil3.network;

import okio.BufferedSink;
import okio.BufferedSource;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class b_2 {

    public static final b_2 INSTANCE = new b_2();

    /**
     * Each readUtf8LineStrict call throws if the source ends before a newline, so truncated input
     * fails rather than yielding a partial response. A non-numeric count or timestamp line throws
     * NumberFormatException.
     */
    public final d0_2 readFrom(BufferedSource source) throws IOException {
        int code = Integer.parseInt(source.readUtf8LineStrict());

        long sentRequestAtMillis = Long.parseLong(source.readUtf8LineStrict());
        long receivedResponseAtMillis = Long.parseLong(source.readUtf8LineStrict());

        y_2 headersBuilder = new y_2();
        int headerCount = Integer.parseInt(source.readUtf8LineStrict());
        for (int i = 0; i < headerCount; i++) {
            coil3.network.internal.f_2.append(headersBuilder, source.readUtf8LineStrict());
        }

        return new d0_2(
                code,
                sentRequestAtMillis,
                receivedResponseAtMillis,
                headersBuilder.build(),
                null,
                null);
    }

    public final void writeTo(d0_2 response, BufferedSink sink) throws IOException {
        sink.writeDecimalLong(response.a).writeByte('\n');
        sink.writeDecimalLong(response.b).writeByte('\n');
        sink.writeDecimalLong(response.c).writeByte('\n');

        Set<Map.Entry<String,List<String>>> entries = response.getHeaders().asMap().entrySet();
        // The count is of values, not names: a header name holding two values adds 2, which
        // matches the two lines the loop below writes for it.
        int headerCount = 0;
        for (Map.Entry<String,List<String>> entry : entries) {
            headerCount += entry.getValue().size();
        }

        sink.writeDecimalLong(headerCount).writeByte('\n');
        for (Map.Entry<String,List<String>> entry : entries) {
            List<String> values = entry.getValue();
            for (String value : values) {
                // The name is repeated on every value's line, so a multi-valued header comes back
                // as separate lines, each of which readFrom appends.
                sink.writeUtf8(entry.getKey())
                        .writeUtf8(":")
                        .writeUtf8(value)
                        .writeByte('\n');
            }
        }
    }
}
