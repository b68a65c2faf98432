/*
 * Creates and upgrades the module's encrypted SQLCipher database. onCreate runs the table scripts,
 * then the index scripts, then the inline CONFIGURACAO_SERVIDOR definition and the record tables.
 * onUpgrade runs version steps, each guarded by "oldVersion < N" rather than else-if, so an older
 * database goes through every later step in order. The atualizouTabelaConfiguracao field is shared
 * across those steps, so several steps can ask for a CONFIGURACAO rebuild while it actually
 * happens at most once per helper instance.
 */
package br.com.selsaren.LP.database;

import android.content.ContentValues;

import br.com.selsaren.LP.SismaLP;
import br.com.selsaren.LP.table.TabAuxiliar;
import br.com.selsaren.LP.table.TabConfiguracao;
import br.com.selsaren.LP.table.TabDestino;
import br.com.selsaren.LP.table.TabEmpresa;
import br.com.selsaren.LP.table.TabEquipamento;
import br.com.selsaren.LP.table.TabEspecie;
import br.com.selsaren.LP.table.TabLiberacao;
import br.com.selsaren.LP.table.TabMotorista;
import br.com.selsaren.LP.table.TabResponsavel;
import br.com.selsaren.LP.table.TabTipoDoc;
import br.com.selsaren.LP.table.TabUsuario;
import br.com.selsaren.database.DBFoto;
import br.com.selsaren.database.DBSqlDDLCrypto;
import br.com.selsaren.table.TabConfigCampo;
import br.com.selsaren.table.TabConfigIMEI;
import br.com.selsaren.table.TabConfigTela;
import br.com.selsaren.util.AppPreferences;

import java.util.UUID;

import net.sqlcipher.database.SQLiteDatabase;

public class DBSqlDDL_LP_Crypto extends DBSqlDDLCrypto {

    /**
     * Set by atualizarTabConfiguracao and never reset, so a second rebuild needs a new instance.
     */
    private boolean atualizouTabelaConfiguracao = false;

    public DBSqlDDL_LP_Crypto(){
        // The version comes from DBSqlDDL_LP so both helpers agree, and each bump of it needs a
        // matching step in onUpgrade.
        super(SismaLP.contexto, DBSqlDDL_LP.getDataBaseName(), DBSqlDDL_LP.getVersaoAtual());
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(TabConfigIMEI.SCRIPT_CONFIGURACAO_IMEI);
        db.execSQL(TabConfiguracao.SCRIPT_CONFIGURACAO);
        db.execSQL(TabAuxiliar.SCRIPT_AUXILIAR);
        db.execSQL(TabDestino.SCRIPT_DESTINO);
        db.execSQL(TabEmpresa.SCRIPT_EMPRESA);
        db.execSQL(TabEquipamento.SCRIPT_EQUIPAMENTO);
        db.execSQL(TabEspecie.SCRIPT_ESPECIE);
        db.execSQL(TabLiberacao.SCRIPT_LIBERACAO);
        db.execSQL(TabMotorista.SCRIPT_MOTORISTA);
        db.execSQL(TabTipoDoc.SCRIPT_TIPO_DOCU);
        db.execSQL(TabUsuario.SCRIPT_USUARIO);
        db.execSQL(TabResponsavel.SCRIPT_RESPONSAVEL);
        db.execSQL(TabConfigTela.SCRIPT_CONFIGTELA);
        db.execSQL(TabConfigCampo.SCRIPT_CONFIGCAMPO);

        // Index scripts run only after all tables exist, because each index needs its table.
        db.execSQL(TabAuxiliar.SCRIPT_AUXILIAR_INDEX);
        db.execSQL(TabDestino.SCRIPT_DESTINO_INDEX);
        db.execSQL(TabEmpresa.SCRIPT_EMPRESA_INDEX);
        db.execSQL(TabEquipamento.SCRIPT_EQUIPAMENTO_INDEX_ID);
        db.execSQL(TabEquipamento.SCRIPT_EQUIPAMENTO_INDEX_EQUI);
        db.execSQL(TabEspecie.SCRIPT_ESPECIE_INDEX);
        db.execSQL(TabLiberacao.SCRIPT_LIBERACAO_INDEX);
        db.execSQL(TabMotorista.SCRIPT_MOTORISTA_INDEX);
        db.execSQL(TabTipoDoc.SCRIPT_TIPO_DOCU_INDEX);
        db.execSQL(TabUsuario.SCRIPT_USUARIO_INDEX);
        db.execSQL(TabResponsavel.SCRIPT_RESPONSAVEL_INDEX);
        // This definition already holds the columns that upgrade steps 5, 6 and 9 add with ALTER,
        // so a new column must be added both here and in a new upgrade step, or fresh and upgraded
        // databases will differ.
        StringBuffer sb = new StringBuffer();
        sb.append("CREATE TABLE IF NOT EXISTS CONFIGURACAO_SERVIDOR ( ");
        sb.append("TIPO INTEGER(1),    ");
        sb.append("IMEI VARCHAR2(25),  ");
        sb.append("COLETOR INTEGER(5),    ");
        sb.append("UTILIZA_CERTIFICADO INTEGER(1),    ");
        sb.append("HOST VARCHAR2(40),  ");
        sb.append("PORTA INTEGER(10),   ");
        sb.append("SERVICO VARCHAR2(40),  ");
        sb.append("ABREOS VARCHAR2(1),   ");
        sb.append("OSINICIAL VARCHAR2(10),  ");
        sb.append("OSFINAL VARCHAR2(10),  ");
        sb.append("CODIMOPR INTEGER(5),    ");
        sb.append("PROXIMAOS VARCHAR2(10),  ");
        sb.append("FILIAL VARCHAR2(5),   ");
        sb.append("ESTOQUE VARCHAR2(5),   ");
        sb.append("DATA_CONTROLE_GRAVA VARCHAR2(10),  ");
        sb.append("HORA_CONTROLE_GRAVA VARCHAR2(10),  ");
        sb.append("DATA_CONTROLE_SINCRONISMO VARCHAR2(10),  ");
        sb.append("UTILIZA_CERTIFICADO_AUX INTEGER(1),    ");
        sb.append("UTILIZA_SERVICO_AUX INTEGER(1),    ");
        sb.append("HOST_AUX VARCHAR2(40),  ");
        sb.append("PORTA_AUX INTEGER(10),   ");
        sb.append("SERVICO_AUX VARCHAR2(40),  ");
        sb.append("UTILIZA_FICHA_APROVACAO_MN INTEGER(1),    ");
        sb.append("HASH_ID VARCHAR2(10),  ");
        sb.append("DATA_LIMITE_UTILIZACAO INTEGER(1),    ");
        sb.append("VERSAO_LIMITE_ACESSO_ATUAL INTEGER(3),    ");
        sb.append("VERSAO_LIMITE_ACESSO_TOTAL INTEGER(3),    ");
        sb.append("VERSAO_APP_WS VARCHAR2(20)    ");
        sb.append("); ");
        db.execSQL(sb.toString());

        db.execSQL(DBFoto.SCRIPT_DB_FOTO);
        db.execSQL(DBViagem.SCRIPT_DB_VIAGEM);
        db.execSQL(DBDestinos.SCRIPT_DB_VIAGEM_ITEM);
        db.execSQL(DBMateriais.SCRIPT_DB_MATERIAIS);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Equal or lower versions do nothing here.
        if (newVersion > oldVersion) {
            AppPreferences ap = new AppPreferences(SismaLP.contexto);
            // Set before any step runs, so every version increase forces a sync run.
            ap.setForcarExecucaoSincronismo(true);

            if (oldVersion < 2){
                // From version 1 this rebuild happens here, and later atualizarTabConfiguracao
                // calls in the same upgrade are skipped by the flag.
                atualizarTabConfiguracao(db);
            }

            if (oldVersion < 3) {
                // Dropping and recreating the table removes its rows, and the index is recreated
                // along with it.
                db.execSQL("DROP TABLE IF EXISTS TBL_RESPONSAVEL");
                db.execSQL(TabResponsavel.SCRIPT_RESPONSAVEL);
                db.execSQL(TabResponsavel.SCRIPT_RESPONSAVEL_INDEX);

                db.execSQL("DROP TABLE IF EXISTS TBL_MOTORISTA");
                db.execSQL(TabMotorista.SCRIPT_MOTORISTA);
                db.execSQL(TabMotorista.SCRIPT_MOTORISTA_INDEX);

                // Adds the column to the existing trip-destination table without losing its rows.
                db.execSQL("ALTER TABLE DB_DESTINO ADD RESPONSAVEL VARCHAR2(10)");

            }

            if (oldVersion < 4) {
                db.execSQL("ALTER TABLE DB_MATERIAIS ADD OBS_ENTR VARCHAR2(500)");

            }

            if (oldVersion < 5) {
                // A random UUID hash is used as the id, and Math.abs is applied to negative
                // values, so -123 is stored as "123".
                int hash = UUID.randomUUID().hashCode();
                if (hash < 0)
                    hash = Math.abs(hash);
                db.execSQL("ALTER TABLE CONFIGURACAO_SERVIDOR ADD HASH_ID VARCHAR2(10)");
                ContentValues values = new ContentValues();
                values.put("HASH_ID", Integer.toString(hash));
                // A null where clause updates every row of the table.
                db.update("CONFIGURACAO_SERVIDOR", values, null, null);
            }

            if (oldVersion < 6) {
                atualizarTabConfiguracao(db);
                // The two ALTERs run after the CONFIGURACAO rebuild, and every existing row gets 0
                // in both new columns.
                db.execSQL("ALTER TABLE CONFIGURACAO_SERVIDOR ADD UTILIZA_CERTIFICADO INTEGER(1)");
                db.execSQL("ALTER TABLE CONFIGURACAO_SERVIDOR ADD UTILIZA_CERTIFICADO_AUX INTEGER(1)");
                ContentValues values = new ContentValues();
                values.put("UTILIZA_CERTIFICADO", 0);
                values.put("UTILIZA_CERTIFICADO_AUX", 0);
                db.update("CONFIGURACAO_SERVIDOR", values, null, null);
            }

            if (oldVersion < 7) {
                db.execSQL("DROP TABLE IF EXISTS " + TabConfigCampo.TBL_CONFIGCAMPO);
                db.execSQL(TabConfigCampo.SCRIPT_CONFIGCAMPO);
            }

            if (oldVersion < 8) {
                db.execSQL("DROP TABLE IF EXISTS TBL_TIPO_DOCU");
                db.execSQL(TabTipoDoc.SCRIPT_TIPO_DOCU);
                db.execSQL(TabTipoDoc.SCRIPT_TIPO_DOCU_INDEX);
            }

            if (oldVersion < 9) {
                db.execSQL("ALTER TABLE CONFIGURACAO_SERVIDOR ADD DATA_LIMITE_UTILIZACAO INTEGER(1)");
                db.execSQL("ALTER TABLE CONFIGURACAO_SERVIDOR ADD VERSAO_LIMITE_ACESSO_ATUAL INTEGER(3)");
                db.execSQL("ALTER TABLE CONFIGURACAO_SERVIDOR ADD VERSAO_LIMITE_ACESSO_TOTAL INTEGER(3)");
                db.execSQL("ALTER TABLE CONFIGURACAO_SERVIDOR ADD VERSAO_APP_WS VARCHAR2(20)");
                ContentValues values = new ContentValues();
                // Existing rows get empty text or "0" instead of NULL in the four new columns.
                values.put("DATA_LIMITE_UTILIZACAO", "");
                values.put("VERSAO_LIMITE_ACESSO_ATUAL", "0");
                values.put("VERSAO_LIMITE_ACESSO_TOTAL", "0");
                values.put("VERSAO_APP_WS", "");
                db.update("CONFIGURACAO_SERVIDOR", values, null, null);
            }

            if (oldVersion < 10) {
                db.execSQL("DROP TABLE IF EXISTS " + TabUsuario.TBL_USUARIO);
                db.execSQL(TabUsuario.SCRIPT_USUARIO);
            }

            if (oldVersion < 11) {
                atualizarTabConfiguracao(db);
            }

            if (oldVersion < 12) {
                atualizarTabConfiguracao(db);
            }

            if (oldVersion < 13) {
                atualizarTabConfiguracao(db);
            }

            if (oldVersion < 14) {
                executaMigracaoNomeServicoBracell(db);
            }

            if (oldVersion < 15) {
                atualizarTabConfiguracao(db);
            }

            // There is no step for 16, so a database at 15 or 16 both run this step.
            if (oldVersion < 17) {
                atualizarTabConfiguracao(db);

                db.execSQL("DROP TABLE IF EXISTS " + TabUsuario.TBL_USUARIO);
                db.execSQL(TabUsuario.SCRIPT_USUARIO);
                // The index is recreated with the table, unlike the step for 10, which recreated
                // only the table.
                db.execSQL(TabUsuario.SCRIPT_USUARIO_INDEX);
            }

            if (oldVersion < 18) {
                executaMigracaoHostEldoradoQAS(db);
            }
        }
    }

    /**
     * Atualizacao do host para certificado e nome de servico versao Q9.
     */
    private void executaMigracaoHostEldoradoQAS(SQLiteDatabase db) {
        // Overwrites HOST, UTILIZA_CERTIFICADO, PORTA and SERVICO in every row, leaves PORTA empty
        // and turns the certificate flag on.
        ContentValues values = new ContentValues();
        values.put("HOST", "sismamobileqa.cliente.example");
        values.put("UTILIZA_CERTIFICADO", "1");
        values.put("PORTA", "");
        values.put("SERVICO", "Servidor_Q9_LP");
        db.update("CONFIGURACAO_SERVIDOR", values, null, null);
    }

    private void executaMigracaoNomeServicoBracell(SQLiteDatabase db){
    }

    private void atualizarTabConfiguracao(SQLiteDatabase db) {

        // The guard means only the first call in an upgrade drops CONFIGURACAO and loses its rows,
        // and later calls do nothing.
        if (atualizouTabelaConfiguracao == false) {
            db.execSQL("DROP TABLE IF EXISTS CONFIGURACAO");
            db.execSQL(TabConfiguracao.SCRIPT_CONFIGURACAO);
            atualizouTabelaConfiguracao = true;
        }
    }

}
