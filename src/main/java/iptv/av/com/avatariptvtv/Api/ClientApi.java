/*
 * Declares the backend calls as a Retrofit interface. Once created from a Retrofit instance, each
 * method sends a form-encoded POST to one of a few scripts under the base URL and returns a Call
 * that the caller must enqueue or execute. Every method sends a "request" field that picks the
 * operation on the shared script, with the other fields as its parameters. The reply is decoded
 * into the declared type by whatever converter the Retrofit instance holds.
 */
package iptv.av.com.avatariptvtv.Api;

import iptv.av.com.avatariptvtv.Model.Categorie;
import iptv.av.com.avatariptvtv.Model.CategorieVOD;
import iptv.av.com.avatariptvtv.Model.Chaine;
import iptv.av.com.avatariptvtv.Model.ChaineVOD;
import iptv.av.com.avatariptvtv.Model.Fav;
import iptv.av.com.avatariptvtv.Model.Film;
import iptv.av.com.avatariptvtv.Model.Langage;
import iptv.av.com.avatariptvtv.Model.ServerResponse;
import iptv.av.com.avatariptvtv.Model.ServerUser;
import iptv.av.com.avatariptvtv.Model.VerifServer;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ClientApi {
    /**
     * The receiver calls share one script. They differ only in the request string and in whether a
     * code, an activation code or an id goes with the macad field.
     */
    @FormUrlEncoded
    @POST("req_receiver.php")
    Call<ServerResponse> getDetails(@Field("request") String request,
                                    @Field("macad") String macad);

    @FormUrlEncoded
    @POST("req_receiver.php")
    Call<ServerUser> verifyUser(@Field("request") String request,
                                @Field("macad") String macad,
                                @Field("code") String code);

    @FormUrlEncoded
    @POST("req_receiver.php")
    Call<ServerResponse> newUser(@Field("request") String request,
                                 @Field("macad") String macad,
                                 @Field("activeCode") String activeCode);

    @FormUrlEncoded
    @POST("req_receiver.php")
    Call<ServerResponse> newUser2(@Field("request") String request,
                                  @Field("macad") String macad,
                                  @Field("id") String id);

    /**
     * The live TV grid calls this with request "catiptv" and keeps the returned list both in its
     * adapter and in a shared constant.
     */
    @FormUrlEncoded
    @POST("req_all.php")
    Call<List<Categorie>> getAllCategories(@Field("request") String request);

    /**
     * Returns an ArrayList rather than a List because callers put the body straight into a Bundle
     * with putParcelableArrayList, which accepts only an ArrayList. The int category is sent as
     * its decimal text.
     */
    @FormUrlEncoded
    @POST("req_all.php")
    Call<ArrayList<Chaine>> getAllCategoryChannels(@Field("request") String request,
                                                   @Field("categorie") int categorie,
                                                   @Field("user") String user);

    @FormUrlEncoded
    @POST("req_all.php")
    Call<List<CategorieVOD>> getAllCategoryLangueSerie(@Field("request") String request,
                                                       @Field("langue_series") int langue_series,
                                                       @Field("macad") String macad);

    @FormUrlEncoded
    @POST("req_all.php")
    Call<List<ChaineVOD>> getAllCategoryLangueSerieEpisodes(@Field("request") String request,
                                                            @Field("ref_serie") int ref_serie,
                                                            @Field("macad") String macad);

    /**
     * The movie and series screens both use this, passing "langue_movies" or "langue_series" to
     * get the language list for each.
     */
    @FormUrlEncoded
    @POST("req_all.php")
    Call<List<Langage>> getAllLangages(@Field("request") String request);

    @FormUrlEncoded
    @POST("req_all.php")
    Call<List<CategorieVOD>> getAllCategoryLangue(@Field("request") String request,
                                                  @Field("langue") int langue,
                                                  @Field("macad") String macad);

    @FormUrlEncoded
    @POST("req_all.php")
    Call<List<ChaineVOD>> getAllCategoryLangueVOD(@Field("request") String request,
                                                  @Field("categorie") int categorie,
                                                  @Field("macad") String macad);

    /**
     * Unlike the list calls above, this reply decodes to a single Fav object.
     */
    @FormUrlEncoded
    @POST("req_all.php")
    Call<Fav> fav(@Field("request") String request,
                  @Field("chaine") int chaine,
                  @Field("user") String user);
    /**
     * Goes to its own script and carries only the request field.
     */
    @FormUrlEncoded
    @POST("verif_server.php")
    Call<VerifServer> verif_server(@Field("request") String request);
    @FormUrlEncoded
    @POST("vod.php")
    Call<List<Film>> getDetails2(@Field("request") String request,
                                 @Field("i") String i);
    /**
     * Declared to return a plain String, so the converter must produce a string from the reply
     * rather than a model object.
     */
    @FormUrlEncoded
    @POST("req_all.php")
    Call<String> claim(@Field("request") String request,
                       @Field("name") String name,
                       @Field("user") String user);
}
