package net.gallatia.twpower;

import android.os.Bundle;

import app.draw.SettingsFragment;

/**
 * Shows the settings; SettingsFragment finishes it when a preference changes.
 */
public class SettingsActivity extends b.b.c.l {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new b.m.b.a_2(n()).b(android.R.id.content, new SettingsFragment()).j();
    }
}
