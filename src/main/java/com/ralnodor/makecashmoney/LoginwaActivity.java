/*
 * Reads name, email and mobile from the form and stops with a toast if any of them is blank.
 * Otherwise it sends only the mobile number to the server through Retrofit. An answer whose
 * success field is 1 stores the user in the session, with the server's message as the user id,
 * then opens the main screen and finishes this one. Any other answer, or a network failure, keeps
 * the user here with a toast.
 */
package com.ralnodor.makecashmoney;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.ralnodor.makecashmoney.modelwa.ApiwaResponse;
import com.ralnodor.makecashmoney.utilswa.ApiwaClient;
import com.ralnodor.makecashmoney.utilswa.ApiwaInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Login: registers the mobile number with the server, stores the user in the session and opens
 * the main screen.
 */
public class LoginwaActivity extends AppCompatActivity {
    private EditText name, email, mobile;
    private SessionwaManager session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loginwa);
        session = new SessionwaManager(getApplicationContext());
        name = findViewById(R.id.name);
        email = findViewById(R.id.email);
        mobile = findViewById(R.id.mobile);
        findViewById(R.id.btnLogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each value is trimmed, so a field holding only spaces counts as blank in
                // login().
                login(name.getText().toString().trim(), email.getText().toString().trim(),
                        mobile.getText().toString().trim());
            }
        });
    }

    private void login(final String uname, final String uemail, final String umobile) {
        if (uname.isEmpty() || uemail.isEmpty() || umobile.isEmpty()) {
            Toast.makeText(getApplicationContext(), "Please fill in your name, email and mobile number", Toast.LENGTH_LONG).show();
            return;
        }
        ApiwaInterface api = ApiwaClient.getClient(this).create(ApiwaInterface.class);
        // enqueue runs the request off the main thread, and ApiwaClient's callback executor posts
        // onResponse and onFailure back to the main thread, so they can update views and start
        // activities.
        api.getMobileApiData(umobile).enqueue(new Callback<ApiwaResponse>() {
            @Override
            public void onResponse(Call<ApiwaResponse> call, Response<ApiwaResponse> response) {
                // A null body, as Retrofit gives for a non-2xx status, is handled the same way as
                // a success value other than 1.
                if (response.body() != null && response.body().getSuccess() == 1) {
                    session.createLoginSession(uname, uemail, umobile, response.body().getMessage());
                    startActivity(new Intent(LoginwaActivity.this, MainwaActivity.class));
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), "Login Failed", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ApiwaResponse> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Server Not Connected", Toast.LENGTH_LONG).show();
            }
        });
    }
}
