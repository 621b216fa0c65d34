/*
 * Shows a login screen with two forms, SMS-code login shown first and password login, both
 * inflated once in onCreate and swapped in and out of one container. The tabs and all buttons
 * share one LoginClickListener, and submitPasswordLogin, requestVerifyCode and loginByPhone are
 * the package-visible entry points that post requests through requestManager. Each reply arrives
 * on a matching @Subscribe method. Both login replies end in saveLoginAndFinish, which stores the
 * member in the application object and closes with RESULT_OK.
 */
package com.zj.zjyg.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.zj.zjyg.R;
import com.zj.zjyg.base.BaseActivity;
import com.zj.zjyg.base.ZJApplication;
import com.zj.zjyg.bean.Member;

import java.util.HashMap;
import java.util.Map;

import login.LoginPresenter;
import login.LoginRequest;
import login.LoginResponse;
import login.PhoneLoginRequest;
import login.PhoneLoginResponse;
import login.VerifyCodeRequest;
import login.VerifyCodeResponse;
import titlebar.TitleBarHelper;
import app.common.PasswordEncoder;
import app.common.SmsCountDownTimer;

public class LoginActivity extends BaseActivity {

	private LoginPresenter loginPresenter;
	private TitleBarHelper titleBar;

	    /**
	     * The quick tab starts selected, which matches the SMS form being the one first added to
	     * the container.
	     */
	    TextView quickLoginTab;
	    TextView originalLoginTab;
	    
	    //动态登录
		EditText mobileEdit;
		EditText codeEdit;
		Button getCodeButton;
		Button dynamicLoginButton;

		//密码登录
		EditText usernameEdit;
		EditText passwordEdit;
		Button loginButton;

		TextView registerView;
		TextView findPasswordView;

		/**记住选择的tab*/
		int selectedTab=0;

		/**登录切换*/
	    LinearLayout loginContainer;
	    /**
	     * Both forms are inflated once with no parent, so switching tabs re-adds the same views
	     * and any typed text is kept.
	     */
	    private LayoutInflater layoutInflater=null;
	    View passwordLoginView=null;
	    View dynamicLoginView=null;
	    
	    /**
	     * One listener instance, given this activity, handles taps on both tabs and on both forms'
	     * buttons and links.
	     */
	    private View.OnClickListener clickListener=new LoginClickListener(this);

	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
			titleBar = new TitleBarHelper(this);
			titleBar.beforeSetContentView();
	        setContentView(R.layout.takeout_activity_login);
			titleBar.afterSetContentView();
	        titleBar.setTitle("登录");
	        // Built from the eventBus and requestManager provided by BaseActivity.
	        loginPresenter = new LoginPresenter(eventBus, requestManager, this);
			quickLoginTab=(TextView)findViewById(R.id.btn_quick_login);
			quickLoginTab.setSelected(true);
			originalLoginTab=(TextView)findViewById(R.id.btn_original_login);
			loginContainer=(LinearLayout)findViewById(R.id.container);
			quickLoginTab.setOnClickListener(clickListener);
			originalLoginTab.setOnClickListener(clickListener);

			layoutInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			passwordLoginView = layoutInflater.inflate(R.layout.takeout_fragment_login, null, false);
			usernameEdit = (EditText) passwordLoginView.findViewById(R.id.edit_username);
			passwordEdit = (EditText) passwordLoginView.findViewById(R.id.edit_password);
			loginButton = (Button) passwordLoginView.findViewById(R.id.btn_login);
			registerView = (TextView) passwordLoginView.findViewById(R.id.register);
			findPasswordView = (TextView) passwordLoginView.findViewById(R.id.find_password);
			registerView.setOnClickListener(clickListener);
			loginButton.setOnClickListener(clickListener);
			
			dynamicLoginView=layoutInflater.inflate(R.layout.takeout_fragment_dynamic_login, null, false);
			mobileEdit = (EditText) dynamicLoginView.findViewById(R.id.mobile);
			codeEdit = (EditText) dynamicLoginView.findViewById(R.id.code);
			getCodeButton = (Button) dynamicLoginView.findViewById(R.id.get_code);
			dynamicLoginButton = (Button) dynamicLoginView.findViewById(R.id.login);
			getCodeButton.setOnClickListener(clickListener);
			dynamicLoginButton.setOnClickListener(clickListener);
			// findPasswordView belongs to the password form but is wired here along with the SMS
			// form's buttons.
			findPasswordView.setOnClickListener(clickListener);

			// Clearing first keeps the container to a single form before the SMS form is shown.
			loginContainer.removeAllViews();
			loginContainer.addView(dynamicLoginView);
	    }

	    //原有密码的登录方式
		 final void submitPasswordLogin() {
		        // Both fields are trimmed, so input made only of spaces counts as empty; the
		        // password is passed through PasswordEncoder before it is posted.
		        String userName = usernameEdit.getText().toString().trim();
		        String password = passwordEdit.getText().toString().trim();
		        if (userName.equals("") || password.equals("")) {
		            showToast("帐号和密码不能为空");
		        } else{
		            Map<String, String> paramsMap = new HashMap<String, String>();
		            paramsMap.put("userName", userName);
		            paramsMap.put("password", PasswordEncoder.encode(password));
					requestManager.post(new LoginRequest(paramsMap));
		        }
		    }

		    @Subscribe
		    public void dealLoginResponse(LoginResponse resultResponse) {
		        // checkResponse from the base class gates the save; a failed reply leaves the
		        // screen open.
		        if (checkResponse(resultResponse)) {
		            // 登录成功后的返回
		            saveLoginAndFinish(resultResponse.member, resultResponse.member.getTel());
		        }
		    }

			

		//动态验证码的方式登录
		    void loginByPhone(String phone, String code) {
				Map<String, String> params = new HashMap<>();
	            params.put("tel", phone);
	            params.put("code", code);
				// The phone is given to the request as well; the reply's phone field becomes the
				// saved login name.
				requestManager.post(new PhoneLoginRequest(params, phone));
			   }
		    @Subscribe
			public void dealPhoneLoginResponse(PhoneLoginResponse resultResponse) {
			   if (checkResponse(resultResponse)) {
				   saveLoginAndFinish(resultResponse.member, resultResponse.phone);
			   }
			}



		 
		/**
		 * 记录登录信息并关闭页面
		 */
		 public void saveLoginAndFinish(Member member, String loginName) {
		        // 存住业务中使用的userToken和userId
		        ZJApplication.getInstance().saveUserInfo(member.getId(), member.getUserName(), member.getPassword(), true, member.getToken(),loginName);
				// The logged-in flag is set right after the user info is stored.
				ZJApplication.getInstance().setLoggedIn(true);
				// A null or empty password stores "-1" as the second value, otherwise the member's
				// password is stored.
				if(member.getPassword()!=null&&!member.getPassword().equals("")){
					ZJApplication.getInstance().setSecondValue(member.getPassword());
				}else{
					ZJApplication.getInstance().setSecondValue("-1");
				}
		        // RESULT_OK tells the caller that login succeeded.
		        setResult(RESULT_OK);
		        finish();
		}


		 
		    void requestVerifyCode(String mobile) {
				// The button stays disabled until dealVerifyCodeResponse runs, so repeated taps
				// cannot send a second request while one is pending.
				getCodeButton.setEnabled(false);
				Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put("tel", mobile);
				requestManager.post(new VerifyCodeRequest(paramsMap));
		    }



		    @Subscribe
			public void dealVerifyCodeResponse(VerifyCodeResponse resultResponse) {
			// Only status 200 starts the SmsCountDownTimer on the button. Any other status just
			// re-enables it and shows a toast.
			getCodeButton.setEnabled(true);
			   if (resultResponse.status != 200) {
				showToast("获取验证码失败");
			   } else {
				SmsCountDownTimer progressTextView = new SmsCountDownTimer(getCodeButton, 0xFFF30008, 0xFF969696);
				progressTextView.start();
			   }
			}
}
