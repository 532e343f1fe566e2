/*
 * Shows web pages to a trainer after signing the trainer in. loadUrl by default sends the stored
 * trainer credentials as an AccountRequest. With useFormLogin it posts them to the page as form
 * fields, or opens TrainerLoginActivity for request 112 when no trainer is stored. A result code
 * of 5 reloads webUrl through the same path. Leaving the screen finishes it unless that login
 * screen is open, and modalView decides whether the close menu appears.
 */
package com.albelix.trainer;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import accounts.AccountRequest;
import app.config.AppConfig;
import app.dispatch2.ElveZoTask;

import com.albelix.abbeycroftleisure.R;
import com.albelix.module.Module;
import com.albelix.myfitapplib.ActivityWebView;
import com.albelix.trainer.model.Trainer;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.parceler.Parcels;

public class CockpitWebViewActivity extends ActivityWebView {

    public boolean useFormLogin = false;
    public boolean modalView = true;
    /**
     * Set just before the login screen starts, so the onStop it causes does not finish this
     * activity; the result for request 112 clears it.
     */
    private boolean awaitingTrainerLogin = false;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cleared whatever the result code, including a cancelled login.
        if (requestCode == 112) {
            awaitingTrainerLogin = false;
        }
        // Checked apart from the request code, so any child that returns 5 causes a reload, which
        // runs the sign-in again.
        if (resultCode == 5) {
            loadUrl(this.webUrl);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to true when the extra is missing, so the close menu is shown unless the caller
        // turns it off.
        modalView = this.getIntent().getBooleanExtra("isModalView", true);
    }

    /**
     * Leaving the screen reports RESULT_OK (-1) and finishes, so the page is not kept in
     * the back stack, except while the trainer login started by loadUrl is open.
     */
    @Override
    public final void onStop() {
        super.onStop();
        if (awaitingTrainerLogin) {
            return;
        }
        Intent returnIntent = new Intent();
        setResult(-1, returnIntent);
        finish();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu1) {
        // A non-modal view inflates no menu and leaves the action bar as it is.
        if (modalView) {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                getSupportActionBar().show();
            }

            MenuInflater inflater = this.getMenuInflater();
            inflater.inflate(R.menu.cockpit_webview_nav, menu1);
        }
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.close) {
            this.finish();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public final void loadUrl(String url) {

        if (!useFormLogin) {
            Trainer trainer = Trainer.getFromLocalStore();
            // With no stored trainer this path sends nothing and shows no progress.
            if (trainer != null) {
                String username = trainer.getUsername();
                String password = trainer.getPassword();
                showProgress();
                ElveZoTask task = new ElveZoTask(0, this, username);

                AccountRequest request = new AccountRequest(task);

                request.identifier = password;
                request.addParam("username", username);
                request.addParam("password", password);

                String accountId = AppConfig.getCurrentAccountId();
                // The account id is sent only when one is currently set.
                if (accountId != null) {
                    request.addParam("accountId", accountId);
                }
                request.send();
            }
        } else {
            Trainer trainer = Trainer.getFromLocalStore();
            if (trainer == null) {
                // The login screen gets an empty Module, wrapped with Parcels under the key it
                // reads.
                Intent i = new Intent(this, TrainerLoginActivity.class);
                i.putExtra("Module_PARCEL_KEY", Parcels.wrap(com.albelix.module.Module.class, new Module()));
                awaitingTrainerLogin = true;
                startActivityForResult(i, 112);
            } else {

                try {
                    // Both values are URL-encoded as UTF-8, so a username "a b" is sent as
                    // "j_username=a+b". The result is plain ASCII, so getBytes yields the same
                    // bytes whatever the default charset.
                    String body = "j_username=" +
                            URLEncoder.encode(trainer.getUsername(), "UTF-8") +
                            "&j_password=" +
                            URLEncoder.encode(trainer.getPassword(), "UTF-8");
                    webView.postUrl(url, body.getBytes());

                } catch (UnsupportedEncodingException e) {
                }
            }
        }
    }
}
