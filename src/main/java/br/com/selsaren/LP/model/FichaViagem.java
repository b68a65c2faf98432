/*
 * Holds one trip record entirely as strings: equipment codes, the Lib, Sai, Prev and Ret groups of
 * date, time, reading, code and notes fields, and the document of the current destination. The
 * record kind is read from tipoFicha by comparing it with the text of Global constants. The
 * destination count, the finished-destination count and the current FichaDestino are not cached.
 * Each is fetched through a new DBDestinos on every call, keyed by documento or docDestAtual.
 * Equality and hashing use documento only.
 */
package br.com.selsaren.LP.model;

import android.text.TextUtils;

import br.com.selsaren.LP.Global;
import br.com.selsaren.LP.database.DBDestinos;

public class FichaViagem {

    /**
     * No field has an initializer and the only constructor assigns all of them from its arguments,
     * so any field can be null when a caller passes null.
     */
    String documento;
    String coletor;
    String chave;
    String codiusua;
    String tipoFicha;
    String origemLib;
    String dataLib;
    String horaLib;
    String sismaDiv2;
    String sismaDocu;
    String sismaDiv2docu;
    String idequi;
    String codiespe;
    String codiempr;
    String numeequi;
    String codimotoLib;
    String codiauxiLib;
    String obsLib;
    String dataSai;
    String horaSai;
    String medicaoSai;
    String codimotoSai;
    String codiauxiSai;
    String dataPrev;
    String horaPrev;
    String medicaoRet;
    String dataRet;
    String horaRet;
    String obsRet;
    /**
     * Document key passed to DBDestinos.getDestinoByID to load the current FichaDestino.
     * getDocDestAtual normalizes it, but getFichaDestinoAtual uses it as stored.
     */
    String docDestAtual;

    /**
     * Takes all thirty fields positionally in declaration order. Because every argument is a
     * String, swapping two of them still compiles, so call sites must keep this exact order.
     */
    public FichaViagem(String documento, String coletor, String chave, String codiusua, String tipoFicha, String origemLib, String dataLib, String horaLib, String sismaDiv2, String sismaDocu, String sismaDiv2docu, String idequi, String codiespe, String codiempr, String numeequi, String codimotoLib, String codiauxiLib, String obsLib, String dataSai, String horaSai, String medicaoSai, String codimotoSai, String codiauxiSai, String dataPrev, String horaPrev, String medicaoRet, String dataRet, String horaRet, String obsRet, String docDestAtual) {
        this.documento = documento;
        this.coletor = coletor;
        this.chave = chave;
        this.codiusua = codiusua;
        this.tipoFicha = tipoFicha;
        this.origemLib = origemLib;
        this.dataLib = dataLib;
        this.horaLib = horaLib;
        this.sismaDiv2 = sismaDiv2;
        this.sismaDocu = sismaDocu;
        this.sismaDiv2docu = sismaDiv2docu;
        this.idequi = idequi;
        this.codiespe = codiespe;
        this.codiempr = codiempr;
        this.numeequi = numeequi;
        this.codimotoLib = codimotoLib;
        this.codiauxiLib = codiauxiLib;
        this.obsLib = obsLib;
        this.dataSai = dataSai;
        this.horaSai = horaSai;
        this.medicaoSai = medicaoSai;
        this.codimotoSai = codimotoSai;
        this.codiauxiSai = codiauxiSai;
        this.dataPrev = dataPrev;
        this.horaPrev = horaPrev;
        this.medicaoRet = medicaoRet;
        this.dataRet = dataRet;
        this.horaRet = horaRet;
        this.obsRet = obsRet;
        this.docDestAtual = docDestAtual;
    }

    public String getDocumento() {
        return documento;
    }

    public String getColetor() {
        return coletor;
    }

    public String getChave() {
        return chave;
    }

    public String getCodiusua() {
        return codiusua;
    }

    public String getTipoFicha() {
        return tipoFicha;
    }

    public String getOrigemLib() {
        return origemLib;
    }

    public String getDataLib() {
        return dataLib;
    }

    public String getHoraLib() {
        return horaLib;
    }

    public String getSismaDiv2() {
        return sismaDiv2;
    }

    public String getSismaDocu() {
        return sismaDocu;
    }

    public String getSismaDiv2docu() {
        return sismaDiv2docu;
    }

    public String getIdequi() {
        return idequi;
    }

    public String getCodiespe() {
        return codiespe;
    }

    public String getCodiempr() {
        return codiempr;
    }

    public String getNumeequi() {
        return numeequi;
    }

    public String getCodimotoLib() {
        return codimotoLib;
    }

    public String getCodiauxiLib() {
        return codiauxiLib;
    }

    public String getObsLib() {
        return obsLib;
    }

    public String getDataSai() {
        return dataSai;
    }

    public String getHoraSai() {
        return horaSai;
    }

    public String getMedicaoSai() {
        return medicaoSai;
    }

    public String getCodimotoSai() {
        return codimotoSai;
    }

    public String getCodiauxiSai() {
        return codiauxiSai;
    }

    public String getDataPrev() {
        return dataPrev;
    }

    public String getHoraPrev() {
        return horaPrev;
    }

    public String getMedicaoRet() {
        return medicaoRet;
    }

    public String getDataRet() {
        return dataRet;
    }

    public String getHoraRet() {
        return horaRet;
    }

    public String getObsRet() {
        return obsRet;
    }

    /**
     * Joins the three equipment codes with " - ". For example, codiespe 10, codiempr 2 and
     * numeequi 345 give "10 - 2 - 345". String.format prints a null part as the text "null".
     */
    public String getFrota() {
        return String.format("%s - %s - %s", codiespe, codiempr, numeequi);
    }

    public void setDocumento(String documento) {
        this.documento = documento;
    }

    /**
     * Loads the destination anew on each call by passing the raw docDestAtual, which may be null,
     * to DBDestinos.getDestinoByID.
     */
    public FichaDestino getFichaDestinoAtual() {
        return new DBDestinos().getDestinoByID(docDestAtual);
    }

    public void setColetor(String coletor) {
        this.coletor = coletor;
    }

    public void setChave(String chave) {
        this.chave = chave;
    }

    public void setCodiusua(String codiusua) {
        this.codiusua = codiusua;
    }

    public void setTipoFicha(String tipoFicha) {
        this.tipoFicha = tipoFicha;
    }

    public void setOrigemLib(String origemLib) {
        this.origemLib = origemLib;
    }

    public void setDataLib(String dataLib) {
        this.dataLib = dataLib;
    }

    public void setHoraLib(String horaLib) {
        this.horaLib = horaLib;
    }

    public void setSismaDiv2(String sismaDiv2) {
        this.sismaDiv2 = sismaDiv2;
    }

    public void setSismaDocu(String sismaDocu) {
        this.sismaDocu = sismaDocu;
    }

    public void setSismaDiv2docu(String sismaDiv2docu) {
        this.sismaDiv2docu = sismaDiv2docu;
    }

    public void setIdequi(String idequi) {
        this.idequi = idequi;
    }

    public void setCodiespe(String codiespe) {
        this.codiespe = codiespe;
    }

    public void setCodiempr(String codiempr) {
        this.codiempr = codiempr;
    }

    public void setNumeequi(String numeequi) {
        this.numeequi = numeequi;
    }

    public void setCodimotoLib(String codimotoLib) {
        this.codimotoLib = codimotoLib;
    }

    public void setCodiauxiLib(String codiauxiLib) {
        this.codiauxiLib = codiauxiLib;
    }

    public void setObsLib(String obsLib) {
        this.obsLib = obsLib;
    }

    public void setDataSai(String dataSai) {
        this.dataSai = dataSai;
    }

    public void setHoraSai(String horaSai) {
        this.horaSai = horaSai;
    }

    public void setMedicaoSai(String medicaoSai) {
        this.medicaoSai = medicaoSai;
    }

    public void setCodimotoSai(String codimotoSai) {
        this.codimotoSai = codimotoSai;
    }

    public void setCodiauxiSai(String codiauxiSai) {
        this.codiauxiSai = codiauxiSai;
    }

    public void setDataPrev(String dataPrev) {
        this.dataPrev = dataPrev;
    }

    public void setHoraPrev(String horaPrev) {
        this.horaPrev = horaPrev;
    }

    public void setMedicaoRet(String medicaoRet) {
        this.medicaoRet = medicaoRet;
    }

    public void setDataRet(String dataRet) {
        this.dataRet = dataRet;
    }

    public void setHoraRet(String horaRet) {
        this.horaRet = horaRet;
    }

    public void setObsRet(String obsRet) {
        this.obsRet = obsRet;
    }

    /**
     * Returns "" for both null and empty values, so callers can compare or concatenate the result
     * without a null check.
     */
    public String getDocDestAtual() {
        if (TextUtils.isEmpty(docDestAtual)) {
            return "";
        } else {
            return docDestAtual;
        }
    }

    public void setDocDestAtual(String docDestAtual) {
        this.docDestAtual = docDestAtual;
    }

    /**
     * Both counts run through a new DBDestinos keyed by this trip's documento each time they are
     * called, so the results reflect the current stored destinations.
     */
    public int getQtdDestinos() {
        return new DBDestinos().getQtdDestinos(documento);
    }

    public int getQtdDestinoFinalizados() {
        return new DBDestinos().getQtdDestinosFinalizados(documento);
    }

    /**
     * The Global constant is converted with String.valueOf before the comparison, so tipoFicha
     * must equal that text exactly, with no trimming. A null or empty tipoFicha matches none of
     * the three kinds.
     */
    public boolean isLiberacao() {
        return !TextUtils.isEmpty(tipoFicha) && tipoFicha.equals(String.valueOf(Global.FICHA_VIAGEM_LIBERACAO));
    }

    public boolean isSaida() {
        return !TextUtils.isEmpty(tipoFicha) && tipoFicha.equals(String.valueOf(Global.FICHA_VIAGEM_SAIDA));
    }

    public boolean isEncerramento() {
        return !TextUtils.isEmpty(tipoFicha) && tipoFicha.equals(String.valueOf(Global.FICHA_VIAGEM_ENCERRAMENTO));
    }

    /**
     * Calls equals on this object's documento, so documento must be non-null here and in hashCode.
     * Two trips with the same documento are equal even when every other field differs.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FichaViagem)) return false;
        FichaViagem viagem = (FichaViagem) o;
        return documento.equals(viagem.documento);
    }

    @Override
    public int hashCode() {
        return documento.hashCode();
    }
}
