/*
 * Entry activity that shows a privacy dialog and, once the user enters, starts a launch activity
 * found by class name through reflection, then finishes itself. An instance that is not the task
 * root finishes at once, so a relaunch does not stack a second copy.
 */
package a.b.c;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.example.mylibrary.EnterCallback;
import com.example.mylibrary.Privacy;

public class middleActivity extends Activity {

    /**
     * 启动 StartActivity
     */
    private void launchStartActivity() {
        try {
            // If the class cannot be found, the stack trace is printed and this activity stays
            // open.
            Class<?> clazz = Class.forName("com.gusdk.StartActivity");
            Intent intent = new Intent(this, clazz);
            startActivity(intent);
            finish();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isTaskRoot()) {
            finish();
            return;
        }

        Privacy.getInstance().showDialog(this, true, new EnterCallback() {
            @Override
            public void enter() {
                // Continues only when the launching intent carries an action.
                if (getIntent().getAction() != null) {
                    launchStartActivity();
                }
            }
        });
    }
}
