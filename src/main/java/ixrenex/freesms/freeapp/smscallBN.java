/*
 * Hosts the app's three tabs in a bottom navigation bar, putting a new fragment into the container
 * each time an item is selected. The listener must be registered before the first selection is
 * made, because that selection is what fills the container on first launch.
 */
package ixrenex.freesms.freeapp;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;

public class smscallBN extends AppCompatActivity {
    private BottomNavigationView smscallnavigation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.smsactivity_callbn);
        smscallnavigation = findViewById(R.id.navigation);
        smscallnavigation.setOnItemSelectedListener(new NavigationBarView.OnItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                Fragment fragment;
                // Any item that is neither contact nor earn, R.id.sms included, falls through to
                // the SMS fragment.
                if (item.getItemId() == R.id.contact) {
                    fragment = new smscallContactsit();
                } else if (item.getItemId() == R.id.earn) {
                    fragment = new smscallOfferit();
                } else {
                    fragment = new smscallSmsit();
                }
                // replace() drops whatever fragment was shown, and commit() runs on a later
                // main-looper pass, not at once.
                getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
                // Returning true lets the bar mark the tapped item as selected.
                return true;
            }
        });
        // After recreation the fragment manager brings back the shown fragment itself, so
        // selecting again would only stack a fresh one on top.
        if (savedInstanceState == null) {
            smscallnavigation.setSelectedItemId(R.id.sms);
        }
    }

    public BottomNavigationView getNavigation() {
        return smscallnavigation;
    }
}
