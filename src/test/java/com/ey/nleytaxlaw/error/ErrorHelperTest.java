/*
 * Checks that ErrorHelper's translator turns a failure into a message string read from resources.
 * An unknown host and a socket timeout map to the two connection messages, and HTTP 400, 401, 403
 * and 404 each get a message of their own. Any other status, or an unrelated exception, falls back
 * to the general error.
 */
package com.ey.nleytaxlaw.error;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import com.EY.nleytaxlaw.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class ErrorHelperTest {
    /**
     * The real application resources, so each expected message is the same string the translator
     * reads.
     */
    private final Resources resources = RuntimeEnvironment.getApplication().getResources();

    private String translate(Throwable throwable) {
        return ErrorHelper.translator.translate(throwable, resources);
    }

    /**
     * Builds a Retrofit HttpException from an error response with the given status and an empty
     * body.
     */
    private static HttpException http(int code) {
        return new HttpException(Response.error(code, ResponseBody.create(null, "")));
    }

    @Test
    public void failuresBecomeTheirMessages() {
        assertEquals(resources.getString(R.string.error_server_offline), translate(new UnknownHostException("x")));
        assertEquals(resources.getString(R.string.error_bad_connection), translate(new SocketTimeoutException()));
        assertEquals(resources.getString(R.string.error_http_bad_request), translate(http(400)));
        assertEquals(resources.getString(R.string.error_http_unauthorized), translate(http(401)));
        assertEquals(resources.getString(R.string.error_http_forbidden), translate(http(403)));
        assertEquals(resources.getString(R.string.error_http_not_found), translate(http(404)));
        // Status 500 has no message of its own and gets the general one, as does an exception of
        // any other type.
        assertEquals(resources.getString(R.string.error_general), translate(http(500)));
        assertEquals(resources.getString(R.string.error_general), translate(new IllegalStateException()));
    }
}
