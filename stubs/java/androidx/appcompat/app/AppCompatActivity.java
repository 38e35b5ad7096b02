// Stand-in for the AndroidX AppCompat activity base: lifecycle, fragments, action bar, results.
package androidx.appcompat.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import java.util.concurrent.atomic.AtomicInteger;

public class AppCompatActivity extends Activity implements LifecycleOwner {
    public LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);
    public OnBackPressedDispatcher mOnBackPressedDispatcher = new OnBackPressedDispatcher(this::finish);
    public AtomicInteger mNextLocalRequestCode = new AtomicInteger();
    public ActivityResultRegistry mActivityResultRegistry = new ActivityResultRegistry(this);
    final FragmentManager fragments = new FragmentManager(this);
    WindowDecorActionBar actionBar;

    public FragmentManager getSupportFragmentManager() {
        return fragments;
    }

    /**
     * In this stub the support action bar only wraps the platform bar from getActionBar() and is
     * null when that is null. The real AppCompatActivity gets its action bar from its AppCompat
     * delegate instead.
     */
    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        if (actionBar == null && bar != null) {
            actionBar = new WindowDecorActionBar(bar);
        }
        return actionBar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragments.moveTo(1);
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        fragments.moveTo(3);
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        fragments.moveTo(4);
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    protected void onPause() {
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        fragments.moveTo(3);
        super.onPause();
    }

    @Override
    protected void onStop() {
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        fragments.moveTo(2);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        fragments.moveTo(0);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        fragments.menu(menu, getMenuInflater());
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!mActivityResultRegistry.dispatchResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
