/*
 * Sets up the app's one screen: the layout, the toolbar as action bar, the drawer toggle and the
 * navigation view, whose item choices swap the fragment shown in fragment_container. Two static
 * helpers serve the screens: one reads the server base address from the default shared
 * preferences, the other hands out a single Volley queue created on first use. The home screen is
 * placed only on the first creation. After a recreation, the fragment manager restores whatever
 * screen was showing.
 */
package com.example.stationmeteo;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.android.material.navigation.NavigationView;

/**
 * The app's start: a toolbar, the navigation drawer and fragment_container, in which the home
 * screen and the six measure screens are shown.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Static, so the queue outlives each activity instance and every caller shares the same one.
     */
    private static RequestQueue fileDeRequetes;

    private DrawerLayout drawerLayout;

    /**
     * Base address of the station's scripts: the stored preference "serveur", else the station's
     * own address.
     */
    static String serveur(Context context) {
        // The default applies only while no "serveur" preference is stored; the tests store one
        // pointing at their local server before the activity starts.
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString("serveur", "https://weather-station.example/ScriptAndroid/");
    }

    /** The app's one request queue, started at its first use and kept while the app lives. */
    static RequestQueue fileDeRequetes(Context context) {
        // Created on the first call; later calls return that same queue whatever context they
        // pass.
        if (fileDeRequetes == null) {
            // Built on the application context so the queue never holds on to the activity or
            // fragment that first asked for it.
            fileDeRequetes = Volley.newRequestQueue(context.getApplicationContext());
        }
        return fileDeRequetes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        drawerLayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.open_nav, R.string.close_nav);
        drawerLayout.addDrawerListener(toggle);
        // Draws the toolbar's drawer icon to match the drawer's current open or closed state; it
        // must come after the toolbar is set as action bar.
        toggle.syncState();

        // The bundle is null only on the first creation; on recreation the restored fragment is
        // already in the container and would be replaced by a fresh home screen.
        if (savedInstanceState == null) {
            afficher(new HomeFragment());
            navigationView.setCheckedItem(R.id.nav_home);
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_temp:
                afficher(new TemperatureFragment());
                break;
            case R.id.nav_hygro:
                afficher(new HygrometrieFragment());
                break;
            case R.id.nav_pluvio:
                afficher(new PluviometreFragment());
                break;
            case R.id.nav_pressatmo:
                afficher(new PressionAtmoFragment());
                break;
            case R.id.nav_raysol:
                afficher(new RaySolaireFragment());
                break;
            case R.id.nav_vent:
                afficher(new VentFragment());
                break;
            // Any other id, nav_home included, shows the home screen.
            default:
                afficher(new HomeFragment());
        }
        drawerLayout.closeDrawer(GravityCompat.START);
        // Returning true marks the chosen item as checked in the drawer.
        return true;
    }

    /** Shows the screen in fragment_container in place of the one shown. */
    private void afficher(Fragment fragment) {
        // replace removes the current fragment, and no back stack entry is added, so Back does not
        // return to the previous screen; commit runs on a later pass of the main loop.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }
}
