/*
 * Routes book-list actions to an attached BookActionsView. Most methods turn a document id into
 * one view call and do nothing while no view is attached. hasNote instead goes straight to
 * NoteInteractor and works without a view. loadBookDetails is the only asynchronous path: it
 * subscribes to BookRepository.loadTempBook and keeps the subscription. detachView cancels that
 * subscription and clears the view, so attachView has to come first for any effect to be seen.
 */
package com.ey.nleytaxlaw.presenter;

import com.ey.nleytaxlaw.service.BookRepository;
import com.ey.nleytaxlaw.service.NoteInteractor;
import com.ey.nleytaxlaw.data.model.Book;
import com.ey.nleytaxlaw.history.contract.BookActionsView;
import com.ey.nleytaxlaw.history.contract.MarkerView;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ArticleActionsPresenter implements MarkerView {
    private final NoteInteractor noteService;
    private final BookRepository bookService;
    /**
     * Set by attachView and cleared by detachView. Every method and callback reads it at call
     * time, so work that finishes after detachView reaches no view.
     */
    private BookActionsView view;
    private rx.Subscription subscription;

    static {
        new Companion(null);
    }

    public ArticleActionsPresenter(NoteInteractor noteService, BookRepository bookService) {
        this.noteService = noteService;
        this.bookService = bookService;
    }

    /**
     * Answers from NoteInteractor alone, so it gives a result whether or not a view is attached.
     */
    public boolean hasNote(long docId) {
        return noteService.hasNote(docId);
    }

    /**
     * clearFlag and setFlag differ only in the boolean they pass to setBookFlag: false here, true
     * in setFlag.
     */
    public void clearFlag(long docId) {
        BookActionsView bookActionsView = view;
        if (bookActionsView != null) {
            bookActionsView.setBookFlag(docId, false);
        }
    }

    public void setFlag(long docId) {
        BookActionsView bookActionsView = view;
        if (bookActionsView != null) {
            bookActionsView.setBookFlag(docId, true);
        }
    }

    public void deleteArticle(long docId) {
        BookActionsView bookActionsView = view;
        if (bookActionsView != null) {
            bookActionsView.deleteBook(docId);
        }
    }

    public void attachView(BookActionsView view) {
        this.view = view;
    }

    public void detachView() {
        // Calls unsubscribe() on the last stored subscription, if any, before dropping the view.
        rx.Subscription currentSubscription = subscription;
        if (currentSubscription != null) {
            currentSubscription.unsubscribe();
        }
        view = null;
    }

    /**
     * Dispatches on a one-letter type: "b" renames, "g" shares and "j" exports, each receiving the
     * id and the same type string. Any other value does nothing, and a null type throws
     * NullPointerException at hashCode().
     */
    public void openArticleByType(long docId, String articleType) {
        // A one-character string hashes to its char code, so 98, 103 and 106 pick out "b", "g" and
        // "j". equals() then rejects other strings that share the hash. For example, "g" gives
        // 103, fails the 98 test, takes the 103 branch and calls shareBook.
        int hashCode = articleType.hashCode();
        if (hashCode != 98) {
            if (hashCode != 103) {
                if (hashCode == 106 && articleType.equals("j")) {
                    BookActionsView bookActionsView = view;
                    if (bookActionsView != null) {
                        bookActionsView.exportBook(docId, articleType);
                    }
                }
            } else if (articleType.equals("g")) {
                BookActionsView bookActionsView2 = view;
                if (bookActionsView2 != null) {
                    bookActionsView2.shareBook(docId, articleType);
                }
            }
        } else if (articleType.equals("b")) {
            BookActionsView bookActionsView3 = view;
            if (bookActionsView3 != null) {
                bookActionsView3.renameBook(docId, articleType);
            }
        }
    }

    /**
     * Title and text are passed through unchanged as the pair shown by the view.
     */
    public void showArticle(String articleTitle, String articleText) {
        BookActionsView bookActionsView = view;
        if (bookActionsView != null) {
            bookActionsView.showActionPair(articleTitle, articleText);
        }
    }

    public void loadBookDetails(long docId) {
        // The first callback enables the actions and the second disables them. The loaded book
        // goes to showBookAction. The result is stored so detachView can call unsubscribe() on it.
        this.subscription = this.bookService.loadTempBook(docId).doOnSubscribe(new rx.functions.Action0() {
            public final void call() {
                BookActionsView bookActionsView = ArticleActionsPresenter.this.view;
                if (bookActionsView != null) {
                    bookActionsView.setActionsEnabled(true);
                }
            }
        }).doOnTerminate(new rx.functions.Action0() {
            public final void call() {
                BookActionsView bookActionsView = ArticleActionsPresenter.this.view;
                if (bookActionsView != null) {
                    bookActionsView.setActionsEnabled(false);
                }
            }
        }).doOnNext(new rx.functions.Action1<Book>() {
            // Each loaded book is shown here, in doOnNext, before the subscriber's own next
            // handler runs.
            public final void call(Book book) {
                BookActionsView bookActionsView = ArticleActionsPresenter.this.view;
                if (bookActionsView != null) {
                    bookActionsView.showBookAction(book);
                }
            }
        }).subscribe(BookLoadNoOp.INSTANCE, new rx.functions.Action1<Throwable>() {
            public final void call(Throwable e) {
                // BookActionsView shows no errors, so a book that cannot be read leaves the list
                // without the book's actions.
            }
        });
    }

    /**
     * The three ids are passed to moveBook in the order they were received.
     */
    public void onSaved(long docId, long catId, long notifyId) {
        BookActionsView bookActionsView = view;
        if (bookActionsView != null) {
            bookActionsView.moveBook(docId, catId, notifyId);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
