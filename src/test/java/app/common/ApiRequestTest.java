/*
 * Checks ApiRequest end to end against the test server. The callback posts each outcome on a
 * MainThreadBus, and a BusRecorder registered on that bus runs the main looper until the expected
 * event arrives. The first test builds a method-0 request and checks its URL before sending it.
 * The second test sends a request to an unknown path and expects the error branch.
 */
package app.common;

import com.android.volley.VolleyError;
import com.zj.zjyg.TestServer;
import com.zj.zjyg.bean.ResultBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import network.RequestManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A call made straight through RequestManager, as half the screens do, with its answer on the main looper. */
@RunWith(RobolectricTestRunner.class)
public class ApiRequestTest {

    private final MainThreadBus eventBus = new MainThreadBus();
    private BusRecorder screen;

    /** Hands both outcomes to the bus, so the test waits for them as a screen would. */
    private final ApiRequest.HttpCallback<ResultBean> callback = new ApiRequest.HttpCallback<ResultBean>() {
        @Override
        public void onSuccess(ResultBean result) {
            eventBus.post(result);
        }

        @Override
        public void onError(VolleyError error) {
            eventBus.post(error);
        }
    };

    @Before
    public void setUp() {
        TestServer.url();
        screen = new BusRecorder(eventBus);
    }

    @Test
    public void getParamsTravelInTheQueryAndNullValuesAreLeftOut() throws InterruptedException {
        Map<String, String> params = new HashMap<>();
        params.put("goodsId", "101");
        params.put("sellerId", null);
        ApiRequest request = new ApiRequest(RuntimeEnvironment.getApplication(), 0, ApiConfig.ApiUrls.GOODS_DETAIL, params, callback);
        // With method 0 the params go into the URL query. The null sellerId is dropped, so only
        // goodsId=101 follows the path.
        assertTrue(request.request.getUrl(), request.request.getUrl().endsWith("/api/member/getGoodsDetils?goodsId=101"));

        RequestManager.getInstance(RuntimeEnvironment.getApplication()).add(request);
        ResultBean result = screen.await(ResultBean.class);
        assertEquals(200, result.getResultCode());
        assertTrue(result.getData(), result.getData().contains("\"goodsName\":\"苹果\""));
    }

    @Test
    public void anAnswerOtherThanHttp200IsAnError() throws InterruptedException {
        // An absolute URL to a path the server does not serve, so the reply is a 404.
        ApiRequest request = new ApiRequest(RuntimeEnvironment.getApplication(), 1, TestServer.url() + "/no/such/page",
                new HashMap<String, String>(), callback);
        RequestManager.getInstance(RuntimeEnvironment.getApplication()).add(request);
        // A non-200 HTTP status arrives as a VolleyError that carries the network response, not as
        // a ResultBean.
        assertEquals(404, screen.await(VolleyError.class).networkResponse.statusCode);
    }
}
