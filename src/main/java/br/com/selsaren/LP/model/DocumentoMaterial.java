/*
 * Plain data holder for one document of a material. Lombok generates the getters and setters, and
 * the two checks compare status and tipoProcesso with DBMateriais constants.
 */
package br.com.selsaren.LP.model;

import br.com.selsaren.LP.database.DBMateriais;

import lombok.Getter;
import lombok.Setter;

/**
 * A document attached to a material, kept as JSON in DB_MATERIAIS.JSON_TIPO_DOC and sent with it
 * (field names are the JSON keys). tipoProcesso is "C" (collection) or "E" (delivery); status is
 * "1" while attached and "100" once cancelled. id is 0 until DBMateriais numbers it.
 */
@Getter
@Setter
public class DocumentoMaterial {

    private int id;
    private String documento;
    private String tipoDocu;
    private String tipoProcesso;
    /**
     * A new document, from either constructor, starts attached. Cancelling it means setting status
     * to DBMateriais.STATUS_CANCELADO.
     */
    private String status = DBMateriais.STATUS_TIPO_DOCU_ANEXADO;

    public DocumentoMaterial() {
    }

    public DocumentoMaterial(String documento, String tipoDocu, String tipoProcesso) {
        this.documento = documento;
        this.tipoDocu = tipoDocu;
        this.tipoProcesso = tipoProcesso;
    }

    public boolean isCancelado() {
        return DBMateriais.STATUS_CANCELADO.equals(status);
    }

    public boolean isTipoColeta() {
        // The comparison ignores case, so "c" also counts as collection. isCancelado, by contrast,
        // compares exactly.
        return DBMateriais.TIPO_DOCU_COLETA.equalsIgnoreCase(tipoProcesso);
    }
}
