/*
 * Declares a model type with no fields or methods.
 */
package iptv.av.com.avatariptvtv.Model;

public class ServerUser {
}
