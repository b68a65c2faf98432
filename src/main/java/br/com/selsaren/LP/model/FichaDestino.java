/*
 * Holds one destination stop of a trip as strings: its codes, type, status, readings, and start
 * and end date and time. Each type and status predicate compares a string with a DBDestinos
 * constant or a literal, and each tests for emptiness first, so a blank field yields false rather
 * than a match. Descriptions and material counts are not stored. They are looked up on every call
 * through a new TabDestino or DBMateriais instance, keyed by codidest or documento. Identity rests
 * on documento alone, and both equals and hashCode use it.
 */
package br.com.selsaren.LP.model;

import android.content.Context;
import android.text.TextUtils;

import br.com.selsaren.LP.R;
import br.com.selsaren.LP.database.DBDestinos;
import br.com.selsaren.LP.database.DBMateriais;
import br.com.selsaren.LP.table.TabDestino;

import lombok.Getter;
import lombok.Setter;

public class FichaDestino {

    /**
     * Each string field starts as an empty string, not null, so the no-argument constructor leaves
     * the predicates usable without null checks.
     */
    String documento = "";
    String coletor = "";
    String codiusua = "";
    String docViagem = "";
    String sismaDiv2 = "";
    String sismaDocu = "";
    String sismaItemviagem = "";
    String codidest = "";
    String tipo = "";
    String mediInic = "";
    String mediFina = "";
    String dataInic = "";
    String horaInic = "";
    String dataFina = "";
    String horaFina = "";
    String status = "";

    @Setter
    @Getter
    String responsavel = "";
    /**
     * Set only by the full constructor, from its importado argument. It stays false for the other
     * constructors and has no setter.
     */
    boolean isImportado;

    public FichaDestino() {
    }

    public FichaDestino(String documento) {
        this.documento = documento;
    }

    /**
     * Copies each argument unchanged except importado, which is not stored. importado is compared
     * with DBDestinos.ORIGEM_IMPORTADO to set isImportado, and because equals is called on it, it
     * must be non-null.
     */
    public FichaDestino(String documento, String coletor, String codiusua, String docViagem, String sismaDiv2, String sismaDocu, String sismaItemviagem,
                        String codidest, String tipo, String mediInic, String mediFina, String dataInic, String horaInic, String dataFina, String horaFina,
                        String importado, String status, String responsavel) {
        this.documento = documento;
        this.coletor = coletor;
        this.codiusua = codiusua;
        this.docViagem = docViagem;
        this.sismaDiv2 = sismaDiv2;
        this.sismaDocu = sismaDocu;
        this.sismaItemviagem = sismaItemviagem;
        this.codidest = codidest;
        this.tipo = tipo;
        this.mediInic = mediInic;
        this.mediFina = mediFina;
        this.dataInic = dataInic;
        this.horaInic = horaInic;
        this.dataFina = dataFina;
        this.horaFina = horaFina;
        this.status = status;
        this.responsavel = responsavel;
        isImportado = importado.equals(DBDestinos.ORIGEM_IMPORTADO);
    }

    public String getDocumento() {
        return documento;
    }

    public String getColetor() {
        return coletor;
    }

    public String getCodiusua() {
        return codiusua;
    }

    public String getDocViagem() {
        return docViagem;
    }

    public String getSismaDiv2() {
        return sismaDiv2;
    }

    public String getSismaDocu() {
        return sismaDocu;
    }

    public String getSismaItemViagem() {
        return sismaItemviagem;
    }

    public String getCodidest() {
        return codidest;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    /**
     * Tests the four known types in order and returns the matching localized resource string. Any
     * other value, or an empty type, yields a dash.
     */
    public String getDescTipo(Context context) {
        if (isEntrega()) {
            return context.getString(R.string.TIPO_DEST_ENTREGA);
        } else if (isColeta()) {
            return context.getString(R.string.TIPO_DEST_COLETA);
        } else if (isDeslocamento()) {
            return context.getString(R.string.TIPO_DEST_DESLOCAMENTO);
        } else if (isEntregaColeta()) {
            return context.getString(R.string.TIPO_ENTR_COLETA);
        } else return "-";
    }

    public boolean isEntrega() {
        // TextUtils.isEmpty treats both null and "" as empty, so an unset type never matches a
        // constant.
        return !TextUtils.isEmpty(tipo) && tipo.equals(DBDestinos.TIPO_ENTREGA);
    }

    public boolean isColeta() {
        return !TextUtils.isEmpty(tipo) && tipo.equals(DBDestinos.TIPO_COLETA);
    }

    public boolean isDeslocamento() {
        return !TextUtils.isEmpty(tipo) && tipo.equals(DBDestinos.TIPO_DESLOCAMENTO);
    }

    public boolean isEntregaColeta() {
        return !TextUtils.isEmpty(tipo) && tipo.equals(DBDestinos.TIPO_ENTR_COLE);
    }

    /**
     * Compares the type field with a literal rather than a DBDestinos constant and ignores status.
     * isDestinoFinalizado is the check that uses status.
     */
    public boolean isFinalizado() {
        return !TextUtils.isEmpty(tipo) && tipo.equals("3");
    }

    public String getMedicaoInicial() {
        return mediInic;
    }

    public String getMedicaoFinal() {
        return mediFina;
    }

    public String getDataInic() {
        return dataInic;
    }

    public String getHoraInic() {
        return horaInic;
    }

    public String getDataFina() {
        return dataFina;
    }

    public String getHoraFina() {
        return horaFina;
    }

    /**
     * Builds "code - description". For example, codidest 12 with description Depot gives "12 -
     * Depot". Each call creates a TabDestino and looks the description up again.
     */
    public String getDetalheDestino() {
        return String.format("%s - %s", getCodidest(), new TabDestino().getDescricao(getCodidest()));
    }

    public String getDescricao() {
        return new TabDestino().getDescricao(getCodidest());
    }

    /**
     * Each material count starts a new DBMateriais lookup keyed by this stop's documento, so
     * calling these repeatedly, for example while drawing a list, repeats the lookup every time.
     */
    public int getQtdMateriaisColetados() {
        return new DBMateriais().getQtdMateriaisColetados(documento);
    }

    public int getQtdMateriaisApontados() {
        return new DBMateriais().getQtdMateriaisApontados(documento);
    }

    public int getQtdMateriaisParaEntrega() {
        return new DBMateriais().getQtdMateriaisParaEntrega(documento);
    }

    public String getStatus() {
        return status;
    }

    public boolean isImportado() {
        return isImportado;
    }

    public boolean isDestinoFinalizado() {
        return !TextUtils.isEmpty(status) && status.equals(DBDestinos.STATUS_FINALIZADO);
    }

    public boolean isCancelado() {
        return !TextUtils.isEmpty(status) && status.equals(DBDestinos.STATUS_CANCELADO);
    }

    /**
     * Requires isEntrega, so the type must equal TIPO_ENTREGA. The status must then be either the
     * awaiting-delivery status or the combined awaiting status checked by
     * isAguardandoColetaEntrega.
     */
    public boolean isAguardandoEntrega() {
        return !TextUtils.isEmpty(status) && isEntrega() && (status.equals(DBDestinos.STATUS_AGUARDANDO_ENTREGA) || isAguardandoColetaEntrega());
    }

    /**
     * Mirrors isAguardandoEntrega for the pickup type. The combined awaiting status also satisfies
     * it.
     */
    public boolean isAguardandoColeta() {
        return !TextUtils.isEmpty(status) && isColeta() && (status.equals(DBDestinos.STATUS_AGUARDANDO_COLETA) || isAguardandoColetaEntrega());
    }

    public boolean isAguardandoSaida() {
        return !TextUtils.isEmpty(status) && status.equals(DBDestinos.STATUS_AGUARDANDO_SAIDA);
    }

    public boolean isAguardandoColetaEntrega() {
        return !TextUtils.isEmpty(status) && status.equals(DBDestinos.STATUS_AGUARDANDO_ENTREGA_COLETA);
    }

    public boolean isEmTransito() {
        return !TextUtils.isEmpty(status) && status.equals(DBDestinos.STATUS_EM_PROGRESSO);
    }

    /**
     * True for a delivery-type stop whose status is anything but awaiting departure. This includes
     * an empty status, because isAguardandoSaida returns false when status is empty.
     */
    public boolean isColetaInicial() {
        return isEntrega() && !isAguardandoSaida();
    }

    public void setDocumento(String documento) {
        this.documento = documento;
    }

    public void setSismaItemViagem(String sismaItemviagem) {
        this.sismaItemviagem = sismaItemviagem;
    }

    public void setCodidest(String codidest) {
        this.codidest = codidest;
    }

    public void setDataInic(String dataInic) {
        this.dataInic = dataInic;
    }

    public void setHoraInic(String horaInic) {
        this.horaInic = horaInic;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Calls equals on this object's documento, so documento must be non-null. Because the check
     * uses instanceof, an instance of a subclass can compare equal to this one.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FichaDestino)) return false;
        FichaDestino destino = (FichaDestino) o;
        return documento.equals(destino.documento);
    }

    @Override
    public int hashCode() {
        return documento.hashCode();
    }
}
