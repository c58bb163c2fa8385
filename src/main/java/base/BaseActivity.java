/*
 * Activity base that sends the toolbar home button to onBackPressed and gives subclasses one hook,
 * onContentReady, which every setContentView overload calls after installing the content.
 */
package base;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {

    @Override
    public final void attachBaseContext(Context context) {
        super.attachBaseContext(context);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Other menu items get the default handling, while home is consumed by returning true.
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        onBackPressed();
        return true;
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public final void setContentView(int i) {
        super.setContentView(i);
        onContentReady();
    }

    /**
     * Empty by default. It runs only after the content view has been set, so overrides can look up
     * views there.
     */
    public void onContentReady() {
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onContentReady();
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        onContentReady();
    }
}
