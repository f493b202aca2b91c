/*
 * Holds one message string, read through getMessage; it has no setter.
 */
package iptv.av.com.avatariptvtv.Model;

public class Fav {
    private String message;

    public String getMessage() {
        return message;
    }
}
