/*
 * Keeps state shared by screens and adapters in public static fields that last as long as the
 * process. The strings start empty and are replaced by SplashActivity, while the lists are changed
 * in place.
 */
package iptv.av.com.avatariptvtv.Utils;

import iptv.av.com.avatariptvtv.Model.Categorie;
import iptv.av.com.avatariptvtv.Model.FilterIndex;

import java.util.ArrayList;
import java.util.List;

public class Constants {
    // the IPTV categories, as the server last sent them
    public static List<Categorie> CONSTCATEGORIES = new ArrayList<>();
    // for each channel shown by the drawer's search: its position in the full list and in the filtered one
    public static ArrayList<FilterIndex> listOriginalIndex = new ArrayList<>();
    // subscription: creation date, expiration date and the menu's info text
    public static String add = "";
    public static String fin = "";
    public static String info = "";
}
