package com.ey.nleytaxlaw.history.contract;

import com.ey.nleytaxlaw.data.model.Book;
import com.ey.nleytaxlaw.view.callback.LinkClickListener;

public interface BookStartView extends LinkClickListener,BaseView {
    void loadBook(long bookId);
    void attachReaderFooter(ReaderFooterView readerFooterView);
    void showBook(Book book, long tocId, String searchTerm, Boolean saved);
    void releasePresenter();
    void onStop();

    final class DefaultImpls {
        // Applies the default value (false) to the fourth argument when bit 8 of the mask is set
        public static void showBook(BookStartView view, Book book, long tocId, String searchTerm, Boolean saved, int mask, Object superCall) {
            // A non-null superCall is always rejected, so callers must pass null.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showBook");
            }
            // With mask 8, Boolean false is passed. With mask 0, saved is passed as given,
            // even if it is null.
            view.showBook(book, tocId, searchTerm, (mask & 8) != 0 ? Boolean.valueOf(false) : saved);
        }
    }
}
