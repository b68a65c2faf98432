/*
 * Validates trip registration fields and supplies their lookup parameters. consistirDados is the
 * per-field entry: it keeps the edit flag, gathers the values a field is checked with through
 * recuperaParametro, and checks those values against the consistency table from
 * Global.getTabelaConsistencia, except for the ids listed in consistirField. The closing
 * measurement is compared in consistirDadosEspecial with the last measurement stored in LPPrefs,
 * which GravacaoViagem.iniciarSaida writes. Search filters for the two equipment fields come from
 * recuperaParametroPesquisa. Methods that read resource strings or preferences need ctx, which
 * only the Context constructor sets.
 */
package br.com.selsaren.LP.cadastro;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import br.com.selsaren.LP.Global;
import br.com.selsaren.LP.R;
import br.com.selsaren.LP.util.LPPrefs;
import br.com.selsaren.cadastro.Consistencia;
import br.com.selsaren.cadastro.Field;
import br.com.selsaren.cadastro.FieldsFicha;
import br.com.selsaren.gui.dialogs.DialogConsistencia;
import br.com.selsaren.table.ParametrosPesquisa;
import br.com.selsaren.table.Tabela;

import java.io.IOException;
import java.util.ArrayList;

public class ConsistenciaLP implements Consistencia {

    /**
     * Used for resource strings and LPPrefs; set only by the Context constructor.
     */
    private Context ctx;
    private boolean edicao;

    public ConsistenciaLP() {
    }

    public ConsistenciaLP(Context ctx) {
        this.ctx = ctx;
    }




    @Override
    public void consistirDados(FieldsFicha fieldsFicha, ArrayList<Field> listaFields, Field field, boolean isEdicao) throws Exception {
        this.edicao = isEdicao;
        //consiste a conversao do campo
        consistirConversao(field);
        // When getConsiste() is false, neither the parameter lookup nor the table check runs, but
        // consistirConversao has already run.
        if (field.getConsiste()) {
            //consiste o campo
            consistirField(field, recuperaParametro(fieldsFicha, listaFields, field));
        }
    }


    private void consistirConversao(Field field) throws Exception {

    }

    private boolean consistirField(Field field, String[] parametros) throws Exception {
        boolean isConsistenciaEspecial = false;
        // The listed ids are not checked in the consistency table, and consistirCodigo runs for
        // every other id. The result is always true, and consistirDados does not use it.
        switch (field.getIdObjeto()) {
            //campos que nao sao consistidos na tabela de consistencia
            case Global.LIBE_OBS:
            case Global.SAID_MEDICAO:
            case Global.SAID_DATA_PREV:
            case Global.SAID_HORA_PREV:
            case Global.ENCE_MEDICAO:
            case Global.ENCE_OBS:
                isConsistenciaEspecial = true;
                break;
            default:
                break;
        }

        if (!isConsistenciaEspecial) {
            consistirCodigo(field, parametros);
        }

        //validar caracteres especiais da informacao
        validarInformacao(field, parametros);
        return true;
    }

    /**
     * metodo para consistir o campo na tabela de consistencia
     */
    private void consistirCodigo(Field field, String[] parametros) throws Exception {
        // The table is chosen by field id. A missing table raises an error instead of letting the
        // value pass, and any rejection of the values comes from tabelaConsistencia.consistencia,
        // which gets the parameters in the order recuperaParametro built them.
        Tabela tabelaConsistencia = Global.getTabelaConsistencia(field.getIdObjeto());
        if (tabelaConsistencia == null) {
            throw new Exception(ctx.getString(R.string.CONSISTE_TABELA));
        }
        tabelaConsistencia.consistencia(ctx, parametros);
    }


    private void consistirFieldEspecial(Field field, String[] parametros) throws IOException, Exception {

        switch (field.getTipoDado()) {
            default:
                break;
        }
    }


    @Override
    public String[] recuperaParametro(FieldsFicha fieldsFicha, ArrayList<Field> listaFields, Field field) {
        // Chooses which values go to the consistency table. Document type passes only its own
        // typed value without reading the ficha. The two equipment fields also pass their species
        // and company. Any other id passes the value of that field alone, read from fieldsFicha.
        switch (field.getIdObjeto()) {
            case Global.FIELD_TIPO_DOCU: //tipo de documento
                return recuperaParametroConsistenciaTipoDocumento(field);
            case Global.LIBE_NUMEEQUI: //equipamento
                return recuperaParametroConsistenciaEquipamento(fieldsFicha, field);
            case Global.SAID_NUMEEQUI: //equipamento de saida
                return recuperaParametroConsistenciaEquipamentoSaida(fieldsFicha, field);

            default:
                break;
        }
        return fieldsFicha.recuperaValorFields(br.com.selsaren.util.Global.configuraArrayList(field.getIdObjeto()));
    }

    private String[] recuperaParametroConsistenciaEquipamento(FieldsFicha fieldsFicha, Field field) {
        // Values are requested for LIBE_CODIESPE, LIBE_CODIEMPR, then the equipment field itself,
        // in that order.
        return fieldsFicha.recuperaValorFields(br.com.selsaren.util.Global.configuraArrayList(Global.LIBE_CODIESPE, Global.LIBE_CODIEMPR, field.getIdObjeto()));
    }

    private String[] recuperaParametroConsistenciaEquipamentoSaida(FieldsFicha fieldsFicha, Field field) {
        // Same layout as the LIBE_ equipment parameters, but read from the SAID_ fields.
        return fieldsFicha.recuperaValorFields(br.com.selsaren.util.Global.configuraArrayList(Global.SAID_CODIESPE, Global.SAID_CODIEMPR, field.getIdObjeto()));
    }

    private String[] recuperaParametroConsistenciaTipoDocumento(Field field) {
        return new String[]{field.getValorCampo()};
    }

    /**
     * consistir especial do campo
     */
    @Override
    public ArrayList<DialogConsistencia> consistirDadosEspecial(FieldsFicha fieldsFicha, ArrayList<Field> listaFields, Field field) {
        ArrayList<DialogConsistencia> listaDialogConsistencia = null;
        // Returns null for every id except ENCE_MEDICAO. That id gets a list, which stays empty
        // when the value passes.
        switch (field.getIdObjeto()) {
            case Global.ENCE_MEDICAO:
                listaDialogConsistencia = new ArrayList<>();
                float ultimaMedicao = new LPPrefs(ctx).getUltimaMedicao();
                // The closing measurement must be strictly greater than the stored one. With
                // 1200.5 stored, typing 1200.5 or 1200 adds a yes/no dialog quoting 1200.5, while
                // 1200.6 leaves the list empty. A value Float.parseFloat cannot read throws
                // instead of adding a dialog.
                if (Float.parseFloat(field.getValorCampo()) <= ultimaMedicao) {
                    String mensagem = String.format("%s\n%s %s",
                            ctx.getString(R.string.MEDICAO_INVALIDA_MENOR_IGUAL), ctx.getString(R.string.ULTIMA_MEDICAO), ultimaMedicao);
                    listaDialogConsistencia.add(new DialogConsistencia(DialogConsistencia.TIPO_YESNO, mensagem));
                }
                break;
            default:
                break;

        }
        return listaDialogConsistencia;
    }

    @Override
    public boolean consisteFieldObrigaEspecial(Field field) {
        return false;
    }

    @Override
    public void consisteValorObrigaEspecial(FieldsFicha fieldsFicha, ArrayList<Field> listaFields, Field field) throws Exception {

    }

    @Override
    public ArrayList<DialogConsistencia> consistirFicha(int funCodigo, FieldsFicha fieldsFicha) throws Exception {
        // Returns null for a null ficha and for every screen code except the liberation screen,
        // whose check returns a list.
        if (fieldsFicha == null) {
            return null;
        }
        ArrayList<DialogConsistencia> listaDialogConsistencia = null;

        switch (funCodigo) {
            case Global.ID_TELA_VIAGEM_LIBERACAO:
                listaDialogConsistencia = consistirFichaLiberacao(fieldsFicha);
                break;
        }
        return listaDialogConsistencia;
    }

    private ArrayList<DialogConsistencia> consistirFichaLiberacao(FieldsFicha fieldsFicha) {
        // Returns a new, empty list, so the liberation screen adds no dialogs at the ficha level.
        ArrayList<DialogConsistencia> listaDialogConsistencia = new ArrayList<>();

        return listaDialogConsistencia;
    }

    @Override
    public ParametrosPesquisa recuperaParametroPesquisa(FieldsFicha fields, ArrayList<Field> camposFicha, Field field,
                                                        boolean editavel) throws Exception {
        ParametrosPesquisa parametrosPesquisa = null;
        // Only the two equipment fields get search parameters; for any other field the method
        // returns null.
        switch(field.getIdObjeto()){
            case Global.LIBE_NUMEEQUI:
                parametrosPesquisa = recuperaParametroPesquisaEquipamento(fields);
                break;
            case Global.SAID_NUMEEQUI:
                parametrosPesquisa = recuperaParametroPesquisaEquipamentoSaida(fields);
                break;
        }
        return parametrosPesquisa;
    }

    private ParametrosPesquisa recuperaParametroPesquisaEquipamento(FieldsFicha fields) throws Exception {
        // Column ids are given in the same order as the values below: ESPECIE with the species
        // value, EMPRESA with the company value.
        Integer[] idsColuna = new Integer[] {R.integer.ESPECIE, R.integer.EMPRESA};
        String[] parametros = fields.recuperaValorFields(br.com.selsaren.util.Global.configuraArrayList(Global.LIBE_CODIESPE, Global.LIBE_CODIEMPR));
        // The equipment search needs both the species and the company value. A null result or
        // fewer than two values raises the localized parameter error.
        if (parametros == null || parametros.length < 2) {
            throw new Exception(ctx.getString(R.string.PESQ_ERRO_PARAMETROS));
        }
        return new ParametrosPesquisa(idsColuna, parametros);
    }

    private ParametrosPesquisa recuperaParametroPesquisaEquipamentoSaida(FieldsFicha fields) throws Exception {
        Integer[] idsColuna = new Integer[] {R.integer.ESPECIE, R.integer.EMPRESA};
        String[] parametros = fields.recuperaValorFields(br.com.selsaren.util.Global.configuraArrayList(Global.SAID_CODIESPE, Global.SAID_CODIEMPR));
        if (parametros == null || parametros.length < 2) {
            throw new Exception(ctx.getString(R.string.PESQ_ERRO_PARAMETROS));
        }
        return new ParametrosPesquisa(idsColuna, parametros);
    }

    @Override
    public void onActivityResultForConsistenciaCustomizada(int resultCode, int resultLayoutConsistAssistente, Intent data) {

    }

    @Override
    public ArrayList<DialogConsistencia> consistirFichaBTItem() throws Exception {
        return null;
    }

    private void validarInformacao(Field field, String[] parametros) throws Exception {

    }

    private ConsistenciaLP(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Nothing is written to or read from the Parcel, so an instance rebuilt here has no Context
     * and edicao is false.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public ConsistenciaLP createFromParcel(Parcel in) {
            return new ConsistenciaLP(in);
        }

        public ConsistenciaLP[] newArray(int size) {
            return new ConsistenciaLP[size];
        }
    };

    private void readFromParcel(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

}
