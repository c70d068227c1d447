// Stand-in for the weather station's PHP scripts, which can't be had here: a small HTTP server,
// JDK alone, that answers every script the app calls from the data files of one folder.
//   java stubs/station/station/StationServer.java PORT FOLDER
// FOLDER holds releves.csv (DateHeureReleve;Temperature;Hygrometrie;Pluviometre;
// PressionAtmospherique;RayonnementSolaire;VitesseVent;DirectionVent, one line a reading),
// previsions.csv (date;tempmax;tempmin;icon;desc, one line a day) and seuils.csv (the low, then
// the high thresholds, each VitesseVent;Temperature;Pluviometre;RayonnementSolaire).
package station;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;

/**
 * Each request goes repondre, then script, which tries the four Home cases and then searches
 * MESURES, then json. The CSV files are read again on every call, so edits to them show on the
 * next request without a restart.
 */
public final class StationServer {

    /** The readings file's columns, in order. */
    private static final List<String> COLONNES = List.of("DateHeureReleve", "Temperature", "Hygrometrie",
            "Pluviometre", "PressionAtmospherique", "RayonnementSolaire", "VitesseVent", "DirectionVent");

    /**
     * Each measure's folder, column, suffix of its Max/Min/Moy keys, then its five scripts: current
     * value, today's Max/Min/Moy, recent readings, chosen range, one row a day.
     */
    private static final String[][] MESURES = {
        {"Temperature", "Temperature", "", "apiValTemp", "apiTempMaxMinMoy", "apiGraphTemp", "apigraphTempDateChoisi", "apiTempMaxMinMoyGraph"},
        {"Hygrometrie", "Hygrometrie", "", "apiValHygro", "apiHygroMaxMinMoy", "apiGraphHygro", "apiGraphHygroDateChoisi", "apiHygroMaxMinMoyGraph"},
        {"Pluvio", "Pluviometre", "", "apiValPluvio", "apiPluvioMaxMinMoy", "apiGraphPluvio", "apiGraphPluvioDateChoisi", "apiPluvioMaxMinMoyGraph"},
        {"PressAtmo", "PressionAtmospherique", "", "apiValPressAtmo", "apiPressAtmoMaxMinMoy", "apiGraphPressAtmo", "apiGraphPressAtmoDateChoisi", "apiPressAtmoMaxMinMoyGraph"},
        {"RayonSol", "RayonnementSolaire", "", "apiValRaySol", "apiRaySolMaxMinMoy", "apiGraphRaySol", "apiGraphRaySolDateChoisi", "apiRaySolMaxMinMoyGraph"},
        {"Vent", "VitesseVent", "V", "apiValVent", "apiVentMaxMinMoy", "apiGraphVent", "apiGraphVentDateChoisi", "apiVentMaxMinMoyGraph"},
    };

    /**
     * The folder in which releves.csv, previsions.csv and seuils.csv are resolved.
     */
    private final Path dossier;

    private StationServer(Path dossier) {
        this.dossier = dossier;
    }

    /** Serves the scripts under http://127.0.0.1:PORT/ScriptAndroid/ (port 0: a free one). */
    public static HttpServer start(int port, Path dossier) throws IOException {
        // Binds to the loopback address, so only this machine can connect; a backlog of 0 leaves
        // the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        StationServer station = new StationServer(dossier);
        // The context takes every path under /ScriptAndroid/, so an unknown script still reaches
        // repondre and gets its 404 there.
        server.createContext("/ScriptAndroid/", station::repondre);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        // args[0] is the port, 0 for a free one; the printed URL carries the port actually bound.
        HttpServer server = start(Integer.parseInt(args[0]), Path.of(args[1]));
        System.out.println("http://127.0.0.1:" + server.getAddress().getPort() + "/ScriptAndroid/");
    }

    private void repondre(HttpExchange echange) throws IOException {
        int statut = 200;
        String corps;
        try {
            // Drops the prefix here and a trailing .php in the call below, so
            // Temperature/apiValTemp.php and Temperature/apiValTemp give the same rows.
            String script = echange.getRequestURI().getPath().substring("/ScriptAndroid/".length());
            List<Map<String, String>> lignes = script(script.replaceFirst("\\.php$", ""), parametres(echange.getRequestURI().getRawQuery()));
            if (lignes == null) {
                statut = 404;
                corps = "Script inconnu : " + script;
            } else {
                corps = json(lignes);
            }
        } catch (Exception e) {
            statut = 500;
            corps = e.toString();
        }
        byte[] octets = corps.getBytes(StandardCharsets.UTF_8);
        echange.getResponseHeaders().set("Content-Type", (statut == 200 ? "application/json" : "text/plain") + "; charset=utf-8");
        // The length sent in the headers must be the byte count, which is why the body is encoded
        // first; closing the stream ends the exchange.
        echange.sendResponseHeaders(statut, octets.length);
        try (OutputStream sortie = echange.getResponseBody()) {
            sortie.write(octets);
        }
    }

    /** The script's rows, or null for a script it does not know. */
    private List<Map<String, String>> script(String script, Map<String, String> parametres) throws IOException {
        switch (script) {
            case "Home/apiRecupValHome":
                return List.of(ligne("Temperature", derniere().get("Temperature")));
            case "Home/apiSeuil":
                Map<String, String> derniere = derniere();
                // The first non-blank line of seuils.csv is the low thresholds and the second the
                // high; they come out as rows two and three, after the latest reading's values.
                List<String[]> seuils = fichier("seuils.csv");
                return List.of(
                        ligne("VitVent", derniere.get("VitesseVent"), "Temp", derniere.get("Temperature"),
                                "Pluvio", derniere.get("Pluviometre"), "RadSol", derniere.get("RayonnementSolaire")),
                        seuil(seuils.get(0)), seuil(seuils.get(1)));
            case "Home/apiPrev":
                List<Map<String, String>> previsions = new ArrayList<>();
                for (String[] p : fichier("previsions.csv")) {
                    previsions.add(ligne("date", p[0], "tempmax", p[1], "tempmin", p[2], "icon", p[3]));
                }
                return previsions;
            case "Home/apiEtatHome":
                // Today's state is taken from the first forecast line, whatever date it carries;
                // only here is the description column sent.
                String[] aujourdhui = fichier("previsions.csv").get(0);
                return List.of(ligne("icon", aujourdhui[3], "desc", aujourdhui[4]));
            default:
        }
        for (String[] m : MESURES) {
            String colonne = m[1];
            // Names are folder/script, e.g. Vent/apiValVent; for wind the direction is sent with
            // the speed.
            if (script.equals(m[0] + "/" + m[3])) {
                Map<String, String> d = derniere();
                return List.of(colonne.equals("VitesseVent")
                        ? ligne(colonne, d.get(colonne), "DirectionVent", d.get("DirectionVent"))
                        : ligne(colonne, d.get(colonne)));
            }
            if (script.equals(m[0] + "/" + m[4])) {
                // Today as yyyy-MM-dd from the system clock and zone; a reading counts only if its
                // DateHeureReleve starts with that, and a day with none gives three nulls.
                String jour = LocalDate.now().toString();
                List<String> valeurs = new ArrayList<>();
                for (Map<String, String> r : releves()) {
                    if (r.get("DateHeureReleve").startsWith(jour)) {
                        valeurs.add(r.get(colonne));
                    }
                }
                return List.of(maxMinMoy(valeurs, m[2]));
            }
            if (script.equals(m[0] + "/" + m[5])) {
                List<Map<String, String>> releves = releves();
                // The last 24 readings, oldest first, or all of them when there are fewer.
                return serie(releves.subList(Math.max(0, releves.size() - 24), releves.size()), colonne);
            }
            if (script.equals(m[0] + "/" + m[6])) {
                String ancienne = parametres.get("dateAncienne");
                String recente = parametres.get("dateRecente");
                if (ancienne == null || recente == null) {
                    throw new IllegalArgumentException("dateAncienne et dateRecente sont attendues");
                }
                List<Map<String, String>> choisis = new ArrayList<>();
                for (Map<String, String> r : releves()) {
                    // Compares the first ten characters as text, which orders dates correctly only
                    // in yyyy-MM-dd form; both bounds are inclusive, and a DateHeureReleve shorter
                    // than ten characters throws.
                    String jour = r.get("DateHeureReleve").substring(0, 10);
                    if (jour.compareTo(ancienne) >= 0 && jour.compareTo(recente) <= 0) {
                        choisis.add(r);
                    }
                }
                return serie(choisis, colonne);
            }
            if (script.equals(m[0] + "/" + m[7])) {
                // The TreeMap keeps days in text order, so pollFirstEntry drops the oldest days
                // until the seven latest remain.
                TreeMap<String, List<String>> parJour = new TreeMap<>();
                for (Map<String, String> r : releves()) {
                    parJour.computeIfAbsent(r.get("DateHeureReleve").substring(0, 10), j -> new ArrayList<>()).add(r.get(colonne));
                }
                while (parJour.size() > 7) {
                    parJour.pollFirstEntry();
                }
                List<Map<String, String>> jours = new ArrayList<>();
                for (Map.Entry<String, List<String>> j : parJour.entrySet()) {
                    Map<String, String> ligne = maxMinMoy(j.getValue(), m[2]);
                    LocalDate jour = LocalDate.parse(j.getKey());
                    // Day then month, two digits each, e.g. 05/03 for the fifth of March.
                    ligne.put("Date", String.format("%02d/%02d", jour.getDayOfMonth(), jour.getMonthValue()));
                    jours.add(ligne);
                }
                return jours;
            }
        }
        // Null makes repondre answer 404.
        return null;
    }

    /** Max, Min and the plain average of the values, each null when there is none. */
    private static Map<String, String> maxMinMoy(List<String> valeurs, String suffixe) {
        Function<String, Double> nombre = Double::valueOf;
        // Compares as numbers but returns the original text: for "9.5" and "10", Max is "10",
        // though text order would pick "9.5".
        String max = valeurs.stream().max(Comparator.comparing(nombre)).orElse(null);
        String min = valeurs.stream().min(Comparator.comparing(nombre)).orElse(null);
        // Double's own text: values 1 and 2 give "1.5", and 1 and 3 give "2.0"; the empty check
        // keeps getAsDouble from throwing.
        String moy = valeurs.isEmpty() ? null
                : String.valueOf(valeurs.stream().mapToDouble(Double::parseDouble).average().getAsDouble());
        // The suffix is "V" only for wind, giving MaxV, MinV and MoyV.
        return ligne("Max" + suffixe, max, "Min" + suffixe, min, "Moy" + suffixe, moy);
    }

    private static List<Map<String, String>> serie(List<Map<String, String>> releves, String colonne) {
        List<Map<String, String>> lignes = new ArrayList<>();
        for (Map<String, String> r : releves) {
            lignes.add(ligne(colonne, r.get(colonne), "DateHeureReleve", r.get("DateHeureReleve")));
        }
        return lignes;
    }

    private static Map<String, String> seuil(String[] s) {
        return ligne("SeuilVent", s[0], "SeuilTemp", s[1], "SeuilPluvio", s[2], "SeuilRadSol", s[3]);
    }

    /** The readings, oldest first. */
    private List<Map<String, String>> releves() throws IOException {
        List<Map<String, String>> releves = new ArrayList<>();
        for (String[] champs : fichier("releves.csv")) {
            Map<String, String> r = new HashMap<>();
            for (int i = 0; i < COLONNES.size(); i++) {
                // split drops trailing empty fields, so a line with fewer than eight values after
                // trimming throws here; extra fields are ignored.
                r.put(COLONNES.get(i), champs[i]);
            }
            releves.add(r);
        }
        // Sorts on the timestamp text; the sort is stable, so readings with equal times keep their
        // file order.
        releves.sort(Comparator.comparing(r -> r.get("DateHeureReleve")));
        return releves;
    }

    private Map<String, String> derniere() throws IOException {
        List<Map<String, String>> releves = releves();
        // With no readings this is get(-1), which throws and gives a 500.
        return releves.get(releves.size() - 1);
    }

    private List<String[]> fichier(String nom) throws IOException {
        List<String[]> lignes = new ArrayList<>();
        for (String l : Files.readAllLines(dossier.resolve(nom), StandardCharsets.UTF_8)) {
            // Blank lines are skipped, and each kept line is trimmed before splitting on ';'.
            if (!l.isBlank()) {
                lignes.add(l.trim().split(";"));
            }
        }
        return lignes;
    }

    private static Map<String, String> ligne(String... clesValeurs) {
        Map<String, String> ligne = new LinkedHashMap<>();
        // Takes arguments in key, value pairs, keeping insertion order so the JSON keys come out
        // in the order given; an odd count would throw.
        for (int i = 0; i < clesValeurs.length; i += 2) {
            ligne.put(clesValeurs[i], clesValeurs[i + 1]);
        }
        return ligne;
    }

    private static Map<String, String> parametres(String requete) {
        Map<String, String> parametres = new HashMap<>();
        if (requete != null) {
            for (String p : requete.split("&")) {
                // Limit 2 keeps any '=' inside the value; a name without '=' maps to "", and a
                // repeated name keeps its last value.
                String[] cv = p.split("=", 2);
                parametres.put(URLDecoder.decode(cv[0], StandardCharsets.UTF_8),
                        cv.length > 1 ? URLDecoder.decode(cv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return parametres;
    }

    /** The rows as PHP's json_encode gives them: strings, and null where a value is missing. */
    private static String json(List<Map<String, String>> lignes) {
        StringBuilder json = new StringBuilder("[");
        for (Map<String, String> ligne : lignes) {
            // Anything past the opening bracket means a row was already written, so every row but
            // the first is preceded by a comma.
            json.append(json.length() > 1 ? ",{" : "{");
            int n = 0;
            for (Map.Entry<String, String> e : ligne.entrySet()) {
                json.append(n++ > 0 ? "," : "").append(texte(e.getKey())).append(':')
                        .append(e.getValue() == null ? "null" : texte(e.getValue()));
            }
            json.append('}');
        }
        return json.append(']').toString();
    }

    private static String texte(String s) {
        StringBuilder t = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') {
                t.append('\\').append(c);
            } else if (c < 0x20) {
                t.append(String.format("\\u%04x", (int) c));
            } else {
                // Every other character, non-ASCII included, is written as is and becomes UTF-8 in
                // repondre.
                t.append(c);
            }
        }
        return t.append('"').toString();
    }
}
