/*
 * Fetches the updates content from the repository each time attachView runs, turns the response
 * body into HTML with BookHtmlBuilder and passes it to the view set by attachErrorView. The same
 * view also receives the loading flag around the request and translated error messages. Every
 * callback reads the view field when it fires and skips the call while it is null, so a view
 * attached after the request starts still gets the result. releasePresenter cancels the stored
 * request and drops the view.
 */
package com.ey.nleytaxlaw.presenter;

import android.content.res.Resources;

import com.ey.nleytaxlaw.service.AboutRepository;
import com.ey.nleytaxlaw.history.contract.ErrorView;
import com.ey.nleytaxlaw.history.contract.LoadingView;
import com.ey.nleytaxlaw.history.contract.PresenterAttachView;
import com.ey.nleytaxlaw.navigation.BookHtmlBuilder;
import com.ey.nleytaxlaw.error.ErrorHelper;

import okhttp3.ResponseBody;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;

import java.net.ConnectException;

/**
 * Loads the about content each time the view is attached and shows it as HTML.
 */
public final class UpdatesPresenter implements PresenterAttachView {
    private final AboutRepository aboutService;
    private final Resources resources;
    /**
     * Null until the first attachView; holds only the latest request.
     */
    private Subscription aboutSubscription;
    private ErrorView view;

    @Override
    public void releasePresenter() {
        // Unsubscribing before clearing the view stops further callbacks; the field keeps the old
        // subscription afterwards.
        Subscription subscription = aboutSubscription;
        if (subscription != null) {
            subscription.unsubscribe();
        }

        view = null;
    }

    @Override
    public void attachView() {
        // Each call replaces the stored subscription. releasePresenter cancels only the most
        // recent one.
        aboutSubscription = aboutService.loadUpdates().doOnSubscribe(new Action0() {
            @Override
            public final void call() {
                // Runs when the request is subscribed, turning the loading flag on.
                LoadingView loadingView = view;
                if (loadingView != null) {
                    loadingView.setMainActivityConnected(true);
                }

            }
        }).doOnTerminate(new Action0() {
            @Override
            public final void call() {
                // doOnTerminate fires on completion or error, not on unsubscribe, so a request
                // cancelled by releasePresenter leaves the flag as it was.
                LoadingView loadingView = view;
                if (loadingView != null) {
                    loadingView.setMainActivityConnected(false);
                }

            }
        }).subscribe(new Action1<ResponseBody>() {
            @Override
            public final void call(ResponseBody body) {
                try {
                    BookHtmlBuilder.Companion htmlBuilder = BookHtmlBuilder.Companion;
                    // string() reads the whole body and can throw IOException, which Action1.call
                    // cannot declare.
                    String content = body.string();
                    String html = htmlBuilder.toAboutHtml(content, resources);
                    ErrorView errorView = view;
                    if (errorView != null) {
                        errorView.showUpdatesHtml(html);
                    }
                } catch (Throwable thrown) {
                    // Anything thrown while reading the body or building the HTML is rethrown
                    // unchanged.
                    throw sneakyThrow(thrown);
                }

            }

            // Rethrows checked exceptions from reading the body without wrapping them.
            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                // The cast is erased, so the original throwable is thrown as is.
                throw (T) thrown;
            }
        }, new Action1<Throwable>() {
            @Override
            public final void call(Throwable error) {
                // Connection failures show nothing. Other errors are translated into a message.
                if (!(error instanceof ConnectException)) {
                    // An IOException from body.string() in the success callback also ends up here
                    // and is translated.
                    ErrorHelper.ErrorTranslator translator = ErrorHelper.translator;
                    String message = translator.translate(error, resources);
                    LoadingView loadingView = view;
                    if (loadingView != null) {
                        loadingView.showError(message);
                    }

                }
            }
        });
    }

    /**
     * The request keeps running after detach until releasePresenter cancels it.
     */
    @Override
    public void detachView() {
    }

    @Override
    public void attachErrorView(ErrorView view) {
        this.view = view;
    }

    public UpdatesPresenter(AboutRepository aboutService, Resources resources) {
        this.aboutService = aboutService;
        this.resources = resources;
    }
}
