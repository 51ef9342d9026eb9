/*
 * Empties the app's temporary book directory, found under the internal files directory by the name
 * BookFileStore supplies. It removes only the directory's direct entries and keeps the directory
 * itself.
 */
package com.ey.nleytaxlaw.navigation;

import android.content.Context;

import com.ey.nleytaxlaw.book.cache.BookFileStore;

import org.jetbrains.annotations.NotNull;

import java.io.File;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CacheCleaner {

    public static final CacheCleaner.Companion Companion = new CacheCleaner.Companion((DefaultConstructorMarker)null);


    public static final class Companion {

        // Deletes the files directly inside the temporary book directory
        public final void clearCacheDirectory(@NotNull Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            String cacheDirName = BookFileStore.Companion.getTempDirName();
            // Builds the path as the files directory, a separator and the temp name, e.g. files
            // dir plus "/" plus that name.
            String path = context.getFilesDir() + File.separator + cacheDirName;
            File dir = new File(path);
            // Nothing happens when the path is missing or is a plain file.
            if(dir.isDirectory()) {
                // list() returns null on an I/O error, and the following check then throws
                // IllegalStateException.
                String[] children = dir.list();
                Intrinsics.checkExpressionValueIsNotNull(children, "children");
                int count = children.length;

                // Each delete result is ignored, and a non-empty subdirectory is not removed, so
                // nested directories and their contents stay.
                for(int i = 0; i < count; ++i) {
                    String child = children[i];
                    (new File(dir, child)).delete();
                }
            }

        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
