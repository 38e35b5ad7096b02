// Stand-in for the AndroidX back dispatcher: with no callbacks added, back runs the fallback.
package androidx.activity;

public class OnBackPressedDispatcher {
    private final Runnable fallbackOnBackPressed;

    public OnBackPressedDispatcher(Runnable fallbackOnBackPressed) {
        this.fallbackOnBackPressed = fallbackOnBackPressed;
    }

    public void onBackPressed() {
        fallbackOnBackPressed.run();
    }
}
