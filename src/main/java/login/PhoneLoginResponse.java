package login;

import com.zj.zjyg.bean.Member;

import base.BaseResult;

/**
 * Status 200 carries the member and the phone that logged in; 1 and 2 carry a message.
 */
public class PhoneLoginResponse extends BaseResult {
    public Member member;

    public String phone;

    public PhoneLoginResponse(int status, Member member, String phone) {
        super(status);
        this.member = member;
        this.phone = phone;
    }

    public PhoneLoginResponse(int status, String message) {
        super(status, message);
    }
}
