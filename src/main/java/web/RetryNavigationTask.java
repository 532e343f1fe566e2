/*
 * Runnable working on a LanguageFragment held by an ElveZoTask. Action 0 stores the held language,
 * hides the wheel and starts MainActivity on a cleared task. Any other action just hides the
 * wheel.
 */
package web;

import android.content.Intent;

import app.config.AppConfig;
import app.dispatch2.ElveZoTask;

import com.albelix.home.MainActivity;
import com.albelix.myfitapplib.App;

public final class RetryNavigationTask implements Runnable {
    public final int action;
    public final ElveZoTask holder;

    public RetryNavigationTask(ElveZoTask elveZoTask, int i) {
        this.action = i;
        this.holder = elveZoTask;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        ElveZoTask elveZoTask = this.holder;
        switch (i) {
            case 0:
                // The holder's target must be a LanguageFragment, or the cast throws.
                LanguageFragment languageFragment = (LanguageFragment) elveZoTask.target;
                // The language value must be a String, or the cast fails.
                AppConfig.getInstance().setLanguage(languageFragment.getContext(), (String) elveZoTask.language);
                languageFragment.hideProgressWheel();
                Intent intent = new Intent(languageFragment.getContext(), MainActivity.class);
                // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
                intent.addFlags(268468224);
                // Android requires the new-task flag when starting from the application context.
                App.instance.getApplicationContext().startActivity(intent);
                return;
            default:
                ((LanguageFragment) elveZoTask.target).hideProgressWheel();
                return;
        }
    }
}
