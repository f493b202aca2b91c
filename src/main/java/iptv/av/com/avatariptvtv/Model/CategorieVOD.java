package iptv.av.com.avatariptvtv.Model;

public class CategorieVOD {
    private int idCategorie;
    private String nomCategorie;

    public int getIdCategorie() {
        return idCategorie;
    }

    public String getNomCategorie() {
        return nomCategorie;
    }

    @Override
    public String toString() {
        return nomCategorie;
    }
}
