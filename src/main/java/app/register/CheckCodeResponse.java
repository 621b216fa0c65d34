/*
 * Result event for the code-check call: status 200 carries a parsed Member, and other statuses
 * carry a message instead.
 */
package app.register;

import com.zj.zjyg.bean.Member;

import base.BaseResult;

public class CheckCodeResponse extends BaseResult {

    public Member member;

    public CheckCodeResponse(int resultStatus, Member member) {
        super(resultStatus);
        this.member = member;
    }

    public CheckCodeResponse(int resultStatus, String s) {
        super(resultStatus, s);
    }
}
