/*
 * Reads books back from the files BookFileStore writes, using its BookFileNames for the same file
 * names and directories. observeBook runs the file read on Rx's io scheduler and emits one Book.
 * isBookDownloaded checks only the books directory. Both parsing paths build a Book from a
 * BookResponse plus a JSON string. parseBook keeps the text it was given, while readBookFile
 * reserializes the parsed response.
 */
package com.ey.nleytaxlaw.book.cache;

import android.content.Context;

import com.ey.nleytaxlaw.data.model.Book;
import com.ey.nleytaxlaw.data.repository.cloud.response.BookResponse;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Reads stored book JSON files from the app's files directory and parses book JSON.
 */
public final class BookLoader {

    private final Context context;
    private final Gson gson;

    public BookLoader(final Context context, final Gson gson) {
        this.context = context;
        this.gson = gson;
    }

    public final Observable<Book> observeBook(final long bookId, final boolean fromTemp) {
        // Observable.just captures the id at call time. The read runs only once something
        // subscribes, on an io thread, and any exception thrown there arrives as onError.
        return Observable.just(bookId)
                .map(new Func1<Long, Book>() {
                    @Override
                    public Book call(Long id) {
                        return BookLoader.this.readBookFile(id, fromTemp);
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    public final boolean isBookDownloaded(final long bookId) {
        String fileName = BookFileStore.Companion.fileNameFor(bookId);
        String filePath = context.getFilesDir() + File.separator + BookFileStore.Companion.getBooksDirName() + File.separator + fileName;
        // True only for a file in the books directory; a copy in temp does not count.
        return new File(filePath).exists();
    }

    public final Book parseBook(String json) {
        BookResponse response = gson.fromJson(json, BookResponse.class);
        // The caller's json text, not a reserialization of the response, is what the Book
        // receives.
        return new Book(response, json);
    }

    private Book readBookFile(final long bookId, final boolean fromTemp) {
        try {
            String fileName = BookFileStore.Companion.fileNameFor(bookId);
            String dirName = fromTemp ? BookFileStore.Companion.getTempDirName() : BookFileStore.Companion.getBooksDirName();
            String filePath = context.getFilesDir() + File.separator + dirName + File.separator + fileName;

            File file = new File(filePath);
            // A missing file throws FileNotFoundException here, which is an IOException and so
            // goes to the catch below.
            FileInputStream stream = new FileInputStream(file);
            InputStreamReader reader = new InputStreamReader(stream);
            // Closing the JsonReader also closes the reader and stream under it, on a parse error
            // too.
            try (JsonReader jr = new JsonReader(reader)) {
                BookResponse response = gson.fromJson(jr, BookResponse.class);
                // Because of reserialization, the Book's json holds only the fields BookResponse
                // maps, in Gson's output form, not the file's exact text.
                String json = gson.toJson(response);
                return new Book(response, json);
            }
        } catch (IOException e) {
            // The IOException is rethrown unwrapped; through observeBook it reaches subscribers as
            // onError.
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
}
