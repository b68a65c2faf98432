/*
 * Carries a Liberacao header with division and document codes, date, time, equipment codes,
 * codimoto, codiauxi, notes and origem, plus its list of ItemLiberacao entries. The no-argument
 * constructor starts every string empty and the list empty. The full constructor instead receives
 * the item list as JSON text and parses it with Gson into ItemLiberacao objects, including their
 * nested DocItemLiberacao lists. getObs turns a null note into an empty string, and every other
 * getter returns its field as stored.
 */
package br.com.selsaren.LP.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class Liberacao {
    private String codidiv2;
    private String numedocu;
    private String div2docu;
    private String data;
    private String hora;
    private String idequi;
    private String codiespe;
    private String codiempr;
    private String numeequi;
    private String codimoto;
    private String codiauxi;
    private String obs;
    private String origem;
    private ArrayList<ItemLiberacao> listaItem;

    /**
     * Empty defaults let a fresh instance be read, or serialized, without null checks before any
     * setter runs.
     */
    public Liberacao() {
        this.codidiv2 = "";
        this.numedocu = "";
        this.div2docu = "";
        this.data = "";
        this.hora = "";
        this.idequi = "";
        this.codiespe = "";
        this.codiempr = "";
        this.numeequi = "";
        this.codimoto = "";
        this.codiauxi = "";
        this.obs = "";
        this.origem = "";
        this.listaItem = new ArrayList<>();
    }

    /**
     * origem is the first parameter even though it is the last string field declared. All fourteen
     * parameters are strings, so a misordered call still compiles.
     */
    public Liberacao(String origem, String codidiv2, String numedocu, String div2docu, String data, String hora, String idequi, String codiespe, String codiempr, String numeequi, String codimoto, String codiauxi, String obs, String listaItem) {
        this.origem = origem;
        this.codidiv2 = codidiv2;
        this.numedocu = numedocu;
        this.div2docu = div2docu;
        this.data = data;
        this.hora = hora;
        this.idequi = idequi;
        this.codiespe = codiespe;
        this.codiempr = codiempr;
        this.numeequi = numeequi;
        this.codimoto = codimoto;
        this.codiauxi = codiauxi;
        this.obs = obs;
        // The anonymous TypeToken subclass keeps the generic element type at runtime. Without it,
        // Gson would not know to build ItemLiberacao objects instead of generic maps.
        Type type = new TypeToken<ArrayList<ItemLiberacao>>() {
        }.getType();
        // Gson's fromJson returns null for null or empty input, so listaItem can be null after
        // this constructor, and malformed JSON throws JsonSyntaxException. Gson creates each item
        // through ItemLiberacao's no-argument constructor, so an item without listaDoc in the JSON
        // still holds an empty list.
        this.listaItem = new Gson().fromJson(listaItem, type);
    }

    public String getCodidiv2() {
        return codidiv2;
    }

    public void setCodidiv2(String codidiv2) {
        this.codidiv2 = codidiv2;
    }

    public String getNumedocu() {
        return numedocu;
    }

    public void setNumedocu(String numedocu) {
        this.numedocu = numedocu;
    }

    public String getDiv2docu() {
        return div2docu;
    }

    public void setDiv2docu(String div2docu) {
        this.div2docu = div2docu;
    }

    public String getData() {
        return data;
    }

    public String getHora() {
        return hora;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setHora(String hora) {
        this.hora = hora;
    }

    public String getIdequi() {
        return idequi;
    }

    public void setIdequi(String idequi) {
        this.idequi = idequi;
    }

    public String getCodiespe() {
        return codiespe;
    }

    public void setCodiespe(String codiespe) {
        this.codiespe = codiespe;
    }

    public String getCodiempr() {
        return codiempr;
    }

    public void setCodiempr(String codiempr) {
        this.codiempr = codiempr;
    }

    public String getNumeequi() {
        return numeequi;
    }

    public void setNumeequi(String numeequi) {
        this.numeequi = numeequi;
    }

    public String getCodimoto() {
        return codimoto;
    }

    public void setCodimoto(String codimoto) {
        this.codimoto = codimoto;
    }

    public String getCodiauxi() {
        return codiauxi;
    }

    public void setCodiauxi(String codiauxi) {
        this.codiauxi = codiauxi;
    }

    /**
     * TextUtils.isEmpty covers null and "", so callers always receive a non-null note.
     */
    public String getObs() {
        if (TextUtils.isEmpty(obs)) {
            return "";
        } else {
            return obs;
        }
    }

    public void setObs(String obs) {
        this.obs = obs;
    }

    /**
     * Returns the live list rather than a copy, so adding or removing items through it changes
     * this Liberacao.
     */
    public ArrayList<ItemLiberacao> getListaItem() {
        return listaItem;
    }

    public void setListaItem(ArrayList<ItemLiberacao> listaItem) {
        this.listaItem = listaItem;
    }

    public String getOrigem() {
        return origem;
    }

    public void setOrigem(String origem) {
        this.origem = origem;
    }
}
