/*
 * Lets a signed-in member change their password and then sends them to the home screen for their
 * role. A button click runs validate(), which checks the three fields in a fixed order. If that
 * passes, changePassword() posts the member code with the old and new passwords and shows a
 * progress dialog. ChangePasswordHandler reads the JSON reply. On success it clears the task and
 * opens the buyer, seller or general home based on the stored "role" preference. On failure it
 * shows the server message or a generic failure toast.
 */
package com.talvavel.dirghdiamond.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.objects.Response;
import com.talvavel.dirghdiamond.utils.URLs;
import com.talvavel.dirghdiamond.utils.AsyncHttpRequest;
import com.talvavel.dirghdiamond.utils.AsyncResponseHandler;
import com.talvavel.dirghdiamond.utils.Debug;
import com.talvavel.dirghdiamond.utils.RequestParamsUtils;
import com.talvavel.dirghdiamond.utils.Utils;

public class ChangePasswordActivity extends BaseActivity {

    @BindView(R.id.btnChangePassword)
    Button btnChangePassword;
    @BindView(R.id.editOldPassword)
    EditText editOldPassword;
    @BindView(R.id.editNewPassword)
    EditText editNewPassword;
    @BindView(R.id.editConfirmPassword)
    EditText editConfirmPassword;

    MyApplication myApplication;


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        // Binding must follow setContentView, because the required views are looked up in the
        // layout that has just been inflated.
        ButterKnife.bind(this);

        init();
    }

    private void init()
    {
        myApplication = ((MyApplication) getApplication());

    }

    /**
     * Called by the debounced click listener that the binding installs on btnChangePassword; no
     * request is sent unless every check passes.
     */
    @OnClick(R.id.btnChangePassword)
    public void change(View v)
    {
        if(validate())
            changePassword();
    }


    /**
     * Checks run in a fixed order, and only the first failure shows its toast. Empty-field checks
     * trim first, so a field of spaces counts as empty. The match and sameness checks compare the
     * raw text. For example, old "abc", new "abc" and confirm "abc" pass the first four checks and
     * fail only the last.
     */
    private boolean validate()
    {
        if(editOldPassword.getText().toString().trim().length() <= 0)
        {
            showToast(getString(R.string.err_old_password), Toast.LENGTH_SHORT);
            return false;
        }
        else if(editNewPassword.getText().toString().trim().length() <= 0)
        {
            showToast(getString(R.string.err_new_password), Toast.LENGTH_SHORT);
            return false;
        }
        else if(editConfirmPassword.getText().toString().trim().length() <= 0)
        {
            showToast(getString(R.string.err_confirm_password), Toast.LENGTH_SHORT);
            return false;
        }
        else if(!editNewPassword.getText().toString().equals(editConfirmPassword.getText().toString()))
        {
            showToast(getString(R.string.err_pass_not_match), Toast.LENGTH_SHORT);
            return false;
        }
        else if(editOldPassword.getText().toString().equals(editNewPassword.getText().toString()))
        {
            showToast(getResources().getString(R.string.error_oldpassword_password), Toast.LENGTH_SHORT);
            return false;
        }

        return true;

    }


    public void changePassword()
    {
        try
        {
            // Without a connection only the no-internet dialog is shown, and no progress dialog is
            // opened.
            if(checkInternet())
            {
                // This progress dialog stays up until the handler's onFinish or onFailure
                // dismisses it.
                showDialog("");
                RequestParams params = RequestParamsUtils.newRequestParams(getActivity());
                params.put("membercode", "" + Utils.getMemberCode(getActivity()));
                // The old password is sent trimmed. The new one is sent exactly as typed, which is
                // the same text validate() matched against the confirm field.
                params.put("oldpassword", "" + editOldPassword.getText().toString().trim());
                params.put("newpassword", "" + editNewPassword.getText().toString());
                AsyncHttpClient client = AsyncHttpRequest.newRequest();
                // The post is asynchronous; this method returns at once, and the outcome arrives
                // only through ChangePasswordHandler.
                client.post(new URLs().CHANGEPASSWORD, params, new ChangePasswordHandler(getActivity()));
            }
            else
            {
                showNoInternetDialog();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Callbacks for the change-password post. onFinish closes the progress dialog, and onSuccess
     * decides between navigating away and showing the server's failure message.
     */
    private class ChangePasswordHandler extends AsyncResponseHandler
    {
        public ChangePasswordHandler(Activity a) {
            super(a);
        }

        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onFinish() {
            super.onFinish();
            // Any error while dismissing the dialog is printed and not rethrown, so it cannot
            // break the success or failure handling.
            try
            {
                dismissDialog();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        @Override
        public void onSuccess(String response)
        {
            try {
                Debug.e("", "changePassword# "+response);
                // A null or empty body shows nothing; the progress dialog is still closed by
                // onFinish.
                if (response != null && response.length() > 0)
                {

                    Response response1 = new Gson().fromJson(response, new TypeToken<Response>() {}.getType());

                    // An St of 1 counts as success. Any other value is shown as a failure using
                    // the server's Msg.
                    if(response1.St == 1)
                    {
                        showToast(response1.Msg, Toast.LENGTH_SHORT);

                        // role: 2 = buyer, 1 = seller, anything else opens the general home
                        int roleId = Utils.getPref(getActivity(), "role", 3);
                        // If no role is stored, the default 3 matches neither branch, so the
                        // general home opens.
                        if(roleId == 2)
                        {
                            Intent intent = new Intent(getActivity(), HomeBuyerActivity.class);
                            // CLEAR_TASK with NEW_TASK empties the current task, so the home
                            // screen becomes its root and Back cannot return to this screen.
                            // finish() also ends this activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            finish();
                        }
                        else if(roleId == 1)
                        {
                            Intent intent = new Intent(getActivity(), HomeSellerActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            finish();
                        }
                        else
                        {
                            Intent intent = new Intent(getActivity(), HomeGeneralActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            finish();
                        }
                    }
                    else
                    {
                        // The string concatenation means a null Msg is shown as the text "null"
                        // rather than throwing.
                        Utils.showDialog(getActivity(), getString(R.string.failed), "" + response1.Msg);
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }


        @Override
        public void onFailure(Throwable e, String response)
        {
            // Closes the progress dialog here as well, then shows a generic failure toast.
            dismissDialog();
            showToast(getString(R.string.failed), Toast.LENGTH_SHORT);
        }
    }

}
