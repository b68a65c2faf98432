/*
 * Mutable holder for one document attached to an ItemLiberacao. It repeats the parent's codidiv2,
 * numedocu and itemviagem keys and adds its own itemdoc, coditidc and documento values.
 * ItemLiberacao keeps a list of these.
 */
package br.com.selsaren.LP.model;

public class DocItemLiberacao {
    private String codidiv2;
    private String numedocu;
    private String itemviagem;
    private String itemdoc;
    private String coditidc;
    private String documento;

    /**
     * Leaves every field null. Gson can use this constructor when it rebuilds a listaDoc from JSON
     * inside a Liberacao.
     */
    public DocItemLiberacao() {
    }

    /**
     * Assigns the six arguments in declaration order. Null arguments are stored as given.
     */
    public DocItemLiberacao(String codidiv2, String numedocu, String itemviagem, String itemdoc, String coditidc, String documento) {
        this.codidiv2 = codidiv2;
        this.numedocu = numedocu;
        this.itemviagem = itemviagem;
        this.itemdoc = itemdoc;
        this.coditidc = coditidc;
        this.documento = documento;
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

    public String getItemviagem() {
        return itemviagem;
    }

    public void setItemviagem(String itemviagem) {
        this.itemviagem = itemviagem;
    }

    public String getItemdoc() {
        return itemdoc;
    }

    public void setItemdoc(String itemdoc) {
        this.itemdoc = itemdoc;
    }

    public String getCoditidc() {
        return coditidc;
    }

    public void setCoditidc(String coditidc) {
        this.coditidc = coditidc;
    }

    public String getDocumento() {
        return documento;
    }

    public void setDocumento(String documento) {
        this.documento = documento;
    }
}
