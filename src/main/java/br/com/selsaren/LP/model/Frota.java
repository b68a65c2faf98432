/*
 * Mutable bean describing one piece of fleet equipment through eleven string fields, each with a
 * plain getter and setter and no validation. With no constructor of its own, every field stays
 * null until its setter runs. With no equals or hashCode, two instances holding the same values
 * still compare by reference.
 */
package br.com.selsaren.LP.model;

public class Frota {

    /**
     * idequi is only a stored string here. Nothing in this class links it to the idequi fields of
     * FichaViagem or Liberacao.
     */
    private String idequi;
    private String espe;
    private String div2;
    private String equi;
    private String clme;
    private String clop;
    private String idmode;
    private String mode;
    private String setr;
    private String placa;
    private String desc;

    public String getIdequi() {
        return idequi;
    }

    public void setIdequi(String idequi) {
        this.idequi = idequi;
    }

    public String getEspe() {
        return espe;
    }

    public void setEspe(String espe) {
        this.espe = espe;
    }

    public String getDiv2() {
        return div2;
    }

    public void setDiv2(String div2) {
        this.div2 = div2;
    }

    public String getEqui() {
        return equi;
    }

    public void setEqui(String equi) {
        this.equi = equi;
    }

    public String getClme() {
        return clme;
    }

    public void setClme(String clme) {
        this.clme = clme;
    }

    public String getClop() {
        return clop;
    }

    public void setClop(String clop) {
        this.clop = clop;
    }

    public String getIdmode() {
        return idmode;
    }

    public void setIdmode(String idmode) {
        this.idmode = idmode;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getSetr() {
        return setr;
    }

    public void setSetr(String setr) {
        this.setr = setr;
    }

    public String getPlaca() {
        return placa;
    }

    public void setPlaca(String placa) {
        this.placa = placa;
    }

    /**
     * Returns desc exactly as stored, so it is null when setDesc was never called.
     */
    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
