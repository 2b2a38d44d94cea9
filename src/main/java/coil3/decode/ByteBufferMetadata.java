/*
 * Keeps the ByteBuffer reference passed to the constructor in a final field; the buffer itself is
 * not copied.
 */
package coil3.decode;

import java.nio.ByteBuffer;

import okio.Okio;

public final class ByteBufferMetadata extends Okio {
    public final ByteBuffer byteBuffer;

    public ByteBufferMetadata(ByteBuffer byteBuffer) {
        this.byteBuffer = byteBuffer;
    }
}
