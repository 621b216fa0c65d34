package login;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.HashMap;

import app.common.ApiRequest;
import app.common.BusRecorder;
import app.common.MainThreadBus;
import app.common.ThreadBus;

import static org.junit.Assert.assertEquals;

/**
 * The request path as a screen uses it, when the network fails: the answer comes back as an event
 * on the screen's MainThreadBus all the same.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginPresenterTest {

    private final MainThreadBus eventBus = new MainThreadBus();
    private final ThreadBus requestManager = new ThreadBus();

    @Test
    public void noAnswerFromAClosedPortIsStatus2() throws InterruptedException, IOException {
        LoginPresenter presenter = new LoginPresenter(eventBus, requestManager, RuntimeEnvironment.getApplication());
        BusRecorder screen = new BusRecorder(eventBus);
        int port;
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = socket.getLocalPort();
        }
        // The presenter's own listeners, on a call to where nothing listens.
        presenter.addRequest(new ApiRequest(RuntimeEnvironment.getApplication(), 1, "http://127.0.0.1:" + port + "/api/member/login",
                new LoginCallback(presenter), new LoginErrorCallback(presenter), new HashMap<String, String>()));
        LoginResponse response = screen.await(LoginResponse.class);
        assertEquals(2, response.status);
        assertEquals("", response.message);
    }
}
