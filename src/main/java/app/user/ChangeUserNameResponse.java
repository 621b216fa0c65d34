/*
 * Outcome of a rename. userName is set only on code 200 and stays null for codes 1 and 2.
 */
package app.user;

import base.BaseResult;

public class ChangeUserNameResponse extends BaseResult {
    public String userName;

    public ChangeUserNameResponse(int code, String message, String userName){
        super(code, message);
        this.userName = userName;
    }

    public ChangeUserNameResponse(int code, String message){
        super(code, message);
    }
}
