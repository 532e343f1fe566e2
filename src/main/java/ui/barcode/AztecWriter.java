/*
 * Serves as a window-insets listener and a ZXing Writer, with no fields shared between its jobs.
 * The JSON and media helpers each delegate in one or two steps, while encode is a long pipeline.
 * In that pipeline, the ISO-8859-1 bytes drive a search over candidate EncodeState objects, and
 * the chosen state's chain of Segment objects is written into one bit string. That string is then
 * cut into stuffed words for the first layer count that fits, packed by WordPacker, and laid out
 * with a mode message, finder pattern and reference grid. Finally the symbol is scaled into the
 * requested output size.
 */
package ui.barcode;

import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.os.ParcelFileDescriptor;
import android.view.View;

import androidx.core.view.WindowInsetsCompat;

import dalralix.EncodeState;
import aztec.HighLevelEncoder;
import dalralix.Segment;
import dalralix.WordPacker;

import com.google.zxing.common.BitArray;
import com.google.zxing.common.BitMatrix;

import okio.Buffer;

import com.apollographql.apollo.cache.normalized.CacheReference;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;

import com.google.android.material.internal.ViewUtils;
import com.google.android.material.internal.ViewUtils.RelativePadding;

import com.apollographql.apollo.internal.json.JsonWriter;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.apollographql.apollo.api.internal.Utils;


/**
 * Writes record fields as JSON, applies window insets as relative padding,
 * sets media sources from file descriptors and encodes Aztec codes.
 */
public final class AztecWriter implements ViewUtils.OnApplyWindowInsetsListener, Writer
{
    /**
     * The class holds no fields, so one instance can serve both as the insets listener and as the
     * barcode writer.
     */
    public AztecWriter() {}

    /**
     * Emits one JSON object whose members follow the map's own iteration order, with each value
     * written by writeValue. Keys are cast to String, so a non-String key fails with
     * ClassCastException. An IOException from the writer is rethrown wrapped in a
     * RuntimeException. For example, a map holding "a" to 1 and "b" to null gives
     * {"a":1,"b":null}.
     */
    public static String toJson( Map fields )
    {
        Utils.checkNotNull( fields, "fields == null" );
        Buffer buffer = new Buffer();
        JsonWriter jsonWriter = JsonWriter.of( buffer );

        // With null serialization on, a null field is written as "key":null instead of being
        // dropped together with its name.
        jsonWriter.setSerializeNulls( true );

        try
        {
            //noinspection ConstantConditions
            if( false ) throw new IOException();

            jsonWriter.beginObject();

            for ( Map.Entry entry : (Set<Map.Entry>) fields.entrySet() )
            {
                String key = (String) entry.getKey();
                Object value = entry.getValue();
                jsonWriter.name( key );
                writeValue( value, jsonWriter );
            }
            jsonWriter.endObject();

            // The writer is closed before the buffer is read, so the whole object is in the buffer
            // when readUtf8 drains it as one string.
            jsonWriter.close();

            return buffer.readUtf8();
        }
        catch( IOException e )
        {
            throw new RuntimeException( e );
        }
    }

    /**
     * Dispatches on the value's runtime type. Null is tested first because the final branch calls
     * getClass on the value. Lists recurse, so lists of lists are written as nested arrays. Any
     * other type, including a Map, ends in a RuntimeException that names its class, and that
     * exception passes straight out of toJson.
     */
    public static void writeValue( Object value, JsonWriter jsonWriter ) throws IOException
    {
        if( value == null )
        {
            jsonWriter.nullValue();
        }
        else if( value instanceof String )
        {
            jsonWriter.value( ( (String) value ) );
        }
        else if( value instanceof Boolean )
        {
            jsonWriter.value( ( (Boolean) value ) );
        }
        else if( value instanceof Number )
        {
            jsonWriter.value( ( (Number) value ) );
        }
        else if( value instanceof CacheReference )
        {
            // A cache reference is written as a plain JSON string, not as an object. For example,
            // a reference whose key is "user.1" becomes "ApolloCacheReference{user.1}".
            jsonWriter.value( "ApolloCacheReference{"
                    + ( (CacheReference) value ).key() + "}" );
        }
        else if( value instanceof List )
        {
            // Opens the array scope (deferred name, separator, scope push, "[") before writing the
            // items; must stay paired with endArray() below; items recurse, so nested lists work.
            jsonWriter.beginArray();
            //noinspection unchecked
            for( Object item : (List<Object>) value )
            {
                writeValue( item, jsonWriter );
            }
            jsonWriter.endArray();
        }
        else
        {
            throw new RuntimeException( "Unsupported record value type: " + value.getClass() );
        }
    }

    /**
     * The descriptor must be a ParcelFileDescriptor, or the cast throws ClassCastException. Only
     * its underlying FileDescriptor is handed to the extractor.
     */
    public void initializeExtractor( MediaExtractor mediaExtractor, Object descriptor ) throws IOException
    {
        mediaExtractor.setDataSource( ((ParcelFileDescriptor) descriptor).getFileDescriptor() );
    }

    /**
     * Adds the system window insets to the supplied padding object in place, then applies the
     * result to the view. The bottom inset always goes to the bottom padding. Left and right
     * insets are mapped to start and end according to layout direction. For example, in
     * left-to-right with start 5, left inset 10 and right inset 20, start becomes 15 and end grows
     * by 20. In right-to-left the two insets swap sides. The insets are returned unchanged.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets( View view, WindowInsetsCompat insets, RelativePadding padding )
    {
        padding.bottom += insets.getSystemWindowInsetBottom();

        boolean isLayoutDirectionRTL = ( view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL );
        int starPadding = padding.start;
        int endPadding = padding.end;

        int leftInsets = insets.getSystemWindowInsetLeft();
        int rightInsets = insets.getSystemWindowInsetRight();

        // The compound assignment updates the local copy and stores the same sum back into the
        // padding field, which setPaddingRelative then reads.
        padding.start = starPadding += isLayoutDirectionRTL ? rightInsets : leftInsets;
        padding.end = endPadding += isLayoutDirectionRTL ? leftInsets : rightInsets;

        view.setPaddingRelative( padding.start, padding.top, padding.end, padding.bottom );

        return insets;
    }

    /**
     * Follows the same rule as initializeExtractor: a descriptor that is not a
     * ParcelFileDescriptor fails the cast.
     */
    public void initializeRetriever( MediaMetadataRetriever mediaMetadataRetriever, Object descriptor )
    {
        mediaMetadataRetriever.setDataSource( ((ParcelFileDescriptor) descriptor).getFileDescriptor() );
    }

    /**
     * The hints map is ignored; this overload behaves exactly like the four-argument encode.
     */
    @Override
    public BitMatrix encode( String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints )
    {
        return encode( contents, format, width, height );
    }

    @Override
    public BitMatrix encode( String contents, BarcodeFormat format, int width, int height )
    {
        if( !( format == BarcodeFormat.AZTEC ) )
        {
            throw new IllegalArgumentException( "Can only encode AZTEC, but got " + format );
        }
        // ISO-8859-1 maps each character to one byte. String.getBytes replaces characters outside
        // that charset with the charset's replacement byte instead of throwing.
        byte[] bytes = contents.getBytes( StandardCharsets.ISO_8859_1 );
        byte[] input = bytes;
        // Holds the candidate encodings that are still alive. Each input byte replaces the list
        // with the successors of every candidate.
        List<EncodeState> states = Collections.singletonList( EncodeState.START );
        for( int index = 0; index < input.length; index++ )
        {

            byte c = input[index];
            byte n;
            int pairCode;

            if( index + 1 < bytes.length )
            {
                n = bytes[index + 1];
            }
            else
            {
                // At the last byte, n is 0. That matches none of the second bytes tested below, so
                // a pair can never start on the final byte.
                n = 0;
            }
            // A non-zero pairCode marks a recognised two-byte pair that can be coded as one unit.
            // Every other byte, and each of these four bytes without the matching follower, is
            // handled as a single character.
            switch( c )
            {
                case '\r':
                    pairCode = n == 10 ? 2 : 0;
                    break;
                case '.':
                    pairCode = n == 32 ? 3 : 0;
                    break;
                case ',':
                    pairCode = n == 32 ? 4 : 0;
                    break;
                case ':':
                    pairCode = n == 32 ? 5 : 0;
                    break;
                default:
                    pairCode = 0;
            }

            // Each candidate yields up to four successors. The first always switches to mode 4
            // with the pair code. The second, added only outside mode 4, uses appendLength. The
            // third applies only for pair codes 3 and 4 and goes through mode 2 twice. The fourth,
            // added only when count is above zero, advances the original state over both bytes.
            if( pairCode > 0 )
            {
                // inserting a pair

                List<EncodeState> nextStates = new LinkedList<>();
                for( EncodeState state : states )
                {
                    EncodeState closedState = state.closeRun( index );
                    nextStates.add( closedState.switchMode( 4, pairCode ) );
                    if( state.mode != 4 )
                    {
                        nextStates.add( closedState.appendLength( 4, pairCode ) );
                    }
                    if( pairCode == 3 || pairCode == 4 )
                    {
                        nextStates.add( closedState
                                .switchMode( 2, 16 - pairCode )
                                .switchMode( 2, 1 ) );
                    }
                    if( state.count > 0 )
                    {
                        nextStates.add( state.advance( index ).advance( index + 1 ) );
                    }
                }

                states = HighLevelEncoder.reduceStates( nextStates );
                // Together with the loop's own increment, this skips the second byte of the pair,
                // which the successors above already cover.
                index = index + 1;
            }
            else
            {
                // inserting a character

                List<EncodeState> nextStates = new LinkedList<>();
                for( EncodeState state : states )
                {
                    // Masking with 255 turns the signed byte into a table index from 0 to 255. For
                    // example, byte -23 becomes 233.
                    char c2 = (char) ( input[index] & 255 );
                    // When the candidate's current mode has a positive LATCH_TABLE entry for this
                    // character, only switches to that same mode or to mode 2 are added, and
                    // appendLength is skipped. Otherwise every mode with a positive cost gets a
                    // switch, plus an appendLength wherever SHIFT_TABLE allows it.
                    boolean firstTransition = HighLevelEncoder.LATCH_TABLE[state.mode][c2] > 0;
                    EncodeState transitionState = null;
                    for( int mode = 0; mode <= 4; mode++ )
                    {
                        int cost = HighLevelEncoder.LATCH_TABLE[mode][c2];
                        if( cost <= 0 )
                        {
                            continue;
                        }
                        if( transitionState == null )
                        {
                            // closeRun runs at most once per candidate, and only if at least one
                            // mode has a positive cost for this character.
                            transitionState = state.closeRun( index );
                        }
                        if( !firstTransition || mode == state.mode || mode == 2 )
                        {
                            nextStates.add( transitionState.switchMode( mode, cost ) );
                        }
                        if( !firstTransition && HighLevelEncoder.SHIFT_TABLE[state.mode][mode] >= 0 )
                        {
                            nextStates.add( transitionState.appendLength( mode, cost ) );
                        }
                    }
                    // The unchanged candidate also advances over the byte when count is above zero
                    // or its own mode's table entry is zero. This keeps candidates that have no
                    // positive-cost entry from being lost.
                    if( state.count > 0 || HighLevelEncoder.LATCH_TABLE[state.mode][c2] == 0 )
                    {
                        nextStates.add( state.advance( index ) );
                    }
                }
                states = HighLevelEncoder.reduceStates( nextStates );

            }
        }

        // The surviving candidate that is smallest under the given comparator is taken as the
        // encoding to emit.
        EncodeState encoder = (EncodeState) Collections.min( states, new androidx.compose.ui.ListOrderComparator( 2 ) );
        ArrayList<Segment> segments2 = new ArrayList<>();
        // Closing the final run at the input length completes the last segment. The previous links
        // are then followed from newest to oldest.
        Segment iter = encoder.closeRun( bytes.length ).segment;
        while( iter != null )
        {

            segments2.add( iter );
            iter = iter.previous;
        }

        BitArray bits = new BitArray();
        // The list is walked backwards, so segments write their bits in input order.
        for( int index2 = segments2.size() - 1; index2 >= 0; index2-- )
        {
            Segment segment2 = segments2.get( index2 );
            segment2.writeTo( bits, bytes );
        }

        int totalBitsNeeded = bits.getSize();
        // This adds a margin of a third of the bits plus 11. For example, 100 data bits give a
        // margin of 33 + 11 = 44, so 144 bits must fit.
        int bufferBits = ( 33 * totalBitsNeeded / 100 ) + 11;
        int bitUseWithBuffer = totalBitsNeeded + bufferBits;

        BitArray generatedBits = null;
        int wordSize = 0;

        int compact = 0;
        int maxTotalBits = 0;
        int layers = 0;
        boolean fits = false;
        // Indexes 0 to 3 try compact symbols with 1 to 4 layers, and indexes 4 to 32 try full
        // symbols with layers equal to the index. Continuing the 144-bit example, compact 1 layer
        // holds (88 + 16) * 1 = 104, which is too few, and compact 2 layers holds (88 + 32) * 2 =
        // 240, which is enough.
        for( int layerIndex = 0; layerIndex <= 32; ++layerIndex )
        {
            compact = layerIndex <= 3 ? 1 : 0;
            layers = compact != 0 ? layerIndex + 1 : layerIndex;
            maxTotalBits = ( ( compact != 0 ? 88 : 112 ) + 16 * layers ) * layers;
            if( bitUseWithBuffer <= maxTotalBits )
            {
                // Stuffing is redone only when the word size for this layer count differs from the
                // last one stuffed. Otherwise the earlier generatedBits are reused as they are.
                if( generatedBits == null || wordSize != WordPacker.EMPTY[layers] )
                {
                    wordSize = WordPacker.EMPTY[layers];
                    generatedBits = new BitArray();
                    int totalWordsCount = bits.getSize();
                    // The mask selects every bit of a word except the lowest. For a 6-bit word it
                    // is 62, binary 111110.
                    int mask = ( 1 << wordSize ) - 2;

                    // A word whose upper bits are all ones or all zeros gets a stuffed last bit,
                    // and the bit it pushed out is read again for the next word.
                    for( int i = 0; i < totalWordsCount; i += wordSize )
                    {
                        int word = 0;
                        for( int j = 0; j < wordSize; ++j )
                        {
                            int line = i + j;
                            // Positions past the end of the data read as ones, so a short final
                            // word is padded with ones.
                            if( line >= totalWordsCount || bits.get( line ) )
                            {
                                word |= 1 << wordSize - 1 - j;
                            }
                        }

                        int maskedWord = word & mask;
                        if( maskedWord == mask )
                        {
                            generatedBits.appendBits( maskedWord, wordSize );
                            i--;
                        }
                        else if( maskedWord == 0 )
                        {
                            generatedBits.appendBits( word | 1, wordSize );
                            i--;
                        }
                        else
                        {
                            generatedBits.appendBits( word, wordSize );
                        }
                    }
                }

                // Capacity is rounded down to whole words. For example, 104 bits with 6-bit words
                // give 102 usable bits.
                int usableBits = maxTotalBits - maxTotalBits % wordSize;
                // Compact symbols also allow at most 64 words. The stuffed data plus the margin
                // must fit in the usable bits; if not, the next layer count is tried.
                if( ( compact == 0 || generatedBits.getSize() <= 64 * wordSize ) && generatedBits.getSize() + bufferBits <= usableBits )
                {
                    fits = true;
                    break;
                }
            }
        }
        // Reached when not even 32 full layers can hold the stuffed data plus its margin.
        if( !fits )
        {
            throw new IllegalArgumentException( "Data too large for an Aztec code" );
        }

        BitArray messageBits = WordPacker.packWords( maxTotalBits, wordSize, generatedBits );
        // The mode message stores the word count minus one, so 20 data words are recorded as 19.
        int totalWordFromGeneratedBits = generatedBits.getSize() / wordSize;
        BitArray modeMessage = new BitArray();
        BitArray um;
        // Compact symbols pack 2 bits of layers minus one and 6 bits of word count minus one into
        // 28 bits of 4-bit words. Full symbols use 5 and 11 bits packed into 40. For example,
        // compact with 2 layers and 20 words stores 1 and 19.
        if( compact != 0 )
        {
            modeMessage.appendBits( layers - 1, 2 );
            --totalWordFromGeneratedBits;
            modeMessage.appendBits( totalWordFromGeneratedBits, 6 );
            um = WordPacker.packWords( 28, 4, modeMessage );
        }
        else
        {
            modeMessage.appendBits( layers - 1, 5 );
            --totalWordFromGeneratedBits;
            modeMessage.appendBits( totalWordFromGeneratedBits, 11 );
            um = WordPacker.packWords( 40, 4, modeMessage );
        }

        // This is the side length before any reference grid lines. For example, compact with 2
        // layers gives 11 + 8 = 19, and full with 7 layers gives 14 + 28 = 42.
        int baseMatrixSize = ( compact != 0 ? 11 : 14 ) + layers * 4;
        int[] alignmentMap = new int[baseMatrixSize];

        int matrixSize;
        int center;
        if( compact != 0 )
        {
            matrixSize = baseMatrixSize;
            for( int i = 0; i < baseMatrixSize; ++i )
            {
                alignmentMap[i] = i;
            }
        }
        else
        {
            // Room is added for the centre line and for one grid line on each side per 15 modules
            // of half-width. With base 42, (21 - 1) / 15 = 1, so the side becomes 42 + 1 + 2 = 45.
            // With base 30, it only gains the centre line and becomes 31.
            matrixSize = baseMatrixSize + 1 + 2 * ( ( baseMatrixSize / 2 - 1 ) / 15 );
            center = matrixSize / 2;
            int origCenter = baseMatrixSize / 2;

            // The map turns logical positions into matrix positions, stepping outward from the
            // centre and skipping one extra column for every 15 logical ones. This lets data
            // modules avoid the grid lines. Compact symbols keep the identity map.
            for( int i = 0; i < origCenter; ++i )
            {
                int newOffset = i + i / 15;
                alignmentMap[origCenter - i - 1] = center - newOffset - 1;
                alignmentMap[origCenter + i] = center + newOffset + 1;
            }
        }

        BitMatrix matrix = new BitMatrix( matrixSize, matrixSize );
        int row = 0;

        // Layers are filled from the outermost, i = 0, inwards. Each of the four sides takes
        // rowSize two-bit columns, so a layer consumes 8 * rowSize bits, and row tracks that bit
        // offset.
        for( int i = 0; i < layers; ++i )
        {
            // For example, a compact symbol with 2 layers has 9 + 8 = 17 positions per side on its
            // outer layer and 13 on the inner one.
            int rowSize = ( compact != 0 ? 9 : 12 ) + ( layers - i ) * 4;

            for( int j = 0; j < rowSize; ++j )
            {
                int columnOffset = j * 2;

                for( int k = 0; k < 2; ++k )
                {
                    if( messageBits.get( row + columnOffset + k ) )
                    {
                        matrix.set( alignmentMap[i * 2 + k], alignmentMap[i * 2 + j] );
                    }

                    if( messageBits.get( row + rowSize * 2 + columnOffset + k ) )
                    {
                        matrix.set( alignmentMap[i * 2 + j], alignmentMap[baseMatrixSize - 1 - i * 2 - k] );
                    }

                    if( messageBits.get( row + rowSize * 4 + columnOffset + k ) )
                    {
                        matrix.set( alignmentMap[baseMatrixSize - 1 - i * 2 - k], alignmentMap[baseMatrixSize - 1 - i * 2 - j] );
                    }

                    if( messageBits.get( row + rowSize * 6 + columnOffset + k ) )
                    {
                        matrix.set( alignmentMap[baseMatrixSize - 1 - i * 2 - j], alignmentMap[i * 2 + k] );
                    }
                }
            }

            row += rowSize * 8;
        }

        // center is assigned here for both symbol kinds because the compact branch above never set
        // it.
        center = matrixSize / 2;


        // The mode message forms a ring around the core, 5 modules from the centre for compact
        // symbols and 7 for full ones. Each side takes 7 or 10 bits, and the third and fourth
        // sides read um with descending indexes.
        if( compact != 0 )
        {
            for( int j = 0; j < 7; ++j )
            {
                int offset = center - 3 + j;
                if( um.get( j ) )
                {
                    matrix.set( offset, center - 5 );
                }

                if( um.get( j + 7 ) )
                {
                    matrix.set( center + 5, offset );
                }

                if( um.get( 20 - j ) )
                {
                    matrix.set( offset, center + 5 );
                }

                if( um.get( 27 - j ) )
                {
                    matrix.set( center - 5, offset );
                }
            }
        }
        else
        {
            for( int j = 0; j < 10; ++j )
            {
                // The j / 5 term skips the centre line. For j = 5 the offset is center + 1, not
                // center.
                int offset = center - 5 + j + j / 5;
                if( um.get( j ) )
                {
                    matrix.set( offset, center - 7 );
                }

                if( um.get( j + 10 ) )
                {
                    matrix.set( center + 7, offset );
                }

                if( um.get( 29 - j ) )
                {
                    matrix.set( offset, center + 7 );
                }

                if( um.get( 39 - j ) )
                {
                    matrix.set( center - 7, offset );
                }
            }
        }

        // The finder pattern is drawn after the data and mode message with size 5 or 7, matching
        // the ring distance used above.
        if( compact != 0 )
        {
            WordPacker.drawFinderPattern( matrix, center, 5 );
        }
        else
        {
            WordPacker.drawFinderPattern( matrix, center, 7 );

            // Reference grid lines of the full-size symbol.
            for( int i = 0, lineOffset = 0; i < baseMatrixSize / 2 - 1; i += 15, lineOffset += 16 )
            {

                // Starting at the centre's parity sets every second module, so each grid line is
                // dotted in step with the centre. Lines repeat every 16 modules outward.
                for( int k = center & 1; k < matrixSize; k += 2 )
                {
                    matrix.set( center - lineOffset, k );
                    matrix.set( center + lineOffset, k );
                    matrix.set( k, center - lineOffset );
                    matrix.set( k, center + lineOffset );
                }
            }
        }

        int mw = matrix.getWidth();
        int mh = matrix.getHeight();
        // The output is never smaller than the symbol. The largest whole scale that fits in both
        // directions is used, and the leftover space is split to centre the symbol. For example, a
        // 19-module symbol in 100 by 100 gets scale 5 and offsets of 2.
        int outputWidth = java.lang.Math.max( width, mw );
        int outputHeight = java.lang.Math.max( height, mh );
        int scale = java.lang.Math.min( outputWidth / mw, outputHeight / mh );
        int left = ( outputWidth - mw * scale ) / 2;
        int top = ( outputHeight - mh * scale ) / 2;
        BitMatrix output = new BitMatrix( outputWidth, outputHeight );
        int inputY = 0;

        // Each set module becomes a scale by scale block at its scaled position; other output
        // pixels stay clear.
        for( int outputY = top; inputY < mh; ++inputY )
        {
            int inputX = 0;
            for( int outputX = left; inputX < mw; ++inputX )
            {

                if( matrix.get( inputX, inputY ) )
                {
                    output.setRegion( outputX, outputY, scale, scale );
                }

                outputX += scale;
            }
            outputY += scale;
        }
        return output;
    }
}
