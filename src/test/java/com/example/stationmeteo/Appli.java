package com.example.stationmeteo;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.squareup.picasso.Cache;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import station.StationServer;

/**
 * Runs the app as its user does: the station's stand-in serves the data that the test writes,
 * the "serveur" setting points at it, MainActivity starts and the screens open from the drawer.
 */
abstract class Appli {

    /**
     * The image addresses that Picasso was asked for; it loads them from no network. The n-th
     * image loaded is n pixels wide.
     */
    static final List<String> IMAGES = new CopyOnWriteArrayList<>();
    private static boolean picassoLocal;

    final LocalDate aujourdhui = LocalDate.now();

    @Rule
    public TemporaryFolder dossier = new TemporaryFolder();

    HttpServer station;
    MainActivity activite;

    /**
     * The station's data: two readings a day over four days up to today (columns of releves.csv:
     * date, temperature, humidity, rain, pressure, radiation, wind speed and direction), the
     * thresholds and eight forecast days.
     */
    @Before
    public void donnees() throws IOException {
        ecrire("releves.csv",
                jour(3) + " 08:00:00;12.5;70;4;1010.2;200;2.5;45",
                jour(3) + " 14:00:00;16.0;65;1;1011.0;450;6.0;90",
                jour(2) + " 08:00:00;11.0;75;6;1008.4;150;3.0;135",
                jour(2) + " 14:00:00;14.5;68;0;1009.9;380;4.5;160",
                jour(1) + " 08:00:00;9.5;80;8;1006.5;100;8.0;200",
                jour(1) + " 14:00:00;13.0;72;2;1007.3;300;9.5;225",
                jour(0) + " 08:00:00;18.5;60;2;1012.5;300;3.5;90",
                jour(0) + " 14:00:00;21.4;50;3;1015.1;500;5.1;180");
        ecrire("seuils.csv", "6;21.4;1;100", "10;25;3;450");
        String[] previsions = new String[8];
        for (int i = 0; i < 8; i++) {
            previsions[i] = aujourdhui.plusDays(i) + ";" + (20 + i) + ";" + (10 + i) + ";c0" + (i % 4 + 1) + "d;Ciel " + i;
        }
        ecrire("previsions.csv", previsions);
        IMAGES.clear();
    }

    @After
    public void arreter() {
        if (station != null) {
            station.stop(0);
        }
    }

    /** The day, n days before today, as the readings file writes it. */
    String jour(int n) {
        return aujourdhui.minusDays(n).toString();
    }

    void ecrire(String fichier, String... lignes) throws IOException {
        Files.write(dossier.getRoot().toPath().resolve(fichier), List.of(lignes), StandardCharsets.UTF_8);
    }

    /** Starts the stand-in on a free port, points the setting at it and starts MainActivity. */
    MainActivity demarrer() throws IOException {
        station = StationServer.start(0, dossier.getRoot().toPath());
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("serveur", "http://127.0.0.1:" + station.getAddress().getPort() + "/ScriptAndroid/")
                .commit();
        if (!picassoLocal) {
            Picasso.setSingletonInstance(new Picasso.Builder(RuntimeEnvironment.getApplication())
                    .memoryCache(Cache.NONE)
                    .addRequestHandler(new RequestHandler() {
                        @Override
                        public boolean canHandleRequest(Request data) {
                            return true;
                        }

                        @Override
                        public synchronized Result load(Request request, int networkPolicy) {
                            IMAGES.add(request.uri.toString());
                            return new Result(Bitmap.createBitmap(IMAGES.size(), 1, Bitmap.Config.ARGB_8888), Picasso.LoadedFrom.NETWORK);
                        }
                    }).build());
            picassoLocal = true;
        }
        activite = Robolectric.setupActivity(MainActivity.class);
        return activite;
    }

    /** Chooses the item in the drawer, as the user does. */
    void ouvrir(int item) {
        DrawerLayout tiroir = activite.findViewById(R.id.drawer_layout);
        tiroir.openDrawer(GravityCompat.START, false);
        NavigationView navigation = activite.findViewById(R.id.nav_view);
        navigation.getMenu().performIdentifierAction(item, 0);
        // The drawer slides at each frame that the screen draws: computeScroll stands for a frame.
        for (int frame = 0; frame < 50 && tiroir.isDrawerVisible(GravityCompat.START); frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            tiroir.computeScroll();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The address of the image that Picasso put in the view, or null. */
    static String adresse(ImageView vue) {
        Drawable image = vue.getDrawable();
        return image instanceof BitmapDrawable ? IMAGES.get(((BitmapDrawable) image).getBitmap().getWidth() - 1) : null;
    }

    Fragment ecran() {
        return activite.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    <T extends View> T vue(int id) {
        return activite.findViewById(id);
    }

    String texte(int id) {
        return ((TextView) vue(id)).getText().toString();
    }

    /** Lets whatever arrives in that many milliseconds arrive. */
    static void patienter(long millisecondes) {
        long fin = System.currentTimeMillis() + millisecondes;
        while (System.currentTimeMillis() < fin) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Lets the answers arrive until the condition holds; fails after ten seconds. */
    static void attendre(BooleanSupplier condition) {
        long fin = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > fin) {
                fail("rien n'est arrivé en 10 s");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
