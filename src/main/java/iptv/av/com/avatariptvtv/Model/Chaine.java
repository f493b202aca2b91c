/*
 * Carries one live channel: its ids, name, stream and image URLs, and an EPG title and
 * description. It can be written to a Parcel, so lists of channels can pass between screens in
 * intents.
 */
package iptv.av.com.avatariptvtv.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class Chaine implements Parcelable {
    private int idChaine;
    // the channel's own id, in the favourites category
    private int refChaine;
    private String nomChaine;
    private String urlChaine;
    private String imgUrl;
    // EPG
    private String title;
    private String desc;

    /**
     * Reads must follow writeToParcel's order and types exactly; changing one here without the
     * other shifts every later field.
     */
    protected Chaine(Parcel in) {
        idChaine = in.readInt();
        refChaine = in.readInt();
        nomChaine = in.readString();
        urlChaine = in.readString();
        imgUrl = in.readString();
        title = in.readString();
        desc = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild channels, and arrays of them, from a Parcel.
     */
    public static final Creator<Chaine> CREATOR = new Creator<Chaine>() {
        @Override
        public Chaine createFromParcel(Parcel in) {
            return new Chaine(in);
        }

        @Override
        public Chaine[] newArray(int size) {
            return new Chaine[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(idChaine);
        dest.writeInt(refChaine);
        dest.writeString(nomChaine);
        dest.writeString(urlChaine);
        dest.writeString(imgUrl);
        dest.writeString(title);
        dest.writeString(desc);
    }

    public int getIdChaine() {
        return idChaine;
    }

    public int getRefChaine() {
        return refChaine;
    }

    public String getNomChaine() {
        return nomChaine;
    }

    /**
     * The only setter: a channel's displayed name can be replaced after loading, and toString then
     * returns the new name.
     */
    public void setNomChaine(String nomChaine) {
        this.nomChaine = nomChaine;
    }

    public String getUrlChaine() {
        return urlChaine;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    @Override
    public String toString() {
        return nomChaine;
    }
}
