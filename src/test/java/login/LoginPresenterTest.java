package login;

import com.zj.zjyg.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;

import app.common.ApiRequest;
import app.common.BusRecorder;
import app.common.MainThreadBus;
import app.common.PasswordEncoder;
import app.common.ThreadBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * The request path as a screen uses it: a request posted on the screen's ThreadBus reaches the
 * handler the screen built, goes over HTTP to the replacement server, and the answer comes back as
 * an event on the screen's MainThreadBus.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginPresenterTest {

    private final MainThreadBus eventBus = new MainThreadBus();
    private final ThreadBus requestManager = new ThreadBus();
    private LoginPresenter presenter;
    private BusRecorder screen;

    @Before
    public void setUp() {
        TestServer.url();
        presenter = new LoginPresenter(eventBus, requestManager, RuntimeEnvironment.getApplication());
        screen = new BusRecorder(eventBus);
    }

    private LoginResponse logIn(String userName, String password) throws InterruptedException {
        Map<String, String> params = new HashMap<>();
        params.put("userName", userName);
        params.put("password", PasswordEncoder.encode(password));
        requestManager.post(new LoginRequest(params));
        return screen.await(LoginResponse.class);
    }

    @Test
    public void theRightPasswordLogsIn() throws InterruptedException {
        TestServer.server().addMember("lin", "13700137001", PasswordEncoder.encode("secret1"));
        LoginResponse response = logIn("lin", "secret1");
        assertEquals(200, response.status);
        assertEquals("13700137001", response.member.getTel());
        assertNotNull(response.member.getToken());
    }

    @Test
    public void aWrongPasswordIsRefusedWithTheServersMessage() throws InterruptedException {
        TestServer.server().addMember("zhao", "13700137002", PasswordEncoder.encode("secret2"));
        LoginResponse response = logIn("zhao", "wrong");
        assertEquals(1, response.status);
        assertEquals("用户名或密码错误", response.message);
    }

    @Test
    public void noAnswerFromAClosedPortIsStatus2() throws InterruptedException, IOException {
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
