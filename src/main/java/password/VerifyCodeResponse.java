package password;

import com.zj.zjyg.bean.Member;

import base.BaseResult;

/**
 * Status 200 carries the member whose token allows the reset.
 */
public class VerifyCodeResponse extends BaseResult {
    public Member data;

    public VerifyCodeResponse(int status, Member data) {
        super(status);
        this.data = data;
    }

    public VerifyCodeResponse(int status, String message) {
        super(status, message);
    }
}
