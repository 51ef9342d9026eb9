/*
 * Turns a failure thrown during network work into a localized user-facing message taken from app
 * resources. translate checks the exception type in a fixed order: unknown host, then socket
 * timeout, then Retrofit HTTP error, whose status code translateHttpError maps. Any other
 * throwable, an HTTP 401, and any unlisted status code are also logged to Logcat and reported to
 * Crashlytics before a message is returned. Callers reach the single translator instance through
 * the static field.
 */
package com.ey.nleytaxlaw.error;

import android.content.res.Resources;
import android.util.Log;

import com.EY.nleytaxlaw.R;

import retrofit2.HttpException;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Arrays;

public final class ErrorHelper {

    /**
     * Log tag, shared with the nested translator through getTag.
     */
    private static String tag = "ErrorHelper";
    public static final ErrorTranslator translator = new ErrorTranslator();

    public static final class ErrorTranslator {

        private ErrorTranslator() {
        }

        public final String getTag() {
            return tag;
        }

        /**
         * Returns a message for any throwable; every branch reads from resources, so resources
         * must be non-null. Example: an UnknownHostException yields error_server_offline with no
         * logging.
         */
        public final String translate(Throwable throwable, Resources resources) {
            String string;
            if (throwable instanceof UnknownHostException) {
                string = resources.getString(R.string.error_server_offline);
            } else if (throwable instanceof SocketTimeoutException) {
                string = resources.getString(R.string.error_bad_connection);
            } else if (throwable instanceof HttpException) {
                // A 404 response, for example, reaches translateHttpError here and comes back as
                // error_http_not_found.
                string = translateHttpError((HttpException) throwable, resources);
            } else {
                // Fallback: prints the stack trace, logs, and passes the failure to Crashlytics twice,
                // first as text and then as the throwable, before returning the general message.
                String tag = this.getTag();
                throwable.printStackTrace();
                Log.e(tag, "translateErrorMessage else: " + throwable);
                com.crashlytics.android.Crashlytics.log("ErrorHelper translateErrorMessage else: "
                        + Arrays.toString(throwable.getStackTrace()));
                com.crashlytics.android.Crashlytics.logException(throwable);
                string = resources.getString(R.string.error_general);
            }
            return string;
        }

        /**
         * Only 400, 401, 403 and 404 get their own messages. 401 is also reported, and every other
         * code, such as 500, is logged and reported before falling back to error_general.
         */
        private final String translateHttpError(HttpException httpException,
                                                Resources resources) {
            switch (httpException.code()) {
                case 400:
                    return resources.getString(R.string.error_http_bad_request);
                case 401:
                    Log.e(this.getTag(), "getHttpErrorMessage 401: "
                            + httpException.getLocalizedMessage());
                    com.crashlytics.android.Crashlytics.log("ErrorHelper getHttpErrorMessage 401: "
                            + httpException.getLocalizedMessage());
                    com.crashlytics.android.Crashlytics.logException(httpException);
                    return resources.getString(R.string.error_http_unauthorized);
                case 403:
                    return resources.getString(R.string.error_http_forbidden);
                case 404:
                    return resources.getString(R.string.error_http_not_found);
                default:
                    Log.e(this.getTag(), "getHttpErrorMessage else: "
                            + httpException.getLocalizedMessage());
                    com.crashlytics.android.Crashlytics.log("ErrorHelper getHttpErrorMessage else: "
                            + httpException.getLocalizedMessage());
                    com.crashlytics.android.Crashlytics.logException(httpException);
                    return resources.getString(R.string.error_general);
            }
        }

    }

}
