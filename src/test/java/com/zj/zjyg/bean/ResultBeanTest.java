/*
 * Builds ResultBean straight from reply bodies and checks the code, message and data that
 * callbacks read. An object in data comes back as its JSON text, a string as its bare value, and a
 * JSON null as null. A body that is not JSON, or an empty one, gives a code other than 200 and no
 * data rather than an exception.
 */
package com.zj.zjyg.bean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

/** The envelope of a reply, as the callbacks read it. */
@RunWith(RobolectricTestRunner.class)
public class ResultBeanTest {

    @Test
    public void dataIsJsonTextForObjectsAndTheBareValueForStrings() {
        ResultBean object = new ResultBean("{\"resultCode\":200,\"msg\":\"ok\",\"data\":{\"id\":7}}");
        assertEquals(200, object.getResultCode());
        assertEquals("ok", object.getMsg());
        // The text is compared exactly, so any change in key order or spacing when the object is
        // written back fails here.
        assertEquals("{\"id\":7}", object.getData());
        assertEquals("A-17", new ResultBean("{\"resultCode\":200,\"msg\":\"\",\"data\":\"A-17\"}").getData());
        ResultBean refused = new ResultBean("{\"resultCode\":1,\"msg\":\"密码错误\",\"data\":null}");
        assertEquals("密码错误", refused.getMsg());
        assertNull(refused.getData());
    }

    @Test
    public void aBodyThatIsNotJsonIsAFailureNotAThrow() {
        ResultBean page = new ResultBean("<html><body>502 Bad Gateway</body></html>");
        assertNotEquals(200, page.getResultCode());
        assertNull(page.getData());
        assertNotEquals(200, new ResultBean("").getResultCode());
    }
}
