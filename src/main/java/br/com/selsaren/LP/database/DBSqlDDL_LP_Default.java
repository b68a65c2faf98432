/*
 * Builds and migrates the app's local SQLite schema. onCreate runs each table script, then each
 * index script, then the inline CONFIGURACAO_SERVIDOR table and four more table scripts. When the
 * version rises, onUpgrade flags a forced sync in AppPreferences and then walks a chain of
 * independent version checks, so a device several versions behind runs every later step in
 * ascending order. atualizarTabConfiguracao shares the atualizouTabelaConfiguracao flag with those
 * steps, so the CONFIGURACAO table is rebuilt at most once on this instance.
 */
package br.com.selsaren.LP.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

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
import br.com.selsaren.database.DBSqlDDLDefault;
import br.com.selsaren.table.TabConfigCampo;
import br.com.selsaren.table.TabConfigIMEI;
import br.com.selsaren.table.TabConfigTela;
import br.com.selsaren.util.AppPreferences;

import java.util.UUID;

public class DBSqlDDL_LP_Default extends DBSqlDDLDefault {

	/**
	 * Set by the first atualizarTabConfiguracao call. Going from version 1 to 18 reaches that
	 * method in the branches for 2, 6, 11, 12, 13, 15 and 17, yet the table is dropped and
	 * recreated only once.
	 */
	private boolean atualizouTabelaConfiguracao = false;

	public DBSqlDDL_LP_Default() {
		// Hands the schema version and database name from DBSqlDDL_LP, plus the context held in
		// SismaLP, to the base class.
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

		// Index scripts run after all table scripts because each index needs its table to exist
		// already.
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

		// This inline schema already has every column that later upgrade branches add with ALTER
		// TABLE: HASH_ID, both certificate flags, and the four limit and version columns. A fresh
		// install therefore skips those steps, and a column added in onUpgrade must also be added
		// here.
		db.execSQL("CREATE TABLE IF NOT EXISTS CONFIGURACAO_SERVIDOR ( TIPO INTEGER(1),    " +
				"IMEI VARCHAR2(25),  " +
				"COLETOR INTEGER(5),    " +
				"UTILIZA_CERTIFICADO INTEGER(1),    " +
				"HOST VARCHAR2(40),  " +
				"PORTA INTEGER(10),   " +
				"SERVICO VARCHAR2(40),  " +
				"ABREOS VARCHAR2(1),   " +
				"OSINICIAL VARCHAR2(10),  " +
				"OSFINAL VARCHAR2(10),  " +
				"CODIMOPR INTEGER(5),    " +
				"PROXIMAOS VARCHAR2(10),  " +
				"FILIAL VARCHAR2(5),   " +
				"ESTOQUE VARCHAR2(5),   " +
				"DATA_CONTROLE_GRAVA VARCHAR2(10),  " +
				"HORA_CONTROLE_GRAVA VARCHAR2(10),  " +
				"DATA_CONTROLE_SINCRONISMO VARCHAR2(10),  " +
				"UTILIZA_CERTIFICADO_AUX INTEGER(1),    " +
				"UTILIZA_SERVICO_AUX INTEGER(1),    " +
				"HOST_AUX VARCHAR2(40),  " +
				"PORTA_AUX INTEGER(10),   " +
				"SERVICO_AUX VARCHAR2(40),  " +
				"UTILIZA_FICHA_APROVACAO_MN INTEGER(1),    " +
				"HASH_ID VARCHAR2(10),  " +
				"DATA_LIMITE_UTILIZACAO INTEGER(1),    " +
				"VERSAO_LIMITE_ACESSO_ATUAL INTEGER(3),    " +
				"VERSAO_LIMITE_ACESSO_TOTAL INTEGER(3),    " +
				"VERSAO_APP_WS VARCHAR2(20)    " +
				"); ");

		db.execSQL(DBFoto.SCRIPT_DB_FOTO);
		db.execSQL(DBViagem.SCRIPT_DB_VIAGEM);
		db.execSQL(DBDestinos.SCRIPT_DB_VIAGEM_ITEM);
		db.execSQL(DBMateriais.SCRIPT_DB_MATERIAIS);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int versaoAntiga, int novaVersao) {
		// Equal or lower versions change nothing, so the forced sync flag is set only when the
		// schema actually moves up.
		if (novaVersao > versaoAntiga) {
			AppPreferences preferences = new AppPreferences(SismaLP.contexto);
			preferences.setForcarExecucaoSincronismo(true);

			// These are plain if blocks, not else-if. From version 9, for example, the branches
			// for 10, 11, 12, 13, 14, 15, 17 and 18 all run, in that order.
			if(versaoAntiga < 2) {
				atualizarTabConfiguracao(db);
			}

			if(versaoAntiga < 3) {
				// Dropping a table discards its rows and, in SQLite, its indexes, which is why the
				// index script runs again right after each recreate.
				db.execSQL("DROP TABLE IF EXISTS TBL_RESPONSAVEL");
				db.execSQL(TabResponsavel.SCRIPT_RESPONSAVEL);
				db.execSQL(TabResponsavel.SCRIPT_RESPONSAVEL_INDEX);
				db.execSQL("DROP TABLE IF EXISTS TBL_MOTORISTA");
				db.execSQL(TabMotorista.SCRIPT_MOTORISTA);
				db.execSQL(TabMotorista.SCRIPT_MOTORISTA_INDEX);
				db.execSQL("ALTER TABLE DB_DESTINO ADD RESPONSAVEL VARCHAR2(10)");
			}

			if (versaoAntiga < 4) {
				db.execSQL("ALTER TABLE DB_MATERIAIS ADD OBS_ENTR VARCHAR2(500)");
			}

			if(versaoAntiga < 5) {
				// A random UUID's hash gives an int, and a negative one is flipped, so -12345 is
				// stored as the string "12345".
				int hashId = UUID.randomUUID().hashCode();
				if (hashId < 0) {
					hashId = Math.abs(hashId);
				}
				db.execSQL("ALTER TABLE CONFIGURACAO_SERVIDOR ADD HASH_ID VARCHAR2(10)");
				ContentValues valores = new ContentValues();
				valores.put("HASH_ID", Integer.toString(hashId));
				// A null where clause and null arguments update every row of
				// CONFIGURACAO_SERVIDOR, giving each existing row the same HASH_ID.
				db.update("CONFIGURACAO_SERVIDOR", valores, null, null);
			}

			if (versaoAntiga < 6) {
				atualizarTabConfiguracao(db);
				db.execSQL("ALTER TABLE CONFIGURACAO_SERVIDOR ADD UTILIZA_CERTIFICADO INTEGER(1)");
				db.execSQL("ALTER TABLE CONFIGURACAO_SERVIDOR ADD UTILIZA_CERTIFICADO_AUX INTEGER(1)");
				// Newly added columns are null on existing rows, so both certificate flags are set
				// to 0 in every row.
				ContentValues valores = new ContentValues();
				valores.put("UTILIZA_CERTIFICADO", 0);
				valores.put("UTILIZA_CERTIFICADO_AUX", 0);
				db.update("CONFIGURACAO_SERVIDOR", valores, null, null);
			}

			if (versaoAntiga < 7) {
				db.execSQL("DROP TABLE IF EXISTS "+ TabConfigCampo.TBL_CONFIGCAMPO);
				db.execSQL(TabConfigCampo.SCRIPT_CONFIGCAMPO);
			}

			if (versaoAntiga < 8) {
				db.execSQL("DROP TABLE IF EXISTS TBL_TIPO_DOCU");
				db.execSQL(TabTipoDoc.SCRIPT_TIPO_DOCU);
				db.execSQL(TabTipoDoc.SCRIPT_TIPO_DOCU_INDEX);
			}

			if(versaoAntiga < 9) {
				db.execSQL("ALTER TABLE CONFIGURACAO_SERVIDOR ADD DATA_LIMITE_UTILIZACAO INTEGER(1)");
				db.execSQL("ALTER TABLE CONFIGURACAO_SERVIDOR ADD VERSAO_LIMITE_ACESSO_ATUAL INTEGER(3)");
				db.execSQL("ALTER TABLE CONFIGURACAO_SERVIDOR ADD VERSAO_LIMITE_ACESSO_TOTAL INTEGER(3)");
				db.execSQL("ALTER TABLE CONFIGURACAO_SERVIDOR ADD VERSAO_APP_WS VARCHAR2(20)");
				// Defaults for the four new columns: empty strings for the date limit and app
				// version, and "0" for both access limits, written to every row.
				ContentValues valores = new ContentValues();
				valores.put("DATA_LIMITE_UTILIZACAO", "");
				valores.put("VERSAO_LIMITE_ACESSO_ATUAL", "0");
				valores.put("VERSAO_LIMITE_ACESSO_TOTAL", "0");
				valores.put("VERSAO_APP_WS", "");
				db.update("CONFIGURACAO_SERVIDOR", valores, null, null);
			}

			if (versaoAntiga < 10) {
				// Every database that reaches this branch also runs the branch for 17, which
				// recreates this table again and adds its index.
				db.execSQL("DROP TABLE IF EXISTS " + TabUsuario.TBL_USUARIO);
				db.execSQL(TabUsuario.SCRIPT_USUARIO);
			}

			if(versaoAntiga < 11) {
				atualizarTabConfiguracao(db);
			}

			if(versaoAntiga < 12) {
				atualizarTabConfiguracao(db);
			}

			if(versaoAntiga < 13) {
				atualizarTabConfiguracao(db);
			}

			if(versaoAntiga < 14) {
				executaMigracaoNomeServicoBracell(db);
			}

			if(versaoAntiga < 15) {
				atualizarTabConfiguracao(db);
			}

			if(versaoAntiga < 17) {
				atualizarTabConfiguracao(db);
				db.execSQL("DROP TABLE IF EXISTS " + TabUsuario.TBL_USUARIO);
				db.execSQL(TabUsuario.SCRIPT_USUARIO);
				db.execSQL(TabUsuario.SCRIPT_USUARIO_INDEX);
			}

			if(versaoAntiga < 18) {
				executaMigracaoHostEldoradoQAS(db);
			}
		}
	}

	/**
	 * Overwrites the connection settings of every CONFIGURACAO_SERVIDOR row with a fixed host and
	 * service name, certificate flag "1" and an empty port.
	 */
	private void executaMigracaoHostEldoradoQAS(SQLiteDatabase db) {
		ContentValues cv = new ContentValues();
		cv.put("HOST", "servidor-qa.example");
		cv.put("UTILIZA_CERTIFICADO", "1");
		cv.put("PORTA", "");
		cv.put("SERVICO", "Servidor_Q9_LP");
		db.update("CONFIGURACAO_SERVIDOR", cv, null, null);
	}

	private void atualizarTabConfiguracao(SQLiteDatabase db) {
		// After the first rebuild in this instance, repeated calls do nothing. The drop loses all
		// old CONFIGURACAO rows.
		if(!atualizouTabelaConfiguracao) {
			db.execSQL("DROP TABLE IF EXISTS CONFIGURACAO");
			db.execSQL(TabConfiguracao.SCRIPT_CONFIGURACAO);
			atualizouTabelaConfiguracao = true;
		}
	}

	private void executaMigracaoNomeServicoBracell(SQLiteDatabase db) {
	}
}
