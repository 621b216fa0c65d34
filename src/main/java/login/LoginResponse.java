package login;

import com.zj.zjyg.bean.Member;

import base.BaseResult;

/**
 * Status 200 carries the member; 1 and 2 carry a message.
 */
public class LoginResponse extends BaseResult {
    public Member member;

    public LoginResponse(int status, Member member) {
        super(status);
        this.member = member;
    }

    public LoginResponse(int status, String message) {
        super(status, message);
    }
}
