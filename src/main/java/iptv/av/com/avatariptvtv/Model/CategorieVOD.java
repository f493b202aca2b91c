/*
 * A Categorie type for VOD and series lists, adding nothing to it.
 */
package iptv.av.com.avatariptvtv.Model;

public class CategorieVOD extends Categorie {
}
