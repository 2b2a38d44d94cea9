/*
 * Holds an asset file's path in a single final field set at construction.
 */
package coil3.decode;

import okio.Okio;

public final class AssetMetadata extends Okio {
    public final String filePath;

    public AssetMetadata(String filePath) {
        this.filePath = filePath;
    }
}
