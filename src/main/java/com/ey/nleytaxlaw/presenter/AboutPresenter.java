package com.ey.nleytaxlaw.presenter;

import android.content.res.Resources;

import com.ey.nleytaxlaw.service.AboutRepository;
import com.ey.nleytaxlaw.history.contract.NoteEditorView;
import com.ey.nleytaxlaw.history.contract.NoteTitleView;
import com.ey.nleytaxlaw.navigation.BookHtmlBuilder;
import com.ey.nleytaxlaw.error.ErrorHelper;

import okhttp3.ResponseBody;

import java.net.ConnectException;

/**
 * Loads the about text through AboutRepository and passes the HTML built from it to the attached
 * NoteTitleView. Every view call is skipped while no view is attached.
 */
public final class AboutPresenter implements NoteEditorView {
    private final AboutRepository aboutService;
    private final Resources resources;
    private NoteTitleView view;
    private String text;
    private rx.Subscription subscription;

    public AboutPresenter(AboutRepository aboutService, Resources resources) {
        this.aboutService = aboutService;
        this.resources = resources;
        // Starts empty, so attachView can load before setPath has ever been called.
        this.text = "";
    }

    @Override
    public void releasePresenter() {
        // Calls unsubscribe() on the stored subscription, if there is one, and then drops the view.
        // Callbacks that still run find view null and skip it.
        rx.Subscription currentSubscription = subscription;
        if (currentSubscription != null) {
            currentSubscription.unsubscribe();
        }
        view = null;
    }

    @Override
    public void setPath(String str) {
        this.text = str;
    }

    public String getText() {
        return this.text;
    }

    @Override
    public void detachView() {

    }

    @Override
    public void attachTitleView(NoteTitleView view) {
        this.view = view;
    }

    @Override
    public void attachView() {
        // Loads with the text last passed to setPath. The first callback marks the view
        // connected and the second disconnected. The result is kept so releasePresenter can reach it.
        this.subscription = aboutService.loadAbout(getText()).doOnSubscribe(new rx.functions.Action0() {
            @Override
            public final void call() {
                NoteTitleView currentView = view;
                if (currentView != null) {
                    currentView.setMainActivityConnected(true);
                }
            }
        }).doOnTerminate(new rx.functions.Action0() {
            @Override
            public final void call() {
                NoteTitleView currentView = view;
                if (currentView != null) {
                    currentView.setMainActivityConnected(false);
                }
            }
        }).subscribe(new rx.functions.Action1<ResponseBody>() {
            @Override
            public final void call(ResponseBody body) {
                // Any throwable from reading the body or building the HTML is passed on as is.
                try {
                    BookHtmlBuilder.Companion builder = BookHtmlBuilder.Companion;
                    String string = body.string();
                    String aboutHtml = builder.toAboutHtml(string, resources);
                    NoteTitleView currentView = view;
                    if (currentView != null) {
                        currentView.showAboutHtml(aboutHtml);
                    }
                } catch (Throwable th) {
                    throw rethrow(th);
                }
            }

            // Rethrows checked exceptions of the body read without wrapping them.
            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }, new rx.functions.Action1<Throwable>() {
            @Override
            public final void call(Throwable th) {
                // A ConnectException is dropped without a message. Every other error is translated
                // with the app resources and shown.
                if (!(th instanceof ConnectException)) {
                    ErrorHelper.ErrorTranslator translator = ErrorHelper.translator;
                    String translate = translator.translate(th, resources);
                    NoteTitleView currentView = view;
                    if (currentView != null) {
                        currentView.showError(translate);
                    }
                }
            }
        });
    }
}
