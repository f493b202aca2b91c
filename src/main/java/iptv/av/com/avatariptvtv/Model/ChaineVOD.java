/*
 * Carries a film or episode's name and stream URL, parcelled in that order so VodFilmsActivity can
 * receive a list of them through an intent; toString gives the name for its grid.
 */
package iptv.av.com.avatariptvtv.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class ChaineVOD implements Parcelable {
    private String nomChaine;
    private String urlChaine;

    /**
     * Must read the two strings in the same order writeToParcel writes them.
     */
    protected ChaineVOD(Parcel in) {
        nomChaine = in.readString();
        urlChaine = in.readString();
    }

    public static final Creator<ChaineVOD> CREATOR = new Creator<ChaineVOD>() {
        @Override
        public ChaineVOD createFromParcel(Parcel in) {
            return new ChaineVOD(in);
        }

        @Override
        public ChaineVOD[] newArray(int size) {
            return new ChaineVOD[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nomChaine);
        dest.writeString(urlChaine);
    }

    public String getNomChaine() {
        return nomChaine;
    }

    public String getUrlChaine() {
        return urlChaine;
    }

    @Override
    public String toString() {
        return nomChaine;
    }
}
