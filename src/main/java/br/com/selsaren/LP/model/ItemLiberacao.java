/*
 * One item of a Liberacao, keyed by codidiv2, numedocu, itemviagem and codidest. It owns a list of
 * DocItemLiberacao documents. Liberacao fills lists of these from JSON through Gson.
 */
package br.com.selsaren.LP.model;

import java.util.ArrayList;
import java.util.List;

public class ItemLiberacao {
    private String codidiv2;
    private String numedocu;
    private String itemviagem;
    private String codidest;
    private List<DocItemLiberacao> listaDoc;

    /**
     * Only this constructor creates listaDoc, so an item built here, or by Gson through this
     * constructor, starts with an empty list.
     */
    public ItemLiberacao() {
        this.listaDoc = new ArrayList<>();
    }

    /**
     * Leaves listaDoc null, so callers must call setListaDoc before reading or adding documents.
     */
    public ItemLiberacao(String codidiv2, String numedocu, String itemviagem, String codidest) {
        this.codidiv2 = codidiv2;
        this.numedocu = numedocu;
        this.itemviagem = itemviagem;
        this.codidest = codidest;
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

    public String getCodidest() {
        return codidest;
    }

    public void setCodidest(String codidest) {
        this.codidest = codidest;
    }

    public String getItemviagem() {
        return itemviagem;
    }

    public void setItemviagem(String itemviagem) {
        this.itemviagem = itemviagem;
    }

    public List<DocItemLiberacao> getListaDoc() {
        return listaDoc;
    }

    /**
     * Stores the caller's list object itself, so later changes the caller makes to it show through
     * getListaDoc.
     */
    public void setListaDoc(List<DocItemLiberacao> listaDoc) {
        this.listaDoc = listaDoc;
    }
}
