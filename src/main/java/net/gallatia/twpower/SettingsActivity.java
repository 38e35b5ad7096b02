/*
 * An activity whose only content is a SettingsFragment, added to the window's root content view in
 * a fragment transaction committed during onCreate.
 */
package net.gallatia.twpower;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.BackStackRecord;

import app.draw.SettingsFragment;

/**
 * Shows the settings; SettingsFragment finishes it when a preference changes.
 */
public class SettingsActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new BackStackRecord(getSupportFragmentManager())
                .add(android.R.id.content, new SettingsFragment()).commit();
    }
}
