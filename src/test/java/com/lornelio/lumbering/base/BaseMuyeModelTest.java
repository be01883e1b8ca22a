/*
 * Pins how BaseMuyeModel.http routes one Retrofit request to its callback. A code-zero answer
 * reaches onNext with its data, another code reaches onFail with the server's message, and a
 * transport error reaches onError. Outcome records whichever callback fires and sets done. request
 * polls done through Screens.waitUntil before a test reads the fields.
 */
package com.lornelio.lumbering.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.lornelio.backend.Backend;
import com.lornelio.lumbering.Screens;
import com.lornelio.lumbering.UI.bean.LoadingsBean;
import com.lornelio.lumbering.comment.ConnectConstants;
import com.lornelio.lumbering.http.RequestMuyeCallBack;

import java.net.ServerSocket;
import java.util.HashMap;

import io.reactivex.disposables.Disposable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The envelope rules every Retrofit call rests on. */
@RunWith(RobolectricTestRunner.class)
public class BaseMuyeModelTest {

    /** What one request reported. */
    static class Outcome implements RequestMuyeCallBack<LoadingsBean> {
        /**
         * Each result field stays null unless its callback ran; done turns true on any of the
         * three that store something.
         */
        LoadingsBean next;
        String fail;
        Throwable error;
        boolean done;

        @Override
        public void onNext(LoadingsBean response) {
            next = response;
            done = true;
        }

        @Override
        public void onError(Throwable e) {
            error = e;
            done = true;
        }

        /**
         * onCompleted does not set done, so the wait ends only when a result, failure or error has
         * been stored.
         */
        @Override
        public void onCompleted() {
        }

        @Override
        public void onSubscribe(Disposable disposable) {
        }

        @Override
        public void onFail(String message) {
            fail = message;
            done = true;
        }
    }

    private Outcome request(String url) {
        Outcome outcome = new Outcome();
        BaseMuyeModel model = new BaseMuyeModel();
        // loadings takes a full URL, so the same call can be pointed at any route, including one
        // on a closed port.
        model.http(BaseMuyeModel.getHttpAgentApi().loadings(url, new HashMap<>()), outcome);
        // The answer arrives asynchronously, so without this wait the fields would still be empty.
        Screens.waitUntil("the answer", () -> outcome.done);
        return outcome;
    }

    @Test
    public void codeZeroDeliversDatas() {
        Screens.backend();
        Outcome outcome = request(ConnectConstants.loadings);
        assertNotNull(outcome.next);
        // One entry is what the backend's loadings data holds by default.
        assertEquals(1, outcome.next.getList().size());
        assertNull(outcome.fail);
    }

    @Test
    public void otherCodeDeliversTheMessage() {
        Backend backend = Screens.backend();
        // Adds a route whose handler throws Backend.Failure with code 7, so the answer carries a
        // non-zero code that must arrive at onFail with its message.
        backend.route("GET", Backend.API + "/test/refused", request -> {
            throw new Backend.Failure(7, "refused here");
        });
        Outcome outcome = request(ConnectConstants.baseUrl + "/test/refused");
        assertEquals("refused here", outcome.fail);
        assertNull(outcome.next);
    }

    /** http() hands a transport error to onError, never to onFail (which the presenters show as a toast). */
    @Test
    public void brokenConnectionIsAnError() throws Exception {
        Screens.backend();
        int closedPort;
        // Binding port 0 takes a free port; closing the socket at once leaves a port nothing
        // listens on, so the connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // The path is the same as the loadings route, so only the closed port makes this request
        // fail.
        Outcome outcome = request("http://127.0.0.1:" + closedPort + "/api-lumber/api/v2/loadings/search");
        assertNotNull(outcome.error);
        assertNull(outcome.next);
        assertNull(outcome.fail);
    }
}
