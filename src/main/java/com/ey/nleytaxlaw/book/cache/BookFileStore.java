/*
 * Stores book JSON under the app's files directory, in either a temp or a books subdirectory, with
 * each file named by book id. saveBook picks the directory and passes the book's JSON to
 * writeFile, while deleteBook removes only the copy in the books directory. The static
 * BookFileNames instance shares the file naming and directory names with code that reads these
 * files back.
 */
package com.ey.nleytaxlaw.book.cache;

import android.content.Context;

import com.ey.nleytaxlaw.data.model.Book;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

/**
 * Writes and deletes book JSON files in the app's files directory.
 */
public final class BookFileStore {

    private static String tempDirName = "temp";
    private static String booksDirName = "books";

    public static final BookFileNames Companion = new BookFileNames();

    private final Context context;

    public BookFileStore(Context context) {
        this.context = context;
    }

    public final void saveBook(Book book, boolean toTemp) {
        String json = book.getJson();
        String fileName = Companion.fileNameFor(book.getId());
        String dirName = toTemp ? tempDirName : booksDirName;
        writeFile(fileName, dirName, json);
    }

    public final void deleteBook(long bookId) {
        String fileName = Companion.fileNameFor(bookId);
        String filePath = context.getFilesDir() + File.separator + booksDirName + File.separator + fileName;
        // The boolean result of delete is ignored, so a missing file is not treated as an error.
        new File(filePath).delete();
    }

    private void writeFile(String fileName, String dirName, String fileContents) {
        try {
            final String filePath = context.getFilesDir() + File.separator + dirName;
            File file = new File(filePath, fileName);

            if (!file.exists()) {
                // mkdir makes one level, which is enough because getFilesDir creates the files
                // directory itself. Its result is not checked.
                file.getParentFile().mkdir();
            }
            // createNewFile just returns false for an existing file, and FileOutputStream
            // truncates by default. A second save therefore replaces the earlier content.
            file.createNewFile();
            // The writer and the stream are closed when the write fails too.
            try (FileOutputStream stream = new FileOutputStream(file);
                 OutputStreamWriter writer = new OutputStreamWriter(stream)) {
                // OutputStreamWriter without a charset argument encodes the text with the platform
                // default charset.
                writer.write(fileContents);
            } catch (final Exception e) {
                // Write errors are only printed, so saveBook returns normally after a failed or
                // partial write.
                e.printStackTrace();
            }
        } catch (IOException e) {
            // IOExceptions from createNewFile, such as one for a missing parent directory, reach
            // the caller unwrapped and undeclared.
            throw sneakyThrow(e);
        }
    }

    /**
     * Rethrows a checked exception without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }


    public static final class BookFileNames {
        public final String fileNameFor(final long bookId) {
            // For example, id 42 gives "42.json", stored as books/42.json or temp/42.json under
            // the files directory.
            return bookId + ".json";
        }

        public final String getBooksDirName() {
            return booksDirName;
        }

        public final String getTempDirName() {
            return tempDirName;
        }

        private BookFileNames() {

        }
    }

}
