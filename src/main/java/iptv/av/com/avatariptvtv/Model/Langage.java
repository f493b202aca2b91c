/*
 * Holds a language's id and name; toString returns the name shown by LangageAdapter.
 */
package iptv.av.com.avatariptvtv.Model;

public class Langage {
    private String id;
    private String nom;

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return nom;
    }
}
