package eu.calbelia.webapp.api.performer.file;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt__IteratorsJVMKt;
import kotlin.collections.MapsKt__MapsKt;

public abstract class CalbeLiaFilePerformerKt {
    /**
     * Builds the form fields for a file request. Each entry gets its own indexed key
     * "form[files][0]", "form[files][1]", ... An empty list gives an empty map.
     */
    static final Map<String, String> toFilesArgs(List<String> paths) {
        // Sized to the list up front. 10 is used only when the size is unknown.
        ArrayList<Pair<String, String>> destination = new ArrayList<>(CollectionsKt__IteratorsJVMKt.collectionSizeOrDefault(paths, 10));
        Iterator<String> iterator = paths.iterator();
        int index = 0;

        while (iterator.hasNext()) {
            String path = iterator.next();
            // Each path is encoded before it goes into the form.
            String encodedPath = CalbeLiaPathEncoder.Companion.encodePath(path);
            Pair<String, String> pair = new Pair<>("form[files][" + index++ + "]", encodedPath);
            destination.add(pair);
        }

        return MapsKt__MapsKt.toMap(destination);
    }
}
