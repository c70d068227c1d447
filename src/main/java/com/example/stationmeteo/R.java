package com.example.stationmeteo;

public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static final int Max = 0x7f050000;
        public static final int Min = 0x7f050001;
        public static final int Moy = 0x7f050002;
        public static final int black = 0x7f050024;
        public static final int black_shade_1 = 0x7f050025;
        public static final int grey = 0x7f050060;
        public static final int hometoolbar = 0x7f050063;
        public static final int othertoolbar = 0x7f05026e;
        public static final int purple_200 = 0x7f050277;
        public static final int purple_500 = 0x7f050278;
        public static final int purple_700 = 0x7f050279;
        public static final int red = 0x7f05027a;
        public static final int teal_200 = 0x7f050287;
        public static final int teal_700 = 0x7f050288;
        public static final int test = 0x7f050289;
        public static final int white = 0x7f05028c;
    }

    public static final class drawable {
        private drawable() {}

        public static final int aiguille = 0x7f070078;
        public static final int bof = 0x7f07007b;
        public static final int boussole = 0x7f07007c;
        public static final int card_back = 0x7f070085;
        public static final int content = 0x7f070086;
        public static final int headerbkg = 0x7f07008c;
        public static final int home_direction = 0x7f07008d;
        public static final int home_hygro = 0x7f07008e;
        public static final int home_pressatmo = 0x7f07008f;
        public static final int home_sun = 0x7f070090;
        public static final int home_wind = 0x7f070091;
        public static final int homebackground_gradient = 0x7f070092;
        public static final int humidite = 0x7f070093;
        public static final int ic_launcher_background = 0x7f070098;
        public static final int ic_launcher_foreground = 0x7f070099;
        public static final int icon = 0x7f0700a2;
        public static final int loritz = 0x7f0700a3;
        public static final int nav_home = 0x7f0700de;
        public static final int other_plaquette = 0x7f0700ec;
        public static final int otherbackground_gradient = 0x7f0700ed;
        public static final int pascontent = 0x7f0700ee;
        public static final int plaquette = 0x7f0700ef;
        public static final int pluie = 0x7f0700f0;
        public static final int rayosol = 0x7f0700f1;
        public static final int soleil = 0x7f0700f2;
        public static final int vent = 0x7f0700f6;
    }

    public static final class id {
        private id() {}

        public static final int VentAiguille = 0x7f08000e;
        public static final int VitVentMax = 0x7f08000f;
        public static final int VitVentMin = 0x7f080010;
        public static final int VitVentMoy = 0x7f080011;
        public static final int bar_chart = 0x7f080055;
        public static final int bar_chartMMM = 0x7f080056;
        public static final int bouton = 0x7f08005e;
        public static final int constraintLayout = 0x7f080073;
        public static final int constraintLayout2 = 0x7f080074;
        public static final int date1 = 0x7f080080;
        public static final int date2 = 0x7f080081;
        public static final int drawer_layout = 0x7f08009a;
        public static final int fragment_container = 0x7f0800b7;
        public static final int hygroMax = 0x7f0800c6;
        public static final int hygroMin = 0x7f0800c7;
        public static final int hygroMoy = 0x7f0800c8;
        public static final int idIVIcon = 0x7f0800cb;
        public static final int idIVSeuilPluvio = 0x7f0800cc;
        public static final int idIVSeuilTemp = 0x7f0800cd;
        public static final int idIVSeuilUV = 0x7f0800ce;
        public static final int idIVSeuilVent = 0x7f0800cf;
        public static final int idRVWeather = 0x7f0800d0;
        public static final int idTVPluvio = 0x7f0800d1;
        public static final int idTVSeuil = 0x7f0800d2;
        public static final int idTVTemp = 0x7f0800d3;
        public static final int idTVTempMax = 0x7f0800d4;
        public static final int idTVTempMin = 0x7f0800d5;
        public static final int idTVTime = 0x7f0800d6;
        public static final int idTVUV = 0x7f0800d7;
        public static final int idTVValPluvio = 0x7f0800d8;
        public static final int idTVValTemp = 0x7f0800d9;
        public static final int idTVValUV = 0x7f0800da;
        public static final int idTVValVent = 0x7f0800db;
        public static final int idTVent = 0x7f0800dc;
        public static final int imageView2 = 0x7f0800e1;
        public static final int imgEtat = 0x7f0800e2;
        public static final int line_chart = 0x7f0800f1;
        public static final int nav_home = 0x7f080131;
        public static final int nav_hygro = 0x7f080132;
        public static final int nav_pluvio = 0x7f080133;
        public static final int nav_pressatmo = 0x7f080134;
        public static final int nav_raysol = 0x7f080135;
        public static final int nav_temp = 0x7f080136;
        public static final int nav_vent = 0x7f080137;
        public static final int nav_view = 0x7f080138;
        public static final int plaquette1 = 0x7f080157;
        public static final int plaquette2 = 0x7f080158;
        public static final int plaquette3 = 0x7f080159;
        public static final int plaquette4 = 0x7f08015a;
        public static final int pluvioMax = 0x7f08015b;
        public static final int pluvioMin = 0x7f08015c;
        public static final int pluvioMoy = 0x7f08015d;
        public static final int presMax = 0x7f080160;
        public static final int presMin = 0x7f080161;
        public static final int presMoy = 0x7f080162;
        public static final int raySolMax = 0x7f080168;
        public static final int raySolMin = 0x7f080169;
        public static final int raySolMoy = 0x7f08016a;
        public static final int relativeLayout = 0x7f08016c;
        public static final int relativeLayout2 = 0x7f08016d;
        public static final int relativeLayout3 = 0x7f08016e;
        public static final int relativeLayout4 = 0x7f08016f;
        public static final int textDate = 0x7f0801cc;
        public static final int textEtat = 0x7f0801ce;
        public static final int textHygro = 0x7f0801cf;
        public static final int textPluvio = 0x7f0801d0;
        public static final int textPres = 0x7f0801d1;
        public static final int textRaySol = 0x7f0801d2;
        public static final int textTemp = 0x7f0801d6;
        public static final int textView = 0x7f0801d8;
        public static final int textView2 = 0x7f0801d9;
        public static final int textView3 = 0x7f0801da;
        public static final int textView4 = 0x7f0801db;
        public static final int textView5 = 0x7f0801dc;
        public static final int textView6 = 0x7f0801dd;
        public static final int textVitVent = 0x7f0801de;
        public static final int toolbar = 0x7f0801ed;
    }

    public static final class layout {
        private layout() {}

        public static final int activity_main = 0x7f0b001c;
        public static final int fragment_home = 0x7f0b002d;
        public static final int fragment_hygrometrie = 0x7f0b002e;
        public static final int fragment_pluviometre = 0x7f0b002f;
        public static final int fragment_pression_atmo = 0x7f0b0030;
        public static final int fragment_ray_solaire = 0x7f0b0031;
        public static final int fragment_temperature = 0x7f0b0032;
        public static final int fragment_vent = 0x7f0b0033;
        public static final int nav_header = 0x7f0b0067;
        public static final int weather_rv_item = 0x7f0b0072;
    }

    public static final class menu {
        private menu() {}

        public static final int nav_menu = 0x7f0d0000;
    }

    public static final class mipmap {
        private mipmap() {}

        public static final int ic_launcher = 0x7f0e0000;
        public static final int ic_launcher_round = 0x7f0e0001;
    }

    public static final class string {
        private string() {}

        public static final int app_name = 0x7f10001c;
        public static final int close_nav = 0x7f100028;
        public static final int hello_blank_fragment = 0x7f10002e;
        public static final int open_nav = 0x7f100093;
    }

    public static final class style {
        private style() {}

        public static final int Theme_StationMeteo = 0x7f110262;
        public static final int Theme_StationMeteo_NoActionBar = 0x7f110263;
    }

    public static final class xml {
        private xml() {}

        public static final int backup_rules = 0x7f130000;
        public static final int data_extraction_rules = 0x7f130001;
    }
}
